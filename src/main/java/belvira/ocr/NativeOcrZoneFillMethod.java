package belvira.ocr;

/**
 * How the engine reads the characters of a native zone.
 */
public enum NativeOcrZoneFillMethod {
	DEFAULT(0),

	NO_RECOGNITION(1),

	OMR(2),

	MICR(3),

	OCR_A(4),

	CMC7(5),

	ICR(6),

	FIELD_DATA(7);

	private int intValue;

	private NativeOcrZoneFillMethod(int value) {
		intValue = value;
	}

	/**
	 * Gets the integer value of this constant.
	 */
	public int getValue() {
		return intValue;
	}
}
