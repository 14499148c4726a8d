package belvira.ocr;

import belvira.ILeadStream;
import belvira.document.writer.DocumentFormat;

/**
 * What an auto-recognize job reads and writes: the image, its pages, the output document and its format.
 */
public class OcrAutoRecognizeJobData {
	private String _imageFileName;
	private ILeadStream _imageStream;
	private int _imagePageCount;
	private int _firstPageNumber = 1;
	private int _lastPageNumber = -1;
	private String _documentFileName;
	private ILeadStream _documentStream;
	private DocumentFormat _format;
	private String _zonesFileName;
	private String _jobName;
	private Object _userData;

	/**
	 * A job over every page of an image that is still to be named.
	 */
	public OcrAutoRecognizeJobData() {
	}

	/**
	 * Gets the image file to recognize.
	 */
	public String getImageFileName() {
		return _imageFileName;
	}

	/**
	 * Sets the image file to recognize.
	 */
	public void setImageFileName(String value) {
		_imageFileName = value;
	}

	/**
	 * Gets the stream of the image to recognize.
	 */
	public ILeadStream getImageStream() {
		return _imageStream;
	}

	/**
	 * Sets the stream of the image to recognize.
	 */
	public void setImageStream(ILeadStream value) {
		_imageStream = value;
	}

	/**
	 * Gets the number of pages of the image, 0 when it is not known.
	 */
	public int getImagePageCount() {
		return _imagePageCount;
	}

	/**
	 * Gets the first page to recognize, 1-based.
	 */
	public int getFirstPageNumber() {
		return _firstPageNumber;
	}

	/**
	 * Sets the first page to recognize, 1-based.
	 */
	public void setFirstPageNumber(int value) {
		_firstPageNumber = value;
	}

	/**
	 * Gets the last page to recognize, -1 for the last page of the image.
	 */
	public int getLastPageNumber() {
		return _lastPageNumber;
	}

	/**
	 * Sets the last page to recognize, -1 for the last page of the image.
	 */
	public void setLastPageNumber(int value) {
		_lastPageNumber = value;
	}

	/**
	 * Gets the document file to write.
	 */
	public String getDocumentFileName() {
		return _documentFileName;
	}

	/**
	 * Sets the document file to write.
	 */
	public void setDocumentFileName(String value) {
		_documentFileName = value;
	}

	/**
	 * Gets the stream to write the document to.
	 */
	public ILeadStream getDocumentStream() {
		return _documentStream;
	}

	/**
	 * Sets the stream to write the document to.
	 */
	public void setDocumentStream(ILeadStream value) {
		_documentStream = value;
	}

	/**
	 * Gets the format of the document.
	 */
	public DocumentFormat getFormat() {
		return _format;
	}

	/**
	 * Sets the format of the document.
	 */
	public void setFormat(DocumentFormat value) {
		_format = value;
	}

	/**
	 * Gets the zones file applied to each page.
	 */
	public String getZonesFileName() {
		return _zonesFileName;
	}

	/**
	 * Sets the zones file applied to each page.
	 */
	public void setZonesFileName(String value) {
		_zonesFileName = value;
	}

	/**
	 * Gets the name of the job.
	 */
	public String getJobName() {
		return _jobName;
	}

	/**
	 * Sets data of the caller.
	 */
	public void setUserData(Object value) {
		_userData = value;
	}
}
