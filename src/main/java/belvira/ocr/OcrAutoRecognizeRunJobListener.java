package belvira.ocr;

/**
 * Receives the start and the end of an auto-recognize job.
 */
public interface OcrAutoRecognizeRunJobListener {
	/**
	 * Called when a job starts or completes.
	 * @param event The job; setting its status to ABORT stops a job that is starting
	 */
	void onJob(OcrAutoRecognizeRunJobEvent event);
}
