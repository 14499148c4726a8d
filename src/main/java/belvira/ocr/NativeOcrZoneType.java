package belvira.ocr;

/**
 * The layout type of a native zone; the values are the native zone types.
 */
public enum NativeOcrZoneType {
	TEXT(0),

	TABLE(1),

	GRAPHIC(2);

	private int intValue;

	private NativeOcrZoneType(int value) {
		intValue = value;
	}

	/**
	 * Gets the integer value of this constant.
	 */
	public int getValue() {
		return intValue;
	}
}
