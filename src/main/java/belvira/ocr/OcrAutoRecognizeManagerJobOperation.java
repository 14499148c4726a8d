package belvira.ocr;

/**
 * The step of an auto-recognize job an event reports on.
 */
public enum OcrAutoRecognizeManagerJobOperation {
	CREATE_DOCUMENT,

	LOAD_PAGE,

	PREPROCESS_PAGE,

	ZONE_PAGE,

	RECOGNIZE_PAGE,

	SAVE_PAGE,

	APPEND_LTD,

	CONVERT_DOCUMENT,

	OTHER;
}
