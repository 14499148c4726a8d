package belvira.ocr;

/**
 * Receives each step of a running auto-recognize job.
 */
public interface OcrAutoRecognizeJobOperationListener {
	/**
	 * Called before and after each step of the job.
	 * @param event The step; setting its status to ABORT stops the job
	 */
	void onOperation(OcrAutoRecognizeJobOperationEvent event);
}
