/*
 * Finds large connected blobs on a page and matches them between a master form and a candidate
 * page. getObjectsImplement crops to the processor bounds, shrinks big images, converts to 1-bit
 * and applies median and maximum filters. detectObjects then records each remaining blob as an
 * FRLargeObject in getObjects(). compareObj uses position-and-label matching and scores the found
 * share of master weight out of 128. Object centers and the recorded size and resolution refer to
 * the cropped and resized image.
 */
package belvira.forms.recognition.internal;

import java.util.ArrayList;
import java.util.List;

import belvira.ArgumentNullException;
import belvira.LeadPoint;
import belvira.LeadRect;
import belvira.RasterColor;
import belvira.RasterImage;
import belvira.RasterRegionCombineMode;
import belvira.RasterSizeFlags;
import belvira.forms.common.PageAlignment;
import belvira.forms.common.PageProgressCallback;
import belvira.forms.common.PageProgressCallbackData;
import belvira.forms.recognition.PageRecognitionOptions;
import belvira.forms.recognition.RecognitionObjectsManager;
import belvira.imageprocessing.FillCommand;
import belvira.imageprocessing.RasterCommand;
import belvira.imageprocessing.SizeCommand;
import belvira.imageprocessing.core.MaximumCommand;
import belvira.imageprocessing.core.MedianCommand;

public class FRLargeObjectProcessor extends FRObjectProcessor {

	public FRLargeObjectProcessor(FRLargeObjectProcessor processor) {
		super(processor);
	}

	public FRLargeObjectProcessor(RecognitionObjectsManager owner) {
		super(owner);
	}

	@Override
	public Object clone() {
		return new FRLargeObjectProcessor(this);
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
	 * Each master gathers the unclaimed page objects inside its aligned search box. A master left
	 * with a single candidate claims it through the label, and this repeats until no pass claims
	 * anything. Labels are cleared again before returning.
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
				FRLargeObject fMasterObject = (FRLargeObject) ((masterObjects.get(i) instanceof FRLargeObject)
						? masterObjects.get(i) : null);
				// The master center plus or minus tolerance percent of the master width and height
				// is mapped by scale and shift. For example, center Y 300, height 3000 and
				// tolerance 10 give 0..600 before mapping.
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
						// Only page objects not yet claimed by a master are considered.
						if (templateObjects.get(j).getLabel() == -1) {
							FRLargeObject fTemplateObject = (FRLargeObject) ((templateObjects
									.get(j) instanceof FRLargeObject) ? templateObjects.get(j) : null);
							if (boundsToLook.contains(fTemplateObject.getCenter())) {
								candidateList.add(j);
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
					// Reported before i advances, so with end 100 and four masters the loop
					// reaches 75; progressEnd is sent after scoring.
					progressData.setPercentage(i * (progressEnd - progressStart) / masterObjects.size() + progressStart);
					progressCallback.onProgress(progressData);
				}
			}
		}

		// A master with exactly one candidate pair claims that page object straight away.
		for (i = 0; i < candidateLists.size(); i++) {
			List<Integer> candidateList = candidateLists.get(i);
			if (candidateList.size() == 2)
				templateObjects.get(candidateList.get(0)).setLabel(i);
		}
		// Each pass can only change -1 labels into master indices, so the loop stops once a pass
		// claims nothing.
		while (true) {
			boolean changed = false;
			for (i = 0; i < candidateLists.size(); i++) {
				List<Integer> candidateList = candidateLists.get(i);
				int labeled = 0;
				int pos = -1;
				for (int j = 0; j < candidateList.size(); j += 2) {
					if (templateObjects.get(candidateList.get(j)).getLabel() != -1) {
						// A candidate claimed by a different master is removed along with its
						// distance, and j steps back to recheck the shifted entry. Candidates
						// claimed by this master are counted in labeled.
						if (templateObjects.get(candidateList.get(j)).getLabel() != i) {
							candidateList.remove(j);
							candidateList.remove(j);
							j -= 2;
						} else
							labeled++;
					} else
						pos = j;
				}
				// This holds when exactly one unclaimed candidate remains, at pos, and it is
				// claimed for master i.
				if (candidateList.size() - (labeled << 1) == 2) {
					templateObjects.get(candidateList.get(pos)).setLabel(i);
					changed = true;
				}
			}
			if (!changed)
				break;
		}

		// A master counts as found if any candidate survived pruning. The score is weightOfFound
		// shifted left 7 over weightTotal, so half the weight found gives 64.
		int weightTotal = 0;
		int weightOfFound = 0;
		for (i = 0; i < candidateLists.size(); i++) {
			weightTotal += masterObjects.get(i).getWeight();
			if (candidateLists.get(i).size() > 0)
				weightOfFound += masterObjects.get(i).getWeight();
		}

