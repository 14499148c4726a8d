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
import belvira.imageprocessing.core.LineRemoveCommand;
import belvira.imageprocessing.core.LineRemoveCommandEvent;
import belvira.imageprocessing.core.LineRemoveCommandFlags;
import belvira.imageprocessing.core.LineRemoveCommandListener;
import belvira.imageprocessing.core.LineRemoveCommandType;
import belvira.imageprocessing.core.RemoveStatus;

public class FRLineObjectProcessor extends FRObjectProcessor {
	// Whether we are looking for horizontal lines
	private boolean horizontal;

	/**
	 * Initializes a new instance of this class.
	 * 
	 * @param ObjectsManager
	 *            Default object manager.
	 */
	public FRLineObjectProcessor(RecognitionObjectsManager ObjectsManager) {
		super(ObjectsManager);
	}

	/**
	 * LineRemoveCommand calls this once per detected line. It records the line as an FRLineObject
	 * in the current objects list and leaves the image pixels unchanged.
	 */
	private LineRemoveCommandListener lineRemoveListener = new LineRemoveCommandListener() {

		@Override
		public void onLineRemoveEvent(LineRemoveCommandEvent e) {

			// Create the line object
			FRLineObject obj = new FRLineObject();
			LeadRect rect;
			if (e.getRegion() != null) {
				rect = e.getRegion().getBounds(null).clone();
			} else {
				// Without a region, the line is rebuilt from its start and length as a
				// one-pixel-thick rectangle along the scan direction.
				if (horizontal) {
					rect = new LeadRect(e.getStartColumn(), e.getStartRow(), e.getLength(), 1);
				} else {
					rect = new LeadRect(e.getStartColumn(), e.getStartRow(), 1, e.getLength());
				}
			}

			// Shrinks the rectangle by one so that right and bottom, taken as left plus width and
			// top plus height, fall on the last pixel of the line. A horizontal line at (10, 20)
			// with length 50 becomes (10, 20, 49, 0), so the end point is (59, 20).
			rect.setHeight(rect.getHeight() - 1);
			rect.setWidth(rect.getWidth() - 1);

			// Update the base properties
			updateProperties(obj);
			obj.setStart(new LeadPoint(e.getStartColumn(), e.getStartRow()));
			obj.setEnd(new LeadPoint(rect.getRight(), rect.getBottom()));
			// Integer midpoint of start and end; odd sums are truncated.
			obj.setCenter(new LeadPoint((obj.getStart().getX() + obj.getEnd().getX()) / 2,
					(obj.getStart().getY() + obj.getEnd().getY()) / 2));

			obj.setHorizontal(horizontal);
			// The length comes from the event, not from the shrunk rectangle.
			obj.setLength(e.getLength());
			obj.setDpiX(e.getImage().getXResolution());
			obj.setDpiY(e.getImage().getYResolution());

			// Set and add the object
			obj.setHeight(e.getImage().getHeight());
			// Width, height and resolution describe the whole image, not the line.
			obj.setWidth(e.getImage().getWidth());
			// Added only after updateProperties, which uses the list size as the id, so the id
			// equals this object's index in the list.
			getObjects().add(obj);

			// Keep the line in the image - we don't need the cloned image to change
			e.setStatus(RemoveStatus.NO_REMOVE);
			// The region handed over by the event is disposed here, once its bounds have been
			// copied.
			if (e.getRegion() != null) {
				e.getRegion().dispose();
			}
		}
	};

	/**
	 * Initializes a new instance of this class. This is a copy constructor.
	 * 
	 * @param lineProcessor
	 *            Line object processor to clone.
	 */
	public FRLineObjectProcessor(FRLineObjectProcessor lineProcessor) {
		super(lineProcessor);
		// Copies the pass direction. The base copy constructor shares the objects list rather than
		// copying it.
		horizontal = lineProcessor.horizontal;
	}

	/**
	 * Returns a human readable name for the processor.
	 * 
	 * @return A human readable name for the processor.
	 */
	@Override
	public String getObjectName() {
		return "Line"; //$NON-NLS-1$
	}

	/**
	 * Denotes the class of objects that this object processor returns.
	 * 
	 * @return The type of objects that this object processor returns.
	 */
	@Override
	public Class<?> getObjectType() {
		return FRLineObject.class;
	}

