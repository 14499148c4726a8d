/*
 * Estimates how a scanned form page maps onto its master template, as per-axis scale factors plus
 * a global shift and banded shift arrays, all written into one shared OmrPageAlignment. The public
 * grid route (getOmrPageAlignment into getOmrGridAlignment) derives scale from mark spacing, finds
 * a coarse shift by matching mark projections, pairs master and form rectangles by overlap, tunes
 * the scales on those pairs and then votes shifts from them. The timing route sets scale and
 * shifts from timing-mark centres before the same pairing and voting. Scale must be set before
 * shifts are searched, shifts before pairing, and pairing before voting, because each step reads
 * what the previous one wrote.
 */
package belvira.forms.processing.omr;

import java.util.ArrayList;
import java.util.List;

import belvira.LeadPoint;
import belvira.LeadRect;
import belvira.forms.common.OmrGrid;
import belvira.forms.common.OmrTimingPattern;

/**
 * Holds no state of its own; every method reads and writes the OmrPageAlignment it is given.
 */
public class OmrAlignmentHelper {

	/**
	 * Pairs timing centres by index, so masterPoints must have at least as many entries as
	 * formPoints, and votes each point's vertical shift into the global and banded Y candidates,
	 * then sets one averaged X shift for the whole page.
	 */
	public static void fillOcrTimingShifts(
		List<LeadPoint> masterPoints, 
		List<LeadPoint> formPoints,
		OmrGrid masterRects, 
		OmrGrid formRects, 
		OmrPageAlignment pageAlignment) {
		// Either list null leaves pageAlignment untouched.
		if (formPoints == null || masterPoints == null)
			return;
		int firstShiftY = 0;
		int shiftY;
		for (int i = 0; i < formPoints.size(); i++) {
			// Example: form y 510, master y 500, scaleY 1.01 gives 510 - 505 = 5.
			shiftY = formPoints.get(i).getY()
					- (int) (masterPoints.get(i).getY() * pageAlignment.getScaleY());
			if (i == 0)
				firstShiftY = shiftY;
			// Example: a form grid 1400 high gives a tolerance of 20 pixels, halved to 10 for the
			// bands.
			int tolerance = formRects.getHeight() / 70;
			// Majority-style vote: a shift near the current candidate strengthens it and adds to
			// the sum that is later averaged.
			if (Math.abs(shiftY - pageAlignment.getShiftY()) <= tolerance) {
				pageAlignment.setCountShiftY(pageAlignment.getCountShiftY() + 1);
				pageAlignment.setSumShiftY(pageAlignment.getSumShiftY() + shiftY);
				pageAlignment.setCountSumShiftY(pageAlignment.getCountSumShiftY() + 1);
			} else if ((pageAlignment.getCountShiftY() <= 1)) {
				pageAlignment.setShiftY(shiftY);
				pageAlignment.setCountShiftY(1);
				pageAlignment.setSumShiftY(shiftY);
				pageAlignment.setCountSumShiftY(1);
			} else
				pageAlignment.setCountShiftY(pageAlignment.getCountShiftY() - 1);
			tolerance /= 2;
			// Maps the master y onto a band index: 10 bands, master height 2000 and y 450 give
			// band 2; the index stays in range only while y is below the master grid height.
			int yMaster = masterPoints.get(i).getY() * pageAlignment.getShiftYs().length / masterRects.getHeight();
			if (Math.abs(shiftY - pageAlignment.getShiftYs()[yMaster]) <= tolerance) {
				pageAlignment.getCountShiftYs()[yMaster]++;
				pageAlignment.getSumShiftYs()[yMaster] += shiftY;
				pageAlignment.getCountSumShiftYs()[yMaster]++;
			} else if ((pageAlignment.getCountShiftYs()[yMaster] <= 1)) {
				pageAlignment.getShiftYs()[yMaster] = shiftY;
				pageAlignment.getCountShiftYs()[yMaster] = 1;
				pageAlignment.getSumShiftYs()[yMaster] = shiftY;
				pageAlignment.getCountSumShiftYs()[yMaster] = 1;
			} else
				pageAlignment.getCountShiftYs()[yMaster]--;
		}
		// The global candidate becomes the first point's shift, but the vote's sum and count stay,
		// so callers that average sumShiftY over countSumShiftY still get the voted mean.
		pageAlignment.setShiftY(firstShiftY);

		int counter = 0;
		int sum = 0;
		// A band still at zero counts as empty and is left out of the mean.
		for (int i = 0; i < pageAlignment.getShiftYs().length; i++)
			if (Math.abs(pageAlignment.getShiftYs()[i]) > 0) {
				counter++;
				sum += Math.abs(pageAlignment.getShiftYs()[i]);
			}

		int avg = 0;
		if (counter > 0)
			avg = sum / counter;

		// Clears outlier bands: shifts 4, 5, 6 and 60 give a mean of 18 and a limit of 54, so the
		// band at 60 is reset. When every band is zero, nothing is cleared.
		for (int i = 0; i < pageAlignment.getShiftYs().length; i++)
			if (Math.abs(pageAlignment.getShiftYs()[i]) > 3 * avg) {
				pageAlignment.getShiftYs()[i] = 0;
				pageAlignment.getCountShiftYs()[i] = 0;
				pageAlignment.getSumShiftYs()[i] = 0;
				pageAlignment.getCountSumShiftYs()[i] = 0;
			}

		// x centers
		sum = 0;
		// Mean horizontal offset of the form centres from the scaled master centres. Integer
		// division truncates toward zero, and an empty formPoints throws ArithmeticException.
		for (int i = 0; i < formPoints.size(); i++)
			sum += formPoints.get(i).getX() - (int) (masterPoints.get(i).getX() * pageAlignment.getScaleY());
		int shiftX = sum / formPoints.size();
		pageAlignment.setShiftX(shiftX);
		// Seeds every X band with that mean and a count of 1, so a later vote can keep it or
		// replace it.
		for (int i = 0; i < pageAlignment.getShiftXs().length; i++) {
			pageAlignment.getCountShiftXs()[i] = 1;
			pageAlignment.getCountSumShiftXs()[i] = 1;
			pageAlignment.getSumShiftXs()[i] = shiftX;
			pageAlignment.getShiftXs()[i] = shiftX;
		}
	}

