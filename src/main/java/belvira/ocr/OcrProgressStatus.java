package belvira.ocr;

/**
 * What a progress listener asks the running operation to do.
 */
public enum OcrProgressStatus {
	CONTINUE,

	ABORT;
}
