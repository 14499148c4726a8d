/*
 * Finds areas reported by an inverted-text command on a page and matches them between a master
 * form and a candidate page. getObjectsImplement runs the command on a 1-bit copy of the image,
 * and the listener turns each reported area into an FRInvertedTextObject added to getObjects().
 * compareObj looks for each master object near its aligned position on the page, decides which
 * page object belongs to which master through shared labels, and scores the share of master weight
 * that was found. Page object labels must be -1 when compareObj starts, and it resets them to -1
 * before returning.
 */
package belvira.forms.recognition.internal;

import java.util.ArrayList;
import java.util.List;

import belvira.ArgumentNullException;
import belvira.LeadPoint;
import belvira.LeadRect;
import belvira.RasterImage;
import belvira.RasterRegion;
import belvira.forms.common.PageAlignment;
import belvira.forms.common.PageProgressCallback;
import belvira.forms.common.PageProgressCallbackData;
import belvira.forms.recognition.PageRecognitionOptions;
import belvira.forms.recognition.RecognitionObjectsManager;
import belvira.imageprocessing.core.InvertedTextCommand;
import belvira.imageprocessing.core.InvertedTextCommandEvent;
import belvira.imageprocessing.core.InvertedTextCommandFlags;
import belvira.imageprocessing.core.InvertedTextCommandListener;
import belvira.imageprocessing.core.RemoveStatus;

public class FRInvertedTextObjectProcessor extends FRObjectProcessor {

	public FRInvertedTextObjectProcessor(RecognitionObjectsManager owner) {
		super(owner);
	}

	public FRInvertedTextObjectProcessor(FRInvertedTextObjectProcessor processor) {
		super(processor);
	}

	/**
	 * Called by the command once per detected area; each call records one object with its bounds,
	 * center, black and white pixel counts, and the resolution and size of the scanned copy.
	 */
	private InvertedTextCommandListener commandListener = new InvertedTextCommandListener() {

		@Override
		public void onInvertedTextEvent(InvertedTextCommandEvent e) {
			FRInvertedTextObject obj = new FRInvertedTextObject();
			updateProperties(obj);
			obj.setLocation(e.getBoundingRectangle());
			// The center is the integer midpoint of the bounding box, for example X 100 and right
			// 301 give (100+301)/2 = 200.
			obj.setCenter(new LeadPoint((obj.getLocation().getX() + obj.getLocation().getRight()) / 2,
					(obj.getLocation().getY() + obj.getLocation().getBottom()) / 2));
			obj.setBlackCount(e.getBlackCount());
			obj.setWhiteCount(e.getWhiteCount());
			obj.setDpiX(e.getImage().getXResolution());
			obj.setDpiY(e.getImage().getYResolution());
			obj.setHeight(e.getImage().getHeight());
			obj.setWidth(e.getImage().getWidth());
			getObjects().add(obj);
			// NO_REMOVE tells the command not to remove the area; only its description is
			// collected.
			e.setStatus(RemoveStatus.NO_REMOVE);
			// With CALLBACK_REGION set, the event may carry a region; it is disposed here because
			// nothing keeps it after the call.
			if (e.getRegion() != null) {
				e.getRegion().dispose();
			}
		}
	};

	@Override
	public Object clone() {
		return new FRInvertedTextObjectProcessor(this);
	}

	/**
	 * Puts every object back to the unclaimed label -1; a null list is ignored.
	 */
	private void clearLabels(List<FRObject> objectsList) {
		if (objectsList == null)
			return;

		for (FRObject obj : objectsList)
			obj.setLabel(-1);
	}

