package belvira.ocr;

/**
 * Sensitivity of OMR recognition; the values are the native ones.
 */
public enum OcrOmrSensitivity {
	HIGHEST(0),

	HIGH(1),

	LOW(2),

	LOWEST(3);

	private int intValue;
	private static java.util.HashMap<Integer, OcrOmrSensitivity> mappings;

	/**
	 * Created lazily because enum constants are constructed before other static initializers run.
	 */
	private static java.util.HashMap<Integer, OcrOmrSensitivity> getMappings() {
		if (mappings == null) {
			synchronized (OcrOmrSensitivity.class) {
				if (mappings == null) {
					mappings = new java.util.HashMap<Integer, OcrOmrSensitivity>();
				}
			}
		}
		return mappings;
	}

	private OcrOmrSensitivity(int value) {
		intValue = value;
		OcrOmrSensitivity.getMappings().put(value, this);
	}

	/**
	 * Gets the integer value of this constant.
	 */
	public int getValue() {
		return intValue;
	}

	/**
	 * Returns the constant with the given value, or null for an unknown value.
	 */
	public static OcrOmrSensitivity forValue(int value) {
		return getMappings().get(value);
	}
}
