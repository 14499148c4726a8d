package belvira.forms.recognition.ocr.internal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import belvira.forms.common.FormsTradeoffMode;
import belvira.forms.common.PageAlignment;
import belvira.forms.common.PageProgressCallback;
import belvira.forms.common.PageProgressCallbackData;
import belvira.forms.recognition.PageRecognitionOptions;
import belvira.forms.recognition.internal.FRObject;
import belvira.forms.recognition.internal.FRObjectProcessor;
import belvira.forms.recognition.internal.FRPage;
import belvira.ocr.OcrWord;

public class FROcrObjectProcessor extends FRObjectProcessor {

	/**
	 * Each master object's words are indexed into a gridSize by gridSize grid, which is 256 cells
	 * per object.
	 */
	private static final int gridSize = 16;

	private int progressEnd;

	/**
	 * Returns true when the entry with the given index has the smallest distance, with ties
	 * counted in its favour. The list must not be empty, since get(0) is read first.
	 */
	private static boolean isBestMatchIndex(List<OcrMasterWordMatches> matches, int index) {

		OcrMasterWordMatches bestMatches = matches.get(0);

		for (OcrMasterWordMatches word : matches) {
			// Equal distances only switch to the entry carrying the wanted index, so a tie never
			// hides it.
			if (word.getDistance() < bestMatches.getDistance() || (word.getDistance() == bestMatches.getDistance() && word.getIndex() == index)) {
				bestMatches = word;
			}
		}

		if (bestMatches.getIndex() == index) {
			return true;
		}

		return false;
	}

	private static boolean containsIndex(List<OcrMasterWordMatches> matches, int index) {

		for (OcrMasterWordMatches match : matches) {
			if (match.getIndex() == index) {
				return true;
			}
		}

		return false;
	}

	/**
	 * Replaces the current global shift with the best projection offset on each axis, then writes
	 * that one value into every band. Later steps start from a uniform shift.
	 */
	private void alignProjections(FROcrObject master, FROcrObject form, OcrPageAlignment[] alignment) {
		int[] masterHorizantalOmrProjection = master.getObjectOmrGrid().getHorizantalOmrProjection();
		int[] masterVerticalOmrProjection = master.getObjectOmrGrid().getVerticalOmrProjection();

		int[] rawHorizantalOmrProjection = form.getObjectOmrGrid().getHorizantalOmrProjection();
		int[] rawVerticalOmrProjection = form.getObjectOmrGrid().getVerticalOmrProjection();

		// Search range is one eighth of the form size on each axis, for example 300 pixels for a
		// width of 2400.
		int shiftLimitX = form.getWidth() / 8;
		int shiftLimitY = form.getHeight() / 8;

		int shiftXProj = alignment[0].getShiftX();

		// The horizontal projection drives the X shift and the vertical one drives the Y shift.
		// The last argument tells findBestOffset which axis it is working on.
		shiftXProj = findBestOffset(masterHorizantalOmrProjection, rawHorizantalOmrProjection, shiftLimitX, alignment[0], shiftXProj, false);
		alignment[0].setShiftX(shiftXProj);

		for (int i = 0; i < alignment[0].getShiftXs().length; i++) {
			alignment[0].getShiftXs()[i] = shiftXProj;
		}

		int shiftYProj = alignment[0].getShiftY();

		shiftYProj = findBestOffset(masterVerticalOmrProjection, rawVerticalOmrProjection, shiftLimitY, alignment[0], shiftYProj, true);
		alignment[0].setShiftY(shiftYProj);

		for (int i = 0; i < alignment[0].getShiftYs().length; i++) {
			alignment[0].getShiftYs()[i] = shiftYProj;
		}
	}

	private static void swapFloats(int i, int j, float[] xs) {
		float temp = xs[i];
		xs[i] = xs[j];
		xs[j] = temp;
	}

	// Moves words whose top lies below the vertical middle of a later word behind it
	private void sortWordsByTop(List<OcrWord> words) {
		if (words == null) {
			return;
		}

		for (int i = 0; i < words.size(); i++) {
			for (int j = i + 1; j < words.size(); j++) {
				if (words.get(i).getBounds().getTop() > (words.get(j).getBounds().getTop() + words.get(j).getBounds().getBottom()) / 2) {
					OcrWord temp = words.get(j);
					words.set(j, words.get(i));
					words.set(i, temp);
				}
			}
		}
	}