	/**
	 * Scale per axis is the ratio of the form's average mark spacing to the master's. When only
	 * one ratio is infinite, that axis copies the other; when both are infinite, both stay as
	 * computed.
	 */
	public static void findInitScaleOmrRects(OmrGrid masterRects, OmrGrid formRects,
			OmrPageAlignment pageAlignment) {
		pageAlignment.setScaleX(formRects.getAverageXDist() / masterRects.getAverageXDist());
		pageAlignment.setScaleY(formRects.getAverageYDist() / masterRects.getAverageYDist());
		if (Double.isInfinite(pageAlignment.getScaleX()) && !Double.isInfinite(pageAlignment.getScaleY()))
			pageAlignment.setScaleX(pageAlignment.getScaleY());
		else if (Double.isInfinite(pageAlignment.getScaleY()) && !Double.isInfinite(pageAlignment.getScaleX()))
			pageAlignment.setScaleY(pageAlignment.getScaleX());
	}

	// Returns the shift within [-searchDist, searchDist] that best matches the two projections.
	private static int findMinShift(
			int[] mastProjection, 
			int[] formProjection,
			int searchDist, 
			OmrPageAlignment pageAlignment, 
			int prevShift, boolean isYShift) {
		int p;
		for (p = 0; p < formProjection.length; p++)
			if (formProjection[p] != 0)
				break;

		for (p = 0; p < mastProjection.length; p++)
			if (mastProjection[p] != 0)
				break;

		// After this swap, scaleX always means the axis being shifted and scaleY the cross axis
		// whose projection values are being compared.
		double scaleX = pageAlignment.getScaleX();
		double scaleY = pageAlignment.getScaleY();
		if (isYShift) {
			scaleX = pageAlignment.getScaleY();
			scaleY = pageAlignment.getScaleX();
		}

		int sumTrimmedHor = formProjection.length / 35;
		int minShift = Integer.MAX_VALUE;
		int minDist = Integer.MAX_VALUE;
		// Tries every shift in range and scores it by the sum of absolute differences between
		// rescaled form bins and master bins. A negative searchDist runs no shift and returns
		// Integer.MAX_VALUE.
		for (int shift = -searchDist; shift <= searchDist; shift++) {
			int sum = 0;
			// For a negative shift, form bin p is compared with master bin (p - |shift|) / scale:
			// with shift -3 and scale 1.0, form[3] meets master[0].
			if (shift < 0) {
				for (p = Math.abs(shift); p < formProjection.length; p++) {
					int m = (int) ((p - Math.abs(shift)) / scaleX);
					// Scoring stops before the last master bin, so a shift that pushes form bins
					// past it adds no further cost.
					if (m >= mastProjection.length - 1)
						break;

					if (p >= formProjection.length)
						sum += mastProjection[m];
					else
						sum += Math.abs((int) (formProjection[p] / scaleY - mastProjection[m]));
				}
			} else
				for (p = -shift; p < formProjection.length - shift; p++) {
					int m = (int) ((p + shift) / scaleX);
					if (m >= mastProjection.length - 1)
						break;

					// For a positive shift, p starts below zero; those master bins have no form
					// counterpart, so their full value counts as mismatch.
					if (p < 0)
						sum += mastProjection[m];
					else
						sum += Math.abs((int) (formProjection[p] / scaleY - mastProjection[m]));
				}
			// A strict comparison keeps the first, most negative trial on ties; the result is
			// negated into a form-minus-master offset.
			if (sum < minDist) {
				minShift = -shift;
				minDist = sum;
			}
		}
		return minShift;
	}

