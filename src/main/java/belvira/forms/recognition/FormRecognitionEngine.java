package belvira.forms.recognition;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import belvira.ArgumentNullException;
import belvira.ArgumentOutOfRangeException;
import belvira.InvalidOperationException;
import belvira.LeadRect;
import belvira.RasterByteOrder;
import belvira.RasterColor;
import belvira.RasterException;
import belvira.RasterExceptionCode;
import belvira.RasterImage;
import belvira.RasterRegion;
import belvira.RasterRegionCombineMode;
import belvira.RasterSupport;
import belvira.RasterSupportType;
import belvira.document.LEADDocument;
import belvira.forms.common.ExpectedArea;
import belvira.forms.common.FieldsRecognitionData;
import belvira.forms.common.FormProgressCallback;
import belvira.forms.common.FormsPageType;
import belvira.forms.common.FormsRecognitionMethod;
import belvira.forms.common.FormsResources;
import belvira.forms.common.LineAlignmentEntity;
import belvira.forms.common.PageAlignment;
import belvira.forms.common.PageProgressCallback;
import belvira.forms.common.PageProgressCallbackData;
import belvira.forms.common.internal.PageRecognitionData;
import belvira.forms.common.internal.ProcessingPage;
import belvira.forms.processing.DropoutFlag;
import belvira.forms.processing.FormField;
import belvira.forms.processing.FormPage;
import belvira.forms.processing.FormPages;
import belvira.forms.processing.TableFormField;
import belvira.forms.processing.TableRules;
import belvira.forms.processing.UnStructuredTextFormField;
import belvira.forms.recognition.internal.AutoCleanUp;
import belvira.forms.recognition.internal.FRCompareResults;
import belvira.forms.recognition.internal.FRForm;
import belvira.forms.recognition.internal.FRInvertedTextObjectProcessor;
import belvira.forms.recognition.internal.FRLineObjectProcessor;
import belvira.forms.recognition.internal.FRObject;
import belvira.forms.recognition.internal.FRObjectProcessor;
import belvira.forms.recognition.internal.FRObjectProcessorTag;
import belvira.forms.recognition.internal.FRPage;
import belvira.forms.recognition.internal.ImageHelper;
import belvira.forms.recognition.internal.PageConfidence;
import belvira.imageprocessing.FillCommand;
import belvira.imageprocessing.core.AutoBinarizeZonesCommand;
import belvira.imageprocessing.core.DetectTableHeaderCommand;
import belvira.imageprocessing.core.FormRecognitionCommand;
import belvira.imageprocessing.core.IdentificationResult;
import belvira.imageprocessing.core.SegmentMatchingCommand;
import belvira.imageprocessing.core.TableHeaderCandidate;
import belvira.imageprocessing.core.UnStructuredFieldProcessingCommand;
import belvira.imageprocessing.core.internal.AttributeOcrWord;
import belvira.ocr.OcrCharacter;
import belvira.ocr.OcrEngine;
import belvira.ocr.OcrWord;
import belvira.svg.SvgDocument;

/**
 * The main class of the Forms Recognition toolkit. This engine creates the
 * attributes that represent forms and can add, compare and retrieve
 * recognition information from the attributes.
 */
public class FormRecognitionEngine {

    /**
     * The maximum length of the page text that is passed to the Full Text Search
     * manager.
     */
    private static final int MAX_FULL_TEXT_LENGTH = 1000;

    /**
     * The latest version of the Forms Recognition engine.
     */
    public static int LatestVersion = 2;

    /**
     * The default version of the Forms Recognition engine.
     */
    private static int version = LatestVersion;

    /**
     * Gets the default version of the Forms Recognition engine.
     */
    public static int getVersion() {
	return version;
    }

    /**
     * Sets the default version of the Forms Recognition engine.
     */
    public static void setVersion(int value) {
	// Static, so the change reaches every engine.
	version = value;
    }

    /**
     * Special mode for compatibility with FIPS.
     */
    private boolean fipsCompatibleMode = false;

    /**
     * The minimum rank a Full Text Search result must have; -1 accepts all ranks.
     */
    private int fullTextSearchMinimumRank = -1;

    /**
     * The maximum number of candidates returned by the Full Text Search.
     */
    private int fullTextSearchMaximumCandidates = 3;

    /**
     * The recognition objects managers.
     */
    private List<RecognitionObjectsManager> objectsManagers;

    /**
     * Integration with an external Full Text Search solution.
     */
    private IFullTextSearchManager fullTextSearchManager;

    /**
     * Creates an instance of the FormRecognitionEngine class.
     * 
     * @throws RasterException if the forms support is locked.
     */
    public FormRecognitionEngine() {
	// Creating an engine throws while forms support is locked.
	if (!RasterSupport.isLocked(RasterSupportType.FORMS))
	    ;
	else
	    throw new RasterException(RasterExceptionCode.FORMS_LOCKED);

	objectsManagers = new ArrayList<RecognitionObjectsManager>();

	fullTextSearchManager = null;

	// The constructor turns on FIPS-compatible mode, overriding the field's initial false.
	fipsCompatibleMode = true;
    }

    private static FormRecognitionAttributes createAttributes(FormRecognitionEngine engine, boolean master, String name,
	    UUID uuid, FormRecognitionOptions formOptions) {

	FRForm form = new FRForm();

	form.setMaster(master);

	// Name and UUID are kept for master forms only.
	if (form.isMaster()) {

	    form.setName(name);
	    form.setUUID(uuid);
	}

	// With no engine the form gets no header.
	if (engine != null)
	    form.setHeader(new FormsAttributeHeader(engine.fipsCompatibleMode, true));

	form.setCreationTime(new Date());

	form.setLastAccessTime(new Date());

	form.setLastModificationTime(new Date());

	form.setFormOptions(formOptions);

	FormRecognitionAttributes formRecognitionAttributes = new FormRecognitionAttributes();
	formRecognitionAttributes.setFRForm(form);

	return formRecognitionAttributes;
    }

    /**
     * Returns the managers' own instances, so any state set on them is shared across calls.
     */
    private List<FRObjectProcessor> getAllProcessors() {

	List<FRObjectProcessor> processors = new ArrayList<FRObjectProcessor>();

	for (RecognitionObjectsManager manager : objectsManagers) {

	    processors.addAll(manager.getProcessors());
	}

	return processors;
    }

    /**
     * Gets the page recognition options of a page of open attributes.
     * <p>
     * param attributes An open {@link FormRecognitionAttributes}.<br>
     * param pageNumber A 0-based page index.
     * </p>
     * <p>
     * return The {@link PageRecognitionOptions} of the page, or null if the
     * attributes are not open or the page is not found.
     * </p>
     */
    public PageRecognitionOptions GetPageOptions(FormRecognitionAttributes attributes, int pageNumber) {

	if (attributes.getFRForm() == null)
	    return null;

	// Unlike most methods, this page number is 0-based.
	if ((attributes.getFRForm().getPages().size() > pageNumber) && pageNumber >= 0) {
	    return attributes.getFRForm().getPages().get(pageNumber).getPageOptions();
	}

	return null;
    }

    /**
     * Sets the page recognition options of a page of open attributes.
     * <p>
     * param attributes An open {@link FormRecognitionAttributes}.<br>
     * param pageNumber A 0-based page index.<br>
     * param options The {@link PageRecognitionOptions} to set.
     * </p>
     * <p>
     * return true on success, false if the attributes are not open or the page
     * is not found.
     * </p>
     */
    public boolean SetPageOptions(FormRecognitionAttributes attributes, int pageNumber,
	    PageRecognitionOptions options) {
	if (attributes.getFRForm() == null)
	    return false;

	if ((attributes.getFRForm().getPages().size() > pageNumber) && pageNumber >= 0) {
	    attributes.getFRForm().getPages().get(pageNumber).setPageOptions(options);
	    return true;
	}

	return false;
    }

    /**
     * Adds an unregistered page at the end of the unregistered attributes.
     */
    public void addFormPage(FormRecognitionAttributes attributes, RasterImage page, PageRecognitionOptions options,
	    PageProgressCallback callback) {
	addPage(false, attributes, page, options, -1, callback);
    }

    /**
     * Adds a master page at the end of the master attributes.
     */
    public void addMasterFormPage(FormRecognitionAttributes attributes, RasterImage page,
	    PageRecognitionOptions options, PageProgressCallback callback) {
	addPage(true, attributes, page, options, -1, callback);
    }

    /**
     * Closes open unregistered attributes and stores them back as data.
     */
    public void closeForm(FormRecognitionAttributes attributes) {
	closeAttributes(false, attributes);
    }

    /**
     * Closes open master attributes and stores them back as data.
     */
    public void closeMasterForm(FormRecognitionAttributes attributes) {
	closeAttributes(true, attributes);
    }

    /**
     * Compares two closed {@link FormRecognitionAttributes} objects and gets the
     * similarity between them.
     * <p>
     * return A new {@link FormRecognitionResult}.
     * </p>
     */
    public FormRecognitionResult compareAttributesForm(FormRecognitionAttributes masterAttributes,
	    FormRecognitionAttributes formAttributes, FormProgressCallback callback,
	    PageProgressCallback pageCallback) {

	PageRecognitionResult pageResult;
	FormRecognitionResult formResult;
	int masterConfidence;
	int formConfidence;
	int masterPageIndex;
	boolean stopex = false;
	List<FRObjectProcessor> processors;
	int page;
	int pagesCompleted;

	checkAttributes("attributes", true, false, masterAttributes, false);
	checkAttributes("attributes", true, false, formAttributes, false);

	FRForm masterFRForm;
	masterFRForm = FormRecognitionAttributes.dataToFRForm(masterAttributes.getData());

	FRForm formFRForm;
	formFRForm = FormRecognitionAttributes.dataToFRForm(formAttributes.getData());

	formResult = new FormRecognitionResult();

	if (((masterFRForm.getPages() == null) && (formFRForm.getPages() == null))
		|| ((masterFRForm.getPages().size() == 0) && (formFRForm.getPages().size() == 0))) {

	    // both are empty
	    formResult.setConfidence(100);
	    // Page number 0 marks that no page was compared.
	    formResult.setLargestConfidencePageNumber(0);
	    formResult.setReason(FormRecognitionReason.SUCCESS);

	    return formResult;
	}

	if (((masterFRForm.getPages() == null) && (formFRForm.getPages() != null))
		|| ((masterFRForm.getPages() != null) && (formFRForm.getPages() == null))
		|| (masterFRForm.getPages().size() != formFRForm.getPages().size())) {

	    // invalid number of pages
	    formResult.setConfidence(0);
	    formResult.setLargestConfidencePageNumber(0);
	    formResult.setReason(FormRecognitionReason.INVALID_NUMBER_OF_PAGES);

	    return formResult;
	}

	processors = getAllProcessors();

	for (page = 0; (page < masterFRForm.getPages().size()) && !stopex; page++) {

	    // First, compare the page and get its confidence
	    pageResult = comparePages(processors, masterFRForm.getPages().get(page), formFRForm.getPages().get(page),
		    pageCallback);

	    formResult.getPageResults().add(pageResult);

	    if (callback != null) {
		pagesCompleted = page + 1;
		// Example: after 2 of 3 pages the percentage is 2 * 100 / 3 = 66. A false return stops
		// after the current page, and the average then covers only the compared pages.
		stopex = !callback.onProgress(masterFRForm.getPages().size(), pagesCompleted,
			(pagesCompleted) * 100 / masterFRForm.getPages().size());
	    }
	}

	formConfidence = 0;
	masterPageIndex = 0;
	masterConfidence = 0;

	for (page = 0; page < formResult.getPageResults().size(); page++) {

	    pageResult = formResult.getPageResults().get(page);

	    formConfidence += pageResult.getConfidence();

	    if (pageResult.getConfidence() > masterConfidence) {
		masterConfidence = pageResult.getConfidence();
		masterPageIndex = page;
	    }
	}

	// Rounded integer average: adding half the page count before dividing rounds halves up.
	// Example: 90 and 91 give (181 + 1) / 2 = 91, and 70, 75 and 80 give (225 + 1) / 3 = 75. The
	// divisor is never zero because the first page is always compared before the callback can stop
	// the loop.
	formResult.setConfidence((formConfidence + (formResult.getPageResults().size() / 2))
		/ formResult.getPageResults().size());

	formResult.setReason(FormRecognitionReason.SUCCESS);
	// The page number is 1-based. Ties keep the earlier page because the test is strictly greater.
	// If every page scores 0, page 1 is reported.
	formResult.setLargestConfidencePageNumber(masterPageIndex + 1);

	return formResult;
    }

    /**
     * Compares a page of open master attributes with a page of open unregistered
     * attributes.
     * <p>
     * param masterPageNumber A 1-based page number in the master attributes.<br>
     * param formPageNumber A 1-based page number in the unregistered attributes.
     * </p>
     * <p>
     * return A new {@link PageRecognitionResult}.
     * </p>
     */
    public PageRecognitionResult compareAttributesPage(FormRecognitionAttributes masterAttributes,
	    int masterPageNumber, FormRecognitionAttributes formAttributes, int formPageNumber,
	    PageProgressCallback callback) {

	// Both attributes must already be open. The page numbers are 1-based and not range-checked
	// here.
	checkAttributes("attributes", true, false, masterAttributes, true);
	checkAttributes("attributes", true, false, formAttributes, true);

	FRForm masterFRForm;
	masterFRForm = masterAttributes.getFRForm();

	FRForm formFRForm;
	formFRForm = formAttributes.getFRForm();

	masterFRForm.setLastAccessTime(new Date());
	formFRForm.setLastAccessTime(new Date());

	List<FRObjectProcessor> processors;

	// The managers' own processor instances are used, not clones.
	processors = getAllProcessors();

	// First, compare the page and get its confidence
	return comparePages(processors, masterFRForm.getPages().get(masterPageNumber - 1),
		formFRForm.getPages().get(formPageNumber - 1), callback);
    }

    /**
     * Compares each master page with the whole unregistered form, so that forms
     * with a different number of pages can be aligned.
     * <p>
     * return A {@link FormRecognitionResult} that contains the recognition results.
     * </p>
     */
    public FormRecognitionResult compareExtendedForm(FormRecognitionAttributes masterAttributes,
	    FormRecognitionAttributes formAttributes, FormProgressCallback formCallback,
	    PageProgressCallback pageCallback) {

	PageRecognitionResult pageResult;
	FormRecognitionResult formResult;
	int i;
	boolean stopex = false;
	PageRecognitionResult bestPageResult;
	int pagesCompleted = 0;

	// closing master form if needed.
	boolean shouldCloseMaster = false;

	// closing form if needed.
	boolean shouldCloseForm = false;
	try {

	    if (masterAttributes != null && masterAttributes.getFRForm() == null) {

		openMasterForm(masterAttributes);

		shouldCloseMaster = true;
	    }

	    if (formAttributes != null && formAttributes.getFRForm() == null) {

		openForm(formAttributes);
		shouldCloseForm = true;
	    }

	    checkAttributes("masterAttributes", true, true, masterAttributes, true);
	    checkAttributes("formAttributes", false, true, formAttributes, true);

	    FRForm masterFRForm;
	    masterFRForm = masterAttributes.getFRForm();

	    FRForm formFRForm;
	    formFRForm = formAttributes.getFRForm();

	    formResult = new FormRecognitionResult();

	    if (((masterFRForm.getPages() == null) && (formFRForm.getPages() == null))
		    || ((masterFRForm.getPages().size() == 0) && (formFRForm.getPages().size() == 0))) {

		// both are empty
		formResult.setConfidence(100);
		formResult.setLargestConfidencePageNumber(0);
		formResult.setReason(FormRecognitionReason.SUCCESS);
	    } else {

		// compare each master page with the whole unregistered form

		int pagesToProcess = 0;
		int masterPagesIdx = 0;
		int formPagesIdx = 0;
		// Pages are paired by index up to the shorter form. Master pages beyond the unregistered
		// page count are never compared.
		pagesToProcess = Math.min(masterFRForm.getPages().size(), formFRForm.getPages().size());

		List<FRObjectProcessor> processors;
		processors = getAllProcessors();

		for (int page = 0; (page < pagesToProcess) && !stopex; page++) {

		    masterPagesIdx = page;
		    formPagesIdx = page;

		    FRPage masterPage = masterFRForm.getPages().get(masterPagesIdx);
		    FRPage formPage = formFRForm.getPages().get(formPagesIdx);

		    // The master page is compared with the whole unregistered form, not only the page at
		    // the same index. The resulting alignment entries carry their own page indexes.
		    pageResult = compareWithForm(processors, masterPage, formFRForm, pageCallback);

		    // filling the page gap if found
		    if (pageResult != null) {
			// A null result is still added below, so the result list keeps one entry per compared
			// master page.
			if (pageResult.getAlignment() != null) {
			    if (page > 0 && pageResult.getAlignment().getChildren().size() > 0) {
				PageRecognitionResult prePageResult = null;
				prePageResult = formResult.getPageResults().get(page - 1);
				if (prePageResult.getAlignment().getChildren().size() > 0) {
				    PageAlignment lastAlignment = null;
				    lastAlignment = prePageResult.getAlignment().getChildren()
					    .get(prePageResult.getAlignment().getChildren().size() - 1);
				    int lastMasterIdx = lastAlignment.getPageIndex();

				    int currentMasterIdx = pageResult.getAlignment().getChildren().get(0).getPageIndex();
				    // Fills a gap between the previous master page's last aligned page and this
				    // one's first. Example: last index 1 and current first index 4 add filler
				    // entries for 2 and 3. Each filler copies the scale and horizontal shift of
				    // the previous page's last entry.
				    while ((currentMasterIdx - lastMasterIdx) > 1) {
					PageAlignment fillerAlignment = null;
					fillerAlignment = new PageAlignment();
					fillerAlignment.setScaleX(lastAlignment.getScaleX());
					fillerAlignment.setScaleY(lastAlignment.getScaleY());
					fillerAlignment.setShiftX(lastAlignment.getShiftX());
					lastMasterIdx++;
					fillerAlignment.setPageIndex(lastMasterIdx);
					prePageResult.getAlignment().getChildren().add(fillerAlignment);
				    }
				}
			    }

			    // handle the gap between last form page and last
			    // master page (not in the middle)
			    if (page == masterFRForm.getPages().size() - 1) {

				// The tail is handled only on the last master page. That page is reached only when
				// the master has no more pages than the unregistered form.
				PageAlignment lastMasterPageWithForm = null;
				int lastFormMasterPage;
				if (pageResult.getAlignment().getChildren().size() > 0) {
				    lastMasterPageWithForm = pageResult.getAlignment().getChildren()
					    .get(pageResult.getAlignment().getChildren().size() - 1);
				    lastFormMasterPage = lastMasterPageWithForm.getPageIndex();
				} else if (formResult.getPageResults().size() > 0
					&& formResult.getPageResults().get(formResult.getPageResults().size() - 1)
						.getAlignment().getChildren().size() > 0) {
				    lastMasterPageWithForm = formResult.getPageResults()
					    .get(formResult.getPageResults().size() - 1)
					    .getAlignment().getChildren()
					    .get(formResult.getPageResults().get(formResult.getPageResults().size() - 1)
						    .getAlignment().getChildren().size() - 1);
				    lastFormMasterPage = lastMasterPageWithForm.getPageIndex();
				} else
				    lastFormMasterPage = -1;

				// Extends the last alignment entry up to the last unregistered page. Example: 5
				// unregistered pages with a last index of 2 add entries for 3 and 4. An index of
				// -1 means no alignment entry was found, so nothing is added.
				if (lastFormMasterPage != -1 && lastFormMasterPage < formFRForm.getPages().size()) {
				    while (lastFormMasterPage < formFRForm.getPages().size() - 1) {
					PageAlignment fillerFormToMasterAlignment = new PageAlignment();
					fillerFormToMasterAlignment.setScaleX(lastMasterPageWithForm.getScaleX());
					fillerFormToMasterAlignment.setScaleY(lastMasterPageWithForm.getScaleY());
					fillerFormToMasterAlignment.setShiftX(lastMasterPageWithForm.getShiftX());
					lastFormMasterPage++;
					fillerFormToMasterAlignment.setPageIndex(lastFormMasterPage);
					pageResult.getAlignment().getChildren().add(fillerFormToMasterAlignment);
				    }
				}
			    }
			}
		    }
		    formResult.getPageResults().add(pageResult);

		    if (formCallback != null) {
			pagesCompleted = page + 1;
			stopex = !formCallback.onProgress(masterFRForm.getPages().size(), pagesCompleted,
				(pagesCompleted) * 100 / masterFRForm.getPages().size());
		    }

		}

		int formConfidence = 0;
		int masterPageIndex = 0;
		int masterConfidence = 0;

		for (i = 0; i < formResult.getPageResults().size(); i++) {

		    bestPageResult = formResult.getPageResults().get(i);

		    formConfidence += bestPageResult.getConfidence();

		    if (bestPageResult.getConfidence() > masterConfidence) {
			masterConfidence = bestPageResult.getConfidence();
			masterPageIndex = i;
		    }
		}

		// Rounded average as in compareAttributesForm. At least one page result exists here
		// because both forms have pages and the first pair is compared before the callback is
		// asked.
		formResult.setConfidence((formConfidence + (formResult.getPageResults().size() / 2))
			/ formResult.getPageResults().size());

		formResult.setReason(FormRecognitionReason.SUCCESS);
		formResult.setLargestConfidencePageNumber(masterPageIndex + 1);
	    }
	} finally {
	    if (shouldCloseMaster)
		closeMasterForm(masterAttributes);

	    if (shouldCloseForm)
		closeForm(formAttributes);
	}

	return formResult;
    }