	/**
	 * Fits ys against xs and returns the intercept, slope and error through one-element arrays. It
	 * starts from least squares, brackets a root of estimateDeviation around that slope, and then
	 * bisects.
	 */
	private static void robustLinearFit(int[] xs, int[] ys, float[] intercept, float[] slope, float[] sigma) {
		float[] bestintercept = new float[] { 0f };
		float[] minerror = new float[] { 0f };
		float sxx = 0.0f, sx = 0.0f, sy = 0.0f, sxy = 0.0f;

		for (int i = 0; i < xs.length; i++) {
			sx += xs[i];
			sy += ys[i];
			sxy += xs[i] * ys[i];
			sxx += xs[i] * xs[i];
		}
		float dum = xs.length * sxx - sx * sx;

		// All xs are equal, so no slope can be fitted. The result is a flat line at the mean of
		// ys, with zero sigma.
		if (dum == 0.0) {
			intercept[0] = sy / xs.length;
			slope[0] = 0.0f;
			sigma[0] = 0.0f;
			return;
		}

		// least squares start values
		bestintercept[0] = (sxx * sy - sx * sxy) / dum;
		float tlo = (xs.length * sxy - sx * sy) / dum;

		float sxt = 0.0f;
		for (int i = 0; i < xs.length; i++) {
			float residual = ys[i] - (bestintercept[0] + xs[i] * tlo);
			sxt += residual * residual;
		}

		float sigma0 = (float) Math.sqrt(sxt / dum);

		float flo = estimateDeviation(xs, ys, minerror, bestintercept, tlo);

		// Initial bracket width is three times the least-squares sigma, stepped toward the side
		// the deviation sign points to.
		float delx = Math.abs(3.0f * sigma0);

		if (flo < 0.0f) {
			delx *= -1.0f;
		}

		float thi = delx + tlo;

		float fhi = estimateDeviation(xs, ys, minerror, bestintercept, thi);

		// A zero sigma0 means the least-squares line fits exactly, so that slope is returned
		// without searching.
		if (thi == tlo) {
			intercept[0] = bestintercept[0];
			slope[0] = tlo;
			sigma[0] = minerror[0] / xs.length;
			return;
		}

		// widen the interval until the deviation changes its sign
		int icount = 0;
		float tnew = tlo;
		// Each pass moves the bracket 1.6 times its width further out. The number of passes is
		// capped at the number of points.
		while (flo * fhi > 0.0f) {
			if (icount++ >= xs.length) {
				break;
			}
			tnew = thi + (thi - tlo) * 1.6f;
			float fmid = estimateDeviation(xs, ys, minerror, bestintercept, tnew);
			flo = fhi;
			fhi = fmid;
			tlo = thi;
			thi = tnew;
		}

		// bisect the interval
		float stwo = sigma0 * 0.01f;
		icount = 0;
		// Stops once the bracket is narrower than 1% of sigma0, or after as many passes as there
		// are points.
		while (Math.abs(thi - tlo) > stwo) {
			if (icount++ >= xs.length) {
				break;
			}

			tnew = tlo + (thi - tlo) * 0.5f;
			// The midpoint can no longer be told apart from an end in float precision.
			if (tnew == tlo || tnew == thi) {
				break;
			}
			float fmid = estimateDeviation(xs, ys, minerror, bestintercept, tnew);
			if ((fmid * flo) >= 0.0f) {
				tlo = tnew;
				flo = fmid;
			}
			else {
				thi = tnew;
			}
		}

		intercept[0] = bestintercept[0];
		slope[0] = tnew;
		sigma[0] = minerror[0] / xs.length;
	}