	/**
	 * Greedy matching: each master rectangle, in list order, is mapped into form coordinates and
	 * takes the unclaimed form rectangle with the largest overlap area. Earlier master rectangles
	 * therefore win contested form rectangles, and a master rectangle with no overlap gets no
	 * pair.
	 */
	private static void findPairs(
		List<RectPair> retPairs, 
		List<LeadRect> formRects, 
		List<LeadRect> masterRects, 
		OmrPageAlignment pageAlignment, 
		OmrGrid masterOmrRects) {
		// Marks form rectangles already claimed, so no form rectangle belongs to two pairs.
		boolean[] mask = new boolean[formRects.size()];
		for (int i = 0; i < masterRects.size(); i++) {
			int xMaster = masterRects.get(i).getX() * pageAlignment.getShiftXs().length / masterOmrRects.getWidth();
			int yMaster = masterRects.get(i).getY() * pageAlignment.getShiftYs().length / masterOmrRects.getHeight();
			int shiftX = pageAlignment.getShiftX();
			int shiftY = pageAlignment.getShiftY();
			// Uses only the global shift, so the first-pass or timing shift must already be in
			// pageAlignment.
			LeadRect mastRect = new LeadRect(
					(int) (masterRects.get(i).getLeft() * pageAlignment.getScaleX() + shiftX),
					(int) (masterRects.get(i).getTop() * pageAlignment.getScaleY() + shiftY),
					(int) (masterRects.get(i).getWidth() * pageAlignment.getScaleX()),
					(int) (masterRects.get(i).getHeight() * pageAlignment.getScaleY()));
			int minIndex = -1;
			int maxInteresct = -1;
			for (int j = 0; j < formRects.size(); j++) {
				if (mask[j])
					continue;
				LeadRect intersectRect = LeadRect.intersect(formRects.get(j),  mastRect);
				if (!intersectRect.isEmpty()) {
					int interstectArea = intersectRect.getWidth() * intersectRect.getHeight();
					// The strict comparison keeps the lower form index when overlaps tie.
					if (interstectArea > maxInteresct) {
						minIndex = j;
						maxInteresct = interstectArea;
					}
				}
			}
			if (minIndex != -1) {
				mask[minIndex] = true;
				retPairs.add(new RectPair(formRects.get(minIndex), masterRects.get(i)));
			}
		}
	}