    /**
     * Compares two {@link FormRecognitionAttributes} objects and gets the
     * similarity between them.
     * <p>
     * return A new {@link FormRecognitionResult}.
     * </p>
     */
    public FormRecognitionResult compareForm(FormRecognitionAttributes masterAttributes,
	    FormRecognitionAttributes formAttributes, final FormProgressCallback callback) {
	return compareForm(masterAttributes, formAttributes, callback, null);
    }

    /**
     * Compares a list of master {@link FormRecognitionAttributes} with the
     * unregistered {@link FormRecognitionAttributes}.
     * <p>
     * return A new {@link FormRecognitionResult}.
     * </p>
     */
    public FormRecognitionResult compareFormFast(List<FormRecognitionAttributes> masterAttributesList,
	    FormRecognitionAttributes formAttributes, FormProgressCallback callback) {
	FormRecognitionResult formRecognitionResult = internalCompareFormFast(masterAttributesList, formAttributes,
		callback).getResult();

	return formRecognitionResult;
    }

    /**
     * Compares one page to another page. Closed attributes are opened and closed
     * again by this method.
     * <p>
     * param masterPageNumber A 1-based page number in the master attributes.<br>
     * param formPageNumber A 1-based page number in the unregistered attributes.
     * </p>
     * <p>
     * return A new {@link PageRecognitionResult}.
     * </p>
     */
    public PageRecognitionResult comparePage(FormRecognitionAttributes masterAttributes, int masterPageNumber,
	    FormRecognitionAttributes formAttributes, int formPageNumber, final PageProgressCallback callback) {

	// closing master form if needed.
	boolean shouldCloseMaster = false;

	// closing form if needed.
	boolean shouldCloseForm = false;
	try {

	    if (masterAttributes != null && masterAttributes.getFRForm() == null) {

		openMasterForm(masterAttributes);

		shouldCloseMaster = true;
	    }

	    if (formAttributes != null && formAttributes.getFRForm() == null) {

		openForm(formAttributes);
		shouldCloseForm = true;
	    }

	    checkAttributes("masterAttributes", true, true, masterAttributes, true);
	    checkAttributes("formAttributes", false, true, formAttributes, true);
	    checkPageNumber("masterPageNumber", masterPageNumber, masterAttributes);
	    checkPageNumber("formPageNumber", formPageNumber, formAttributes);

	    FRForm masterFRForm;
	    masterFRForm = masterAttributes.getFRForm();

	    FRForm formFRForm;
	    formFRForm = formAttributes.getFRForm();

	    masterFRForm.setLastAccessTime(new Date());
	    formFRForm.setLastAccessTime(new Date());

	    List<FRObjectProcessor> processors;

	    // Clones keep per-call processor state from reaching the managers' processors.
	    processors = cloneProcessors();

	    FRPage masterPage = masterFRForm.getPages().get(masterPageNumber - 1);
	    FRPage formPage = formFRForm.getPages().get(formPageNumber - 1);

	    // Pages of forms with a header version above 0 are flagged as having sorted words.
	    if ((masterFRForm.getHeader() != null) && (masterFRForm.getHeader().getVersion() > 0)) {
		masterPage.setSortedWords(true);
	    }

	    return comparePages(processors, masterPage, formPage, callback);
	} finally {

	    if (shouldCloseMaster)
		closeMasterForm(masterAttributes);

	    if (shouldCloseForm)
		closeForm(formAttributes);
	}
    }

    /**
     * Creates empty open unregistered {@link FormRecognitionAttributes}.
     * <p>
     * return New unregistered {@link FormRecognitionAttributes}.
     * </p>
     */
    public FormRecognitionAttributes createForm(FormRecognitionOptions formOptions) {
	// Unregistered forms get the nil UUID. createAttributes ignores the name for them.
	return createAttributes(this, false, null, new UUID(0, 0), formOptions);
    }

    /**
     * Creates empty open master {@link FormRecognitionAttributes}.
     * <p>
     * param name The name of the master form.<br>
     * param uuid The {@link UUID} of the master form.<br>
     * param formOptions The {@link FormRecognitionOptions} of the form.
     * </p>
     * <p>
     * return New master {@link FormRecognitionAttributes}.
     * </p>
     */
    public FormRecognitionAttributes createMasterForm(String name, UUID uuid, FormRecognitionOptions formOptions) {
	return createAttributes(this, true, name, uuid, formOptions);
    }

    /**
     * Deletes a page from open unregistered attributes.
     * <p>
     * param formPageNumber The 1-based page number.
     * </p>
     */
    public void deleteFormPage(FormRecognitionAttributes attributes, int formPageNumber) {
	deletePage(false, attributes, formPageNumber);
    }

    /**
     * Deletes a master form from the Full Text Search manager.
     * <p>
     * param repositoryName The repository name that the form was added to.<br>
     * param masterAttributes The master {@link FormRecognitionAttributes} to delete.
     * </p>
     */
    public void deleteMasterFormFromFullTextSearch(String repositoryName, FormRecognitionAttributes masterAttributes) {

	if (fullTextSearchManager == null) {

	    throw new InvalidOperationException("FullTextSearchManager should not be null.");
	}

	if (masterAttributes == null) {

	    throw new ArgumentNullException("masterAttributes");
	}

	boolean shouldCloseMaster = false;

	try {

	    if (masterAttributes != null && masterAttributes.getFRForm() == null) {

		openMasterForm(masterAttributes);

		shouldCloseMaster = true;
	    }

	    // Master attributes are opened only to read the form name used as the key.
	    deleteMasterFormFromFullTextSearch(repositoryName, masterAttributes.getFRForm().getName());
	} finally {

	    if (shouldCloseMaster)
		closeMasterForm(masterAttributes);
	}
    }

    /**
     * Deletes a page from open master attributes.
     * <p>
     * param masterPageNumber The 1-based page number.
     * </p>
     */
    public void deleteMasterFormPage(FormRecognitionAttributes attributes, int masterPageNumber) {
	deletePage(true, attributes, masterPageNumber);
    }

    /**
     * Extracts the table data of a table form field.
     * <p>
     * param page The form page.<br>
     * param ocrEngine The OCR engine to use.<br>
     * param table The table form field that needs to be updated.<br>
     * param formAttributes The master form attributes.
     * </p>
     */
    public void extractTableInfo(RasterImage page, OcrEngine ocrEngine, TableFormField table,
	    FormRecognitionAttributes formAttributes) {
	ProcessingPage processingPage;

	List<AttributeOcrWord> ocrArray = getFormAttributeOcrWords(formAttributes, table.getMasterPageNumber(),
		table.getBounds());

	// Cached processing data for the table's master page is reused when present.
	if (formAttributes.doesProcessingPageExist(table.getMasterPageNumber()))
	    processingPage = formAttributes.getProcessingPage(table.getMasterPageNumber());
	else
	    processingPage = new ProcessingPage(page, ocrArray, true);

	table.extractInfo(page, ocrEngine, ocrArray, processingPage);

	// The first entry is added; later calls replace the entry at the master page number.
	if (formAttributes.isProcessingPagesEmpty())
	    formAttributes.addProcessingPage(processingPage);
	else
	    formAttributes.setProcessingPage(table.getMasterPageNumber(), processingPage);
    }

    /**
     * Fills the form fields with the information found in the master and
     * unregistered form attributes.
     * <p>
     * param page The unregistered page image.<br>
     * param masterFormAttributes The master {@link FormRecognitionAttributes}.<br>
     * param formAttributes The unregistered {@link FormRecognitionAttributes}.<br>
     * param formPages The form pages to fill.<br>
     * param alignment The alignment of each unregistered page with the master
     * page.
     * </p>
     */
    public void fillFieldsInformation(RasterImage page, FormRecognitionAttributes masterFormAttributes,
	    FormRecognitionAttributes formAttributes, FormPages formPages, List<PageAlignment> alignment) {

	// Master page numbers are recorded before remapFieldsToPages moves fields onto unregistered
	// pages.
	assignMasterPageNumbers(formPages);

	fillTableFields(page, masterFormAttributes, formAttributes, formPages, alignment);

	// Dropout runs before remapping because it indexes formPages by master page position.
	applyDropoutWords(masterFormAttributes, formPages);

	// Remapping uses the table areas filled in above.
	remapFieldsToPages(formAttributes, alignment, formPages);

	fillUnStructuredTextFields(page, masterFormAttributes, formAttributes, formPages, alignment);
    }

    /**
     * Generates form page attributes and updates the image.
     * <p>
     * param isMaster Whether a master or unregistered page is generated.<br>
     * param page The page image.<br>
     * param options The {@link PageRecognitionOptions} of the page.<br>
     * param recognitionMethod The recognition method.<br>
     * param callback A {@link PageProgressCallback}, or null.<br>
     * param pagesNeedHPReset The tag set to every processor.
     * </p>
     * <p>
     * returns The generated {@link FRPage}.
     * </p>
     */
    public FRPage generateFormPageAttributesUpdateImage(boolean isMaster, RasterImage page,
	    PageRecognitionOptions options, FormsRecognitionMethod recognitionMethod,
	    final PageProgressCallback callback, FRObjectProcessorTag pagesNeedHPReset) {

	if (page == null)
	    throw new ArgumentNullException("page");

	if (page.getOrder() == RasterByteOrder.GRAY && page.getBitsPerPixel() == 32)
	    throw new RasterException(RasterExceptionCode.GRAY_32_UNSUPPORTED);

	List<FRObjectProcessor> processors = cloneProcessors();

	// The tag goes to clones only, not to the managers' processors.
	for (FRObjectProcessor processor : processors) {
	    processor.setTag(pagesNeedHPReset);
	}

	FRPage formPage;

	// Events stay disabled during processing and are re-enabled in finally.
	page.disableEvents();

	formPage = new FRPage();
	try {
	    formPage.setPageOptions(options);

	    // The image is updated in place here, because updateImage is always true.
	    processPage(isMaster, processors, formPage, page, callback, true, recognitionMethod);
	    if (isMaster)
		applyRegionOfInterest(processors, formPage);
	} finally {

	    page.enableEvents();
	}

	return formPage;
    }

    /**
     * Generates form page attributes and updates the image.
     * <p>
     * param isMaster Whether a master or unregistered page is generated.<br>
     * param page The page image.<br>
     * param options The {@link PageRecognitionOptions} of the page.<br>
     * param recognitionMethod The recognition method.<br>
     * param callback A {@link PageProgressCallback}, or null.<br>
     * param pagesNeedHPReset The tag set to every processor.
     * </p>
     * <p>
     * returns The generated {@link FRPage}.
     * </p>
     */
    public FRPage generateFormPageAttributesUpdateImageForThreadPool(boolean isMaster, RasterImage page,
	    PageRecognitionOptions options, FormsRecognitionMethod recognitionMethod,
	    final PageProgressCallback callback, FRObjectProcessorTag pagesNeedHPReset) {

	if (page == null)
	    throw new ArgumentNullException("page");

	if (page.getOrder() == RasterByteOrder.GRAY && page.getBitsPerPixel() == 32)
	    throw new RasterException(RasterExceptionCode.GRAY_32_UNSUPPORTED);

	List<FRObjectProcessor> processors = cloneProcessors();

	for (FRObjectProcessor processor : processors) {
	    processor.setTag(pagesNeedHPReset);
	}

	FRPage formPage;

	page.disableEvents();

	formPage = new FRPage();
	try {
	    formPage.setPageOptions(options);

	    processPage(isMaster, processors, formPage, page, callback, true, recognitionMethod);
	    if (isMaster)
		applyRegionOfInterest(processors, formPage);
	} finally {

	    page.enableEvents();
	}

	return formPage;
    }

    /**
     * Gets the recognition objects managers that have objects in the attributes.
     * <p>
     * return The list of {@link RecognitionObjectsManager}, or null if the closed
     * attributes have no data.
     * </p>
     */
    public List<RecognitionObjectsManager> getAttributesManagers(FormRecognitionAttributes attributes) {
	FRForm attributesFRForm;

	if (attributes.getFRForm() != null) {
	    attributesFRForm = attributes.getFRForm();
	} else {

	    checkAttributes("attributes", true, false, attributes, false);

	    if (attributes.getData() == null) {
		return null;
	    }

	    attributesFRForm = FormRecognitionAttributes.dataToFRForm(attributes.getData());
	}

	List<FRObjectProcessor> processors = getAllProcessors();

	List<RecognitionObjectsManager> managers = new ArrayList<RecognitionObjectsManager>();

	for (FRPage attributesPage : attributesFRForm.getPages()) {

	    for (FRObjectProcessor processor : processors) {
		// Each manager is listed once, in the order first seen. Only enabled processors with a
		// list for their object type on some page count.
		if (processor.getEnabled() && attributesPage.getList(processor.getObjectType()) != null
			&& managers.contains(processor.getObjectsManager()) == false) {
		    managers.add(processor.getObjectsManager());
		}
	    }
	}

	return managers;
    }

    /**
     * Gets the special mode for compatibility with FIPS.
     */
    public boolean getFIPSCompatibleMode() {
	return fipsCompatibleMode;
    }

    /**
     * Gets the {@link FieldsRecognitionData} of the master and unregistered
     * attributes.
     * <p>
     * param page The unregistered page image.<br>
     * param masterFormAttributes The master {@link FormRecognitionAttributes}.<br>
     * param formAttributes The unregistered {@link FormRecognitionAttributes}.<br>
     * param alignment The alignment of the unregistered pages with the master
     * pages.
     * </p>
     */
    public FieldsRecognitionData getFieldsRecognitionData(RasterImage page,
	    FormRecognitionAttributes masterFormAttributes, FormRecognitionAttributes formAttributes,
	    List<PageAlignment> alignment) {

	FieldsRecognitionData fieldsRecognitionData = new FieldsRecognitionData();

	boolean closeAttributes = false;
	boolean closeFormAttributes = false;
	try {

	    if (masterFormAttributes.getFRForm() == null) {

		openMasterForm(masterFormAttributes);

		closeAttributes = true;
	    } else {

		closeAttributes = false;
	    }

	    if (formAttributes.getFRForm() == null) {

		openForm(formAttributes);
		closeFormAttributes = true;
	    } else {

		closeFormAttributes = false;
	    }

	    if (masterFormAttributes.getFRForm().getTableHeadersCount() > 0) {

		fieldsRecognitionData.setTableHeadersCount(masterFormAttributes.getFRForm().getTableHeadersCount());
		fieldsRecognitionData.setTableHeadersLengths(new ArrayList<Integer>());
		fieldsRecognitionData.setTableHeaderInformation(new ArrayList<byte[]>());

		if (masterFormAttributes.getFRForm().getTableHeadersLengths() != null
			&& masterFormAttributes.getFRForm().getTableHeaderInformation() != null) {

		    for (Integer size : masterFormAttributes.getFRForm().getTableHeadersLengths()) {
			int intValue = size;
			fieldsRecognitionData.getTableHeadersLengths().add(Integer.valueOf(intValue));
		    }

		    for (byte[] data : masterFormAttributes.getFRForm().getTableHeaderInformation()) {
			// Byte arrays are copied, so the result does not share buffers with the attributes.
			byte[] newData = new byte[data.length];
			System.arraycopy(data, 0, newData, 0, data.length);
			fieldsRecognitionData.getTableHeaderInformation().add(newData);
		    }
		}
	    }

	    if (masterFormAttributes.getFRForm().getUnStructuredTextFieldsCount() > 0) {

		fieldsRecognitionData
			.setUnStructuredTextFieldsCount(masterFormAttributes.getFRForm().getUnStructuredTextFieldsCount());
		fieldsRecognitionData.setUnStructuredTextFieldsData(new ArrayList<byte[]>());

		for (byte[] data : masterFormAttributes.getFRForm().getUnStructuredTextFieldsData()) {
		    byte[] newData = new byte[data.length];
		    System.arraycopy(data, 0, newData, 0, data.length);
		    fieldsRecognitionData.getUnStructuredTextFieldsData().add(newData);
		}
	    }

	    fieldsRecognitionData.setFilledRecognitionData(new ArrayList<PageRecognitionData>());
	    fieldsRecognitionData.setMasterRecognitionData(new ArrayList<PageRecognitionData>());

	    for (FRPage formPage : formAttributes.getFRForm().getPages()) {

		PageRecognitionData pageData = new PageRecognitionData();

		pageData.setDpiX(formPage.getDpiX());
		pageData.setDpiY(formPage.getDpiY());
		pageData.setWidth(formPage.getWidth());
		pageData.setHeight(formPage.getHeight());
		pageData.setPageIndex(formPage.getPageIndex());

		pageData.setOcrWords(getPageWords(formAttributes.getFRForm(), formPage.getPageIndex(),
			new LeadRect(0, 0, formPage.getWidth(), formPage.getHeight())));

		fieldsRecognitionData.getFilledRecognitionData().add(pageData);
	    }

	    for (FRPage masterPage : masterFormAttributes.getFRForm().getPages()) {

		PageRecognitionData pageData = new PageRecognitionData();

		pageData.setDpiX(masterPage.getDpiX());
		pageData.setDpiY(masterPage.getDpiY());
		pageData.setWidth(masterPage.getWidth());
		pageData.setHeight(masterPage.getHeight());
		pageData.setPageIndex(masterPage.getPageIndex());

		pageData.setOcrWords(getPageWords(masterFormAttributes.getFRForm(), masterPage.getPageIndex(),
			new LeadRect(0, 0, masterPage.getWidth(), masterPage.getHeight())));

		fieldsRecognitionData.getMasterRecognitionData().add(pageData);
	    }

	} finally {

	    // Only attributes opened here are closed again; attributes that were already open stay
	    // open.
	    if (closeAttributes)
		closeMasterForm(masterFormAttributes);
	    if (closeFormAttributes)
		closeForm(formAttributes);

	}

	return fieldsRecognitionData;
    }

