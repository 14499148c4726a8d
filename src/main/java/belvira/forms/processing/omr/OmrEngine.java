package belvira.forms.processing.omr;

import java.util.ArrayList;
import java.util.List;

import belvira.ILeadStream;
import belvira.InvalidOperationException;
import belvira.RasterException;
import belvira.RasterImage;
import belvira.RasterSupport;
import belvira.RasterSupportType;
import belvira.barcode.BarcodeEngine;
import belvira.codecs.RasterCodecs;
import belvira.forms.processing.omr.fields.Field;
import belvira.forms.processing.omr.fields.OmrField;
import belvira.ocr.OcrEngine;

/**
 * Creates and loads OMR forms, processes their fields against page alignments, and holds the
 * shared codec, barcode and OCR engines.
 */
public class OmrEngine {

	private Engines _engines;

	public OmrEngine() {
		if (RasterSupport.isLocked(RasterSupportType.OMR)) {
			// Throws InvalidOperationException, whereas OmrAnalysisEngine throws RasterException
			// for the same check.
			throw new InvalidOperationException("Omr support is locked.");
		}
		_engines = new Engines();
	}

	public IRecognitionForm createRecognitionForm() {
		return new RecognitionForm(this);
	}

	public ITemplateForm createTemplateForm() {
		return new TemplateForm(this);
	}

	public Engines getEnginesObject() {
		return _engines;
	}

	public OmrPageAlignment getPageAlignment(Page page1, Page page2) {
		return OmrAlignmentHelper.getOmrPageAlignment(page1.getOmrDataObject(), page2.getOmrDataObject(), false);
	}

	/***
	 * Loads input stream into recognition form instance
	 * 
	 * the stream containing recognition form data
	 */
	public IRecognitionForm loadRecognitionForm(ILeadStream rOmrData) {
		// Any exception while loading is swallowed and returned as null.
		RecognitionForm recForm = new RecognitionForm(this);
		try {
			recForm.load(rOmrData);
		} catch (Exception ex) {
			return null;
		}

		return recForm;
	}

	/***
	 * Loades input stream into template form instance
	 * 
	 * the stream containing the template form data
	 */
	public ITemplateForm loadTemplateForm(ILeadStream tOmrData) {
		TemplateForm tForm = new TemplateForm(this);
		try {
			tForm.load(tOmrData);
		} catch (Exception ex) {
			return null;
		}

		return tForm;
	}

	/***
	 * Processes aligned recognition form fields
	 * 
	 * the IForm instance containing the form fields
	 * 
	 * the {@link OmrPageAlignment} data
	 */
	public void processFormFields(IRecognitionForm rForm, List<OmrPageAlignment> pageAlignmentList) {
		// Every alignment with a matching page number is applied, so two alignments for one page
		// process its fields twice.
		for (Page aPage : rForm.getPages()) {
			for (OmrPageAlignment pageAlignment : pageAlignmentList) {
				// Only process the fields on the same page number
				if (aPage.getPageNumber() == pageAlignment.getPageNumber()) {
					processPageFields(aPage, pageAlignment);
				}
			}
		}
	}

	/**
	 * OMR fields are processed together in one call, then the remaining fields one by one. The
	 * class is compared exactly, so OmrField subclasses go with the rest.
	 */
	public void processPageFields(List<Field> pageFields, RasterImage pageImage, OmrPageAlignment pageAlignment) {
		// Process the OMR fields first
		List<OmrField> omrFields = new ArrayList<OmrField>();
		List<Field> restFields = new ArrayList<Field>();
		for (Field f : pageFields) {
			if (f.getClass() == OmrField.class) {
				omrFields.add((OmrField) f);
			} else {
				restFields.add(f);
			}
		}

		// A failure among the OMR fields does not stop the other fields; it is thrown once they
		// have run.
		RasterException omrFailure = null;
		try {
			OmrField.processPageFields(omrFields, pageImage, pageAlignment);
		} catch (Throwable e) {
			omrFailure = RasterException.fromThrowable(e);
		} // We shall not stop processing if exception

		for (Field f : restFields) {
			f.process(this, pageImage, pageAlignment);
		}

		if (omrFailure != null) {
			throw omrFailure;
		}
	}

	/***
	 * Processes aligned page fields
	 * 
	 * The page that contains the fields
	 * 
	 * The page alignment data
	 */
	public void processPageFields(Page aPage, OmrPageAlignment pageAlignment) {
		// The image is fetched once per page and disposed after every field has used it, so fields
		// must not keep it. It is disposed even if a field throws.
		RasterImage pageImage = aPage.getImage();// we try to get the image
													// once

		try {
			for (Field aField : aPage.getFields()) {
				aField.process(this, pageImage, pageAlignment);
			}
		} finally {
			pageImage.dispose();
		}
	}

	public class Engines {
		public RasterCodecs _rasterCodecs;
		public BarcodeEngine _barcodeEngine;
		public OcrEngine _ocrEngine;

		/**
		 * Returns a new RasterCodecs that has a clone of the shared instance's options, when a
		 * shared instance is set.
		 */
		public RasterCodecs createRasterCodecs() {
			RasterCodecs rCodecs = new RasterCodecs();
			if (getRasterCodecs() != null) {
				rCodecs.setOptions(getRasterCodecs().getOptions().clone());
			}

			return rCodecs;
		}

		public BarcodeEngine getBarcodeEngine() {
			return _barcodeEngine;
		}

		public OcrEngine getOcrEngine() {
			return _ocrEngine;
		}

		public RasterCodecs getRasterCodecs() {
			return _rasterCodecs;
		}

		public void setBarcodeEngine(BarcodeEngine value) {
			_barcodeEngine = value;
		}

		public void setOcrEngine(OcrEngine value) {
			_ocrEngine = value;
		}

		public void setRasterCodecs(RasterCodecs value) {
			_rasterCodecs = value;
		}
	}
}