	/**
	 * Fills the caller's pairs list, which omrFillShiftArrays needs next, then tunes both scales
	 * on those pairs.
	 */
	public static void findScaleOmrRects(
		OmrGrid masterRects, 
		OmrGrid formRects, 
		OmrPageAlignment pageAlignment,
		List<RectPair> pairs) {
		List<LeadRect> mastOmrRects = masterRects.toLeadRect();
		List<LeadRect> formOmrRects = formRects.toLeadRect();
		findPairs(pairs, formOmrRects, mastOmrRects, pageAlignment, masterRects);
		refineScale(pairs, pageAlignment, masterRects);
	}

	/**
	 * Starts from the ratio of the first-to-last vertical spans, for example 1050 / 1000 = 1.05,
	 * then scans 0.55 to 1.55 in steps of 0.0001, about 10000 trials. It keeps the scale with the
	 * least summed absolute error over the shared leading points. Both lists must be non-empty. A
	 * zero master span makes the start infinite or NaN, so no trial runs and Double.MAX_VALUE is
	 * returned.
	 */
	public static double findScaleTiming(List<LeadPoint> masterTimingCenters, 
		List<LeadPoint> formTimingCenters, boolean isVertical) {
		double avgScale = (double) (formTimingCenters.get(0).getY() - formTimingCenters.get(formTimingCenters.size() - 1).getY())
				/ (masterTimingCenters.get(0).getY() - masterTimingCenters.get(masterTimingCenters.size() - 1).getY());
		double step = 0.0001;
		double minError = Double.MAX_VALUE;
		double initScale = avgScale - 0.5;
		double finalScale = avgScale + 0.5;
		double minScale = Double.MAX_VALUE;

		double sum = 0;
		for (double scale = initScale; scale < finalScale; scale += step) {
			sum = 0;
			int minCount = Math.min(masterTimingCenters.size(), formTimingCenters.size());
			for (int i = 0; i < minCount; i++) {
				double tempSum;
				// The vertical case compares offsets from each list's first centre, so a constant
				// displacement between pages does not affect the error.
				if (isVertical)
					tempSum = Math.abs(
							(masterTimingCenters.get(i).getY() - masterTimingCenters.get(0).getY()) * scale
									- (formTimingCenters.get(i).getY() - formTimingCenters.get(0).getY()));
				else
					tempSum = Math.abs(masterTimingCenters.get(i).getX() * scale - formTimingCenters.get(i).getX());

				sum += tempSum;
			}
			if (sum < minError) {
				minScale = scale;
				minError = sum;
			}
		}
		return minScale;
	}

	/**
	 * Coarse shift by projection matching, searched over an eighth of the form size each way:
	 * width 1600 gives shifts -200 to 200. Scale must be set first because findMinShift rescales
	 * bins with it. The global shift and every band get the same value.
	 */
	public static void findShiftOmrRectsFirstPass(
		OmrGrid masterRects, 
		OmrGrid formRects,
		OmrPageAlignment pageAlignment) {
		int[] mastHorPr = masterRects.getHorizantalOmrProjection();
		int[] mastVerPr = masterRects.getVerticalOmrProjection();

		int[] formHorPr = formRects.getHorizantalOmrProjection();
		int[] formVerPr = formRects.getVerticalOmrProjection();

		int searchDistX = formRects.getWidth() / 8;
		int searchDistY = formRects.getHeight() / 8;

		// x coord
		int minX = findMinShift(mastHorPr, formHorPr, searchDistX, pageAlignment, pageAlignment.getShiftX(),
				false);
		pageAlignment.setShiftX(minX);
		for (int i = 0; i < pageAlignment.getShiftXs().length; i++)
			pageAlignment.getShiftXs()[i] = minX;

		// y coord
		int minY = findMinShift(mastVerPr, formVerPr, searchDistY, pageAlignment, pageAlignment.getShiftY(),
				true);
		pageAlignment.setShiftY(minY);
		for (int i = 0; i < pageAlignment.getShiftYs().length; i++)
			pageAlignment.getShiftYs()[i] = minY;
	}