    /**
     * Gets the alignment of each page of the unregistered form with the master
     * form.
     * <p>
     * return A list of {@link PageAlignment}, or null if the forms have a
     * different number of pages.
     * </p>
     */
    public List<PageAlignment> getFormAlignment(FormRecognitionAttributes masterAttributes,
	    FormRecognitionAttributes formAttributes, FormProgressCallback callback,
	    final PageProgressCallback pageCallback) {

	// closing master form if needed.
	boolean shouldCloseMaster = false;

	// closing form if needed.
	boolean shouldCloseForm = false;
	List<PageAlignment> pagesAlignment;
	pagesAlignment = null;
	try {

	    if (masterAttributes != null && masterAttributes.getFRForm() == null) {

		openMasterForm(masterAttributes);

		shouldCloseMaster = true;
	    }

	    if (formAttributes != null && formAttributes.getFRForm() == null) {

		openForm(formAttributes);
		shouldCloseForm = true;
	    }

	    checkAttributes("masterAttributes", true, true, masterAttributes, true);
	    checkAttributes("formAttributes", false, true, formAttributes, true);

	    FRForm masterFRForm;
	    masterFRForm = masterAttributes.getFRForm();

	    FRForm formFRForm;
	    formFRForm = formAttributes.getFRForm();

	    if (((masterFRForm.getPages() == null) && (formFRForm.getPages() != null))
		    || ((masterFRForm.getPages() != null) && (formFRForm.getPages() == null))
		    || (masterFRForm.getPages().size() != formFRForm.getPages().size())) {

		// Page counts differ, so progress is reported as finished and null is returned.
		if (callback != null)
		    callback.onProgress(1, 1, 100);
	    } else {

		pagesAlignment = new ArrayList<PageAlignment>();

		boolean stopex = false;
		int pagesIndex = 1;
		PageAlignment pageAlignment;

		while ((pagesIndex <= masterFRForm.getPages().size()) && !stopex) {
		    // Page numbers passed on are 1-based, and each page is aligned with the same page of
		    // the other form.
		    pageAlignment = getPageAlignment(masterAttributes, pagesIndex, formAttributes, pagesIndex, pageCallback);
		    pagesAlignment.add(pageAlignment);

		    if (callback != null) {

			stopex = !callback.onProgress(masterFRForm.getPages().size(), pagesIndex,
				pagesIndex * 100 / masterFRForm.getPages().size());
		    }

		    pagesIndex++;
		}
	    }
	} finally {

	    if (shouldCloseMaster)
		closeMasterForm(masterAttributes);

	    if (shouldCloseForm)
		closeForm(formAttributes);

	}

	return pagesAlignment;
    }

    /**
     * Returns all the OCR words of the page in the given rectangle.
     * <p>
     * param page The master page.<br>
     * param pageNumber The page number.<br>
     * param rect The region of the page.
     * </p>
     * <p>
     * return A new list of OCR words.
     * </p>
     */
    public List<AttributeOcrWord> getFormAttributeOcrWords(FRPage page, int pageNumber, LeadRect rect) {
	List<AttributeOcrWord> attributeOcrWord = new ArrayList<AttributeOcrWord>();

	List<AttributeOcrWord> words = null;

	// Words from every processor are combined, whether enabled or not.
	List<FRObjectProcessor> processors = cloneProcessors();

	for (FRObjectProcessor processor : processors) {
	    words = processor.getWordsInBoundsWithCharacterFlag(page, rect);
	    if (words != null)
		attributeOcrWord.addAll(words);
	}

	return attributeOcrWord;
    }

    /**
     * Gets the form properties of the provided attributes.
     * <p>
     * return The form properties, or empty properties if the attributes have no
     * form.
     * </p>
     */
    public FormRecognitionProperties getFormProperties(FormRecognitionAttributes attributes) {
	// Closed data takes precedence over an open form.
	if ((attributes.getData() != null)) {
	    // Request for form properties from compressed data
	    FRForm attributesFRForm;

	    attributesFRForm = FormRecognitionAttributes.dataToFRForm(attributes.getData());

	    return new FormRecognitionProperties(attributesFRForm);
	} else {
	    if (attributes.getFRForm() != null) {
		return new FormRecognitionProperties(attributes.getFRForm());
	    } else {
		return new FormRecognitionProperties(); // empty form
	    }
	}
    }

    /**
     * Searches the first page of the form in the Full Text Search manager.
     * <p>
     * return A list of {@link FullTextSearchItem}, or null if nothing was found.
     * </p>
     */
    public List<FullTextSearchItem> getFullTextSearchCandidatesForm(FormRecognitionAttributes formAttributes,
	    String repositoryName, String formName, final FormProgressCallback formCallback,
	    final PageProgressCallback pageCallback) {

	return getFullTextSearchCandidatesPage(formAttributes, 1, 1, repositoryName, formName, formCallback, pageCallback);
    }

    /**
     * Searches a form page in the Full Text Search manager and returns the master
     * forms most similar to it.
     * <p>
     * param formAttributes The unregistered {@link FormRecognitionAttributes}.<br>
     * param formPageNumber The 1-based page number in the form.<br>
     * param searchPageNumber The page number set on the search item.<br>
     * param repositoryName The repository to search in.<br>
     * param formName The name of the source form.<br>
     * param formCallback A {@link FormProgressCallback}, or null.<br>
     * param pageCallback A {@link PageProgressCallback}, or null.
     * </p>
     * <p>
     * return A list of {@link FullTextSearchItem}, or null if nothing was found.
     * </p>
     */
    public List<FullTextSearchItem> getFullTextSearchCandidatesPage(FormRecognitionAttributes formAttributes,
	    int formPageNumber, int searchPageNumber, String repositoryName, String formName,
	    final FormProgressCallback formCallback, final PageProgressCallback pageCallback) {
	List<FullTextSearchItem> searchResult;
	searchResult = null;

	if (fullTextSearchManager == null) {

	    throw new InvalidOperationException("FullTextSearchManager should not be null.");
	}

	if (formAttributes == null) {

	    throw new ArgumentNullException("formAttributes");
	}

	int searchCount;
	int formPagesIdx;
	List<FRObjectProcessor> processors;
	String formText;

	boolean closeForm = false;

	try {

	    if (formAttributes != null && formAttributes.getFRForm() == null) {

		openForm(formAttributes);

		closeForm = true;
	    }

	    checkAttributes("formAttributes", false, true, formAttributes, true);

	    FRForm formFRForm;
	    formFRForm = formAttributes.getFRForm();

	    processors = cloneProcessors();

	    if (formPageNumber > formFRForm.getPages().size()) {

		throw new InvalidOperationException(
			"pageNumber should not be greater than the number of pages in formAttributes.");
	    }

	    formPagesIdx = formPageNumber - 1;

	    searchCount = fullTextSearchMaximumCandidates;

	    // A maximum of 0 is treated as 1, so at least one candidate is always asked for.
	    if (searchCount == 0)
		searchCount = 1;

	    // get the page text
	    formText = getFullTextContent(processors, formFRForm.getPages().get(formPagesIdx), pageCallback,
		    MAX_FULL_TEXT_LENGTH);

	    // An empty page text skips the search, and null is returned.
	    if (formText != null && formText.length() > 0) {

		{
		    FullTextSearchItem searchItem = new FullTextSearchItem();
		    searchItem.setRepositoryName(repositoryName);
		    searchItem.setPageNumber(searchPageNumber);
		    searchItem.setContent(formText);
		    searchItem.setScoreRank(fullTextSearchMinimumRank);

		    // get the search result
		    searchResult = fullTextSearchManager.search(searchItem);
		}

	    }

	    // now return the search result depending on the settings
	    if (searchResult != null && searchResult.size() != 0) {

		// With a minimum rank set, the result is only cut to searchCount items. A negative
		// searchCount keeps every item.
		if (fullTextSearchMinimumRank != -1) {

		    // keep at most (searchCount) items
		    if (searchCount > -1) {

			if (searchResult.size() > searchCount) {

			    // remove the items that exceed the search count
			    for (int i = searchCount; i < searchResult.size(); i++) {

				// Removing at i shifts the rest down, and i-- checks the same index again. The
				// loop ends when the size equals searchCount.
				searchResult.remove(i);

				i--;
			    }

			}

		    }

		} else {

		    int maxSearchLoop = 5;

		    // get max 5 items or at most the search count whichever is
		    // less
		    if (searchCount >= 0) {

			// Without a minimum rank, at most 5 items are kept, or searchCount if smaller.
			maxSearchLoop = Math.min(5, searchCount);

		    }

		    double currentDelta = 0.5;

		    // A single result is returned before any capping or filtering.
		    if (searchResult.size() == 1) {

			return searchResult;
		    } else {

			if (searchResult.size() > maxSearchLoop) {

			    // remove the items that exceed maxSearchLoop
			    for (int j = maxSearchLoop; j < searchResult.size(); j++) {

				searchResult.remove(j);

				j--;
			    }

			}

			// Filtering applies only when the top rank is at least 10; below that the capped list
			// is returned as is. Later candidates are kept while their rank stays above a fraction
			// of the top rank.
			if (searchResult.get(0).getScoreRank() >= 10) {
			    List<FullTextSearchItem> filteredCandidates;
			    filteredCandidates = new ArrayList<FullTextSearchItem>();

			    FullTextSearchItem itemInFilteredCandidates;
			    itemInFilteredCandidates = new FullTextSearchItem();
			    itemInFilteredCandidates.setFormName(searchResult.get(0).getFormName());
			    itemInFilteredCandidates.setPageNumber(searchResult.get(0).getPageNumber());
			    itemInFilteredCandidates.setScoreRank(searchResult.get(0).getScoreRank());
			    itemInFilteredCandidates.setRepositoryName(searchResult.get(0).getRepositoryName());
			    itemInFilteredCandidates.setUserData(searchResult.get(0).getUserData());

			    filteredCandidates.add(itemInFilteredCandidates);

			    // Example: a top rank of 60 uses 0.67, so the cut is 40.2. Ranks 45 and 41 are
			    // kept, and 40 stops the loop. A top rank of 30 uses 0.5, so the cut is 15.
			    if (searchResult.get(0).getScoreRank() < 50) {
				currentDelta = 0.5;
			    } else {
				currentDelta = 0.67;
			    }

			    for (int i = 1; i < searchResult.size(); i++) {
				// The loop stops at the first rank at or below the cut, so any later candidate is
				// dropped whatever its rank.
				if (searchResult.get(i).getScoreRank() <= (searchResult.get(0).getScoreRank() * currentDelta)) {
				    break;
				}

				// The copies carry form name, page number, rank, repository and user data only.
				// Content is not copied.
				itemInFilteredCandidates = new FullTextSearchItem();

				itemInFilteredCandidates.setFormName(searchResult.get(i).getFormName());
				itemInFilteredCandidates.setPageNumber(searchResult.get(i).getPageNumber());
				itemInFilteredCandidates.setScoreRank(searchResult.get(i).getScoreRank());
				itemInFilteredCandidates.setRepositoryName(searchResult.get(i).getRepositoryName());
				itemInFilteredCandidates.setUserData(searchResult.get(i).getUserData());

				filteredCandidates.add(itemInFilteredCandidates);
			    }

			    searchResult.clear();
			    searchResult = filteredCandidates;
			}

		    }

		}

	    }

	    return searchResult;

	} finally {

	    if (closeForm)
		closeForm(formAttributes);
	}

    }

    /**
     * Gets the Full Text Search manager.
     */
    public IFullTextSearchManager getFullTextSearchManager() {
	return fullTextSearchManager;
    }

    /**
     * Gets the maximum number of candidates returned by the Full Text Search.
     */
    public int getFullTextSearchMaximumCandidates() {

	return fullTextSearchMaximumCandidates;
    }

    /**
     * Gets the minimum rank a Full Text Search result must have. The default is
     * -1, meaning all ranks are accepted.
     */
    public int getFullTextSearchMinimumRank() {
	return fullTextSearchMinimumRank;
    }

    /**
     * Gets the list of recognition objects managers.
     */
    public List<RecognitionObjectsManager> getObjectsManagers() {
	return objectsManagers;
    }

    /**
     * Gets the {@link PageAlignment} between a master page and an unregistered
     * page.
     * <p>
     * param masterPageNumber The 1-based master page number.<br>
     * param formPageNumber The 1-based unregistered page number.
     * </p>
     */
    public PageAlignment getPageAlignment(FormRecognitionAttributes masterAttributes, int masterPageNumber,
	    FormRecognitionAttributes formAttributes, int formPageNumber) {
	PageProgressCallback callback = null;
	return getPageAlignment(masterAttributes, masterPageNumber, formAttributes, formPageNumber, callback);
    }

    /**
     * Inserts an unregistered page in the unregistered attributes.
     * <p>
     * param formPageNumber A 1-based page number indicating where to insert the
     * page.
     * </p>
     */
    public void insertFormPage(int formPageNumber, FormRecognitionAttributes attributes, RasterImage page,
	    PageRecognitionOptions pageOptions, final PageProgressCallback callback) {
	addPage(false, attributes, page, pageOptions, formPageNumber, callback);
    }

    /**
     * Inserts a master page in the master attributes.
     * <p>
     * param masterPageNumber A 1-based page number indicating where to insert the
     * page.
     * </p>
     */
    public void insertMasterFormPage(int masterPageNumber, FormRecognitionAttributes attributes, RasterImage page,
	    PageRecognitionOptions pageOptions, final PageProgressCallback callback) {
	addPage(true, attributes, page, pageOptions, masterPageNumber, callback);
    }