	/**
	 * Gets the objects for the page.
	 * 
	 * @param imageCopy
	 *            A copy of the image to compute the objects from.
	 * @param fillOmr
	 *            A value that specifies whether to update the OMR information for
	 *            this page.
	 * @param callback
	 *            A callback to call regularly to get status info.
	 * @param callbackData
	 *            Data to pass to the callback along with the callback event
	 *            arguments.
	 * @param startPercentage
	 *            The percentage progress that value will be at when this method
	 *            first calls the callback.
	 * @param endPercentage
	 *            The percentage progress that value should be at right before this
	 *            method returns or the last time it calls the callback.
	 * @param options
	 *            A PageRecognitionOptions the options to use during page
	 *            recognition.
	 */
	@Override
	public void getObjectsImplement(RasterImage imageCopy, boolean fillOmr, PageProgressCallback callback,
			PageProgressCallbackData callbackData, int startPercentage, int endPercentage, PageRecognitionOptions options) {
		if (imageCopy == null) {
			throw new ArgumentNullException("image"); //$NON-NLS-1$
		}

		// Clone the image
		RasterImage cloneCopy = imageCopy.clone();

		// Convert it to a 1-bit bitonal image if needed
		if (cloneCopy.getBitsPerPixel() != 1) {
			ImageHelper.convertTo1BitBlackAndWhite(cloneCopy);
		}

		// Calculate horizontal line size
		int lineSize = Math.max(4, Math.min(cloneCopy.getWidth(), cloneCopy.getHeight()) / 100);

		// Create the line remove command object
		LineRemoveCommand cmd = new LineRemoveCommand();
		cmd.addLineRemoveCommandListener(lineRemoveListener);
		// lineSize is one hundredth of the smaller image side, with a minimum of 4. For 2550 x
		// 3300 it is 25, giving gap 12, maximum width 25, minimum length 250, wall 100 and
		// variance 25. A 300 x 200 image gets 4.
		cmd.setGapLength(lineSize / 2);
		cmd.setMaximumLineWidth(lineSize);
		cmd.setMinimumLineLength(lineSize * 10);
		cmd.setMaximumWallPercent(10);
		cmd.setWall(lineSize * 4);
		cmd.setVariance(lineSize);

		// Set the flags
		cmd.setFlags(LineRemoveCommandFlags.USE_VARIANCE.getValue() | LineRemoveCommandFlags.SINGLE_REGION.getValue()
				| LineRemoveCommandFlags.CALLBACK_REGION.getValue());

		// Get the region of the image
		RasterRegion region = addBoundsRegion(cloneCopy);

		// The finally block restores the region and disposes the clone even if a run throws. Only
		// the clone is processed, so the caller's image is not modified here.
		try {
			// Handle horizontal lines
			cmd.setType(LineRemoveCommandType.HORIZONTAL);
			// Must be set before run, because the listener reads this field for every line it
			// reports during the run.
			horizontal = true;
			cmd.run(cloneCopy);

			// Callback for progress
			if (callback != null) {
				// Reports halfway progress after the horizontal pass. callbackData must be
				// non-null whenever callback is.
				callbackData.setPercentage((startPercentage + endPercentage) / 2);
				callback.onProgress(callbackData);
			}

			// Handle vertical lines
			cmd.setType(LineRemoveCommandType.VERTICAL);
			horizontal = false;
			// Runs on the same clone as the horizontal pass. Because the listener sets NO_REMOVE,
			// horizontal lines stay in the image, so vertical lines that cross them are not cut at
			// the crossings.
			cmd.run(cloneCopy);

			// Callback for progress
			if (callback != null) {
				callbackData.setPercentage(endPercentage);
				callback.onProgress(callbackData);
			}
		} finally {
			// Restore the image
			FRObjectProcessor.restoreRegion(cloneCopy, region);

			// And free it
			cloneCopy.dispose();

			// region is null when the bounds are empty.
			if (region != null)
				region.dispose();
		}
	}

	/**
	 * Releases the objects extracted for the page.
	 */
	@Override
	public void postProcessPage() {
		super.postProcessPage();
	}

	/**
	 * Called before the objects of a page are extracted. This implementation does
	 * nothing beyond the base class.
	 */
	@Override
	public void preProcessPage() {
		super.preProcessPage();
	}

	/**
	 * Updates the weight based on whether the objects in a list lay within the
	 * areas specified. Line objects whose center is inside one of the areas get a
	 * weight of 100.
	 * 
	 * @param Objects
	 *            List of objects to update.
	 * @param Areas
	 *            List of areas to update objects from.
	 * @param ProgressStart
	 *            Initial progress status.
	 * @param ProgressEnd
	 *            Final progress status.
	 */
	@Override
	public void updateMasterWeights(List<FRObject> Objects, List<LeadRect> Areas, int ProgressStart, int ProgressEnd) {
		// With no areas, every weight is left as it was. Objects itself must not be null.
		if (Areas == null)
			return;

		for (FRObject obj : Objects) {
			if (obj instanceof FRLineObject) {
				FRLineObject line = (FRLineObject) obj;

				for (LeadRect rect : Areas) {
					// Only the center counts, and the first area containing it is enough. Objects
					// outside all areas keep their weight.
					if (rect.contains(line.getCenter())) {
						line.setWeight(100);
						break;
					}
				}
			}
		}
	}

