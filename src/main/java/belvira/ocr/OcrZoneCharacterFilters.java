package belvira.ocr;

/**
 * Characters an engine zone accepts; the values are the native flags.
 */
public enum OcrZoneCharacterFilters {
	NONE(0),

	DIGIT(1),

	UPPERCASE(2),

	LOWERCASE(4),

	PUNCTUATION(8),

	MISCELLANEOUS(16),

	PLUS(32);

	private int intValue;

	private OcrZoneCharacterFilters(int value) {
		intValue = value;
	}

	/**
	 * Gets the integer value of this constant.
	 */
	public int getValue() {
		return intValue;
	}
}
