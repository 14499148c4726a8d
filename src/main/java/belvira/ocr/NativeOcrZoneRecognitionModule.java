package belvira.ocr;

/**
 * The recognition module of a native zone.
 */
public enum NativeOcrZoneRecognitionModule {
	AUTO(0),

	OMR(1),

	ICR_CHARACTER(2);

	private int intValue;

	private NativeOcrZoneRecognitionModule(int value) {
		intValue = value;
	}

	/**
	 * Gets the integer value of this constant.
	 */
	public int getValue() {
		return intValue;
	}
}
