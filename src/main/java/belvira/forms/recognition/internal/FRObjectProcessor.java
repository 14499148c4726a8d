package belvira.forms.recognition.internal;

import java.util.List;

import belvira.ArgumentNullException;
import belvira.LeadRect;
import belvira.RasterImage;
import belvira.RasterRegion;
import belvira.RasterRegionCombineMode;
import belvira.forms.common.ExpectedArea;
import belvira.forms.common.FormsPageType;
import belvira.forms.common.PageAlignment;
import belvira.forms.common.PageProgressCallback;
import belvira.forms.common.PageProgressCallbackData;
import belvira.forms.recognition.PageRecognitionOptions;
import belvira.forms.recognition.RecognitionObjectsManager;
import belvira.imageprocessing.core.internal.AttributeOcrWord;

/**
 * Base for processors that extract one kind of object from a page and compare template objects
 * with field objects. getObjects stores the target list and settings, then getObjectsImplement
 * fills the list.
 */
public abstract class FRObjectProcessor {
	/**
	 * This default is used until setMinimumConfidenceLevel is called. The copy constructor carries
	 * the value over.
	 */
	private double minimumConfidenceLevel = 30; // Default value

	private RasterImage processedImage;

	/**
	 * This is the caller's list, stored by getObjects. Subclasses add to it, so results land
	 * directly in that list. postProcessPage sets it back to null.
	 */
	private List<FRObject> objects;

	private RecognitionObjectsManager objectsManager;

	private boolean enabled;

	/**
	 * Empty bounds mean the whole page is processed.
	 */
	private LeadRect bounds = new LeadRect();

	private int zone;

	private int weight;

	private FormsPageType pageType;

	private FRObjectProcessorTag tag;

	/**
	 * Gets the bounds of the area to work with. If the bounds are empty, the
	 * entire page is processed.
	 * 
	 * @return A copy of the bounds.
	 */
	public LeadRect getBounds() {
		return bounds.clone();
	}

	/**
	 * Gets whether the processor is enabled.
	 * 
	 * @return true if the processor is enabled, otherwise false.
	 */
	public boolean getEnabled() {
		return enabled;
	}

	/**
	 * A confidence threshold to discard field candidates with low confidence. The
	 * default value is 30.
	 * 
	 * @return The minimum confidence level.
	 */
	public double getMinimumConfidenceLevel() {
		return minimumConfidenceLevel;
	}

	/**
	 * Returns/stores the list of objects for the current page.
	 */
	public List<FRObject> getObjects() {
		return objects;
	}

	/**
	 * Gets a string that represents the page in this object processor for a full
	 * text search index. This implementation only reports the end progress and
	 * returns null.
	 * 
	 * @param objects
	 *            The list of objects from which to extract the full text of the
	 *            page.
	 * @param callback
	 *            The progress callback.
	 * @param callbackData
	 *            Extra data to pass to the callback when the progress callback is
	 *            called.
	 * @param startPercentage
	 *            The progress start value.
	 * @param endPercentage
	 *            The progress end value.
	 * @return The full text of the page for a full text search database index.
	 */
	public String getObjectsFullTextForFullTextSearchDatabase(final List<FRObject> objects,
			final PageProgressCallback callback, PageProgressCallbackData callbackData, int startPercentage,
			int endPercentage) {
		// Called the callback function at least once per call
		if (callback != null) {
			// Reports end progress once, so callers always see the range completed.
			callbackData.setPercentage(endPercentage);
			callback.onProgress(callbackData);
		}

		return null;
	}

	/**
	 * Returns the RecognitionObjectsManager that creates the processor.
	 * 
	 * @return The RecognitionObjectsManager that created the processor.
	 */
	public RecognitionObjectsManager getObjectsManager() {
		return objectsManager;
	}