	/**
	 * Aligns using the OMR grids of the first OCR object on each page, so both lists must be
	 * non-empty. Sets rejected[0] and returns null when the unique mark counts differ too much.
	 */
	private PageAlignment getOmrAlignment(FRPage masterPage, FRPage formPage, PageRecognitionOptions options, boolean[] rejected) {
		List<FRObject> masterOmrs = masterPage.getList(FROcrObject.class);
		List<FRObject> formOmrs = formPage.getList(FROcrObject.class);
		FROcrObject master = (FROcrObject) masterOmrs.get(0);
		FROcrObject form = (FROcrObject) formOmrs.get(0);

		// Difference in unique mark counts relative to the master count. For example, 100 master
		// marks against 65 gives 0.35, which is rejected. With zero master marks, a nonzero
		// difference gives Infinity and is rejected, while two zero counts give NaN and pass.
		double div = Math.abs(master.getObjectOmrGrid().getUniqueMarks().size() - form.getObjectOmrGrid().getUniqueMarks().size());
		div = div / master.getObjectOmrGrid().getUniqueMarks().size();

		if (div > 0.30) {
			rejected[0] = true;
			return null;
		}

		rejected[0] = false;

		// Band height is 30 pixels, unless that would give more than 100 bands. A height of 6600
		// gives a step of 66, while 3000 keeps 30.
		int step = 30;
		if (masterPage.getHeight() / step > 100) {
			step = masterPage.getHeight() / 100;
		}

		PageAlignment finalAlignment = new PageAlignment(step);
		OcrPageAlignment[] alignment = new OcrPageAlignment[] { new OcrPageAlignment(step) };

		finalAlignment.setMasterDpiX(masterPage.getDpiX());
		finalAlignment.setMasterDpiY(masterPage.getDpiY());
		finalAlignment.setMasterWidth(masterPage.getWidth());
		finalAlignment.setMasterHeight(masterPage.getHeight());
		finalAlignment.setFormWidth(formPage.getWidth());
		finalAlignment.setFormHeight(formPage.getHeight());
		finalAlignment.setWeight(1000);

		// Scale is estimated first, because the projection offsets and rectangle pairs are taken
		// against it.
		scaleFromOmrGrid(master, form, alignment);
		alignProjections(master, form, alignment);

		ArrayList<RectPair> rectPairs = new ArrayList<RectPair>();
		collectRectPairs(master, form, alignment, rectPairs);
		alignRectPairs(master, form, rectPairs, alignment);

		finalAlignment.setScaleX(alignment[0].getScaleX());
		finalAlignment.setScaleY(alignment[0].getScaleY());

		// When no rectangle pair voted, the projection shift is kept.
		if (alignment[0].getCountSumShiftX() != 0) {
			finalAlignment.setShiftX(alignment[0].getSumShiftX() / alignment[0].getCountSumShiftX());
		}
		else {
			finalAlignment.setShiftX(alignment[0].getShiftX());
		}

		if (alignment[0].getCountSumShiftY() != 0) {
			finalAlignment.setShiftY(alignment[0].getSumShiftY() / alignment[0].getCountSumShiftY());
		}
		else {
			finalAlignment.setShiftY(alignment[0].getShiftY());
		}

		// The threshold starts at 5 because it is decremented before the first test. It drops
		// until at least a third of the bands on both axes have that many votes, or it reaches 1.
		// For example, 90 bands need 30 such bands.
		int votes = 6;
		int votesNeeded = alignment[0].getShiftXs().length / 3;

		// Now set the shift Xs and shift Ys
		do {
			votes--;
			int votesX = 0;
			int votesY = 0;
			for (int i = 0; i < alignment[0].getShiftXs().length; i++) {
				if (alignment[0].getCountSumShiftXs()[i] >= votes) {
					votesX++;
				}
				if (alignment[0].getCountSumShiftYs()[i] >= votes) {
					votesY++;
				}
			}
			if (Math.min(votesX, votesY) >= votesNeeded || votes <= 1) {
				break;
			}
		}
		while (true);

		// Bands under the threshold are left for copyShifts and interpolateMissingShifts, which
		// receive the same threshold.
		for (int i = 0; i < alignment[0].getShiftXs().length; i++) {
			if (alignment[0].getCountSumShiftXs()[i] >= votes) {
				finalAlignment.getShiftXs()[i] = alignment[0].getSumShiftXs()[i] / alignment[0].getCountSumShiftXs()[i];
			}
			if (alignment[0].getCountSumShiftYs()[i] >= votes) {
				finalAlignment.getShiftYs()[i] = alignment[0].getSumShiftYs()[i] / alignment[0].getCountSumShiftYs()[i];
			}
		}

		copyShifts(finalAlignment, alignment[0]);
		interpolateMissingShifts(finalAlignment, alignment[0], votes);

		return finalAlignment;
	}