    /**
     * Fast comparison runs one FormRecognitionCommand over the images of all matching masters. It
     * does not compare processor objects page by page.
     */
    public FastFormComparisonResult internalCompareFormFast(List<FormRecognitionAttributes> masterAttributesList,
	    FormRecognitionAttributes formAttributes, final FormProgressCallback callback) {

	PageRecognitionResult pageResult;
	FastFormComparisonResult fastFormComparaisonResult;
	FormRecognitionResult formResult;
	int formConfidence;
	int masterConfidence;
	int masterPageIdx;
	int i;

	// closing master form if needed.
	List<Boolean> shouldCloseMaster = new ArrayList<Boolean>();

	// closing form if needed.
	boolean shouldCloseForm = false;

	try {

	    int masterIndex;
	    for (masterIndex = 0; masterIndex < masterAttributesList.size(); masterIndex++) {

		FormRecognitionAttributes attributes = masterAttributesList.get(masterIndex);

		if (attributes != null && attributes.getFRForm() == null) {

		    openMasterForm(attributes);

		    shouldCloseMaster.add(true);
		} else {
		    shouldCloseMaster.add(false);
		}
	    }

	    if (formAttributes != null && formAttributes.getFRForm() == null) {

		openForm(formAttributes);
		shouldCloseForm = true;
	    }

	    for (i = 0; i < masterAttributesList.size(); i++) {
		checkAttributes("masterAttributes", true, true, masterAttributesList.get(i), true);
	    }

	    checkAttributes("formAttributes", false, true, formAttributes, true);

	    FRForm formFRForm;
	    formFRForm = formAttributes.getFRForm();

	    fastFormComparaisonResult = new FastFormComparisonResult();
	    formResult = new FormRecognitionResult();

	    fastFormComparaisonResult.setResult(formResult);

	    if ((formFRForm.getPages() == null) || (formFRForm.getPages().size() == 0)) {
		// empty form
		formResult.setConfidence(100);
		formResult.setLargestConfidencePageNumber(0);
		formResult.setReason(FormRecognitionReason.SUCCESS);

		fastFormComparaisonResult.setResult(formResult);
	    } else {

		List<FormRecognitionAttributes> sameNumberOfPagesMastersAttributeList = new ArrayList<FormRecognitionAttributes>();

		for (i = 0; i < masterAttributesList.size(); i++) {

		    // Only masters with an image and the same page count as the unregistered form are
		    // passed to the command.
		    if (formAttributes.getFRForm().getPages().size() == masterAttributesList.get(i).getFRForm()
			    .getPages().size() && masterAttributesList.get(i).getImage() != null) {

			sameNumberOfPagesMastersAttributeList.add(masterAttributesList.get(i));
		    }

		}

		if (sameNumberOfPagesMastersAttributeList.size() > 0) {

		    FormRecognitionCommand formRecognitionCommand = new FormRecognitionCommand();

		    for (int masterPageIndex = 0; masterPageIndex < sameNumberOfPagesMastersAttributeList
			    .size(); masterPageIndex++) {

			FormRecognitionAttributes masterAttributes = sameNumberOfPagesMastersAttributeList
				.get(masterPageIndex);
			// Masters without an image are not added to the command. Stored image information is
			// used when present, instead of analysing the image again.
			if (masterAttributes.getImage() != null) {
			    if (masterAttributes.getFRForm().getImageInformation() != null) {
				formRecognitionCommand.addMasterFormFromXMLData(masterAttributes.getImage(),
					masterAttributes.getFRForm().getImageInformation());
			    } else {
				formRecognitionCommand.addMasterForm(masterAttributes.getImage());
			    }
			}
		    }

		    try {
			formRecognitionCommand.run(formAttributes.getImage());
		    } catch (Throwable e) {
			throw RasterException.fromThrowable(e);
		    }
		    // if result is null this mean no matching has been found
		    if (formRecognitionCommand.getFormRecognitionResult() != null
			    && formRecognitionCommand.getFormRecognitionResult().size() > 0) {
			// The command reports master indexes into the same-page-count list, not into
			// masterAttributesList.
			formResult.setMasterAttributes(sameNumberOfPagesMastersAttributeList
				.get(formRecognitionCommand.getFormRecognitionResult().get(0).getMasterImageIndex()));
			for (IdentificationResult mIReuslt : formRecognitionCommand.getFormRecognitionResult()) {

			    if (mIReuslt.isAligmentAvailable()) {
				mIReuslt.getMasterImageIndex();
				PageAlignment pageAlignement = new PageAlignment();

				// model scale in the command is master to
				// aligned page, page alignment in
				// recognition engine means aligned page to
				// master.
				if (mIReuslt.getScale() != 0) {
				    // The command's scale maps master to page, while PageAlignment maps page to
				    // master, so the scale is inverted. Example: a command scale of 2.0 becomes
				    // 0.5. A scale of 0 is skipped to avoid dividing by zero.
				    pageAlignement.setScaleX(1 / (mIReuslt.getScale()));
				    pageAlignement.setScaleY(1 / (mIReuslt.getScale()));
				}

				// model shift in the command is master to
				// aligned page, page alignment in
				// recognition engine means aligned page to
				// master.
				pageAlignement
					.setShiftX((int) ((mIReuslt.getHorizontalShift()) * (pageAlignement.getScaleY())));
				// Shifts are converted with the inverted scale and truncated to int. Example: a
				// shift of 100 at command scale 2.0 becomes 50. Both scales are set to the same
				// value, so which axis's scale is used makes no difference.
				pageAlignement
					.setShiftY((int) ((mIReuslt.getVerticalShift()) * (pageAlignement.getScaleX())));

				PageRecognitionResult pageRecognitionResult = new PageRecognitionResult();
				pageRecognitionResult.setConfidence(100);
				pageRecognitionResult.setAlignment(pageAlignement);
				formResult.getPageResults().add(pageRecognitionResult);

			    } else {
				// A null placeholder keeps one entry per identification result. Later loops must
				// skip nulls.
				formResult.getPageResults().add(null);
			    }
			}
		    } else {
			formResult.setConfidence(0);
			formResult.setReason(FormRecognitionReason.SUCCESS);
		    }

		    // Other candidates are stored first, and the command's candidates are appended after
		    // them.
		    if (formRecognitionCommand.getOtherCandidatesIndex() != null
			    && formRecognitionCommand.getOtherCandidatesIndex().size() > 0) {
			formResult.setMasterAttributesCandidatesIndeces(formRecognitionCommand.getOtherCandidatesIndex());
		    }

		    if (formRecognitionCommand.getCandidatesIndex() != null
			    && formRecognitionCommand.getCandidatesIndex().size() > 0) {
			if (formResult.getMasterAttributesCandidatesIndeces() == null) {
			    formResult.setMasterAttributesCandidatesIndeces(formRecognitionCommand.getCandidatesIndex());
			} else {
			    formResult.getMasterAttributesCandidatesIndeces()
				    .addAll(formRecognitionCommand.getCandidatesIndex());
			}
		    }
		}

		formConfidence = 0;
		masterPageIdx = 0;
		masterConfidence = 0;

		int pageResultCount = 0;
		for (i = 0; i < formResult.getPageResults().size(); i++) {

		    pageResult = formResult.getPageResults().get(i);

		    if (pageResult != null) {
			pageResultCount++;
			formConfidence += pageResult.getConfidence();

			if (pageResult.getConfidence() > masterConfidence) {
			    masterConfidence = pageResult.getConfidence();
			    masterPageIdx = i;
			}
		    }
		}

		if (pageResultCount > 0) {

		    // Only non-null results are averaged, so identification results without an alignment
		    // neither raise nor lower the confidence. Every added result has confidence 100, so
		    // the average is 100 whenever any alignment was found.
		    formResult.setConfidence((formConfidence + (pageResultCount / 2)) / pageResultCount);
		} else {
		    formResult.setConfidence(0);
		}

		formResult.setReason(FormRecognitionReason.SUCCESS);
		formResult.setLargestConfidencePageNumber(masterPageIdx + 1);
	    }
	} finally {
	    // The close flags hold one entry per master, in list order, including null entries. If
	    // opening fails part way, only the masters opened so far are closed.
	    for (int shouldCloseIndex = 0; shouldCloseIndex < shouldCloseMaster.size(); shouldCloseIndex++) {

		FormRecognitionAttributes attributes = masterAttributesList.get(shouldCloseIndex);
		if (shouldCloseMaster.get(shouldCloseIndex))
		    closeMasterForm(attributes);
	    }

	    if (shouldCloseForm)
		closeForm(formAttributes);
	}

	return fastFormComparaisonResult;
    }

    /**
     * Determines whether every page of the master form is stored in the Full Text
     * Search manager.
     * <p>
     * return true if all the master form pages are present; otherwise, false.
     * </p>
     */
    public boolean isMasterFormInFullTextSearch(FormRecognitionAttributes masterAttributes, String repositoryName) {
	List<FullTextSearchItem> searchResult;

	if (fullTextSearchManager == null) {

	    throw new InvalidOperationException("FullTextSearchManager should not be null.");
	}

	if (masterAttributes == null) {

	    throw new ArgumentNullException("masterAttributes");
	}

	// closing master form if needed.
	boolean shouldCloseMaster = false;
	try {

	    if (masterAttributes != null && masterAttributes.getFRForm() == null) {

		openMasterForm(masterAttributes);

		shouldCloseMaster = true;
	    }

	    checkAttributes("masterAttributes", true, true, masterAttributes, true);

	    FRForm masterFRForm;

	    masterFRForm = masterAttributes.getFRForm();

	    FullTextSearchItem searchItem = new FullTextSearchItem();
	    searchItem.setRepositoryName(repositoryName);
	    searchItem.setFormName(masterAttributes.getFRForm().getName());
	    searchItem.setPageNumber(-1);

	    {
		searchResult = fullTextSearchManager.select(searchItem);
	    }

	    if (searchResult == null || searchResult.size() == 0) {
		return false;
	    }

	    // Every page number from 1 to the page count must appear in the selected items. A master
	    // with no pages returns true as soon as any item is selected.
	    for (int i = 1; i <= masterFRForm.getPages().size(); i++) {
		boolean found = false;

		// loop through searchResult and check if page exists
		for (FullTextSearchItem si : searchResult) {

		    if (si.getPageNumber() == i) {
			found = true;
			break;
		    }
		}

		if (!found)
		    return false;
	    }

	    return true;
	} finally {

	    if (shouldCloseMaster)
		closeMasterForm(masterAttributes);
	}
    }

    /**
     * Opens closed unregistered attributes by decompressing their data.
     */
    public void openForm(FormRecognitionAttributes attributes) {
	loadForm(false, attributes);
    }

    /**
     * Opens closed master attributes by decompressing their data.
     */
    public void openMasterForm(FormRecognitionAttributes attributes) {
	loadForm(true, attributes);
    }

    /**
     * Sets the special mode for compatibility with FIPS.
     */
    public void setFIPSCompatibleMode(boolean value) {
	fipsCompatibleMode = value;
    }

    /**
     * Sets the Full Text Search manager.
     */
    public void setFullTextSearchManager(IFullTextSearchManager value) {
	fullTextSearchManager = value;
    }

    /**
     * Sets the maximum number of candidates returned by the Full Text Search. A
     * value of 0 is treated as 1.
     */
    public void setFullTextSearchMaximumCandidates(int value) {
	fullTextSearchMaximumCandidates = value;
    }

    /**
     * Sets the minimum rank a Full Text Search result must have. Set -1 to accept
     * all ranks.
     */
    public void setFullTextSearchMinimumRank(int value) {
	fullTextSearchMinimumRank = value;
    }

    /**
     * Updates the OMR data of a master page.
     * <p>
     * param attributes The master {@link FormRecognitionAttributes}.<br>
     * param page The page image with OMR.<br>
     * param formPageNumber The 1-based page number to update.
     * </p>
     * <p>
     * return true if OMR data was found and updated; otherwise, false.
     * </p>
     */
    public boolean updatePageType(FormRecognitionAttributes attributes, RasterImage page, int formPageNumber) {
	int formPageIndex;
	FRForm formFRForm;

	// Page number 0 returns false without opening the attributes.
	if (page == null || formPageNumber == 0)
	    return false;

	boolean closeForm = false;

	if (attributes != null && attributes.getFRForm() == null) {

	    openMasterForm(attributes);

	    closeForm = true;
	}

	checkAttributes("attributes", true, true, attributes, true);

	formFRForm = attributes.getFRForm();

	formPageIndex = formPageNumber == 0 ? 1 : formPageNumber;

	formPageIndex--;

	if (formPageIndex < 0 || formPageIndex >= formFRForm.getPages().size()) {

	    if (closeForm)
		closeMasterForm(attributes);

	    throw new ArgumentNullException("formPageNumber");
	}

	FRPage formPage;
	formPage = formFRForm.getPages().get(formPageIndex);

	boolean updated = false;

	if (formPage.getPageOptions().getPageType() == FormsPageType.OMR) {

	    List<FRObjectProcessor> processors = getAllProcessors();

	    for (FRObjectProcessor processor : processors) {

		for (Map.Entry<Class<?>, List<FRObject>> osi : formPage.getObjects().entrySet()) {

		    // For OMR pages, each enabled processor fills OMR data from the first object of each
		    // type, stopping at that processor's first success.
		    if (processor.getEnabled() && osi.getValue() != null && osi.getValue().get(0) != null) {

			if (processor.fillOmrData(osi.getValue().get(0), page, true)) {

			    updated = true;
			    break;
			}
		    }
		}
	    }
	} else {

	    // Non-OMR pages drop timing pattern and OMR grid from the first object of each type.
	    for (Map.Entry<Class<?>, List<FRObject>> osi : formPage.getObjects().entrySet()) {
		if (osi.getValue() != null && osi.getValue().get(0) != null) {
		    osi.getValue().get(0).setTimingPattern(null);
		    osi.getValue().get(0).setObjectOmrGrid(null);
		    updated = true;
		}
	    }
	}

	if (closeForm)
	    closeMasterForm(attributes);

	return updated;
    }

    /**
     * Stores the pages of the master form in the Full Text Search manager.
     * <p>
     * param masterAttributes The master {@link FormRecognitionAttributes}.<br>
     * param repositoryName The repository to store the form in.<br>
     * param language The language of the form.<br>
     * param userData User data stored with the form.<br>
     * param formCallback A {@link FormProgressCallback}, or null.<br>
     * param pageCallback A {@link PageProgressCallback}, or null.
     * </p>
     */
    public void upsertMasterFormToFullTextSearch(FormRecognitionAttributes masterAttributes, String repositoryName,
	    String language, String userData, final FormProgressCallback formCallback,
	    final PageProgressCallback pageCallback) {
	if (fullTextSearchManager == null) {

	    throw new InvalidOperationException("FullTextSearchManager should not be null.");
	}

	if (masterAttributes == null) {

	    throw new ArgumentNullException("masterAttributes");
	}

	// closing master form if needed.
	boolean shouldCloseMaster = false;

	try {

	    if (masterAttributes != null && masterAttributes.getFRForm() == null) {

		openMasterForm(masterAttributes);

		shouldCloseMaster = true;
	    }

	    checkAttributes("masterAttributes", true, true, masterAttributes, true);

	    FRForm masterFRForm;

	    masterFRForm = masterAttributes.getFRForm();

	    List<FRObjectProcessor> processors = cloneProcessors();

	    // add the form pages to the full text search manager
	    String pageText;
	    boolean stopex = false;
	    int page = 0;

	    while ((page < masterFRForm.getPages().size()) && !stopex) {

		// get the page text
		pageText = getFullTextContent(processors, masterFRForm.getPages().get(page), pageCallback,
			MAX_FULL_TEXT_LENGTH);

		// Pages with no text are not stored. isMasterFormInFullTextSearch then reports such a
		// master as not fully present.
		if (pageText != null && pageText.length() > 0) {

		    FullTextSearchItem searchItem = new FullTextSearchItem();
		    searchItem.setRepositoryName(repositoryName);
		    searchItem.setFormName(masterAttributes.getFRForm().getName());
		    // Stored page numbers are 1-based, matching the lookup in
		    // isMasterFormInFullTextSearch.
		    searchItem.setPageNumber(page + 1);
		    searchItem.setLanguage(language);
		    searchItem.setContent(pageText);
		    searchItem.setUserData(userData);

		    {
			fullTextSearchManager.upsert(searchItem);
		    }

		}

		if (formCallback != null) {

		    stopex = !formCallback.onProgress(masterFRForm.getPages().size(), page + 1,
			    (page + 1) * 100 / masterFRForm.getPages().size());
		}

		page++;
	    }

	} finally {

	    if (shouldCloseMaster)
		closeMasterForm(masterAttributes);
	}
    }

    /**
     * Adds a page of a document as an unregistered page.
     * <p>
     * param formPageNumber A 1-based page number of the document page; the page is
     * inserted at this position.<br>
     * param attributes A {@link FormRecognitionAttributes} to update.<br>
     * param mainDocument The document holding the page.<br>
     * param pageOptions The {@link PageRecognitionOptions} of the page.<br>
     * param callback A {@link PageProgressCallback}, or null.
     * </p>
     */
    public void addFormPage(int formPageNumber, FormRecognitionAttributes attributes, LEADDocument mainDocument,
	    PageRecognitionOptions pageOptions, final PageProgressCallback callback) {
	int pageIndex = formPageNumber - 1;

	if (pageIndex < 0 || pageIndex >= mainDocument.getPages().size())
	    throw new ArgumentOutOfRangeException("formPageNumber", formPageNumber, "invalid formPageNumber value");

	if (pageOptions != null && pageOptions.getSvgDocument() == null
		&& mainDocument.getPages().get(pageIndex).isSvgSupported())
	    pageOptions.setSvgDocument(mainDocument.getPages().get(pageIndex).internalGetSvgWithOCRData());

	addPage(false, attributes, mainDocument.getPages().get(pageIndex).getImage(), pageOptions, formPageNumber,
		callback);
    }

    /**
     * Adds a master page at the end of the master attributes.
     */
    public void addMasterFormPage(FormRecognitionAttributes attributes, RasterImage page,
	    PageRecognitionOptions options) {
	addPage(true, attributes, page, options, -1, null);
    }

    /**
     * Compares two {@link FormRecognitionAttributes} objects and gets the
     * similarity between them. Closed attributes are opened and closed again by
     * this method.
     * <p>
     * return A new {@link FormRecognitionResult}.
     * </p>
     */
    public FormRecognitionResult compareForm(FormRecognitionAttributes masterAttributes,
	    FormRecognitionAttributes formAttributes, final FormProgressCallback formCallback,
	    final PageProgressCallback pageCallback) {

	PageRecognitionResult pageResult;
	FormRecognitionResult formResult;
	int formConfidence;
	int masterConfidence;
	int masterPageIdx;
	int i;
	boolean stopex = false;

	boolean shouldCloseMaster = false;

	// closing form if needed.
	boolean shouldCloseForm = false;

	try {

	    if (masterAttributes != null && masterAttributes.getFRForm() == null) {

		openMasterForm(masterAttributes);

		shouldCloseMaster = true;
	    }

	    if (formAttributes != null && formAttributes.getFRForm() == null) {

		openForm(formAttributes);
		shouldCloseForm = true;
	    }

	    checkAttributes("masterAttributes", true, true, masterAttributes, true);
	    checkAttributes("formAttributes", false, true, formAttributes, true);

	    FRForm masterFRForm;
	    masterFRForm = masterAttributes.getFRForm();

	    FRForm formFRForm;
	    formFRForm = formAttributes.getFRForm();

	    formResult = new FormRecognitionResult();

	    if (((masterFRForm.getPages() == null) && (formFRForm.getPages() == null))
		    || ((masterFRForm.getPages().size() == 0) && (formFRForm.getPages().size() == 0))) {

		// both are empty
		formResult.setConfidence(100);
		formResult.setLargestConfidencePageNumber(0);
		formResult.setReason(FormRecognitionReason.SUCCESS);

	    }

	    else if (((masterFRForm.getPages() == null) && (formFRForm.getPages() != null))
		    || ((masterFRForm.getPages() != null) && (formFRForm.getPages() == null))
		    || (masterFRForm.getPages().size() != formFRForm.getPages().size())) {

		// invalid number of pages
		formResult.setConfidence(0);
		formResult.setLargestConfidencePageNumber(0);
		formResult.setReason(FormRecognitionReason.INVALID_NUMBER_OF_PAGES);

	    } else {

		int pagesCompleted;
		List<FRObjectProcessor> processors = cloneProcessors();

		for (int page = 0; (page < masterFRForm.getPages().size()) && !stopex; page++) {

		    // First, compare the page and get its confidence
		    pageResult = comparePages(processors, masterFRForm.getPages().get(page),
			    formFRForm.getPages().get(page), pageCallback);

		    formResult.getPageResults().add(pageResult);

		    if (formCallback != null) {
			pagesCompleted = page + 1;
			stopex = !formCallback.onProgress(masterFRForm.getPages().size(), pagesCompleted,
				(pagesCompleted) * 100 / masterFRForm.getPages().size());
		    }
		}

		formConfidence = 0;
		masterPageIdx = 0;
		masterConfidence = 0;

		for (i = 0; i < formResult.getPageResults().size(); i++) {

		    pageResult = formResult.getPageResults().get(i);

		    formConfidence += pageResult.getConfidence();

		    if (pageResult.getConfidence() > masterConfidence) {
			masterConfidence = pageResult.getConfidence();
			masterPageIdx = i;
		    }
		}

		// Rounded average of the compared pages, e.g. 60 and 65 give (125 + 1) / 2 = 63. The first
		// page is always compared, so the count is at least one.
		formResult.setConfidence((formConfidence + (formResult.getPageResults().size() / 2))
			/ formResult.getPageResults().size());
		formResult.setReason(FormRecognitionReason.SUCCESS);
		formResult.setLargestConfidencePageNumber(masterPageIdx + 1);
	    }
	} catch (Throwable e) {

	    // Any failure, including from the callbacks, is rethrown as a RasterException after the
	    // finally block closes what was opened.
	    throw RasterException.fromThrowable(e);
	} finally {

	    if (shouldCloseMaster)
		closeMasterForm(masterAttributes);

	    if (shouldCloseForm)
		closeForm(formAttributes);

	}

	return formResult;
    }

