package belvira.ocr;

/**
 * IsCompleted marks the final callback for the job named by Job.
 */
public class LTOcrAutoRecognizeRunJobCallbackData {
	
	/** The OCR Job object for the current job.*/
	public long Job;
	
	/** The status of the job. */
	public int Status;
	
	/** true if this is the very last operation.*/
	public boolean IsCompleted;
}