	/**
	 * Rejects pages whose unique-mark counts differ by more than 40% of the master count; for
	 * example, master 100 against form 55 gives 0.45 and returns null. Otherwise it runs scale,
	 * first-pass shift, pairing, scale refinement and voting, in that order.
	 */
	private static OmrPageAlignment getOmrGridAlignment(
			OmrObject form, 
			OmrObject master, 
			boolean isDocument) {
		if ((Math.abs(master.getObjectOmrGrid().getUniqueMarks().size() - form.getObjectOmrGrid().getUniqueMarks()
				.size()) / (double) master.getObjectOmrGrid().getUniqueMarks().size()) > 0.4)
			return null;

		// Height 3300 gives 110, over 100, so the tolerance is 33; height 2400 gives 80, so the
		// tolerance is 30.
		int tolerance = master.getHeight() / 30;
		if (tolerance > 100)
			tolerance = master.getHeight() / 100;
		else
			tolerance = 30;
		OmrPageAlignment omrPageAlignment = new OmrPageAlignment(tolerance);
		omrPageAlignment.setMasterWidth(master.getWidth());
		omrPageAlignment.setMasterHeight(master.getHeight());
		omrPageAlignment.setFormWidth(form.getWidth());
		omrPageAlignment.setFormHeight(form.getHeight());
		findInitScaleOmrRects(master.getObjectOmrGrid(), form.getObjectOmrGrid(), omrPageAlignment);
		findShiftOmrRectsFirstPass(master.getObjectOmrGrid(), form.getObjectOmrGrid(), omrPageAlignment);

		ArrayList<RectPair> pairs = new ArrayList<RectPair>();
		findScaleOmrRects(master.getObjectOmrGrid(), form.getObjectOmrGrid(), omrPageAlignment, pairs);
		omrFillShiftArrays(master.getObjectOmrGrid(), form.getObjectOmrGrid(), pairs, omrPageAlignment);

		// Replaces the vote winner with the mean of all shifts that agreed with it; a zero count
		// keeps the winner.
		if (omrPageAlignment.getCountSumShiftX() != 0)
			omrPageAlignment.setShiftX(omrPageAlignment.getSumShiftX() / omrPageAlignment.getCountSumShiftX());
		if (omrPageAlignment.getCountSumShiftY() != 0)
			omrPageAlignment.setShiftY(omrPageAlignment.getSumShiftY() / omrPageAlignment.getCountSumShiftY());

		// Lowers the per-band agreement threshold from 5 toward 1 until at least a third of the
		// bands meet it on both axes. With 9 bands, where two reach 5 and four reach 4, it settles
		// on 4. The Y arrays are indexed by the X array length.
		int shiftCounts = 6;
		int qualityIntervalsx = 0;
		int qualityIntervalsy = 0;
		do {
			shiftCounts--;
			qualityIntervalsx = 0;
			qualityIntervalsy = 0;
			for (int i = 0; i < omrPageAlignment.getShiftXs().length; i++) {
				if (omrPageAlignment.getCountSumShiftXs()[i] >= shiftCounts)
					qualityIntervalsx++;
				if (omrPageAlignment.getCountSumShiftYs()[i] >= shiftCounts)
					qualityIntervalsy++;
			}
		} while ((Math.min(qualityIntervalsx, qualityIntervalsy) < omrPageAlignment.getShiftXs().length / 3)
				&& shiftCounts > 1);

		// Bands meeting the threshold take their average shift; the others keep their last vote
		// candidate.
		for (int i = 0; i < omrPageAlignment.getShiftXs().length; i++) {
			if (omrPageAlignment.getCountSumShiftXs()[i] >= shiftCounts)
				omrPageAlignment.getShiftXs()[i] = omrPageAlignment.getSumShiftXs()[i]
						/ omrPageAlignment.getCountSumShiftXs()[i];
			if (omrPageAlignment.getCountSumShiftYs()[i] >= shiftCounts)
				omrPageAlignment.getShiftYs()[i] = omrPageAlignment.getSumShiftYs()[i]
						/ omrPageAlignment.getCountSumShiftYs()[i];
		}
		return omrPageAlignment;
	}