    /**
     * Gets the {@link PageAlignment} between a master page and an unregistered
     * page.
     * <p>
     * param masterPageNumber The 1-based master page number.<br>
     * param formPageNumber The 1-based unregistered page number.<br>
     * param callback A {@link PageProgressCallback}, or null.
     * </p>
     */
    public PageAlignment getPageAlignment(FormRecognitionAttributes masterAttributes, int masterPageNumber,
	    FormRecognitionAttributes formAttributes, int formPageNumber, final PageProgressCallback callback) {

	// closing master form if needed.
	boolean shouldCloseMaster = false;

	// closing form if needed.
	boolean shouldCloseForm = false;
	try {

	    if (masterAttributes != null && masterAttributes.getFRForm() == null) {

		openMasterForm(masterAttributes);

		shouldCloseMaster = true;
	    }

	    if (formAttributes != null && formAttributes.getFRForm() == null) {

		openForm(formAttributes);
		shouldCloseForm = true;
	    }

	    checkAttributes("masterAttributes", true, true, masterAttributes, true);
	    checkAttributes("formAttributes", false, true, formAttributes, true);
	    checkPageNumber("masterPageNumber", masterPageNumber, masterAttributes);
	    checkPageNumber("formPageNumber", formPageNumber, formAttributes);

	    FRForm masterFRForm;
	    masterFRForm = masterAttributes.getFRForm();

	    FRForm formFRForm;
	    formFRForm = formAttributes.getFRForm();

	    masterFRForm.setLastAccessTime(new Date());
	    formFRForm.setLastAccessTime(new Date());

	    List<FRObjectProcessor> processors;

	    processors = getAllProcessors();

	    FRPage masterPage = masterFRForm.getPages().get(masterPageNumber - 1);
	    FRPage formPage = formFRForm.getPages().get(formPageNumber - 1);

	    PageAlignment bestPageAlignment;
	    bestPageAlignment = null;

	    double defaultMastertoFormScaleX;
	    double defaultMastertoFormScaleY;

	    // Fallback scale used when no processor gives an alignment: unregistered dpi over master
	    // dpi. Example: 300 / 150 = 2.0.
	    defaultMastertoFormScaleX = ((double) formPage.getDpiX()) / masterPage.getDpiX();
	    defaultMastertoFormScaleY = ((double) formPage.getDpiY()) / masterPage.getDpiY();

	    PageAlignment pageAlignment;

	    PageProgressCallbackData data = new PageProgressCallbackData();

	    boolean[] stop = { false };

	    int baseProgress;
	    int percent1;
	    int percent2;
	    baseProgress = 0;

	    for (FRObjectProcessor processor : processors) {

		// Each processor gets an equal slice of the progress range, counting disabled ones.
		// Example: 4 processors give 0-25, 25-50, 50-75 and 75-100.
		percent1 = baseProgress * 100 / processors.size();
		baseProgress++;
		percent2 = baseProgress * 100 / processors.size();

		if (processor.getEnabled()) {

		    pageAlignment = processor.getPageAlignment(masterPage, formPage, callback, data, percent1, percent2,
			    formPage.getPageOptions(), stop);

		    // The highest weight wins, and ties keep the earlier processor. A null result replaces
		    // only a null best.
		    if ((bestPageAlignment == null)
			    || ((pageAlignment != null) && (pageAlignment.getWeight() > bestPageAlignment.getWeight()))) {
			bestPageAlignment = pageAlignment;
		    }
		}
	    }

	    // make sure we have an alignment
	    if (bestPageAlignment == null) {

		bestPageAlignment = new PageAlignment();

		bestPageAlignment.setScaleX(defaultMastertoFormScaleX);
		bestPageAlignment.setScaleY(defaultMastertoFormScaleY);
		bestPageAlignment.setShiftX(0);
		bestPageAlignment.setShiftY(0);
	    }

	    return bestPageAlignment;
	} finally {

	    if (shouldCloseMaster)
		closeMasterForm(masterAttributes);

	    if (shouldCloseForm)
		closeForm(formAttributes);
	}
    }

    /**
     * Opens the attributes by decompressing their data.
     * <p>
     * param masterForm Specifies whether the attributes are master attributes.<br>
     * param attributes The {@link FormRecognitionAttributes} to open.
     * </p>
     */
    private static void loadForm(boolean masterForm, FormRecognitionAttributes attributes) {
	// Attributes must be closed to be opened, and must match the master or unregistered kind.
	checkAttributes("attributes", masterForm, true, attributes, false);
	attributes.setFRForm(FormRecognitionAttributes.dataToFRForm(attributes.getData()));
	// Open attributes hold the form and closed ones hold the data; loading clears the data to keep
	// only one of them.
	attributes.setData(null);

	checkMasterState("attribute", masterForm, attributes);
	if (attributes.getFRForm() != null)
	    attributes.getFRForm().setLastAccessTime(new Date());
    }

    /**
     * Returns the OCR words of a master page in the given rectangle.
     * 
     * @param attributes The master attributes.
     * @param pageNumber The index of the page.
     * @param rect       The region of the page.
     * @return The words, or null if the page does not exist.
     */
    public List<AttributeOcrWord> getFormAttributeOcrWords(FormRecognitionAttributes attributes, int pageNumber,
	    LeadRect rect) {
	List<AttributeOcrWord> attributeOcrWord = new ArrayList<AttributeOcrWord>();

	boolean shouldCloseMaster = false;
	try {

	    if ((attributes != null && attributes.getFRForm() == null)) {

		openMasterForm(attributes);
		shouldCloseMaster = true;
	    }

	    checkAttributes("attributes", true, true, attributes, true);

	    FRForm frform = attributes.getFRForm();

	    if (frform.getPages() == null || frform.getPages().size() == 0) {
		return null;
	    }
	    if (frform.getPages().size() <= pageNumber)
		return null;
	    // pageNumber is used as a 0-based index here.
	    FRPage currentPage = frform.getPages().get(pageNumber);
	    List<AttributeOcrWord> words = null;

	    List<FRObjectProcessor> processors = cloneProcessors();

	    for (FRObjectProcessor processor : processors) {
		words = processor.getWordsInBoundsWithCharacterFlag(currentPage, rect);
		if (words != null)
		    attributeOcrWord.addAll(words);
	    }
	} finally {
	    if (shouldCloseMaster)
		closeMasterForm(attributes);
	}

	return attributeOcrWord;
    }

    /**
     * Adds an unregistered page at the end of the unregistered attributes.
     */
    public void addFormPage(FormRecognitionAttributes attributes, RasterImage page, PageRecognitionOptions options) {
	addPage(false, attributes, page, options, -1, null);
    }

    /**
     * Deletes a master form from the Full Text Search manager.
     * <p>
     * param repositoryName The repository name that the form was added to.<br>
     * param masterFormName The name of the master form to delete.
     * </p>
     */
    public void deleteMasterFormFromFullTextSearch(String repositoryName, String masterFormName) {
	if (fullTextSearchManager == null) {

	    throw new InvalidOperationException("FullTextSearchManager should not be null.");
	}

	if (masterFormName == null) {

	    throw new ArgumentNullException("masterFormName");
	}

	FullTextSearchItem searchItem = new FullTextSearchItem();
	searchItem.setRepositoryName(repositoryName);
	searchItem.setFormName(masterFormName);
	fullTextSearchManager.delete(searchItem);
    }

    private void fillTableFields(RasterImage page, FormRecognitionAttributes masterFormAttributes,
	    FormRecognitionAttributes formAttributes, FormPages formPages, List<PageAlignment> alignment) {

	// Returns without opening any attributes when no table field exists.
	if (containsFieldType(TableFormField.class, formPages) == false)
	    return;

	// closing master form if needed.
	boolean shouldCloseMaster = false;

	// closing form if needed.
	boolean shouldCloseForm = false;

	if (masterFormAttributes.getFRForm() == null) {

	    openMasterForm(masterFormAttributes);

	    shouldCloseMaster = true;
	}

	if (formAttributes.getFRForm() == null) {

	    openForm(formAttributes);
	    shouldCloseForm = true;
	}

	for (FRObjectProcessor processor : getAllProcessors()) {

	    int pageCount = Math.min(masterFormAttributes.getFRForm().getPages().size(),
		    formAttributes.getFRForm().getPages().size());

	    int fieldsCount = 0;

	    for (int i = 0; i < pageCount; i++) {

		FormPage page1 = formPages.get(i);
		for (FormField field : page1) {

		    TableFormField tableField = (field instanceof TableFormField) ? (TableFormField) field : null;
		    // Only tables whose header area is still empty are processed here.
		    if (field instanceof TableFormField && (tableField.getHeaderArea().isEmpty())) {

			TableFormField tableExField = (TableFormField) field;

			if (tableExField.isTablePreV22()) {

			    // Pre-V22 tables need either stored header information at position fieldsCount
			    // that is not empty, or extracted table data.
			    if ((masterFormAttributes.getFRForm().getTableHeaderInformation() != null
				    && fieldsCount < masterFormAttributes.getFRForm().getTableHeaderInformation().size()
				    && masterFormAttributes.getFRForm().getTableHeaderInformation()
					    .get(fieldsCount).length != 0)
				    || (tableExField.getExtractedData() != null)) {

				int referencePage = i;
				int j = 0, k = 0;

				boolean tableFound = false;

				// find the first master line at or below the top of the table
				for (j = 0; j < alignment.get(i).getChildren().size(); j++) {

				    for (k = 0; k < alignment.get(i).getChildren().get(j).getLinesAlignments()
					    .getCount(); k++) {

					// Finds the first master line whose bottom reaches the table's top. j and k
					// keep that position for the next search.
					if (alignment.get(i).getChildren().get(j).getLinesAlignments()
						.getEntityAt(k).getMasterLine().getArea().getBottom() >= field
						    .getBounds().getTop()) {

					    tableFound = true;
					    break;
					}

					// referencePage records the alignment entry of the last line checked above the
					// table.
					referencePage = j;
				    }

				    if (tableFound) {
					break;
				    }
				}

				// Defaults to the last image row when no master line below the table is found.
				int templateTableEndTop = page.getHeight() - 1;

				int lastPage = referencePage;

				boolean templateTableEndFound = false;

				// Continues from the line found above, looking for the first master line that
				// starts below the table.
				int l = j;

				// continue from there to find the first master line below the table
				while (l < alignment.get(i).getChildren().size()) {

				    for (; k < alignment.get(i).getChildren().get(l).getLinesAlignments()
					    .getCount(); k++) {

					LineAlignmentEntity lineAlignment = alignment.get(i).getChildren().get(l)
						.getLinesAlignments().getEntityAt(k);
					if (lineAlignment.getMasterLine().getArea()
						.getTop() > field.getBounds().getBottom()) {

					    // The table's end is taken from the matching unregistered line, so it is
					    // in unregistered page coordinates.
					    templateTableEndTop = lineAlignment.getFilledLine().getArea().getTop();

					    lastPage = l;

					    templateTableEndFound = true;
					    break;
					}
				    }

				    if (templateTableEndFound)
					break;

				    l++;
				    // Each following alignment entry is searched from its first line.
				    k = 0;
				}

				// Header detection on the image is used only for extracted data with columns, on a
				// table wider than half the master page.
				if (tableExField.getExtractedData() != null
					&& !tableExField.getExtractedData().getBounds().isEmpty()
					&& tableExField.getExtractedData().getTableColumns() != null
					&& tableExField.getExtractedData().getTableColumns().size() > 0
					&& alignment.get(i).getChildren().size() > 0
					&& tableExField.getBounds()
						.getWidth() > (alignment.get(i).getChildren().get(0).getMasterWidth() * 0.5)) {

				    // A repeated-header table with no end line found runs to the last alignment
				    // entry, when there are more entries than form pages.
				    if (!templateTableEndFound
					    && ((tableExField.getRules()
						    & TableRules.MULTI_PAGE_TABLE_HEADER_REPETED.getValue()) == TableRules.MULTI_PAGE_TABLE_HEADER_REPETED
						    .getValue())
					    && (alignment.get(i).getChildren().size() > formPages.size())) {
					lastPage = alignment.get(i).getChildren().size() - 1;
				    }

				    // Image pages are 1-based and alignment entries 0-based, so m = referencePage
				    // + 1 is the image page for that entry. Expected areas use m - 1.
				    int firstPage = referencePage + 1;
				    int n = 0;

				    for (int m = firstPage; m <= lastPage + 1; m++) {

					DetectTableHeaderCommand detectHeaderCommand = new DetectTableHeaderCommand();

					detectHeaderCommand.setExtractedData(tableExField.getExtractedData());

					// Selects the image page to search. The image's current page stays changed
					// after this method.
					page.setPage(m);
					detectHeaderCommand.run(page);

					List<TableHeaderCandidate> detectHeaderCandidates = detectHeaderCommand
						.getHeaderCandidates();

					if (detectHeaderCandidates != null && detectHeaderCandidates.size() > 0) {

					    int bestHeaderCandidateIdx = 0;

					    if (tableExField.getExtractedData().getOcrWords() != null
						    && tableExField.getExtractedData().getOcrWords().size() > 0
						    && detectHeaderCandidates.size() > 1) {

						bestHeaderCandidateIdx = findBestHeaderCandidate(
							formAttributes.getFRForm().getPages().get(m - 1), tableExField,
							detectHeaderCandidates, processor);

						// -1 means no candidate passed the word-count filter, so the first
						// detected candidate is used.
						if (bestHeaderCandidateIdx == -1) {

						    bestHeaderCandidateIdx = 0;
						}

					    }

					    // The chosen header is filled with white on the image.
					    page.setRegion(null,
						    new RasterRegion(
							    detectHeaderCandidates.get(bestHeaderCandidateIdx).getBounds()),
						    RasterRegionCombineMode.SET);

					    FillCommand fillCom = new FillCommand(RasterColor.fromKnownColor(-1)); // white
					    fillCom.run(page);

					    // Without repeated headers, the first page with a header fixes the header
					    // area. It and every page up to lastPage get full-height areas, and the
					    // search ends.
					    if ((tableExField.getRules()
						    & TableRules.MULTI_PAGE_TABLE_HEADER_REPETED
							    .getValue()) != TableRules.MULTI_PAGE_TABLE_HEADER_REPETED
							    .getValue()) {

						tableExField.setHeaderArea(
							detectHeaderCandidates.get(bestHeaderCandidateIdx).getBounds());
						referencePage = m - 1;

						for (n = referencePage; n <= lastPage; n++) {

						    tableExField.getExpectedAreas()
							    .add(new ExpectedArea(n, 0, page.getHeight() - 1));

						}

						break;
					    }

					    // With repeated headers, the header on the first searched page becomes the
					    // table's header area.
					    if (m == firstPage) {
						tableExField.setHeaderArea(
							detectHeaderCandidates.get(bestHeaderCandidateIdx).getBounds());

					    }

					    // On the last page, a header below the unregistered line that ends the
					    // table lies outside the table. That page gets an empty area and empty
					    // header bounds.
					    if ((m == (lastPage + 1)) && templateTableEndFound
						    && (templateTableEndTop != (page.getHeight() - 1))
						    && detectHeaderCandidates.get(bestHeaderCandidateIdx).getBounds()
							    .getTop() > templateTableEndTop) {

						tableExField.getExpectedAreas().add(new ExpectedArea(m - 1, 0, 0));
						tableExField.getHeadersBounds().add(LeadRect.getEmpty());

					    } else {

						// The area starts at the header's bottom, so the header rows are not read
						// as table rows.
						tableExField.getExpectedAreas()
							.add(new ExpectedArea(m - 1,
								detectHeaderCandidates.get(bestHeaderCandidateIdx).getBounds()
									.getBottom(),
								page.getHeight() - 1));
						tableExField.getHeadersBounds()
							.add(detectHeaderCandidates.get(bestHeaderCandidateIdx).getBounds());
					    }

					} else {

					    // A page without a header keeps a full-height area and empty header
					    // bounds. With repeated headers, areas and header bounds stay one per
					    // searched page.
					    tableExField.getExpectedAreas()
						    .add(new ExpectedArea(m - 1, 0, page.getHeight() - 1));
					    tableExField.getHeadersBounds().add(LeadRect.getEmpty());
					}
				    }

				} else if (masterFormAttributes.getFRForm().getTableHeaderInformation() != null
					&& fieldsCount < masterFormAttributes.getFRForm().getTableHeaderInformation()
						.size()) {

				    // Stored header bytes at position fieldsCount are matched against each page. A
				    // result of 1 means the header was found.
				    SegmentMatchingCommand segementMatchingCom = new SegmentMatchingCommand();

				    segementMatchingCom.setHeaderByteInfo(masterFormAttributes.getFRForm()
					    .getTableHeaderInformation().get(fieldsCount));

				    int firstPage = referencePage + 1;
				    int n = 0;

				    for (int m = firstPage; m <= (lastPage + 1); m++) {
					page.setPage(m);

					if (segementMatchingCom.filledProcessing(page) == 1) {
					    page.setRegion(null, new RasterRegion(segementMatchingCom.getHeaderArea()),
						    RasterRegionCombineMode.SET);

					    FillCommand fillCom = new FillCommand(RasterColor.fromKnownColor(-1)); // white
					    fillCom.run(page);

					    if ((tableExField.getRules()
						    & TableRules.MULTI_PAGE_TABLE_HEADER_REPETED
							    .getValue()) != TableRules.MULTI_PAGE_TABLE_HEADER_REPETED
							    .getValue()) {

						tableExField.setHeaderArea(segementMatchingCom.getHeaderArea());
						referencePage = m - 1;

						for (n = referencePage; n <= lastPage; n++) {

						    tableExField.getExpectedAreas()
							    .add(new ExpectedArea(n, 0, page.getHeight() - 1));

						}

						break;
					    }

					    if (m == firstPage) {
						tableExField.setHeaderArea(segementMatchingCom.getHeaderArea());
					    }

					    tableExField.getExpectedAreas()
						    .add(new ExpectedArea(m - 1,
							    segementMatchingCom.getHeaderArea().getBottom(),
							    page.getHeight() - 1));
					    tableExField.getHeadersBounds().add(segementMatchingCom.getHeaderArea());

					} else {

					    tableExField.getExpectedAreas()
						    .add(new ExpectedArea(m - 1, 0, page.getHeight() - 1));
					    tableExField.getHeadersBounds().add(LeadRect.getEmpty());
					}

				    }

				}

				// Pre-V22 tables end at the last image row here. The loop below may move the end
				// up to another table's header.
				tableExField.setTableReferencePage(referencePage);
				tableExField.setEndOfTable(page.getHeight() - 1);

			    } else {

				// Newer tables get their areas from the processor, using the master page and
				// alignment at the same index.
				List<ExpectedArea> templateTableAreas = processor.getTableAreasAndAlignments(
					field.getBounds(), masterFormAttributes.getFRForm().getPages().get(i), null,
					formAttributes.getFRForm(), alignment.get(i),
					(tableExField.getRules()
						& TableRules.MULTI_PAGE_TABLE_HEADER_REPETED
							.getValue()) == TableRules.MULTI_PAGE_TABLE_HEADER_REPETED
							.getValue());

				if (templateTableAreas != null) {

				    tableExField.getExpectedAreas().addAll(templateTableAreas);
				}

			    }

			    // fieldsCount counts processed tables in page order and indexes the master's table
			    // header information.
			    fieldsCount++;
			}
		    }
		} // end of for each field

		if (fieldsCount > 1) {

		    // When a page has more than one table, end each table at the
		    // top of the header of another table below it in the same
		    // column range.
		    for (FormField field : page1) {

			TableFormField currentField = (field instanceof TableFormField) ? (TableFormField) field : null;
			if (field instanceof TableFormField) {

			    if (((TableFormField) field).isTablePreV22()) {
				for (FormField subField : page1) {

				    TableFormField fieldToCompare = (subField instanceof TableFormField)
					    ? (TableFormField) subField : null;
				    if (subField instanceof TableFormField && subField != field) {

					// Both rectangles span the full page height, so the intersection tests only
					// horizontal overlap of the header columns.
					LeadRect currentFieldHeaderAreaOnThisTable = new LeadRect(
						currentField.getHeaderArea().getLeft(), 0,
						currentField.getHeaderArea().getWidth(), page.getHeight() - 1);
					LeadRect otherFieldHeaderAreaOnThisTable = new LeadRect(
						fieldToCompare.getHeaderArea().getLeft(), 0,
						fieldToCompare.getHeaderArea().getWidth(), page.getHeight() - 1);

					if (currentFieldHeaderAreaOnThisTable.intersectsWith(otherFieldHeaderAreaOnThisTable)
						&& (currentField.getHeaderArea().getTop() < fieldToCompare.getHeaderArea()
							.getTop())
						&& fieldToCompare.getHeaderArea().getTop() < currentField.getEndOfTable()) {
					    currentField.setEndOfTable(fieldToCompare.getHeaderArea().getTop());
					}
				    }
				}
			    }
			}

		    }

		}

	    }

	}

	if (shouldCloseMaster)
	    closeMasterForm(masterFormAttributes);

	if (shouldCloseForm)
	    closeForm(formAttributes);
    }