	/**
	 * Matches master objects to page objects by position. First every master collects the nearby
	 * unclaimed page objects. A master with one remaining candidate then claims it by labelling it
	 * with the master's index, and claims repeat until nothing changes.
	 */
	@Override
	public FRCompareResults compareObj(int tolerance, List<FRObject> masterObjects, List<FRObject> templateObjects,
			PageAlignment alignment, PageProgressCallback progressCallback, PageProgressCallbackData progressData,
			int progressStart, int progressEnd, PageRecognitionOptions pageRecognitionOptions) {
		int i;

		// Each candidate list holds pairs of (template object index, distance)
		List<List<Integer>> candidateLists = new ArrayList<List<Integer>>();
		{
			for (i = 0; masterObjects != null && i < masterObjects.size(); i++) {
				FRInvertedTextObject fMasterObject = (FRInvertedTextObject) ((masterObjects.get(i) instanceof FRInvertedTextObject)
						? masterObjects.get(i) : null);
				// The search box is the master center plus or minus tolerance percent of the
				// master page size, mapped into page coordinates. For example, center X 500,
				// master width 2000 and tolerance 5 give 400..600, which becomes 450..670 with
				// scale 1.1 and shift 10.
				LeadRect boundsToLook = LeadRect.fromLTRB(
						(int) (((double) fMasterObject.getCenter().getX()
								- (double) alignment.getMasterWidth() * (double) tolerance / 100.0)
								* alignment.getScaleX() + alignment.getShiftX()),
						(int) (((double) fMasterObject.getCenter().getY()
								- (double) alignment.getMasterHeight() * (double) tolerance / 100.0)
								* alignment.getScaleY() + alignment.getShiftY()),
						(int) (((double) fMasterObject.getCenter().getX()
								+ (double) alignment.getMasterWidth() * (double) tolerance / 100.0)
								* alignment.getScaleX() + alignment.getShiftX()),
						(int) (((double) fMasterObject.getCenter().getY()
								+ (double) tolerance * (double) alignment.getMasterHeight() / 100.0)
								* alignment.getScaleY() + alignment.getShiftY()));
				List<Integer> candidateList = new ArrayList<Integer>();
				{
					for (int j = 0; templateObjects != null && j < templateObjects.size(); j++) {
						// Only page objects not yet claimed are considered here.
						if (templateObjects.get(j).getLabel() == -1) {
							FRInvertedTextObject fTemplateObject = (FRInvertedTextObject) ((templateObjects
									.get(j) instanceof FRInvertedTextObject) ? templateObjects.get(j) : null);
							if (boundsToLook.contains(fTemplateObject.getCenter())) {
								candidateList.add(j);
								// The distance is measured from the page object's center to the
								// master center after scale and shift, and is truncated to int.
								candidateList.add((int) Math.hypot(
										(double) fTemplateObject.getCenter().getX()
												- ((double) fMasterObject.getCenter().getX()
														* alignment.getScaleX() + alignment.getShiftX()),
										(double) fTemplateObject.getCenter().getY()
												- ((double) fMasterObject.getCenter().getY()
														* alignment.getScaleY() + alignment.getShiftY())));
							}
						}
					}
				}
				candidateLists.add(candidateList);
				if (progressCallback != null) {
					// Integer progress across the range: start 0, end 100, four masters and i 2
					// give 50. The final value is reported after scoring.
					progressData.setPercentage(i * (progressEnd - progressStart) / masterObjects.size() + progressStart);
					progressCallback.onProgress(progressData);
				}
			}
		}

		// A master with exactly one candidate pair claims that page object at once.
		for (i = 0; i < candidateLists.size(); i++) {
			List<Integer> candidateList = candidateLists.get(i);
			if (candidateList.size() == 2)
				templateObjects.get(candidateList.get(0)).setLabel(i);
		}
		// Repeats until a full pass labels nothing. Each pass can only turn -1 labels into master
		// indices, so the loop ends.
		while (true) {
			boolean changed = false;
			for (i = 0; i < candidateLists.size(); i++) {
				List<Integer> candidateList = candidateLists.get(i);
				int labeled = 0;
				int pos = -1;
				for (int j = 0; j < candidateList.size(); j += 2) {
					if (templateObjects.get(candidateList.get(j)).getLabel() != -1) {
						labeled++;
						// A candidate claimed by another master is dropped together with its
						// distance. j steps back so the entry that shifted into position j is
						// checked next.
						if (templateObjects.get(candidateList.get(j)).getLabel() != i) {
							candidateList.remove(j);
							candidateList.remove(j);
							labeled--;
							j -= 2;
						}
					} else
						pos = j;
				}
				// Each pair takes two entries, so this holds when exactly one unclaimed candidate
				// remains. pos points to that candidate, and it is claimed for this master.
				if (candidateList.size() - (labeled << 1) == 2) {
					templateObjects.get(candidateList.get(pos)).setLabel(i);
					changed = true;
				}
			}
			if (!changed)
				break;
		}

		// A master counts as found when any candidate survived pruning. The score is
		// weightOfFound*128/weightTotal, so four masters weighing 100 with three found give
		// 38400/400 = 96.
		int weightTotal = 0;
		int weightOfFound = 0;
		for (i = 0; i < candidateLists.size(); i++) {
			weightTotal += masterObjects.get(i).getWeight();
			if (candidateLists.get(i).size() > 0)
				weightOfFound += masterObjects.get(i).getWeight();
		}

		clearLabels(templateObjects);
		// A null or empty master list, or a zero total weight, yields a score of 0 instead of
		// dividing by zero.
		FRCompareResults results = (weightTotal == 0) ? new FRCompareResults(0, 100)
				: new FRCompareResults((weightOfFound << 7) / weightTotal, 100);
		if (progressCallback != null) {
			progressData.setPercentage(progressEnd);
			progressCallback.onProgress(progressData);
		}
		return results;
	}