	/**
	 * Compares a list of objects in a template page with a list of objects in a
	 * field.
	 * 
	 * @param scale
	 *            Percentage of the master page size used as the search tolerance.
	 * @param TemplateObjects
	 *            The list of objects from the template page.
	 * @param FieldObjects
	 *            The list of objects from the field.
	 * @param Alignment
	 *            The page alignment.
	 * @param Callback
	 *            The progress callback.
	 * @param CallbackData
	 *            Extra data to pass to the progress callback when it is called.
	 * @param ProgressStart
	 *            The progress start value.
	 * @param ProgressEnd
	 *            The progress end value.
	 * @param options
	 *            IRecognitionOptions used when comparing objects.
	 * @return The results of the comparison.
	 */
	@Override
	public FRCompareResults compareObj(int scale, List<FRObject> TemplateObjects, List<FRObject> FieldObjects,
			PageAlignment Alignment, PageProgressCallback Callback, PageProgressCallbackData CallbackData,
			int ProgressStart, int ProgressEnd, PageRecognitionOptions options) {
		// List of matching objects
		List<List<Integer>> matchList = new ArrayList<List<Integer>>();

		// Go through all the objects in the template
		for (int i = 0; (TemplateObjects != null) && (i < TemplateObjects.size()); i++) {
			// Template and field objects are cast to FRLineObject and used directly, so both lists
			// are expected to hold only line objects.
			FRLineObject line = (TemplateObjects.get(i) instanceof FRLineObject ? (FRLineObject) (TemplateObjects.get(i))
					: null);

			// Calculate the range of appropriate areas
			double baseRectLeft = line.getCenter().getX() - ((double) Alignment.getMasterWidth() * (double) scale / 100);
			double baseRectTop = line.getCenter().getY() - ((double) Alignment.getMasterHeight() * (double) scale / 100);
			double baseRectRight = line.getCenter().getX()
					+ ((double) Alignment.getMasterWidth() * (double) scale / 100);
			double baseRectBottom = line.getCenter().getY()
					+ ((double) Alignment.getMasterHeight() * (double) scale / 100);

			// The search window is the template center plus or minus scale percent of the master
			// page size, mapped into field coordinates. With master width 2000, scale 5, center x
			// 500, scaleX 1.0 and shiftX 10, left and right become 410 and 610. The int cast
			// truncates toward zero.
			int rectLeft = (int) ((baseRectLeft * Alignment.getScaleX()) + Alignment.getShiftX());
			int rectTop = (int) ((baseRectTop * Alignment.getScaleY()) + Alignment.getShiftY());
			int rectRight = (int) ((baseRectRight * Alignment.getScaleX()) + Alignment.getShiftX());
			int rectBottom = (int) ((baseRectBottom * Alignment.getScaleY()) + Alignment.getShiftY());

			LeadRect Rect = LeadRect.fromLTRB(rectLeft, rectTop, rectRight, rectBottom);

			// This is the list of corresponding field objects for this template
			// object
			List<Integer> list = new ArrayList<Integer>();

			// Calculate where the field objects should be in the template and compare
			// positions
			for (int j = 0; (FieldObjects != null) && (j < FieldObjects.size()); j++) {
				// If it already has a label, skip
				if (FieldObjects.get(j).getLabel() != -1) {
					// Field objects that already carry a label are not candidates. clearLabels at
					// the end resets labels to -1 for the next compare.
					continue;
				}

				// Get the object
				FRLineObject fieldLine = (FieldObjects.get(j) instanceof FRLineObject
						? (FRLineObject) (FieldObjects.get(j)) : null);

				// It has to be the same type
				if (line.isHorizontal() != fieldLine.isHorizontal()) {
					continue;
				}

				// Checked to see if we are in the area
				if (Rect.contains(fieldLine.getCenter())) {
					// Add this to the list
					list.add(j);

					// Keep track of how far it is from the expected position
					double expectedCenterX = (line.getCenter().getX() * Alignment.getScaleX())
							+ Alignment.getShiftX();
					double expectedCenterY = (line.getCenter().getY() * Alignment.getScaleY())
							+ Alignment.getShiftY();

					double dif = Math.hypot(fieldLine.getCenter().getX() - expectedCenterX,
							fieldLine.getCenter().getY() - expectedCenterY);
					// The distance, truncated to int, is stored right after the field index. Each
					// candidate therefore takes two entries, and a list of size 2 means exactly
					// one candidate.
					list.add((int) dif);
				}
			}

			// Add it to the list
			matchList.add(list);

			// Called the callback function
			if (Callback != null) {
				// Progress uses i before this template is counted and uses integer division, so it
				// stays below ProgressEnd until the final report. The size is non-zero inside the
				// loop.
				CallbackData.setPercentage((ProgressStart + (i * (ProgressEnd - ProgressStart)) / TemplateObjects.size()));
				Callback.onProgress(CallbackData);
			}
		}

		// Label uniquely matched objects
		for (int i = 0; i < matchList.size(); i++) {
			// Entry i belongs to template i, so the field object is labeled with the template's
			// index.
			List<Integer> match = matchList.get(i);

			// If there is only one object that matched
			if (match.size() == 2) {
				// Label it
				FieldObjects.get(match.get(0)).setLabel(i);
			}
		}

		// Add more labels
		boolean update;
		// Repeats until a pass labels nothing, because each new label can leave another template
		// with a single unlabeled candidate.
		do {
			update = false;

			// Label objects that are the only unlabeled candidate left
			for (int i = 0; i < matchList.size(); i++) {
				List<Integer> label = matchList.get(i);

				// Count the candidates that are already labeled
				int labelCount = 0;
				int labelIndex = -1;
				// Steps over (index, distance) pairs. Removing at j twice drops a whole pair, and
				// j goes back by 2 so that the pair shifted into place is examined next.
				for (int j = 0; j < label.size(); j += 2) {
					if (FieldObjects.get(label.get(j)).getLabel() != -1) {
						labelCount++;

						// Remove any objects that match a different label
						if (FieldObjects.get(label.get(j)).getLabel() != i) {
							label.remove(j);
							label.remove(j);
							labelCount--;
							j -= 2;
						}
					} else {
						// Remembers the last unlabeled pair, which is used when exactly one
						// unlabeled candidate remains.
						labelIndex = j;
					}
				}

				// If there is only one left
				if ((label.size() - (labelCount << 1)) == 2) {
					// Label it
					FieldObjects.get(label.get(labelIndex)).setLabel(i);

					// Mark that we had an update
					update = true;
				}
			}
		} while (update);

		// Total and matched weights
		int masterWeight = 0;
		// masterWeight sums every template weight, while fieldWeight sums only those with at least
		// one candidate left. The result is fieldWeight * 128 / masterWeight, so 3 of 4 unit
		// weights give 96, all of them give 128, and an empty template list gives 0.
		int fieldWeight = 0;

		// Go through all the matches
		for (int i = 0; i < matchList.size(); i++) {
			// Add to total weight
			masterWeight += TemplateObjects.get(i).getWeight();

			// If there is a match, add to the field weight
			if (matchList.get(i).size() > 0) {
				// matchList index i matches TemplateObjects index i, since exactly one list is
				// added per template.
				fieldWeight += TemplateObjects.get(i).getWeight();
			}
		}

		// Clear all the labels
		clearLabels(FieldObjects);

		// Use the weight to generate the compare results
		FRCompareResults ret = (masterWeight == 0 ? new FRCompareResults(0, 100)
				: new FRCompareResults((fieldWeight << 7) / masterWeight, 100));

		// Called the callback function
		if (Callback != null) {
			CallbackData.setPercentage(ProgressEnd);
			Callback.onProgress(CallbackData);
		}

		// Return the compare results
		return ret;
	}

	/**
	 * Clear the labels in a list of objects
	 * 
	 * @param Objects
	 *            The list of objects to clear.
	 */
	private void clearLabels(List<FRObject> Objects) {
		if (Objects == null)
			return;

		// Set all the objects' to have no labels
		for (FRObject obj : Objects) {
			obj.setLabel(-1);
		}
	}

	/**
	 * Creates a deep copy of the object processor.
	 * 
	 * @return A deep copy of the object processor.
	 */
	@Override
	public Object clone() {
		// The copy shares the objects list with this processor.
		return new FRLineObjectProcessor(this);
	}

	/**
	 * Specifies whether the ProcessedImage is expected to be a 1-bit bitonal image.
	 * 
	 * @return true if the ProcessedImage is expected to be a 1-bit bitonal image,
	 *         otherwise false.
	 */
	@Override
	public boolean getRequires1BitBlackAndWhiteImage() {
		return true;
	}
}