    private static void checkMasterState(String paramName, boolean masterForm, FormRecognitionAttributes attributes) {

	// Master attributes passed as unregistered, or the reverse, throw IllegalArgumentException.
	if ((attributes.getFRForm().isMaster() == true) && (masterForm == false)) {

	    throw new IllegalArgumentException(RecognitionResources
		    .getString(RecognitionResources.StringName.ATTRIBUTES_NOT_MASTER));
	} else if ((attributes.getFRForm().isMaster() == false) && (masterForm == true)) {

	    throw new IllegalArgumentException(
		    RecognitionResources.getString(RecognitionResources.StringName.ATTRIBUTES_NOT_FORM));
	}

    }

    /**
     * Returns fresh clones of every manager's processors, in manager order.
     */
    private List<FRObjectProcessor> cloneProcessors() {
	List<FRObjectProcessor> clonedProcessors = new ArrayList<FRObjectProcessor>();

	for (RecognitionObjectsManager objManager : objectsManagers) {

	    List<FRObjectProcessor> processors = objManager.getProcessors();

	    for (FRObjectProcessor processor : processors) {

		clonedProcessors.add((FRObjectProcessor) processor.clone());
	    }
	}

	return clonedProcessors;
    }

    private static void checkAttributes(String paramName, boolean masterForm, boolean checkState,
	    FormRecognitionAttributes attributes, boolean opened) {

	// Null attributes always throw, whatever paramName is.
	if (attributes == null)
	    throw new ArgumentNullException("attributesName");

	// With opened true the attributes must hold an open form. With opened false they must be
	// closed.
	if (opened) {
	    if (attributes.getFRForm() == null) {
		throw new IllegalArgumentException(RecognitionResources
			.getString(RecognitionResources.StringName.ATTRIBUTES_NOT_OPENED));
	    }
	} else {

	    if (attributes.getFRForm() != null) {
		throw new IllegalArgumentException(RecognitionResources
			.getString(RecognitionResources.StringName.ATTRIBUTES_ALREADY_OPENED));
	    }
	}

	// The master or unregistered kind is checked only on open attributes, because only those hold
	// a form to ask.
	if (opened && checkState) {
	    checkMasterState(paramName, masterForm, attributes);
	}
    }

    /**
     * Compares one page to another page.
     * <p>
     * param masterPageNumber A 1-based page number in the master attributes.<br>
     * param formPageNumber A 1-based page number in the unregistered attributes.
     * </p>
     * <p>
     * return A new {@link PageRecognitionResult}.
     * </p>
     */
    public PageRecognitionResult comparePage(FormRecognitionAttributes masterAttributes, int masterPageNumber,
	    FormRecognitionAttributes formAttributes, int formPageNumber) {
	return comparePage(masterAttributes, masterPageNumber, formAttributes, formPageNumber, null);
    }

    /**
     * Gets the alignment of each page of the unregistered form with the master
     * form.
     * <p>
     * return A list of {@link PageAlignment}, or null if the forms have a
     * different number of pages.
     * </p>
     */
    public List<PageAlignment> getFormAlignment(FormRecognitionAttributes masterAttributes,
	    FormRecognitionAttributes formAttributes, FormProgressCallback callback) {
	return getFormAlignment(masterAttributes, formAttributes, callback, null);
    }

    private static void checkPageNumber(String paramName, int pageNumber, FormRecognitionAttributes attributes) {
	// An empty form throws before the range check, whose message would read between 1 and 0.
	if (attributes.getFRForm().getPages().size() == 0) {
	    throw new InvalidOperationException(
		    RecognitionResources.getString(RecognitionResources.StringName.ATTRIBUTES_HAS_NO_PAGES));
	}

	int pagesCount = attributes.getFRForm().getPages().size();

	// Page numbers are 1-based and inclusive. Example: with 3 pages, 1 to 3 are valid.
	if ((pageNumber < 1) || (pageNumber > (pagesCount))) {

	    throw new ArgumentOutOfRangeException(paramName, pageNumber, String.format(
		    FormsResources.getString(FormsResources.StringName.MUST_BE_A_VALUE_BETWEEN_X_AND_Y), 1, pagesCount));
	}
    }

    private static void closeAttributes(boolean masterForm, FormRecognitionAttributes attributes) {
	checkAttributes("attributes", masterForm, true, attributes, true);
	if (attributes.getFRForm() != null) {
	    attributes.getFRForm().setLastAccessTime(new Date());

	    // Serializes the open form into the data and drops it, returning the attributes to the
	    // closed state.
	    attributes.setData(FormRecognitionAttributes.FRFormToData(attributes.getFRForm()));
	    attributes.setFRForm(null);
	} else {
	    attributes.setData(null);
	}
    }

    /**
     * Gets the alignment between a master page and an unregistered page.
     * <p>
     * param masterAttributes The master {@link FormRecognitionAttributes}.<br>
     * param masterPageNumber The 1-based master page number.<br>
     * param formPage The unregistered page.<br>
     * param callback A {@link PageProgressCallback}, or null.
     * </p>
     * <p>
     * return The {@link PageAlignment} between master page and unregistered page.
     * </p>
     */
    public PageAlignment getPageAlignment(FormRecognitionAttributes masterAttributes, int masterPageNumber,
	    FRPage formPage, final PageProgressCallback callback) {

	PageAlignment bestPageAlignment;

	// closing master form if needed.
	boolean shouldCloseMaster = false;

	try {

	    if (masterAttributes != null && masterAttributes.getFRForm() == null) {

		openMasterForm(masterAttributes);

		shouldCloseMaster = true;
	    }

	    checkAttributes("masterAttributes", true, true, masterAttributes, true);
	    checkPageNumber("masterPageNumber", masterPageNumber, masterAttributes);

	    FRForm masterFRForm;

	    masterFRForm = masterAttributes.getFRForm();

	    masterFRForm.setLastAccessTime(new Date());

	    List<FRObjectProcessor> processors;

	    processors = cloneProcessors();

	    FRPage masterPage = masterFRForm.getPages().get(masterPageNumber - 1);

	    bestPageAlignment = null;

	    double defaultMastertoFormScaleX;
	    double defaultMastertoFormScaleY;

	    defaultMastertoFormScaleX = ((double) formPage.getDpiX()) / masterPage.getDpiX();
	    defaultMastertoFormScaleY = ((double) formPage.getDpiY()) / masterPage.getDpiY();

	    PageAlignment pageAlignment;

	    PageProgressCallbackData data = new PageProgressCallbackData();

	    boolean[] stop = { false };

	    int baseProgress;
	    int percent1;
	    int percent2;
	    baseProgress = 0;

	    for (FRObjectProcessor processor : processors) {

		percent1 = baseProgress * 100 / processors.size();
		baseProgress++;
		percent2 = baseProgress * 100 / processors.size();

		if (processor.getEnabled()) {

		    pageAlignment = processor.getPageAlignment(masterPage, formPage, callback, data, percent1, percent2,
			    formPage.getPageOptions(), stop);

		    if ((bestPageAlignment == null)
			    || ((pageAlignment != null) && (pageAlignment.getWeight() > bestPageAlignment.getWeight()))) {

			bestPageAlignment = pageAlignment;
		    }
		}
	    }

	    // make sure we have an alignment
	    if (bestPageAlignment == null) {

		bestPageAlignment = new PageAlignment();

		bestPageAlignment.setScaleX(defaultMastertoFormScaleX);
		bestPageAlignment.setScaleY(defaultMastertoFormScaleY);
		bestPageAlignment.setShiftX(0);
		bestPageAlignment.setShiftY(0);
	    }

	    return bestPageAlignment;
	} finally {

	    if (shouldCloseMaster)
		closeMasterForm(masterAttributes);
	}
    }

    private static void deletePage(boolean masterForm, FormRecognitionAttributes attributes, int pageNumber) {

	FRForm attributesFRForm;

	checkAttributes("attributes", masterForm, true, attributes, true);
	checkPageNumber("pageNumber", pageNumber, attributes);

	attributesFRForm = attributes.getFRForm();

	if (attributesFRForm.getPages().size() == 0) {
	    throw new InvalidOperationException(
		    RecognitionResources.getString(RecognitionResources.StringName.ATTRIBUTES_HAS_NO_PAGES));
	}

	if ((pageNumber < 0) || (pageNumber > attributesFRForm.getPages().size())) {

	    throw new ArgumentOutOfRangeException("pageNumber", pageNumber,
		    String.format(FormsResources.getString(FormsResources.StringName.MUST_BE_A_VALUE_BETWEEN_X_AND_Y), 1,
			    attributesFRForm.getPages().size()));
	}

	// pageNumber is 1-based, so index pageNumber - 1 is removed.
	attributesFRForm.getPages().remove(pageNumber - 1);

	attributesFRForm.setLastModificationTime(new Date());
    }

    private void addPage(boolean masterForm, FormRecognitionAttributes attributes, RasterImage page,
	    PageRecognitionOptions options, int formPageNumber, final PageProgressCallback callback) {

	// A page may be null only when options carry an SVG document, from which
	// processPage takes the size.
	if (page == null && (options == null || options.getSvgDocument() == null))
	    throw new ArgumentNullException("page");

	checkAttributes("attributes", masterForm, true, attributes, true);

	if (page != null && page.getOrder() == RasterByteOrder.GRAY && page.getBitsPerPixel() == 32)
	    throw new RasterException(RasterExceptionCode.GRAY_32_UNSUPPORTED);

	int formPageIndex;
	FRPage formPage;

	FRForm attributesFRForm;

	List<FRObjectProcessor> processors = cloneProcessors();

	attributesFRForm = attributes.getFRForm();

	// Page numbers are 1-based, and 0 is treated as 1. Any negative number appends. Example: with
	// 3 pages, 1 inserts first, 4 appends, -1 appends and 5 throws.
	formPageIndex = (formPageNumber == 0) ? 1 : formPageNumber;

	formPageIndex--;

	if (formPageIndex < 0) {
	    formPageIndex = attributesFRForm.getPages().size();
	} else if (formPageIndex > attributesFRForm.getPages().size()) {
	    throw new RasterException("formPageNumber");
	}

	// Events are disabled while the image is processed and re-enabled in finally even when
	// processing fails.
	if (page != null)
	    page.disableEvents();

	try {
	    formPage = new FRPage();
	    formPage.setPageOptions(options);
	    FormsRecognitionMethod recognitionMethod = FormsRecognitionMethod.COMPLEX;

	    if (attributes.getFRForm().getFormOptions() != null)
		recognitionMethod = attributes.getFRForm().getFormOptions().getRecognitionMethod();

	    // Without options the image is not updated, so prepareImage clones it before making
	    // changes.
	    processPage(masterForm, processors, formPage, page, callback,
		    (options == null) ? false : options.getUpdateImage(), recognitionMethod);

	    // The page is inserted only after processing succeeds, so a failure leaves the page list
	    // unchanged.
	    attributesFRForm.getPages().add(formPageIndex, formPage);

	    attributesFRForm.setLastModificationTime(new Date());

	    // Region-of-interest weights are applied to master pages only.
	    if (masterForm)
		applyRegionOfInterest(processors, formPage);
	} finally {

	    if (page != null)
		page.enableEvents();
	}
    }

    /**
     * Lets each processor reweight the master page's objects of its type by the region-of-interest
     * rectangles, using the page dpi.
     */
    private static void applyRegionOfInterest(List<FRObjectProcessor> processors, FRPage page) {
	if (page.getPageOptions() != null && page.getPageOptions().getRegionOfInterestRectangles() != null) {
	    List<LeadRect> roiRectangles = page.getPageOptions().getRegionOfInterestRectangles();
	    for (FRObjectProcessor processor : processors) {
		List<FRObject> objs = page.getList(processor.getObjectType());
		if (objs != null && objs.size() > 0)
		    processor.updateMasterWeights(objs, roiRectangles, page.getDpiX(), page.getDpiY());
	    }
	}
    }

    private LeadRect unionBounds(List<OcrWord> words) {
	if (words == null || words.size() == 0) {
	    return LeadRect.getEmpty();
	}
	// The first rectangle is cloned, so the union never changes a word's own bounds.
	LeadRect retVal = words.get(0).getBounds().clone();
	for (int i = 1; i < words.size(); i++) {
	    retVal = LeadRect.union(retVal, words.get(i).getBounds());
	}
	return retVal;
    }

    /**
     * Returns the image the processors should read. It is a clone only when the page is about to
     * be changed and the caller's image is to be kept, or for OMR pages.
     */
    private static RasterImage prepareImage(boolean masterForm, List<FRObjectProcessor> processors, RasterImage page,
	    PageRecognitionOptions options, boolean keepImage) {
	RasterImage processedImage = null;
	boolean requires1 = false;
	boolean cleanUp = false;

	if ((options != null) && ((options.getPageType() == FormsPageType.ID_CARD))) {
	    AutoBinarizeZonesCommand cmd;
	    // ID cards are binarized on a clone covering the whole page. The clone is handed to every
	    // processor, and the unchanged original is returned.
	    processedImage = page.clone();
	    cmd = new AutoBinarizeZonesCommand();
	    List<LeadRect> zones = new ArrayList<LeadRect>();
	    zones.add(new LeadRect(0, 0, processedImage.getWidth(), processedImage.getHeight()));
	    cmd.setZones(zones);

	    cmd.run(processedImage);

	    for (int i = 0; i < processors.size(); i++) {
		processors.get(i).setProcessedImage(processedImage);
		processors.get(i).setPageType(options.getPageType());
	    }

	    // Returning the original keeps processPage from disposing the binarized clone the
	    // processors now hold.
	    return page;
	}

	// check if we have to do auto clean up
	if (options != null && options.getAutoCleanUp()) {
	    cleanUp = AutoCleanUp.imageNeedsCleanUp(page);
	} else {
	    cleanUp = false;
	}

	// check if we have to do 1bit depth auto detection
	if (ImageHelper.is1BitBlackAndWhite(page) == false) {

	    boolean found = false;

	    for (FRObjectProcessor processor : processors) {

		if (processor.getEnabled() && processor.getRequires1BitBlackAndWhiteImage()) {
		    found = true;
		    break;
		}
	    }

	    // convert only when every enabled processor is a line or inverted text processor
	    boolean otherProcessorEnabled = false;

	    // Conversion to 1 bit happens only when every enabled processor is a line or inverted text
	    // processor and at least one of them requires it.
	    for (FRObjectProcessor processor : processors) {

		if (processor.getEnabled() && !(processor instanceof FRLineObjectProcessor)
			&& !(processor instanceof FRInvertedTextObjectProcessor)) {
		    otherProcessorEnabled = true;
		    break;
		}
	    }

	    if (!otherProcessorEnabled)
		requires1 = found;
	}

	// if the page is about to be changed then we have to clone it
	if (keepImage == false && (requires1 || cleanUp || ((masterForm) && (options != null)
		&& (((options.getIncludeRectangles() != null) && (options.getIncludeRectangles().size() > 0))
			|| ((options.getExcludeRectangles() != null) && (options.getExcludeRectangles().size() > 0))))))
	    processedImage = page.clone();
	else if (options != null && options.getPageType() == FormsPageType.OMR) {
	    // OMR pages are worked on a clone when the first branch did not clone.
	    processedImage = page.clone();
	} else {
	    // With keepImage true, the caller's image is cleaned, converted and filled in place.
	    processedImage = page;
	}

	if (requires1 || cleanUp) {

	    if (requires1) {
		ImageHelper.convertTo1BitBlackAndWhite(processedImage);
	    }

	    if (cleanUp && (options.getPageType() != FormsPageType.OMR))
		AutoCleanUp.run(processedImage);
	}

	if (masterForm) {

	    if (options != null) {

		if (((options.getIncludeRectangles() != null) && (options.getIncludeRectangles().size() > 0))
			|| ((options.getExcludeRectangles() != null) && (options.getExcludeRectangles().size() > 0))) {

		    RasterRegion region;

		    // The caller's region is saved, because the fill below uses a region built from the
		    // include and exclude rectangles.
		    if (processedImage.hasRegion())
			region = processedImage.getRegion(null);
		    else
			region = null;

		    if ((options.getExcludeRectangles() != null)) {
			// Exclude rectangles are added to the region, or start it when none exists.
			addRectanglesToRegion(processedImage, options.getExcludeRectangles(),
				RasterRegionCombineMode.OR, RasterRegionCombineMode.SET);
		    }

		    if ((options.getIncludeRectangles() != null)) {
			// The region is widened to everything outside the include rectangles, so only those
			// areas keep their content after the fill.
			addRectanglesToRegion(processedImage, options.getIncludeRectangles(),
				RasterRegionCombineMode.AND_NOT_REGION, RasterRegionCombineMode.SET_NOT);
		    }

		    FillCommand fillCom = new FillCommand(new RasterColor(255, 255, 255)); // white
		    fillCom.run(processedImage);

		    if (region != null) {
			// Restores the saved region after the white fill.
			processedImage.setRegion(null, region, RasterRegionCombineMode.SET);

			region.dispose();
		    }
		}
	    }
	}

	return processedImage;
    }

