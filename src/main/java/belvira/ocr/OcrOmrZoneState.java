package belvira.ocr;

/**
 * State of an OMR mark; the value indexes the OMR state characters.
 */
public enum OcrOmrZoneState {
	UNFILLED(0),

	FILLED(1);

	private int intValue;

	private OcrOmrZoneState(int value) {
		intValue = value;
	}

	/**
	 * Gets the integer value of this constant.
	 */
	public int getValue() {
		return intValue;
	}
}
