package belvira.ocr;

/**
 * Options of OcrDocumentManager.createDocument.
 */
public enum OcrCreateDocumentOptions {
	/**
	 * The document keeps its pages in memory.
	 */
	IN_MEMORY(1);

	private int intValue;

	private OcrCreateDocumentOptions(int value) {
		intValue = value;
	}

	/**
	 * Gets the integer value of this constant.
	 */
	public int getValue() {
		return intValue;
	}
}