	@Override
	public Class<?> getObjectType() {
		return FRInvertedTextObject.class;
	}

	@Override
	public void getObjectsImplement(RasterImage image, boolean debugMode, PageProgressCallback progressCallback,
			PageProgressCallbackData progressData, int progressStart, int progressEnd,
			PageRecognitionOptions pageRecognitionOptions) {
		if (image == null) {
			throw new ArgumentNullException("image");
		}

		// The command works on a copy, so the caller's image is not converted; the copy is
		// disposed in finally.
		RasterImage workImage = image.clone();

		if (workImage.getBitsPerPixel() != 1)
			ImageHelper.convertTo1BitBlackAndWhite(workImage);

		InvertedTextCommand command = new InvertedTextCommand();
		command.addInvertedTextCommandListener(commandListener);
		// These flags and thresholds configure the command, and the listener receives one event
		// per area found.
		command.setFlags(InvertedTextCommandFlags.USE_DPI.getValue()
				| InvertedTextCommandFlags.SINGLE_REGION.getValue()
				| InvertedTextCommandFlags.CALLBACK_REGION.getValue());
		command.setMaximumBlackPercent(95);
		command.setMinimumBlackPercent(60);
		command.setMinimumInvertHeight(375);
		command.setMinimumInvertWidth(6000);

		// The region returned by addBoundsRegion is handed back to restoreRegion after the
		// command, even if the command throws.
		RasterRegion oldRegion = addBoundsRegion(workImage);

		if (progressCallback != null) {
			progressData.setPercentage(progressStart + 1);
			progressCallback.onProgress(progressData);
		}

		try {
			command.run(workImage);

			if (progressCallback != null) {
				progressData.setPercentage(progressEnd);
				progressCallback.onProgress(progressData);
			}

		} finally {
			// The region is restored before the copy is disposed, and the old region is disposed
			// last.
			restoreRegion(workImage, oldRegion);
			workImage.dispose();
			if (oldRegion != null) {
				oldRegion.dispose();
			}
		}
	}

	@Override
	public String getObjectName() {
		return "InvertedText";
	}

	@Override
	public boolean getRequires1BitBlackAndWhiteImage() {
		return true;
	}

	/**
	 * Gives weight 100 to each inverted-text master object whose center lies in any unmapped
	 * region; other objects keep their weight. A null region list changes nothing.
	 */
	@Override
	public void updateMasterWeights(List<FRObject> masterObjects, List<LeadRect> unmappedRegions, int xResolution,
			int yResolution) {
		if (unmappedRegions == null)
			return;
		for (FRObject obj : masterObjects) {
			if (obj instanceof FRInvertedTextObject) {
				FRInvertedTextObject invertedTextObj = (FRInvertedTextObject) obj;
				for (LeadRect r : unmappedRegions) {
					if (r.contains(invertedTextObj.getCenter())) {
						invertedTextObj.setWeight(100);
						break;
					}
				}
			}
		}
	}
}