	/**
	 * Public entry for the grid route. It returns null when either grid is missing, when the mark
	 * counts differ by more than half, when the inner 40% test fails, or when isDocument is true.
	 */
	public static OmrPageAlignment getOmrPageAlignment(OmrObject form, OmrObject master,
			boolean isDocument) {
		if (master.getObjectOmrGrid() == null || form.getObjectOmrGrid() == null)
			return null;

		if ((Math.abs(master.getObjectOmrGrid().getUniqueMarks().size() - form.getObjectOmrGrid().getUniqueMarks()
				.size()) / (double) master.getObjectOmrGrid().getUniqueMarks().size()) > 0.5)
			return null;
		OmrPageAlignment pageAlignment = getOmrGridAlignment(form, master, isDocument);
		// For a document page the alignment is still computed but null is returned; otherwise the
		// form grid rectangles are attached as the filled rectangles.
		if (!isDocument && pageAlignment != null) {
			pageAlignment.setOmrFilledRects(form.getObjectOmrGrid().toLeadRect());
			return pageAlignment;
		}
		return null;
	}

	/**
	 * Timing route: it needs the master and form timing patterns to match, prefers the left
	 * pattern over the right, and applies the timing-derived scale to both axes. With no pattern
	 * on either side, scale and shifts stay as the constructor left them.
	 */
	private static OmrPageAlignment getOmrPatternAlignment(OmrObject form, OmrObject master,
			boolean isDocument) {
		if (!master.getTimingPattern().isMatch(form.getTimingPattern()))
			return null;
		int tolerance = master.getHeight() / 30;
		if (tolerance > 100)
			tolerance = master.getHeight() / 100;
		else
			tolerance = 30;
		OmrPageAlignment pageAlignment = new OmrPageAlignment(tolerance);
		pageAlignment.setMasterWidth(master.getWidth());
		pageAlignment.setMasterHeight(master.getHeight());
		pageAlignment.setFormWidth(form.getWidth());
		pageAlignment.setFormHeight(form.getHeight());

		List<LeadPoint> formTimingCenters = null;
		List<LeadPoint> masterTimingCenters = null;
		if (form.getTimingPattern().getLeftPattern() != null) {
			formTimingCenters = OmrTimingPattern.getRectsCenters(form.getTimingPattern().getLeftPattern(), true);
			masterTimingCenters = OmrTimingPattern.getRectsCenters(master.getTimingPattern().getLeftPattern(), true);
			double scalePattern = findScaleTiming(masterTimingCenters, formTimingCenters, true);
			pageAlignment.setScaleY(scalePattern);
			pageAlignment.setScaleX(pageAlignment.getScaleY());
			fillOcrTimingShifts(masterTimingCenters, formTimingCenters, master.getObjectOmrGrid(),
					form.getObjectOmrGrid(), pageAlignment);
		} else if (form.getTimingPattern().getRightPattern() != null) 
		{
			formTimingCenters = OmrTimingPattern.getRectsCenters(form.getTimingPattern().getRightPattern(),
					false);
			masterTimingCenters = OmrTimingPattern.getRectsCenters(master.getTimingPattern()
					.getRightPattern(), false);
			double scalePattern = findScaleTiming(masterTimingCenters, formTimingCenters, true);
			pageAlignment.setScaleY(scalePattern);
			pageAlignment.setScaleX(pageAlignment.getScaleY());
			fillOcrTimingShifts(masterTimingCenters, formTimingCenters, master.getObjectOmrGrid(),
					form.getObjectOmrGrid(), pageAlignment);
		}
		// Rectangle pairing adds its votes on top of the timing votes only when the mark counts
		// differ by less than 30%.
		if (master.getObjectOmrGrid() != null
				&& form.getObjectOmrGrid() != null
				&& (Math.abs(master.getObjectOmrGrid().getUniqueMarks().size() - form.getObjectOmrGrid()
						.getUniqueMarks().size()) / (double) master.getObjectOmrGrid().getUniqueMarks()
						.size()) < 0.3) {
			ArrayList<RectPair> pairs = new ArrayList<RectPair>();
			findScaleOmrRects(master.getObjectOmrGrid(), form.getObjectOmrGrid(), pageAlignment,
					pairs);
			omrFillShiftArrays(master.getObjectOmrGrid(), form.getObjectOmrGrid(), pairs,
					pageAlignment);
		}
		if (pageAlignment.getCountSumShiftX() != 0)
			pageAlignment.setShiftX(pageAlignment.getSumShiftX() / pageAlignment.getCountSumShiftX());
		if (pageAlignment.getCountSumShiftY() != 0)
			pageAlignment.setShiftY(pageAlignment.getSumShiftY() / pageAlignment.getCountSumShiftY());

		int shiftCounts = 6;
		int qualityIntervalsx = 0;
		int qualityIntervalsy = 0;
		do {
			shiftCounts--;
			qualityIntervalsx = 0;
			qualityIntervalsy = 0;
			for (int i = 0; i < pageAlignment.getShiftXs().length; i++) {
				if (pageAlignment.getCountSumShiftXs()[i] >= shiftCounts)
					qualityIntervalsx++;
				if (pageAlignment.getCountSumShiftYs()[i] >= shiftCounts)
					qualityIntervalsy++;
			}
		} while ((Math.min(qualityIntervalsx, qualityIntervalsy) < pageAlignment.getShiftXs().length / 3)
				&& shiftCounts > 1);

		for (int i = 0; i < pageAlignment.getShiftXs().length; i++) {
			if (pageAlignment.getCountSumShiftXs()[i] >= shiftCounts)
				pageAlignment.getShiftXs()[i] = pageAlignment.getSumShiftXs()[i]
						/ pageAlignment.getCountSumShiftXs()[i];
			if (pageAlignment.getCountSumShiftYs()[i] >= shiftCounts)
				pageAlignment.getShiftYs()[i] = pageAlignment.getSumShiftYs()[i]
						/ pageAlignment.getCountSumShiftYs()[i];
		}
		return pageAlignment;
	}

