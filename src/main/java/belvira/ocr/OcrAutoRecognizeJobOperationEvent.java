package belvira.ocr;

import belvira.ILeadStream;
import belvira.RasterImage;
import belvira.document.writer.DocumentFormat;

/**
 * Raised before and after each step of an auto-recognize job.
 */
public class OcrAutoRecognizeJobOperationEvent extends java.util.EventObject {
	private static final long serialVersionUID = 1L;

	private OcrAutoRecognizeJob _job;
	private OcrAutoRecognizeManagerJobOperation _operation;
	private boolean _isPostOperation;
	private OcrDocument _document;
	private OcrPage _page;
	private int _imagePageNumber;
	private RasterImage _pageImage;
	private DocumentFormat _format;
	private String _documentFileName;
	private ILeadStream _documentStream;
	private OcrAutoRecognizeManagerJobStatus _status;

	/**
	 * Describes one step of a job. The status starts as SUCCESS.
	 */
	public OcrAutoRecognizeJobOperationEvent(Object source, OcrAutoRecognizeJob job, OcrAutoRecognizeManagerJobOperation operation, boolean isPostOperation,
			OcrDocument document, OcrPage page, int imagePageNumber, RasterImage pageImage, DocumentFormat format, String documentFileName, ILeadStream documentStream) {
		super(source);
		_job = job;
		_operation = operation;
		_isPostOperation = isPostOperation;
		_document = document;
		_page = page;
		_imagePageNumber = imagePageNumber;
		_pageImage = pageImage;
		_format = format;
		_documentFileName = documentFileName;
		_documentStream = documentStream;
		_status = OcrAutoRecognizeManagerJobStatus.SUCCESS;
	}

	/**
	 * Gets the step of the job.
	 */
	public OcrAutoRecognizeManagerJobOperation getOperation() {
		return _operation;
	}

	/**
	 * Gets whether the step has been done (true) or is about to be done (false).
	 */
	public boolean isPostOperation() {
		return _isPostOperation;
	}

	/**
	 * Gets the image of the page of this step.
	 */
	public RasterImage getPageImage() {
		return _pageImage;
	}

	/**
	 * Sets the image of the page; before LOAD_PAGE it replaces the image the job would load.
	 */
	public void setPageImage(RasterImage value) {
		_pageImage = value;
	}

	/**
	 * Gets the status of the step.
	 */
	public OcrAutoRecognizeManagerJobStatus getStatus() {
		return _status;
	}

	/**
	 * Sets the status of the step; ABORT stops the job.
	 */
	public void setStatus(OcrAutoRecognizeManagerJobStatus value) {
		_status = value;
	}
}