	/**
	 * Gets the page alignment for the page.
	 * 
	 * @param formPage
	 *            The template page used as a prototype for the processor to align.
	 * @param form
	 *            The form comparing with.
	 * @param callback
	 *            The progress callback.
	 * @param callbackData
	 *            Extra data to pass to the callback when the progress callback is
	 *            called.
	 * @param startPercentage
	 *            The progress start value.
	 * @param endPercentage
	 *            The progress end value.
	 * @param options
	 *            IRecognitionOptions used when creating the page alignment.
	 * @param userCanceled
	 *            True if the user cancelled the process, otherwise false.
	 * @return The page alignment or null if unable to get an alignment or the
	 *         processor does not need an alignment.
	 */
	public PageAlignment getPageAlignment(final FRPage formPage, final FRForm form, final PageProgressCallback callback,
			final PageProgressCallbackData callbackData, int startPercentage, int endPercentage,
			final PageRecognitionOptions options, final boolean[] userCanceled) {
		// Set the cancel flag
		if (userCanceled != null && userCanceled.length > 0)
			userCanceled[0] = false;

		// userCanceled is an out parameter, and only its first element is written.
		return null;
	}

	/**
	 * Gets the page alignment and the confidence level for the page.
	 * 
	 * @param page
	 *            The current template page used as a prototype for the processor to
	 *            align.
	 * @param masterPage
	 *            The master page comparing with.
	 * @param Callback
	 *            The progress callback.
	 * @param callbackData
	 *            Extra data to pass to the callback when the progress callback is
	 *            called.
	 * @param ProgressStart
	 *            The progress start value.
	 * @param ProgressEnd
	 *            The progress end value.
	 * @param options
	 *            IRecognitionOptions used when creating the page alignment.
	 * @param userCanceled
	 *            True if the user cancelled the process, otherwise false.
	 * @param confidence
	 *            The confidence level.
	 * @return The page alignment, or null if unable to get an alignment.
	 */
	public PageAlignment getPageAlignmentAndConfidence(final FRPage page, final FRPage masterPage,
			final PageProgressCallback Callback, final PageProgressCallbackData callbackData, int ProgressStart,
			int ProgressEnd, final PageRecognitionOptions options, final boolean[] userCanceled,
			final PageConfidence[] confidence) {
		// Set the cancel flag
		if (userCanceled != null && userCanceled.length > 0)
			userCanceled[0] = false;

		// Return that we could not get an alignment
		if (confidence != null && confidence.length > 0)
			confidence[0] = null;
		// confidence[0] is set to null to report that no alignment was found.
		return null;
	}

	/**
	 * Specifies the PageType of the page being processed.
	 * 
	 * @return The page type.
	 */
	public FormsPageType getPageType() {
		return pageType;
	}

	/**
	 * Returns a copy of the processed image.
	 * 
	 * @return A copy of the processed image.
	 */
	public RasterImage getProcessedImage() {
		// Throws NullPointerException if setProcessedImage was never called.
		return processedImage.clone();
	}

	/**
	 * Gets extra application-defined information linked to this object processor.
	 * 
	 * @return The tag.
	 */
	public FRObjectProcessorTag getTag() {
		return tag;
	}

	/**
	 * The object processor's weight.
	 * 
	 * @return The weight.
	 */
	public int getWeight() {
		return weight;
	}

	/**
	 * Gets the zone of the object processor.
	 * 
	 * @return The zone.
	 */
	public int getZone() {
		return zone;
	}

	/**
	 * When object extraction is complete, release the objects here.
	 */
	public void postProcessPage() {
		objects = null;
	}