	/**
	 * Votes each pair's shift into the global and banded candidates for both axes. It adds to
	 * existing counters and sums without resetting them, so earlier timing or first-pass values
	 * take part.
	 */
	public static void omrFillShiftArrays(
			OmrGrid masterRects, 
			OmrGrid formRects,
			List<RectPair> retPairs, 
			OmrPageAlignment pageAlignment) {
		double scaleX = pageAlignment.getScaleX();
		double scaleY = pageAlignment.getScaleY();

		for (int i = 0; i < retPairs.size(); i++) {
			RectPair pair = retPairs.get(i);

			LeadRect formRect = pair.getFilledRect();
			LeadRect mastRect = pair.getMasterRect();

			// Example: form x 412, master x 400, scaleX 1.02 gives 412 - 408 = 4.
			int shiftX = formRect.getX() - (int) (mastRect.getX() * scaleX);
			int shiftY = formRect.getY() - (int) (mastRect.getY() * scaleY);

			// Both axes use the tolerance from the form grid height.
			int tolerance = formRects.getHeight() / 70;
			if (Math.abs(shiftX - pageAlignment.getShiftX()) <= tolerance) {
				pageAlignment.setCountShiftX(pageAlignment.getCountShiftX() + 1);
				pageAlignment.setSumShiftX(pageAlignment.getSumShiftX() + shiftX);
				pageAlignment.setCountSumShiftX(pageAlignment.getCountSumShiftX() + 1);
			} else if ((pageAlignment.getCountShiftX() <= 1)) {
				pageAlignment.setShiftX(shiftX);
				pageAlignment.setCountShiftX(1);
				pageAlignment.setSumShiftX(shiftX);
				pageAlignment.setCountSumShiftX(1);
			} else
				pageAlignment.setCountShiftX(pageAlignment.getCountShiftX() - 1);

			if (Math.abs(shiftY - pageAlignment.getShiftY()) <= tolerance) {
				pageAlignment.setCountShiftY(pageAlignment.getCountShiftY() + 1);
				pageAlignment.setSumShiftY(pageAlignment.getSumShiftY() + shiftY);
				pageAlignment.setCountSumShiftY(pageAlignment.getCountSumShiftY() + 1);
			} 
			else if ((pageAlignment.getCountShiftY() <= 1)) {
				pageAlignment.setShiftY(shiftY);
				pageAlignment.setCountShiftY(1);
				pageAlignment.setSumShiftY(shiftY);
				pageAlignment.setCountSumShiftY(1);
			} else
				pageAlignment.setCountShiftY(pageAlignment.getCountShiftY() - 1);

			tolerance /= 2;
			// Band indices come from the master rectangle's position; they stay in range only
			// while it lies inside the master grid.
			int xMaster = mastRect.getX() * pageAlignment.getShiftXs().length / masterRects.getWidth();
			int yMaster = mastRect.getY() * pageAlignment.getShiftYs().length / masterRects.getHeight();
			if (Math.abs(shiftX - pageAlignment.getShiftXs()[xMaster]) <= tolerance) {
				pageAlignment.getCountShiftXs()[xMaster]++;
				pageAlignment.getSumShiftXs()[xMaster] += shiftX;
				pageAlignment.getCountSumShiftXs()[xMaster]++;
			} else if ((pageAlignment.getCountShiftXs()[xMaster] <= 1)) {
				pageAlignment.getShiftXs()[xMaster] = shiftX;
				pageAlignment.getCountShiftXs()[xMaster] = 1;
				pageAlignment.getSumShiftXs()[xMaster] = shiftX;
				pageAlignment.getCountSumShiftXs()[xMaster] = 1;
			} else
				pageAlignment.getCountShiftXs()[xMaster]--;

			if (Math.abs(shiftY - pageAlignment.getShiftYs()[yMaster]) <= tolerance) {
				pageAlignment.getCountShiftYs()[yMaster]++;
				pageAlignment.getSumShiftYs()[yMaster] += shiftY;
				pageAlignment.getCountSumShiftYs()[yMaster]++;
			} else if ((pageAlignment.getCountShiftYs()[yMaster] <= 1)) {
				pageAlignment.getShiftYs()[yMaster] = shiftY;
				pageAlignment.getCountShiftYs()[yMaster] = 1;
				pageAlignment.getSumShiftYs()[yMaster] = shiftY;
				pageAlignment.getCountSumShiftYs()[yMaster] = 1;
			} else
				pageAlignment.getCountShiftYs()[yMaster]--;
		}
	}

