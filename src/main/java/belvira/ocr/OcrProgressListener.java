package belvira.ocr;

/**
 * Receives the progress of a long OCR operation. Setting the status of the data to ABORT stops
 * the operation.
 */
public interface OcrProgressListener {
	/**
	 * Called as the operation advances.
	 * @param data The operation, its percentage and the status the listener may change
	 */
	void onProgress(OcrProgressData data);
}