	@Override
	public PageAlignment getPageAlignment(FRPage masterPage, FRPage formPage, PageProgressCallback progressCallback, PageProgressCallbackData progressData, int progressStart, int progressEnd, PageRecognitionOptions options, boolean[] rejectDocument) {
		// Each page must hold at least one OCR object; the null checks below only cover a null
		// first element.
		List<FRObject> masterOMRs = masterPage.getList(FROcrObject.class);
		List<FRObject> formOMRs = formPage.getList(FROcrObject.class);
		FROcrObject master = (FROcrObject) masterOMRs.get(0);
		FROcrObject form = (FROcrObject) formOMRs.get(0);

		// The timing pattern path is tried first, then the OMR grid path, then word matching. A
		// rejection from either OMR path is cleared so that word matching still runs.
		if (form != null && master != null && master.getTimingPattern() != null && form.getTimingPattern() != null) {
			PageAlignment alignment = computePageAlignment(masterPage, formPage, options, rejectDocument);
			if (rejectDocument[0] || alignment == null) {
				rejectDocument[0] = false;
			}
			else {
				alignment.setOmrAlignment(true);
				alignment.setOmrFilledRects(form.getObjectOmrGrid().toLeadRect());
				return alignment;
			}
		}

		if (form != null && master != null && master.getObjectOmrGrid() != null && form.getObjectOmrGrid() != null) {
			double div = 0;
			// Mark counts that differ by more than half reject the form outright. Smaller gaps
			// only skip to word matching if getOmrAlignment refuses them at its 30% limit.
			div = Math.abs(master.getObjectOmrGrid().getUniqueMarks().size() - form.getObjectOmrGrid().getUniqueMarks().size());
			div = div / master.getObjectOmrGrid().getUniqueMarks().size();

			if (div > 0.5) {
				rejectDocument[0] = true;
				return null;
			}
			else {
				PageAlignment alignment = getOmrAlignment(masterPage, formPage, options, rejectDocument);
				if (rejectDocument[0] || alignment == null) {
					rejectDocument[0] = false;
				}
				else {
					alignment.setOmrAlignment(true);
					alignment.setOmrFilledRects(form.getObjectOmrGrid().toLeadRect());
					return alignment;
				}
			}
		}

		rejectDocument[0] = false;

		int step = 30;
		if (masterPage.getHeight() / step > 100) {
			step = masterPage.getHeight() / 100;
		}

		double rx = 1;
		double ry = 1;

		boolean useAlignmentGrid = false;

		// The grid index is used in every mode except ACCURATE. A null options value means no
		// grid.
		if (options != null && options.getTradeoffMode() != FormsTradeoffMode.ACCURATE) {
			useAlignmentGrid = true;
		}

		if (useAlignmentGrid) {
			rx = (double) masterPage.getWidth() / (double) formPage.getWidth();
			ry = (double) masterPage.getHeight() / (double) formPage.getHeight();
			// Page size ratios outside 0.75 to 1.34 are rejected. For example, a master 2550 wide
			// against a form 3300 wide gives 0.77 and passes.
			if (rx < 0.75 || rx > 1.34 || ry < 0.75 || ry > 1.34) {
				rejectDocument[0] = true;
				return null;
			}
		}

		OcrPageAlignment[] alignment = new OcrPageAlignment[] { new OcrPageAlignment(step) };
		PageAlignment finalAlignment = new PageAlignment(step);

		finalAlignment.setMasterDpiX(masterPage.getDpiX());
		finalAlignment.setMasterDpiY(masterPage.getDpiY());
		finalAlignment.setMasterWidth(masterPage.getWidth());
		finalAlignment.setMasterHeight(masterPage.getHeight());
		finalAlignment.setFormWidth(formPage.getWidth());
		finalAlignment.setFormHeight(formPage.getHeight());
		finalAlignment.setWeight(1000);

		// One grid per OCR object in masterOMRs, in list order. Every later loop must advance
		// index only for FROcrObject entries, or grids get paired with the wrong objects.
		ArrayList[][][] indexedElemsPerObjectPerGrid = null;

		if (useAlignmentGrid && masterOMRs != null && formOMRs != null) {
			int objectsCount = 0;

			for (FRObject frObject : masterOMRs) {
				if (frObject instanceof FROcrObject) {
					objectsCount++;
				}
			}

			indexedElemsPerObjectPerGrid = new ArrayList[objectsCount][][];

			int index = 0;
			for (FRObject frObject : masterOMRs) {
				if (frObject instanceof FROcrObject) {
					FROcrObject master1 = (FROcrObject) frObject;

					indexedElemsPerObjectPerGrid[index] = new ArrayList[gridSize][];
					ArrayList[][] indexedElemsPerObjectPerGrid1 = indexedElemsPerObjectPerGrid[index];

					// now allocate memory for each slot
					for (int r = 0; r < gridSize; r++) {
						indexedElemsPerObjectPerGrid1[r] = new ArrayList[gridSize];
						ArrayList[] indexedElemsPerObjectPerGrid2 = indexedElemsPerObjectPerGrid1[r];

						for (int c = 0; c < gridSize; c++) {
							indexedElemsPerObjectPerGrid2[c] = new ArrayList<Integer>();
						}
					}

					indexWordsByGrid(indexedElemsPerObjectPerGrid1, master1, masterPage.getWidth(), masterPage.getHeight());

					index++;
				}
			}
		}

		boolean needToChange = false;

		if (masterOMRs != null && formOMRs != null) {
			if (useAlignmentGrid) {
				int index = 0;

				for (FRObject frObject : masterOMRs) {
					if (frObject instanceof FROcrObject) {
						FROcrObject master1 = (FROcrObject) frObject;
						ArrayList[][] indexedElemsPerObjectPerGrid1 = indexedElemsPerObjectPerGrid[index];

						for (FRObject ofRObject : formOMRs) {
							if (ofRObject instanceof FROcrObject) {
								FROcrObject form2 = (FROcrObject) ofRObject;

								needToChange = !hasEnoughMatchingWords(master1, form2, alignment[0], useAlignmentGrid, indexedElemsPerObjectPerGrid1, masterPage.getWidth(), masterPage.getHeight(), rx, ry);
							}
						}

						index++;
					}
				}
			}
			else {
				for (FRObject frObject : masterOMRs) {
					if (frObject instanceof FROcrObject) {
						FROcrObject master1 = (FROcrObject) frObject;

						for (FRObject ofRObject : formOMRs) {
							if (ofRObject instanceof FROcrObject) {
								FROcrObject form2 = (FROcrObject) ofRObject;

								needToChange = !hasEnoughMatchingWords(master1, form2, alignment[0], getMinimumConfidenceLevel());
							}
						}
					}
				}
			}
		}

		if (needToChange) {
			rejectDocument[0] = true;
			return null;
		}

		// Master words are reordered in place, by top first and then by position, unless the page
		// reports them as already sorted.
		if (!masterPage.getSortedWords()) { // Sort the master words by position
			for (FRObject frObject : masterOMRs) {
				if (frObject instanceof FROcrObject) {
					FROcrObject master1 = (FROcrObject) frObject;
					sortWordsByTop(master1.getWords());
					sortWordsByPosition(master1.getWords());
				}
			}
		}

		if (masterOMRs != null && formOMRs != null) {
			if (useAlignmentGrid) {
				int index = 0;

				for (FRObject frObject : masterOMRs) {
					if (frObject instanceof FROcrObject) {
						FROcrObject master1 = (FROcrObject) frObject;

						ArrayList[][] indexedElemsPerObjectPerGrid1 = indexedElemsPerObjectPerGrid[index];

						for (FRObject ofRObject : formOMRs) {
							if (ofRObject instanceof FROcrObject) {
								FROcrObject form2 = (FROcrObject) ofRObject;
								updateAlignmentScale(master1, form2, alignment[0], useAlignmentGrid, indexedElemsPerObjectPerGrid1, masterPage.getWidth(), masterPage.getHeight(), rx, ry);
							}
						}

						index++;
					}
				}
			}
			else {
				for (FRObject frObject : masterOMRs) {
					if (frObject instanceof FROcrObject) {
						FROcrObject master1 = (FROcrObject) frObject;

						for (FRObject ofRObject : formOMRs) {
							if (ofRObject instanceof FROcrObject) {
								FROcrObject form2 = (FROcrObject) ofRObject;
								estimateWordScale(master1, form2, alignment[0]);
							}
						}
					}
				}
			}
		}

		if (progressCallback != null) {
			// Progress reports at 1/6, 2/6, 1/2, 4/6, 5/6 and the end of the range. For example, a
			// range of 0 to 60 gives 10, 20, 30, 40, 50 and 60.
			progressData.setPercentage((progressStart * 5 + progressEnd) / 6);
			progressCallback.onProgress(progressData);
		}

		resetLabels(formOMRs);

		// The averaged scale is rounded to three decimals, and falls back to 1 when nothing was
		// sampled.
		if (alignment[0].getCountSumScaleX() != 0) {
			finalAlignment.setScaleX(roundTo((alignment[0].getSumScaleX() / alignment[0].getCountSumScaleX()), 3));
		}
		else {
			finalAlignment.setScaleX(1);
		}

		if (alignment[0].getCountSumScaleY() != 0) {
			finalAlignment.setScaleY(roundTo((alignment[0].getSumScaleY() / alignment[0].getCountSumScaleY()), 3));
		}
		else {
			finalAlignment.setScaleY(1);
		}

		if (progressCallback != null) {
			progressData.setPercentage((progressStart * 4 + progressEnd * 2) / 6);
			progressCallback.onProgress(progressData);
		}

		// Do translations
		if (masterOMRs != null && formOMRs != null) {
			if (useAlignmentGrid) {
				int index = 0;

				for (FRObject frObject : masterOMRs) {
					if (frObject instanceof FROcrObject) {
						FROcrObject master1 = (FROcrObject) frObject;
						ArrayList[][] indexedElemsPerObjectPerGrid1 = indexedElemsPerObjectPerGrid[index];

						for (FRObject ofRObject : formOMRs) {
							if (ofRObject instanceof FROcrObject) {
								FROcrObject form2 = (FROcrObject) ofRObject;
								// Shifts are measured with the final rounded scale, so the scale
								// must be set before this pass.
								accumulateShifts(master1, form2, alignment[0], finalAlignment.getScaleX(), finalAlignment.getScaleY(), useAlignmentGrid, indexedElemsPerObjectPerGrid1, masterPage.getWidth(), masterPage.getHeight(), rx, ry);
							}
						}

						index++;
					}
				}
			}
			else {
				for (FRObject frObject : masterOMRs) {
					if (frObject instanceof FROcrObject) {
						FROcrObject master1 = (FROcrObject) frObject;

						for (FRObject ofRObject : formOMRs) {
							if (ofRObject instanceof FROcrObject) {
								FROcrObject form2 = (FROcrObject) ofRObject;
								accumulateShifts(master1, form2, alignment[0], finalAlignment.getScaleX(), finalAlignment.getScaleY());
							}
						}
					}
				}
			}
		}

		if (progressCallback != null) {
			progressData.setPercentage((progressStart + progressEnd) / 2);
			progressCallback.onProgress(progressData);
		}

		// Outlier Y shifts are removed before the global averages are taken from the sums.
		removeOutlierShiftYs(alignment, finalAlignment);

		resetLabels(formOMRs);

		if (alignment[0].getCountSumShiftX() != 0) {
			finalAlignment.setShiftX(alignment[0].getSumShiftX() / alignment[0].getCountSumShiftX());
		}
		else {
			finalAlignment.setShiftX(0);
		}

		if (alignment[0].getCountSumShiftY() != 0) {
			finalAlignment.setShiftY(alignment[0].getSumShiftY() / alignment[0].getCountSumShiftY());
		}
		else {
			finalAlignment.setShiftY(0);
		}

		if (progressCallback != null) {
			progressData.setPercentage((progressStart * 2 + progressEnd * 4) / 6);
			progressCallback.onProgress(progressData);
		}

		// Uses the same vote threshold search as the OMR path, starting at 5.
		int votes = 6;
		int votesNeeded = alignment[0].getShiftXs().length / 3;

		// Now set the shift Xs and shift Ys
		do {
			votes--;

			int votesX = 0;
			int votesY = 0;
			for (int i = 0; i < alignment[0].getShiftXs().length; i++) {
				if (alignment[0].getCountSumShiftXs()[i] >= votes) {
					votesX++;
				}
				if (alignment[0].getCountSumShiftYs()[i] >= votes) {
					votesY++;
				}
			}

			if (Math.min(votesX, votesY) >= votesNeeded || votes <= 1) {
				break;
			}
		}
		while (true);

		for (int i = 0; i < alignment[0].getShiftXs().length; i++) {
			if (alignment[0].getCountSumShiftXs()[i] >= votes) {
				finalAlignment.getShiftXs()[i] = alignment[0].getSumShiftXs()[i] / alignment[0].getCountSumShiftXs()[i];
			}

			if (alignment[0].getCountSumShiftYs()[i] >= votes) {
				finalAlignment.getShiftYs()[i] = alignment[0].getSumShiftYs()[i] / alignment[0].getCountSumShiftYs()[i];
			}
		}

		if (progressCallback != null) {
			progressData.setPercentage((progressStart + progressEnd * 5) / 6);
			progressCallback.onProgress(progressData);
		}

		copyShifts(finalAlignment, alignment[0]);
		interpolateMissingShifts(finalAlignment, alignment[0], votes);

		if (progressCallback != null) {
			progressData.setPercentage(progressEnd);
			progressCallback.onProgress(progressData);
		}

		return finalAlignment;
	}