    private void fillUnStructuredTextFields(RasterImage page, FormRecognitionAttributes masterFormAttributes,
	    FormRecognitionAttributes formAttributes, FormPages formPages, List<PageAlignment> alignment) {

	if (containsFieldType(UnStructuredTextFormField.class, formPages) == false)
	    return;

	// closing master form if needed.
	boolean shouldCloseMaster = false;

	// closing form if needed.
	boolean shouldCloseForm = false;

	if (masterFormAttributes.getFRForm() == null) {

	    openMasterForm(masterFormAttributes);

	    shouldCloseMaster = true;
	}

	if (formAttributes.getFRForm() == null) {

	    openForm(formAttributes);
	    shouldCloseForm = true;
	}

	// If any unregistered page has no objects, every page is regenerated below from the image.
	boolean isRepair = false;

	for (FRPage page2 : formAttributes.getFRForm().getPages()) {

	    if (page2.getObjects().size() == 0) {

		isRepair = true;
	    }
	}

	// regenerate the form pages when a page has no objects
	if (isRepair) {

	    formAttributes.getFRForm().getPages().clear();

	    // Regeneration switches the form's options to COMPLEX for good, since only that method
	    // extracts objects.
	    formAttributes.getFRForm().getFormOptions().setRecognitionMethod(FormsRecognitionMethod.COMPLEX);

	    PageRecognitionOptions options = new PageRecognitionOptions();
	    options.setUpdateImage(false);
	    options.setAutoCleanUp(false);

	    // Image pages are 1-based. The image's current page is left on the last page.
	    for (int i = 0; i < page.getPageCount(); i++) {
		page.setPage(i + 1);
		addFormPage(formAttributes, page, options);
	    }

	}

	for (FRObjectProcessor processor : getAllProcessors()) {

	    int fieldsCount = 0;

	    for (int i = 0; i < formPages.size(); i++) {

		FormPage page1 = formPages.get(i);

		for (FormField field : page1) {

		    if (field instanceof UnStructuredTextFormField) {
			UnStructuredTextFormField field2 = (UnStructuredTextFormField) field;

			if ((masterFormAttributes.getFRForm().getUnStructuredTextFieldsData().get(fieldsCount).length != 0)) {

			    // The label area is the field bounds minus the text field's width. Example: a
			    // field 500 wide with a 300-wide text field gives a 200-wide label rectangle at
			    // the field's left.
			    LeadRect fieldWordsBounds = new LeadRect(field2.getBounds().getX(),
				    field2.getBounds().getY(),
				    field2.getBounds().getWidth() - field2.getTextFormField().getBounds().getWidth(),
				    field2.getBounds().getHeight());

			    List<Object> masterWords = getPageWords(masterFormAttributes.getFRForm(), i,
				    fieldWordsBounds);

			    if (masterWords == null || masterWords.size() == 0)
				continue;

			    List<OcrWord> masterOcrwoRDS = new ArrayList<OcrWord>();

			    for (Object obj : masterWords) {
				if (obj instanceof OcrWord)
				    masterOcrwoRDS.add((OcrWord) obj);
			    }

			    List<Object> formWords = getPageWords(formAttributes.getFRForm(), i,
				    new LeadRect(0, 0, page.getWidth(), page.getHeight()));

			    if (formWords == null)
				continue;

			    List<OcrWord> formOcrWords = new ArrayList<OcrWord>();

			    for (Object obj : formWords) {
				if (obj instanceof OcrWord)
				    formOcrWords.add((OcrWord) obj);
			    }

			    int maxAcceptableDistance = 0;

			    Collections.sort(masterOcrwoRDS, new Comparator<OcrWord>() {
				@Override
				public int compare(OcrWord x, OcrWord y) {
				    return x.getBounds().equals(y.getBounds()) ? 1 : 0;

				}
			    });

			    // More than three quarters of the same-position letters must match. Example: an
			    // 8-letter word needs at least 7 matching letters.
			    maxAcceptableDistance = masterOcrwoRDS.get(0).getValue().length() * 3 / 4;

			    // find the master words in the unregistered page
			    for (int j = 0; j < formOcrWords.size(); j++) {

				// Only unregistered words of the same length as the first master word are tried.
				if (masterOcrwoRDS.get(0).getValue().length() == formOcrWords.get(j).getValue()
					.length()) {

				    int commonLetterCount = 0;

				    for (int u = 0; u < masterOcrwoRDS.get(0).getValue().length(); u++) {
					if (masterOcrwoRDS.get(0).getValue().charAt(u) == formOcrWords.get(j)
						.getValue().charAt(u)) {
					    commonLetterCount++;
					}
				    }
				    if (commonLetterCount > 0) {
					if (commonLetterCount > maxAcceptableDistance) {

					    // A single master word is accepted only on a full letter-by-letter match.
					    if (commonLetterCount == masterOcrwoRDS.get(0).getValue().length()
						    && masterOcrwoRDS.size() == 1) {
						field2.getMasterWords().add(formOcrWords.get(j));
						break;
					    }

					    if (masterOcrwoRDS.size() > 1) {
						// With several master words, the following unregistered words must match
						// the rest case-insensitively, in order.
						int commonWordCount = 1;
						for (int k = 1; k < masterOcrwoRDS.size() && j + k < formOcrWords.size(); k++) {
						    int length2 = masterOcrwoRDS.get(k).getValue().length();

						    if (length2 == formOcrWords.get(j + k).getValue().length()
							    && masterOcrwoRDS.get(k).getValue().toLowerCase()
								    .equals(formOcrWords.get(j + k).getValue().toLowerCase())) {
							commonWordCount++;

						    }

						}
						if (commonWordCount == masterOcrwoRDS.size()) {

						    for (int k = j; k < j + commonWordCount; k++) {
							field2.getMasterWords().add(formOcrWords.get(k));
						    }
						    break;
						}
					    }
					}
				    }
				}
			    }

			    // The field bounds become the union of the matched words, or an empty rectangle
			    // when none matched.
			    LeadRect newBounds = unionBounds(field2.getMasterWords()).clone();
			    field2.setBounds(newBounds);
			    field2.getTextFormField().setBounds(newBounds);

			    UnStructuredFieldProcessingCommand filedProcessingCom = new UnStructuredFieldProcessingCommand();

			    filedProcessingCom.setFieldByteInfo(masterFormAttributes.getFRForm()
				    .getUnStructuredTextFieldsData().get(fieldsCount));

			    filedProcessingCom.setInRect(new LeadRect(newBounds.getLeft(), newBounds.getTop(),
				    newBounds.getWidth(), newBounds.getHeight()));

			    if (filedProcessingCom.filledProcessing() == 1) {
				LeadRect outRect = filedProcessingCom.getOutRect();

				// The refined rectangle is clamped to the image bounds.
				outRect.setLeft(Math.max(filedProcessingCom.getOutRect().getLeft(), 0));
				outRect.setTop(Math.max(filedProcessingCom.getOutRect().getTop(), 0));
				outRect.setRight(Math.min(filedProcessingCom.getOutRect().getRight(), page.getWidth()));
				outRect.setBottom(
					Math.min(filedProcessingCom.getOutRect().getBottom(), page.getHeight()));

				field2.getTextFormField().setBounds(outRect);
				field2.setBounds(outRect);
			    }

			}

			fieldsCount++;
		    }

		}
	    }
	}

	if (shouldCloseMaster)
	    closeMasterForm(masterFormAttributes);
	if (shouldCloseForm)
	    closeForm(formAttributes);

    }

    private static void addRectanglesToRegion(RasterImage page, List<LeadRect> excludeRectangles,
	    RasterRegionCombineMode combineMode, RasterRegionCombineMode combineModeSet) {
	RasterRegionCombineMode currentCombineMode;

	for (LeadRect scaledRect : excludeRectangles) {

	    LeadRect rect = scaledRect.clone();
	    // The first rectangle uses the set mode when the image has no region yet; later ones
	    // combine.
	    if (page.hasRegion())
		currentCombineMode = combineMode;
	    else
		currentCombineMode = combineModeSet;

	    page.addRectangleToRegion(null, rect, currentCombineMode);
	}
    }

    private static void drawRectangleBorder(RasterImage page, LeadRect rectanlge, RasterColor color) {

	// Both edges are drawn inclusive, and setPixelColor takes the row first.
	for (int top = rectanlge.getTop(); top <= rectanlge.getBottom(); top++) {
	    page.setPixelColor(top, rectanlge.getLeft(), color);
	    page.setPixelColor(top, rectanlge.getRight(), color);
	}

	for (int left = rectanlge.getLeft(); left <= rectanlge.getRight(); left++) {

	    page.setPixelColor(rectanlge.getTop(), left, color);
	    page.setPixelColor(rectanlge.getBottom(), left, color);
	}

    }

    private boolean containsFieldType(Class<?> type, FormPages formPages) {

	boolean containsField = false;

	if ((formPages == null) || (formPages.size() == 0))
	    return false;

	for (int i = 0; i < formPages.size(); i++) {

	    for (FormField field : formPages.get(i)) {

		// isInstance also matches subclasses of the type.
		if (type.isInstance(field)) {

		    containsField = true;
		    break;
		}
	    }

	    if (containsField == true)
		break;
	}

	return containsField;
    }

    /**
     * Edit distances used to compare OCR text.
     */
    public static class StringDistance {

	private static List<HashSet<Character>> similarCharacterGroups;

	private static boolean areSimilarCharacters(char c1, char c2) {

	    int i;
	    List<HashSet<Character>> similarCharacterGroups2 = similarCharacterGroups;
	    for (i = 0; i < similarCharacterGroups2.size(); i++) {

		if ((similarCharacterGroups2.get(i).contains(c1) == true)
			&& (similarCharacterGroups2.get(i).contains(c2) == true)) {

		    return true;
		}
	    }

	    return false;
	}

	/**
	 * Weighted edit distance between two OCR character lists. Insertion and deletion cost 1. A
	 * substitution costs 0 for the same letter ignoring case, 0.3 or 0.4 for a second or third
	 * guess, 0.5 for a similar-looking pair, and 1 otherwise.
	 */
	public static double OcrCharactersDistance(List<OcrCharacter> list1, List<OcrCharacter> list2) {
	    double[][] matrix;
	    double minVal;
	    double distance;
	    int n = list1.size();
	    int m = list2.size();
	    int i, j;
	    // Rows follow list2 and columns follow list1, so the result is at [m][n].
	    matrix = new double[m + 1][n + 1]; // X is horizontal, Y is vertical
	    for (i = 0; i <= n; i++)
		matrix[0][i] = i;

	    for (i = 0; i <= m; i++)
		matrix[i][0] = i;

	    // Fill the matrix with data
	    for (i = 1; i <= n; i++)
		for (j = 1; j <= m; j++) {

		    if (Character.toLowerCase(list2.get(j - 1).getCode()) == Character
			    .toLowerCase(list1.get(i - 1).getCode()))
			distance = 0;
		    else if ((Character.toLowerCase(list2.get(j - 1).getCode()) == Character
			    .toLowerCase(list1.get(i - 1).getGuessCode2()))
			    || (Character.toLowerCase(list2.get(j - 1).getGuessCode2()) == Character
				    .toLowerCase(list1.get(i - 1).getCode())))
			distance = 0.3;
		    else if ((Character.toLowerCase(list2.get(j - 1).getCode()) == Character
			    .toLowerCase(list1.get(i - 1).getGuessCode3()))
			    || (Character.toLowerCase(list2.get(j - 1).getGuessCode3()) == Character
				    .toLowerCase(list1.get(i - 1).getCode())))
			distance = 0.4;
		    else if (areSimilarCharacters(list2.get(j - 1).getCode(), list1.get(i - 1).getCode()) == true) {

			distance = 0.5;
		    } else {

			distance = 1;
		    }

		    // Each cell takes the cheapest of deleting, inserting or substituting. Example: "cl"
		    // against "ci" costs 0.5 because 'l' and 'i' are in the same group.
		    minVal = matrix[j - 1][i] + 1;

		    if ((matrix[j][i - 1] + 1) < minVal)

		    {
			minVal = matrix[j][i - 1] + 1;
		    }

		    if ((matrix[j - 1][i - 1] + distance) < minVal) {
			minVal = matrix[j - 1][i - 1] + distance;
		    }

		    matrix[j][i] = minVal;
		}

	    return matrix[m][n];
	}

	static {
	    // Look-alike groups are tested case-sensitively, and a character may appear in several
	    // groups, e.g. 'o' and 'e'.
	    similarCharacterGroups = Arrays
		    .asList(new HashSet<Character>(Arrays.asList('T', 'I', 'F', 'i', 'l', '!', 'f', 't', 'r', '|', '1')),
			    new HashSet<Character>(Arrays.asList('a', 'o', 'u', 'e', '8')),
			    new HashSet<Character>(Arrays.asList('z', ';', ':', '2')),
			    new HashSet<Character>(Arrays.asList('o', 'O', 'Q', 'U', 'D', 'e', 'G', 'c', 'C', 'n', '0')),
			    new HashSet<Character>(Arrays.asList('s', 'S', '5')));
	}

	/**
	 * Plain Levenshtein distance, case-sensitive. Example: "kitten" and "sitting" give 3. Callers
	 * lowercase first when case should not count.
	 */
	public static int levenshteinDistance(String s, String t) {
	    int m = s.length();
	    int n = t.length();
	    int i, j;
	    int[][] matrix = new int[n + 1][m + 1]; // X is horizontal, Y is vertical
	    for (i = 0; i <= m; i++)
		matrix[0][i] = i;

	    for (i = 0; i <= n; i++)
		matrix[i][0] = i;

	    // Fill the matrix with data
	    for (i = 1; i <= m; i++)
		for (j = 1; j <= n; j++) {

		    int cost = (t.charAt(j - 1) == s.charAt(i - 1)) ? 0 : 1;

		    int minVal = matrix[j - 1][i] + 1;

		    if ((matrix[j][i - 1] + 1) < minVal)
			minVal = matrix[j][i - 1] + 1;
		    if ((matrix[j - 1][i - 1] + cost) < minVal)
			minVal = matrix[j - 1][i - 1] + cost;

		    matrix[j][i] = minVal;
		}

	    return matrix[n][m];
	}
    }

    private int findBestHeaderCandidate(FRPage formPage, TableFormField templateField,
	    List<TableHeaderCandidate> headerCandidates, FRObjectProcessor processor) {
	// Returns -1 when every candidate fails the word-count filter.
	int candidateIdx = -1;

	List<List<OcrWord>> headerCandidateWords = new ArrayList<List<OcrWord>>();

	List<OcrWord> headerWords = new ArrayList<OcrWord>();

	for (TableHeaderCandidate headerCandidate : headerCandidates) {

	    List<Object> formDataInRect = processor.getWordsInBounds(formPage,
		    new LeadRect(headerCandidate.getBounds().getX(), headerCandidate.getBounds().getY(),
			    headerCandidate.getBounds().getWidth(), headerCandidate.getBounds().getHeight()));

	    List<OcrWord> words = new ArrayList<OcrWord>();

	    if (formDataInRect != null) {

		for (Object obj : formDataInRect) {

		    words.add((OcrWord) obj);
		}

	    }

	    headerCandidateWords.add(words);

	}

	for (Object word : templateField.getExtractedData().getOcrWords()) {

	    headerWords.add((OcrWord) word);
	}

	int totalDistance;
	int bestDistance = Integer.MAX_VALUE;
	int bestDistedHeaderCandidate = -1;
	int bestCommonWordsCount = -1;
	int bestCommonWordsHeaderCandidate = -1;
	int commonWordsCount;

	for (int i = 0; i < headerCandidateWords.size(); i++) {

	    // A candidate must have between 0.7 and 1.4 times the template's header word count.
	    // Example: 10 template words accept 7 to 14.
	    if ((headerCandidateWords.get(i).size() < headerWords.size() * 0.7)
		    || (headerCandidateWords.get(i).size() > headerWords.size() * 1.4)) {

		continue;
	    }

	    totalDistance = 0;
	    commonWordsCount = 0;

	    for (int j = 0; j < headerWords.size(); j++) {

		for (int k = 0; k < headerCandidateWords.get(i).size(); k++) {

		    int distance = StringDistance.levenshteinDistance(headerWords.get(j).getValue().toLowerCase(),
			    headerCandidateWords.get(i).get(k).getValue().toLowerCase());

		    // A word pair counts when the edit distance is at most the shorter length minus 1.
		    // Example: "total" and "tota1" have distance 1 against a limit of 4.
		    if (distance <= (Math.min(headerWords.get(j).getValue().length(),
			    headerCandidateWords.get(i).get(k).getValue().length()) - 1)) {

			totalDistance += distance;
			commonWordsCount++;
		    }
		}
	    }

	    // Lowest total distance and most common words are tracked separately. Ties keep the
	    // earlier candidate.
	    if (totalDistance < bestDistance) {
		bestDistance = totalDistance;
		bestDistedHeaderCandidate = i;
	    }

	    if (commonWordsCount > bestCommonWordsCount) {
		bestCommonWordsCount = commonWordsCount;
		bestCommonWordsHeaderCandidate = i;
	    }
	}

	// When both measures agree, that candidate wins. Otherwise the most-common-words candidate
	// wins only if it matches more than 0.7 of the template words.
	if ((bestCommonWordsHeaderCandidate == bestDistedHeaderCandidate))

	{
	    candidateIdx = bestDistedHeaderCandidate;
	} else if ((bestCommonWordsCount > (headerWords.size() * 0.7))) {

	    candidateIdx = bestCommonWordsHeaderCandidate;
	} else {

	    candidateIdx = bestDistedHeaderCandidate;
	}

	return candidateIdx;

    }

    private void assignMasterPageNumbers(FormPages formPages) {

	int i;
	int j;

	for (i = 0; i < formPages.size(); i++) {

	    for (j = 0; j < formPages.get(i).size(); j++) {

		formPages.get(i).get(j).setMasterPageNumber(formPages.get(i).getPageNumber());
	    }
	}

    }

