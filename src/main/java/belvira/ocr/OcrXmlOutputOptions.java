package belvira.ocr;

/**
 * What OcrPage.saveXml writes besides words; the values are flags.
 */
public enum OcrXmlOutputOptions {
	CHARACTERS(1),

	CHARACTER_ATTRIBUTES(2);

	private int intValue;

	private OcrXmlOutputOptions(int value) {
		intValue = value;
	}

	/**
	 * Gets the integer value of this constant.
	 */
	public int getValue() {
		return intValue;
	}
}
