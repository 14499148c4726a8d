package belvira.ocr;

/**
 * Flags of OcrCharacter.getPosition; the values are the native ones.
 */
public enum OcrCharacterPosition {
	NONE(0),

	END_OF_LINE(1),

	END_OF_WORD(4);

	private int intValue;

	private OcrCharacterPosition(int value) {
		intValue = value;
	}

	/**
	 * Gets the integer value of this constant.
	 */
	public int getValue() {
		return intValue;
	}

	/**
	 * True when the given flag value equals this constant's value.
	 */
	public boolean equals(int value) {
		return intValue == value;
	}

	/**
	 * Reads the integer position flags written by FROcrObject.writeXmlValues.
	 */
	public static int internalForValue(String value) {
		return Integer.parseInt(value.trim());
	}
}