    /**
     * Fills page size and dpi, then lets each enabled processor add its objects to the page's list
     * for its object type. Lists are created on first use.
     */
    private static void processPage(boolean masterForm, List<FRObjectProcessor> processors, FRPage page,
	    RasterImage image, final PageProgressCallback callback, boolean updateImage,
	    FormsRecognitionMethod recognitionMethod) {
	RasterImage processedPage;

	if (image != null)
	    processedPage = prepareImage(masterForm, processors, image, page.getPageOptions(), updateImage);
	else
	    processedPage = null;

	int objCount;

	if (processedPage != null) {

	    // A resolution of 0 is treated as 96 dpi, so dpi ratios never divide by zero.
	    page.setDpiX(processedPage.getXResolution() != 0 ? processedPage.getXResolution() : 96);
	    page.setDpiY(processedPage.getYResolution() != 0 ? processedPage.getYResolution() : 96);
	    page.setWidth(processedPage.getWidth());
	    page.setHeight(processedPage.getHeight());
	} else {

	    // no image: take the page size from the SVG document
	    SvgDocument svgDocument = (SvgDocument) page.getPageOptions().getSvgDocument();
	    // With no image, size and dpi come from the SVG document in the page options. addPage
	    // rejects a null page unless the options carry an SVG document.
	    page.setDpiX(
		    svgDocument.getBounds().getResolution().getWidth() != 0
			    ? ((int) svgDocument.getBounds().getResolution().getWidth()) : 96);

	    page.setDpiY(svgDocument.getBounds().getResolution().getHeight() != 0
		    ? ((int) svgDocument.getBounds().getResolution().getHeight()) : 96);

	    page.setWidth((int) svgDocument.getBounds().getBounds().getWidth());

	    page.setHeight((int) svgDocument.getBounds().getBounds().getHeight());
	}

	PageProgressCallbackData progressData = new PageProgressCallbackData();

	objCount = 0;

	for (FRObjectProcessor processor : processors) {

	    if (processor.getEnabled()) {

		objCount++;
	    }
	}

	int base = 0;
	int percent1;
	int percent2;

	// Only the COMPLEX method extracts objects here. Any other method leaves the page with size
	// and dpi only.
	if (recognitionMethod == FormsRecognitionMethod.COMPLEX) {

	    for (FRObjectProcessor processor : processors) {

		if (processor.getEnabled()) {
		    Class<?> objType = processor.getObjectType();

		    List<FRObject> list = page.getList(objType);

		    if (list == null) {

			list = new ArrayList<FRObject>();

			page.createList(objType, list);
		    }

		    // Progress is split among enabled processors only. Example: 3 enabled give 0-33, 33-66
		    // and 66-100.
		    percent1 = base * 100 / objCount;
		    base++;
		    percent2 = base * 100 / objCount;

		    processor.preProcessPage();

		    processor.getObjects(processedPage, list, masterForm, callback, progressData, percent1, percent2,
			    page.getPageOptions());

		    processor.postProcessPage();
		}
	    }
	}

	// Only an image created by prepareImage is disposed here, never the caller's image.
	if ((processedPage != null) && (processedPage != image))
	    processedPage.dispose();

    }

    /**
     * Rebuilds formPages with one page per unregistered page, so fields follow the pages they were
     * aligned to.
     */
    private void remapFieldsToPages(FormRecognitionAttributes formAttributes, List<PageAlignment> alignment,
	    FormPages formPages) {
	if (containsFieldType(TableFormField.class, formPages) == false)
	    return;

	// closing form if needed.
	boolean shouldCloseForm = false;
	try {

	    if (formAttributes.getFRForm() == null) {

		openForm(formAttributes);
		shouldCloseForm = true;
	    }

	    FormPages newFormPages = new FormPages();

	    for (int i = 0; i < formAttributes.getFRForm().getPages().size(); i++) {

		FRPage formPage = formAttributes.getFRForm().getPages().get(i);

		// New page numbers are 1-based unregistered page indexes.
		FormPage newFormPage = new FormPage(formPage.getPageIndex() + 1, formPage.getDpiX(),
			formPage.getDpiY());

		for (int j = 0; j < formPages.size(); j++) {

		    FormPage formPage2 = formPages.get(j);
		    if (formPage2.size() == 0) {

			continue;
		    }

		    for (int k = 0; k < formPage2.size(); k++) {

			FormField formField = formPage2.get(k);
			if (formField != null) {

			    TableFormField tableFormField = (formField instanceof TableFormField)
				    ? (TableFormField) formField : null;
			    if (formField instanceof TableFormField) {

				// A table is added to every unregistered page it spans, so one field can appear on
				// several pages.
				if (tableFormField.getExpectedPages().contains(i)) {

				    formField.setAlignment(alignment.get(j));
				    newFormPage.add(formField);
				}

			    } else if (alignment.get(j).pageIndexOfRect(formField.getBounds()) == i) {

				// Other fields go to the unregistered page their bounds map to through their
				// master page's alignment.
				formField.setAlignment(alignment.get(j));
				newFormPage.add(formField);
			    }
			}
		    }
		}

		newFormPages.add(newFormPage);
	    }

	    for (FormPage formPage3 : formPages) {

		for (FormField formField : formPage3) {

		    boolean fieldFound = false;

		    for (FormPage newFormPage2 : newFormPages) {

			for (FormField formField2 : newFormPage2) {

			    if (formField2 == formField) {

				fieldFound = true;
				break;
			    }
			}
			if (fieldFound == true) {

			    break;
			}
		    }
		    if (fieldFound == false) {

			// Fields not placed anywhere go to the last page, so no field is lost.
			if (newFormPages.size() > 0) {

			    newFormPages.get(newFormPages.size() - 1).add(formField);
			}
		    }
		}
	    }

	    // formPages is updated in place, so the caller's object holds the new layout.
	    formPages.clear();
	    formPages.addAll(newFormPages);

	} finally {
	    if (shouldCloseForm)
		closeForm(formAttributes);
	}
    }

    private List<Object> getPageWords(FRForm formAttributes, int pageIndex, LeadRect rect) {
	List<Object> boundsWords;

	boundsWords = null;

	List<FRObjectProcessor> processors = getAllProcessors();

	// Each enabled processor overwrites the result. The last enabled processor decides, and null
	// is returned when none is enabled.
	for (FRObjectProcessor processor : processors) {
	    if (processor.getEnabled()) {
		boundsWords = processor.getWordsInBounds(formAttributes.getPages().get(pageIndex), rect);
	    }
	}

	return boundsWords;
    }

    /**
     * First picks the best alignment, then compares each object type of the master page under it.
     * Object types missing from the master page do not count.
     */
    private static PageRecognitionResult comparePages(List<FRObjectProcessor> processors, FRPage masterPage,
	    FRPage formPage, final PageProgressCallback callback) {
	PageRecognitionResult retVal;
	double defaultMastertoFormScaleX;
	double defaultMastertoFormScaleY;
	PageAlignment pageAlignment;
	PageAlignment bestPageAlignment;

	// Fallback scale, e.g. 200 dpi against a 100 dpi master gives 2.0. It is used only if no
	// processor gives an alignment.
	defaultMastertoFormScaleX = ((double) formPage.getDpiX()) / masterPage.getDpiX();
	defaultMastertoFormScaleY = ((double) formPage.getDpiY()) / masterPage.getDpiY();

	boolean stop[] = new boolean[] { false };

	// First, we get the best alignment of the pages
	bestPageAlignment = null;

	boolean idCard = (masterPage.getPageOptions() != null
		&& masterPage.getPageOptions().getPageType() == FormsPageType.ID_CARD) ? true : false;

	for (FRObjectProcessor processor : processors) {

	    if (processor.getEnabled()) {

		// ID cards take the alignment and confidence from the first enabled processor
		if (idCard) {
		    // ID cards take alignment and confidence from the first enabled processor and return
		    // at once. Later processors and the object comparison are skipped.
		    PageConfidence[] pageConfidence = { new PageConfidence() };
		    PageAlignment[] pageAlignment2 = { null };
		    pageAlignment2[0] = processor.getPageAlignmentAndConfidence(masterPage, formPage, null, null, 0, 0,
			    formPage.getPageOptions(), stop, pageConfidence);

		    // A null alignment becomes an empty PageAlignment with a fresh PageConfidence, so the
		    // result never carries null.
		    if (pageAlignment2[0] == null) {

			pageConfidence[0] = new PageConfidence();
			pageAlignment2[0] = new PageAlignment();
		    }

		    retVal = new PageRecognitionResult();

		    retVal.setConfidence(pageConfidence[0].getMainConfidance());
		    retVal.setAlignment(pageAlignment2[0]);

		    return retVal;
		}

		pageAlignment = processor.getPageAlignment(masterPage, formPage, null, null, 0, 0,
			formPage.getPageOptions(), stop);

		// A processor that sets the stop flag ends the comparison with confidence 0. The alignment
		// is the best found so far and may be null.
		if (stop[0] == true) {

		    retVal = new PageRecognitionResult();
		    retVal.setConfidence(0);
		    retVal.setAlignment(bestPageAlignment);

		    return retVal;
		}

		if ((bestPageAlignment == null)
			|| ((pageAlignment != null) && (pageAlignment.getWeight() > bestPageAlignment.getWeight()))) {

		    bestPageAlignment = pageAlignment;
		}
	    }
	}

	// make sure we have an alignment
	if (bestPageAlignment == null) {

	    bestPageAlignment = new PageAlignment();

	    bestPageAlignment.setScaleX(defaultMastertoFormScaleX);
	    bestPageAlignment.setScaleY(defaultMastertoFormScaleY);
	    bestPageAlignment.setShiftX(0);
	    bestPageAlignment.setShiftY(0);
	    bestPageAlignment.setMasterWidth(masterPage.getWidth());
	    bestPageAlignment.setMasterHeight(masterPage.getHeight());
	    bestPageAlignment.setMasterDpiX(masterPage.getDpiX());
	    bestPageAlignment.setMasterDpiY(masterPage.getDpiY());
	}

	// then use this alignment to get the actual degree
	PageProgressCallbackData progressData = new PageProgressCallbackData();

	Class<?> objType;
	List<FRObject> masterList;
	List<FRObject> formList;
	FRCompareResults compareRes;

	int totalWeight;

	int base;
	int percent1;
	int percent2;

	totalWeight = 0;
	int sumMatch = 0;
	base = 0;

	for (Map.Entry<Class<?>, List<FRObject>> si : masterPage.getObjects().entrySet()) {

	    objType = si.getKey();
	    masterList = si.getValue();
	    formList = formPage.getList(objType);

	    percent1 = base * 100 / masterPage.getObjects().size();
	    base++;
	    percent2 = base * 100 / masterPage.getObjects().size();

	    // Now find the processor for this object type
	    for (FRObjectProcessor processor : processors) {

		if (processor.getEnabled() && (processor.getObjectType() == objType)) {

		    compareRes = processor.compareObj(5, masterList, formList, bestPageAlignment, callback,
			    progressData, percent1, percent2, formPage.getPageOptions());

		    totalWeight += compareRes.getWeight();

		    sumMatch += (compareRes.getWeight() * compareRes.getSimilarity());
		}

	    }

	}

	retVal = new PageRecognitionResult();

	// Compute the percentages
	if (totalWeight != 0) {

	    // A similarity of 128 maps to a confidence of 100, so each processor's similarity is
	    // weighted and scaled against 128. Example: weights 10 and 30 with similarities 128 and 64
	    // give sumMatch 1280 + 1920 = 3200 and totalWeight 40. The confidence is then 3200 * 100 /
	    // (40 * 128) = 62, truncated by integer division.
	    retVal.setConfidence((sumMatch * 100) / (totalWeight * 128));
	} else {

	    retVal.setConfidence(0);
	}

	retVal.setAlignment(bestPageAlignment);

	return retVal;
    }

    /**
     * Like comparePages, but the master page is compared against every page of the unregistered
     * form. The dpi and options come from that form's first page.
     */
    private static PageRecognitionResult compareWithForm(List<FRObjectProcessor> processors, FRPage masterPage,
	    FRForm formPage, final PageProgressCallback callback) {
	PageRecognitionResult retVal;
	double defaultMastertoFormScaleX;
	double defaultMastertoFormScaleY;
	PageAlignment pageAlignment;
	PageAlignment bestPageAlignment;

	// The form's first page supplies the dpi, so the form must have at least one page.
	defaultMastertoFormScaleX = ((double) formPage.getPages().get(0).getDpiX()) / masterPage.getDpiX();
	defaultMastertoFormScaleY = ((double) formPage.getPages().get(0).getDpiY()) / masterPage.getDpiY();

	boolean stop[] = new boolean[] { false };

	// First, we get the best alignment of the pages
	bestPageAlignment = null;

	for (FRObjectProcessor processor : processors) {

	    if (processor.getEnabled()) {

		pageAlignment = processor.getPageAlignment(masterPage, formPage, null, null, 0, 0,
			formPage.getPages().get(0).getPageOptions(), stop);

		if (stop[0] == true) {

		    retVal = new PageRecognitionResult();
		    retVal.setConfidence(0);
		    retVal.setAlignment(bestPageAlignment);

		    return retVal;
		}

		if ((bestPageAlignment == null)
			|| ((pageAlignment != null) && (pageAlignment.getWeight() > bestPageAlignment.getWeight()))) {

		    bestPageAlignment = pageAlignment;
		}
	    }

	}

	// make sure we have an alignment
	if (bestPageAlignment == null) {

	    bestPageAlignment = new PageAlignment();

	    bestPageAlignment.setScaleX(defaultMastertoFormScaleX);
	    bestPageAlignment.setScaleY(defaultMastertoFormScaleY);
	    bestPageAlignment.setShiftX(0);
	    bestPageAlignment.setShiftY(0);
	    bestPageAlignment.setMasterWidth(masterPage.getWidth());
	    bestPageAlignment.setMasterHeight(masterPage.getHeight());
	    bestPageAlignment.setMasterDpiX(masterPage.getDpiX());
	    bestPageAlignment.setMasterDpiY(masterPage.getDpiY());
	}

	// then use this alignment to get the actual degree
	PageProgressCallbackData progressData = new PageProgressCallbackData();

	Class<?> objType;
	List<FRObject> masterList;
	List<List<FRObject>> formList;
	FRCompareResults compareRes;

	int totalWeight;

	int base;
	int percent1;
	int percent2;

	totalWeight = 0;
	int sumMatch = 0;
	base = 0;

	for (Map.Entry<Class<?>, List<FRObject>> si : masterPage.getObjects().entrySet()) {

	    objType = si.getKey();
	    masterList = si.getValue();
	    formList = new ArrayList<List<FRObject>>();

	    for (FRPage formPage2 : formPage.getPages()) {

		formList.add(formPage2.getList(objType));
	    }

	    percent1 = base * 100 / masterPage.getObjects().size();
	    base++;
	    percent2 = base * 100 / masterPage.getObjects().size();

	    // Now find the processor for this object type
	    for (FRObjectProcessor processor : processors) {

		if (processor.getEnabled() && (processor.getObjectType() == objType)) {

		    compareRes = processor.compareObjList(5, masterList, formList, bestPageAlignment, callback,
			    progressData, percent1, percent2, formPage.getPages().get(0).getPageOptions());

		    totalWeight += compareRes.getWeight();

		    sumMatch += (compareRes.getWeight() * compareRes.getSimilarity());

		}

	    }

	}

	retVal = new PageRecognitionResult();

	// Compute the percentages
	if (totalWeight != 0) {

	    // Same scaling as comparePages: a similarity of 128 counts as 100 percent. Example: a
	    // single processor with weight 20 and similarity 96 gives 20 * 96 * 100 / (20 * 128) = 75.
	    retVal.setConfidence((sumMatch * 100) / (totalWeight * 128));
	} else {

	    retVal.setConfidence(0);
	}

	retVal.setAlignment(bestPageAlignment);

	return retVal;
    }

    /**
     * Collects, for each field with word dropout, the master words inside its bounds.
     */
    private void applyDropoutWords(FormRecognitionAttributes formAttributes, FormPages formPages) {

	// Quick check to see if we actually have any dropout words

	boolean hasDropout = false;

	for (int i = 0; i < formPages.size(); i++) {

	    for (FormField field : formPages.get(i)) {

		if ((field.getDropout() & DropoutFlag.WORDS_DROPOUT.getValue()) == DropoutFlag.WORDS_DROPOUT.getValue()) {

		    hasDropout = true;
		    break;
		}
	    }

	    if (hasDropout)
		break;
	}

	if (hasDropout == false)
	    return;

	// closing master form if needed.
	boolean shouldCloseMaster = false;

	if (formAttributes.getFRForm() == null) {

	    openMasterForm(formAttributes);

	    shouldCloseMaster = true;
	}

	for (int i = 0; i < formPages.size(); i++) {

	    for (FormField field : formPages.get(i)) {

		if ((field.getDropout() & DropoutFlag.WORDS_DROPOUT.getValue()) == DropoutFlag.WORDS_DROPOUT
			.getValue()) {

		    // Page i of formPages is read as master page i, which holds only before
		    // remapFieldsToPages rebuilds formPages.
		    List<Object> boundsWords = getPageWords(formAttributes.getFRForm(), i, field.getBounds());
		    if (boundsWords != null) {

			for (Object boundsWord : boundsWords) {

			    if (boundsWord instanceof OcrWord) {
				OcrWord ocrWord = (OcrWord) boundsWord;
				field.getMasterWords().add(ocrWord);
			    }
			}

		    }

		}

	    }
	}

	if (shouldCloseMaster)
	    closeMasterForm(formAttributes);

    }

    /**
     * Concatenates, in map order, the full-search text of every object type that has an enabled
     * processor.
     */
    private static String getFullTextContent(List<FRObjectProcessor> processors, FRPage formPage,
	    final PageProgressCallback callback, int maxLength) {
	PageProgressCallbackData progressData = new PageProgressCallbackData();

	Class<?> objType;
	List<FRObject> masterList;
	String fullText;
	String processorFullText;

	fullText = "";

	int base = 0;
	int percent1;
	int percent2;

	for (Map.Entry<Class<?>, List<FRObject>> si : formPage.getObjects().entrySet()) {

	    objType = si.getKey();
	    masterList = si.getValue();

	    percent1 = base * 100 / formPage.getObjects().size();
	    base++;
	    percent2 = base * 100 / formPage.getObjects().size();

	    // Now find the processor for this object type

	    for (FRObjectProcessor processor : processors) {

		if (processor.getEnabled() && (processor.getObjectType() == objType)) {

		    processorFullText = processor.getObjectsFullTextForFullTextSearchDatabase(masterList, callback,
			    progressData, percent1, percent2);

		    if (processorFullText != null) {

			fullText += processorFullText;
		    }

		    if (maxLength != -1) {

			// The length is checked after each processor, so text beyond maxLength is never
			// gathered further. Example: 1200 gathered characters return the first 1000. A
			// maxLength of -1 disables the limit.
			if (fullText.length() > maxLength) {

			    // just return the string that has maxLength chars
			    return fullText.substring(0, maxLength);
			}
		    }

		}

	    }

	}

	if (maxLength != -1) {

	    if (fullText.length() > maxLength) {

		// just return the string that has maxLength chars
		return fullText.substring(0, maxLength);
	    }
	}

	return fullText;
    }
}
