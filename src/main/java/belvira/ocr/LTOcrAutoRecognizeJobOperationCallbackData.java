package belvira.ocr;

/**
 * The data passed to a job operation callback
 */
public class LTOcrAutoRecognizeJobOperationCallbackData {
	/** The OCR Document object that contains the pages */
	public long Document;
	
	/** The OCR Page object for the current processing page. When in pre-operation callback, it can be 0 */
	public long Page;
	
	/** The page bitmap for the current processing page. When in pre-operation callback, it can be 0 */
	public long PageBitmap;
	
	/** The current operation being performed. See L_OcrAutoRecognizeManagerJobOperation for possible values */
	public int Operation;

	/** The 1-based page number of the image page that is being processed. */
	public int ImagePageNumber;
	
	/** true if this is a post-processing operation.*/
	public boolean IsPostOperation;
	
	/** The status of the post-processing operation */
	public int Status;
	
	/**The document type of the job. */
	public int Format;

	/** The job object for the job. */
	public long Job;
}
