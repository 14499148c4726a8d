package belvira.ocr;

/**
 * What the engine asks of an OcrRuntimeFileCallbackListener.
 */
public enum OcrRuntimeFileMode {
	/**
	 * Only whether the file exists.
	 */
	EXISTS,

	/**
	 * Open the file.
	 */
	OPEN,

	/**
	 * Close the file.
	 */
	CLOSE;
}