	/**
	 * Tunes scaleX and then scaleY, each over plus or minus 0.1 in steps of 0.0001 (about 2000
	 * trials), with a floor of zero. Y is tuned with X already fixed at its best value. An empty
	 * or null pair list leaves both scales unchanged.
	 */
	private static void refineScale(
			List<RectPair> retPairs, 
			OmrPageAlignment pageAlignment,
			OmrGrid omrRects) {
		if (retPairs == null || retPairs.size() == 0)
			return;

		double scale = pageAlignment.getScaleX();
		double initScale = Math.max(scale - 0.1, 0.0);
		double finalScale = scale + 0.1;
		double minError = Double.MAX_VALUE;
		double step = 0.0001;
		double minScale = Double.MAX_VALUE;

		for (scale = initScale; scale < finalScale; scale += step) {
			// Each trial scale is written into pageAlignment before getDistance runs, because
			// getDistance reads the scale from there.
			pageAlignment.setScaleX(scale);
			double error = 0.0;
			for (int i = 0; i < retPairs.size(); i++)
				error += retPairs.get(i).getDistance(pageAlignment, omrRects);

			if (error < minError) {
				minError = error;
				minScale = scale;
			}
		}
		// The best X scale is stored before the Y scan starts, so every Y trial is measured with
		// it.
		pageAlignment.setScaleX(minScale);

		scale = pageAlignment.getScaleY();
		initScale = Math.max(scale - 0.1, 0.0);
		finalScale = scale + 0.1;
		minError = Double.MAX_VALUE;
		step = 0.0001;
		minScale = Double.MAX_VALUE;
		for (scale = initScale; scale < finalScale; scale += step) {
			pageAlignment.setScaleY(scale);
			double error = 0.0;
			for (int i = 0; i < retPairs.size(); i++)
				error += retPairs.get(i).getDistance(pageAlignment, omrRects);
			if (error < minError) {
				minError = error;
				minScale = scale;
			}
		}
		pageAlignment.setScaleY(minScale);
	}
}