		clearLabels(templateObjects);
		// Zero total weight, including a null or empty master list, gives 0 rather than dividing
		// by zero.
		FRCompareResults results = (weightTotal == 0) ? new FRCompareResults(0, 20)
				: new FRCompareResults((weightOfFound << 7) / weightTotal, 20);
		if (progressCallback != null) {
			progressData.setPercentage(progressEnd);
			progressCallback.onProgress(progressData);
		}
		return results;
	}

	@Override
	public Class<?> getObjectType() {
		return FRLargeObject.class;
	}

	/**
	 * Scans row by row. Each non-white pixel starts a magic-wand region over its connected blob,
	 * and that region is filled white, which keeps the scan from finding the same blob again. Each
	 * blob yields one object.
	 */
	private void detectObjects(RasterImage image) {
		final RasterColor wbColor = new RasterColor(255, 255, 255);
		final int wbColor32 = wbColor.toRgb();
		final RasterColor blackColor = new RasterColor(0, 0, 0);
		final RasterColor grayColor = new RasterColor(128, 128, 128);
		RasterCommand fillCommand = new FillCommand(wbColor);

		for (int y = 0; y < image.getHeight(); y++) {
			for (int x = 0; x < image.getWidth(); x++) {
				// getPixelColor takes the row first, then the column.
				if (wbColor32 != image.getPixelColor(y, x).toRgb()) {
					image.addMagicWandToRegion(x, y, blackColor, grayColor, RasterRegionCombineMode.SET);
					fillCommand.run(image);
					// Bounds and area come from the region the magic wand just set; the area is
					// truncated to int.
					LeadRect boundingBox = image.getRegionBounds(null);
					int surface = (int) image.calculateRegionArea();
					FRLargeObject obj = new FRLargeObject();
					updateProperties(obj);
					// The center is the integer midpoint of the region's bounding box.
					obj.setCenter(new LeadPoint((boundingBox.getRight() + boundingBox.getLeft()) / 2,
							(boundingBox.getBottom() + boundingBox.getTop()) / 2));
					obj.setArea(surface);
					obj.setLabel(-1);
					obj.setDpiX(image.getXResolution());
					obj.setDpiY(image.getYResolution());
					obj.setHeight(image.getHeight());
					obj.setWidth(image.getWidth());
					getObjects().add(obj);
				}
			}
		}
	}

	@Override
	public void getObjectsImplement(RasterImage originalImage, boolean debugMode,
			PageProgressCallback progressCallback, PageProgressCallbackData progressData, int progressStart,
			int progressEnd, PageRecognitionOptions pageRecognitionOptions) {
		if (originalImage == null) {
			throw new ArgumentNullException("image");
		}
		RasterImage image;

		// An empty bounds clones the whole page; otherwise only the bounded part is cloned.
		if (getBounds().isEmpty())
			image = originalImage.clone();
		else
			image = originalImage.clone(getBounds());

		// Applies only when the shorter side is above 1024, and then scales the longer side to
		// 1024. For example, 2480 by 3508 becomes 1024*2480/3508 = 723 by 1024.
		if (Math.min(image.getWidth(), image.getHeight()) > 1024) {
			SizeCommand command;
			if (image.getHeight() >= image.getWidth())
				command = new SizeCommand(1024 * image.getWidth() / image.getHeight(), 1024,
						RasterSizeFlags.NONE.getValue());
			else
				command = new SizeCommand(1024, 1024 * image.getHeight() / image.getWidth(),
						RasterSizeFlags.NONE.getValue());
			command.run(image);
		}

		if (progressCallback != null) {
			// Reports a quarter of the range after cropping and resizing.
			progressData.setPercentage((progressStart * 3 + progressEnd) / 4);
			progressCallback.onProgress(progressData);
		}

		ImageHelper.convertTo1BitBlackAndWhite(image);

		// The median window grows with the image: a 723-pixel shorter side gives 723/50 = 14, and
		// the minimum is 4. Detail smaller than the window tends to drop out before blobs are
		// traced.
		int quanta = Math.max(4, Math.min(image.getWidth(), image.getHeight()) / 50);
		MedianCommand medianCommand = new MedianCommand(quanta);
		medianCommand.run(image);
		if (progressCallback != null) {
			progressData.setPercentage((progressEnd + progressStart) / 2);
			progressCallback.onProgress(progressData);
		}

		// The maximum window is the shorter side over 150 and at least 2, for example 723/150 = 4.
		quanta = Math.max(2, Math.min(image.getWidth(), image.getHeight()) / 150);
		MaximumCommand maximumCommand = new MaximumCommand(quanta);
		maximumCommand.run(image);

		if (progressCallback != null) {
			progressData.setPercentage((progressEnd * 3 + progressStart) / 4);
			progressCallback.onProgress(progressData);
		}

		// Blobs are traced on the filtered 1-bit image, not on the original.
		detectObjects(image);

		if (progressCallback != null) {
			progressData.setPercentage(progressEnd);
			progressCallback.onProgress(progressData);
		}
	}

	@Override
	public String getObjectName() {
		return "LargeObject";
	}

	@Override
	public boolean getRequires1BitBlackAndWhiteImage() {
		return true;
	}

	/**
	 * Gives weight 100 to each large-object master whose center falls inside any unmapped region;
	 * other objects keep their weight. A null region list changes nothing.
	 */
	@Override
	public void updateMasterWeights(List<FRObject> masterObjects, List<LeadRect> unmappedRegions, int xResolution,
			int yResolution) {
		if (unmappedRegions == null)
			return;
		for (FRObject obj : masterObjects) {
			if (obj instanceof FRLargeObject) {
				FRLargeObject largeObj = (FRLargeObject) obj;
				for (LeadRect r : unmappedRegions) {
					if (r.contains(largeObj.getCenter())) {
						largeObj.setWeight(100);
						break;
					}
				}
			}
		}
	}
}
