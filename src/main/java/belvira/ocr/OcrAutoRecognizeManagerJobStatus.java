package belvira.ocr;

/**
 * Outcome of an auto-recognize job or of one of its steps.
 */
public enum OcrAutoRecognizeManagerJobStatus {
	SUCCESS,

	ABORT;
}
