package belvira.ocr;

/**
 * The operation an OcrProgressData reports on.
 */
public enum OcrProgressOperation {
	LOAD_IMAGE,

	SAVE_IMAGE,

	PROCESS_IMAGE,

	FIND_ZONES,

	RECOGNIZE_FIRST_PASS,

	RECOGNIZE_SECOND_PASS,

	SAVE_DOCUMENT_PREPARE,

	SAVE_DOCUMENT,

	SAVE_DOCUMENT_CONVERT_IMAGE,

	FORMATTING,

	RECOGNIZE_OMR;
}