	// Clears single-vote shifts that stray more than 30% from the line fitted through the others
	private static void filterOutlierShifts(int[] shifts, int[] sums, int[] counts) {
		List<Integer> absShifts = new ArrayList<Integer>();
		List<Integer> fitShifts = new ArrayList<Integer>();
		List<Integer> fitIndices = new ArrayList<Integer>();
		List<Integer> negativeShifts = new ArrayList<Integer>();
		List<Integer> negativeIndices = new ArrayList<Integer>();
		List<Integer> positiveShifts = new ArrayList<Integer>();
		List<Integer> positiveIndices = new ArrayList<Integer>();

		for (int i = 0; i < shifts.length; i++) {
			if (counts[i] > 0) {
				absShifts.add(Integer.valueOf(Math.abs(shifts[i])));
			}
		}

		if (absShifts.size() == 0) {
			return;
		}

		// When at most a sixth of the bands have votes, the largest of three groups is fitted:
		// bands with several votes, non-positive shifts, and non-negative shifts. Zero shifts fall
		// into both sign groups.
		if (absShifts.size() <= shifts.length / 6) {
			absShifts.clear();
			for (int i = 0; i < shifts.length; i++) {
				if (counts[i] > 1) {
					fitShifts.add(Integer.valueOf(shifts[i]));
					fitIndices.add(Integer.valueOf(i));
				}
				if (shifts[i] <= 0 && counts[i] > 0) {
					negativeShifts.add(Integer.valueOf(shifts[i]));
					negativeIndices.add(Integer.valueOf(i));
				}
				if (shifts[i] >= 0 && counts[i] > 0) {
					positiveShifts.add(Integer.valueOf(shifts[i]));
					positiveIndices.add(Integer.valueOf(i));
				}
			}

			// The strict comparison keeps the earlier group on a tie.
			if (fitShifts.size() < negativeShifts.size()) {
				fitShifts = negativeShifts;
				fitIndices = negativeIndices;
			}

			if (fitShifts.size() < positiveShifts.size()) {
				fitShifts = positiveShifts;
				fitIndices = positiveIndices;
			}
		}
		else {
			// Bands whose absolute shift exceeds the value at the three-quarter position are left
			// out of the fit. For example, with 8 voted bands the limit is the sixth smallest.
			Collections.sort(absShifts);
			int limit = absShifts.get(absShifts.size() * 3 / 4 - 1);
			for (int i = 0; i < shifts.length; i++) {
				if (counts[i] > 0 && Math.abs(shifts[i]) <= limit) {
					fitShifts.add(Integer.valueOf(shifts[i]));
					fitIndices.add(Integer.valueOf(i));
				}
			}
		}

		float[] x1 = new float[] { 0f };
		float[] y1 = new float[] { 0f };
		float[] x2 = new float[] { 0f };
		float[] y2 = new float[] { 0f };

		int[] indices = new int[fitIndices.size()];
		for (int i = 0; i < fitIndices.size(); i++) {
			indices[i] = fitIndices.get(i);
		}

		int[] values = new int[fitShifts.size()];
		for (int i = 0; i < fitShifts.size(); i++) {
			values[i] = fitShifts.get(i);
		}

		fitShiftLine(values, indices, x1, y1, x2, y2);

		for (int i = 0; i < shifts.length; i++) {
			int expected = (int) (x2 == x1 ? y1[0] : (y2[0] - y1[0]) * (i - x1[0]) / (x2[0] - x1[0]) + y1[0]);
			// Only bands backed by a single vote are cleared; their count, sum and shift are all
			// reset to zero.
			if (counts[i] == 1 && (double) Math.abs(shifts[i] - expected) / Math.abs(expected) > 0.3) {
				counts[i] = 0;
				sums[i] = 0;
				shifts[i] = 0;
			}
		}
	}

}