	/**
	 * Sets whether the processor is enabled.
	 * 
	 * @param enabled
	 *            true to enable the processor.
	 */
	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}

	/**
	 * Sets a confidence threshold to discard field candidates with low confidence.
	 * The default value is 30.
	 * 
	 * @param minimumConfidenceLevel
	 *            The minimum confidence level.
	 */
	public void setMinimumConfidenceLevel(double minimumConfidenceLevel) {
		this.minimumConfidenceLevel = minimumConfidenceLevel;
	}

	/**
	 * Specifies the PageType of the page being processed.
	 * 
	 * @param pageType
	 *            The page type.
	 */
	public void setPageType(FormsPageType pageType) {
		this.pageType = pageType;
	}

	/**
	 * Stores a copy of the processed image.
	 * 
	 * @param processedImage
	 *            The processed image.
	 */
	public void setProcessedImage(RasterImage processedImage) {
		// Keeps a copy, so the caller still owns, and may dispose, the image it passed.
		this.processedImage = processedImage.clone();
	}

	/**
	 * Sets extra application-defined information to be linked to this object
	 * processor.
	 * 
	 * @param tag
	 *            The tag.
	 */
	public void setTag(FRObjectProcessorTag tag) {
		this.tag = tag;
	}

	/**
	 * Update the base properties in an object created by the object processor.
	 * 
	 * @param obj
	 *            The object to update the base properties for.
	 */
	public void updateProperties(FRObject obj) {
		// The id is the current list size, which is the index the object gets if it is added right
		// after this call. Call this before adding the object.
		obj.setId(getObjects().size());
		obj.setBounds(getBounds());
		obj.setZone(getZone());
		obj.setWeight(getWeight());
		// -1 marks the object as unlabeled for compareObj.
		obj.setLabel(-1);
	}

	/**
	 * Creates a new object processor. This implementation returns null.
	 */
	@Override
	public Object clone() {
		// Subclasses override this; the base returns null.
		return null;
	}

	/**
	 * Compares a list of objects in a template page with a list of objects in a
	 * field.
	 * 
	 * @param scale
	 *            Percentage of the master page size used as the search tolerance.
	 * @param objects
	 *            A linked list of objects from the Master page.
	 * @param fieldObjects
	 *            A linked list of objects from the page being compared.
	 * @param alignment
	 *            The PageAlignment for the two pages.
	 * @param callback
	 *            The progress callback.
	 * @param callbackData
	 *            Extra data to pass to the callback when the progress callback is
	 *            called.
	 * @param startPercentage
	 *            The progress start value.
	 * @param endPercentage
	 *            The progress end value.
	 * @param options
	 *            IRecognitionOptions used when comparing objects.
	 * @return Results of the comparison.
	 */
	public abstract FRCompareResults compareObj(int scale, final List<FRObject> objects, List<FRObject> fieldObjects,
			final PageAlignment alignment, final PageProgressCallback callback,
			final PageProgressCallbackData callbackData, int startPercentage, int endPercentage,
			final PageRecognitionOptions options);

	/**
	 * Compares a list of objects in a template page with a list of objects from
	 * multiple pages.
	 * 
	 * @param scale
	 *            Percentage of the master page size used as the search tolerance.
	 * @param objects
	 *            The list of objects from the template page.
	 * @param fieldObjectsList
	 *            A list of linked lists of objects from pages being compared.
	 * @param alignment
	 *            The PageAlignment for the two pages.
	 * @param callback
	 *            The progress callback.
	 * @param callbackData
	 *            Extra data to pass to the callback when the progress callback is
	 *            called.
	 * @param startPercentage
	 *            The progress start value.
	 * @param endPercentage
	 *            The progress end value.
	 * @param options
	 *            irecognitionOptions used when comparing objects.
	 * @return Results of the comparison.
	 */
	public FRCompareResults compareObjList(int scale, final List<FRObject> objects,
			List<List<FRObject>> fieldObjectsList, final PageAlignment alignment, final PageProgressCallback callback,
			final PageProgressCallbackData callbackData, int startPercentage, int endPercentage,
			final PageRecognitionOptions options) {
		// The base returns default results without comparing anything.
		return new FRCompareResults();
	}

	/**
	 * Fills in the OMR information.
	 * 
	 * @param obj
	 *            The OMR object to fill the information for.
	 * @param imageCopy
	 *            The image of the OMR field.
	 * @param forDataEntry
	 *            true if the field is for a data entry, otherwise false.
	 * @returns true is successfully filled the information, otherwise false.
	 */
	public boolean fillOmrData(FRObject obj, final RasterImage imageCopy, boolean forDataEntry) {
		return false;
	}

	/**
	 * Returns a human readable name for the processor.
	 */
	public abstract String getObjectName();

	/**
	 * Denotes the class of objects that this object processor returns.
	 */
	public abstract Class<?> getObjectType();

	/**
	 * Gets the objects for the page.
	 * 
	 * @param imageCopy
	 *            The copy of the image to compute the objects from.
	 * @param forDataEntry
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
	 *            IRecognitionOptions to use during recognition.
	 */
	public abstract void getObjectsImplement(RasterImage imageCopy, boolean forDataEntry,
			final PageProgressCallback callback, final PageProgressCallbackData callbackData, int startPercentage,
			int endPercentage, final PageRecognitionOptions options);

	/**
	 * Called before the objects of a page are extracted. Does nothing by default.
	 */
	public void preProcessPage() {
	}

	/**
	 * Gets the table areas and alignments. Returns null by default.
	 */
	public List<ExpectedArea> getTableAreasAndAlignments(final LeadRect Bounds, FRPage page, FRPage masterPage,
			final FRForm form, final PageAlignment alignment, boolean computeExactAlignments) {
		return null;
	}

	/**
	 * Gets all OCR words, including character flags, in these bounds.
	 * 
	 * @param page
	 *            Page to get words from.
	 * @param rectangle
	 *            Rectangle area used.
	 * @return The list of words, or null by default.
	 */
	public List<AttributeOcrWord> getWordsInBoundsWithCharacterFlag(FRPage page, final LeadRect rectangle) {
		return null;
	}

	/**
	 * Gets all OCR words that have text in these bounds
	 * 
	 * @param page
	 *            Page to get words from.
	 * @param rectangle
	 *            Rectangle area used.
	 * @return The list of words, or null by default.
	 */
	public List<Object> getWordsInBounds(FRPage page, final LeadRect rectangle) {
		return null;
	}

	/**
	 * Specifies whether the ProcessedImage is expected to be a 1-bit bitonal image.
	 */
	public abstract boolean getRequires1BitBlackAndWhiteImage();

	/**
	 * Updates the weight based on whether the objects in a list lay within the
	 * areas specified.
	 * 
	 * @param objects
	 *            List of objects to update.
	 * @param areas
	 *            List of areas to update objects from.
	 * @param startPercentage
	 *            Initial progress status.
	 * @param endPercentage
	 *            Final progress status.
	 */
	public abstract void updateMasterWeights(List<FRObject> objects, List<LeadRect> areas, int startPercentage,
			int endPercentage);

	/**
	 * Initializes a new instance of this class.
	 * 
	 * @param objectsManager
	 *            The manager that creates the processor.
	 */
	public FRObjectProcessor(RecognitionObjectsManager objectsManager) {
		this.objectsManager = objectsManager;
		// Only this constructor enables the processor. The default constructor leaves enabled
		// false.
		enabled = true;
	}

	/**
	 * A default constructor.
	 */
	public FRObjectProcessor() {
	}

	/**
	 * Initializes a new instance of this class. This is a copy constructor.
	 * 
	 * @param processor
	 *            Object processor to clone.
	 */
	public FRObjectProcessor(FRObjectProcessor processor) {
		// The objects list is shared, not copied. pageType and processedImage are not copied and
		// start unset.
		bounds = processor.getBounds();
		enabled = processor.getEnabled();
		minimumConfidenceLevel = processor.getMinimumConfidenceLevel();
		objects = processor.getObjects();
		objectsManager = processor.getObjectsManager();
		tag = processor.getTag();
		weight = processor.getWeight();
		zone = processor.getZone();
	}

	/**
	 * Prepares the image before processing. Does nothing by default.
	 * 
	 * @param Image
	 *            The image to prepare.
	 */
	public void PreProcessing(RasterImage Image) {
	}

	public void getObjects(RasterImage image, List<FRObject> objects, LeadRect bounds, int zone, int weight,
			boolean forDataEntry, final PageProgressCallback callback, final PageProgressCallbackData callbackData,
			int startPercentage, int endPercentage, final PageRecognitionOptions options) {
		// image may be null only when the options carry an SVG document.
		if (image == null && (options == null || options.getSvgDocument() == null)) {
			throw new ArgumentNullException("image"); //$NON-NLS-1$
		}

		if (objects == null) {
			throw new ArgumentNullException("objects"); //$NON-NLS-1$
		}

		// Save the list and set default properties
		this.objects = objects;
		// The list, bounds, zone and weight are stored before getObjectsImplement runs, because
		// subclasses read them through getObjects and updateProperties. A null bounds throws
		// NullPointerException here.
		this.bounds = bounds.clone();
		this.zone = zone;
		this.weight = weight;

		// Get the objects
		getObjectsImplement(image, forDataEntry, callback, callbackData, startPercentage, endPercentage, options);
	}

	/**
	 * Gets the page alignment for the page.
	 * 
	 * @param masterPage
	 *            The template page used as a prototype for the processor to align.
	 * @param fieldPage
	 *            The page comparing with.
	 * @param callback
	 *            The progress callback.
	 * @param callbackData
	 *            Extra data to pass to the callback when the progress callback is
	 *            called.
	 * @param startPercentage
	 *            The progress start value.
	 * @param endPercentage
	 *            The progress end value.
	 * @param options
	 *            IRecognitionOptions used when creating the page alignment.
	 * @param userCanceled
	 *            True if the user cancelled the process, otherwise false.
	 * @return The page alignment or null if unable to get an alignment or the
	 *         processor does not need an alignment.
	 */
	public PageAlignment getPageAlignment(final FRPage masterPage, final FRPage fieldPage,
			final PageProgressCallback callback, final PageProgressCallbackData callbackData, int startPercentage,
			int endPercentage, final PageRecognitionOptions options, final boolean[] userCanceled) {
		// Set the cancel flag
		if (userCanceled != null && userCanceled.length > 0)
			userCanceled[0] = false;

		// Like the other overload, this clears the cancel flag and reports no alignment.
		return null;
	}

	public void getObjects(RasterImage image, List<FRObject> objects, boolean forDataEntry,
			final PageProgressCallback callback, final PageProgressCallbackData callbackData, int startPercentage,
			int endPercentage, final PageRecognitionOptions options) {
		// Empty bounds mean the whole page; zone is 0 and weight is 1.
		getObjects(image, objects, LeadRect.getEmpty(), 0, 1, forDataEntry, callback, callbackData, startPercentage,
				endPercentage, options);
	}

	/**
	 * A null region leaves the image as it is. Otherwise SET replaces the image region with the
	 * given one.
	 */
	public static void restoreRegion(RasterImage image, RasterRegion region) {

		if (region != null) {
			image.setRegion(null, region, RasterRegionCombineMode.SET);
		}
	}

	public RasterRegion addBoundsRegion(RasterImage image) {
		RasterRegion region = null;

		// Returns null when the bounds are empty. Otherwise it limits the image region to the
		// bounds and returns the image's previous region (empty when it had none), which the
		// caller restores with restoreRegion and then disposes.
		if (getBounds().isEmpty() == false) {
			// Keep the image's current region
			region = image.getRegion(null);

			if (!image.hasRegion()) {
				image.addRectangleToRegion(null, getBounds(), RasterRegionCombineMode.SET);
			} else {
				// Take the area outside the bounds out of the current region
				image.addRectangleToRegion(null, getBounds(), RasterRegionCombineMode.SET_NOT);
				RasterRegion outside = image.getRegion(null);
				image.setRegion(null, region, RasterRegionCombineMode.SET);
				image.setRegion(null, outside, RasterRegionCombineMode.AND_NOT_REGION);
				outside.dispose();
			}
		}

		return region;
	}
}
