package belvira.ocr;

/**
 * How OMR marks are searched for; the values are the native ones.
 */
public enum OcrOmrFrameDetectionMethod {
	AUTO(0),

	WITHOUT_FRAME(1),

	WITH_FRAME(2);

	private int intValue;
	private static java.util.HashMap<Integer, OcrOmrFrameDetectionMethod> mappings;

	/**
	 * Created lazily because enum constants are constructed before other static initializers run.
	 */
	private static java.util.HashMap<Integer, OcrOmrFrameDetectionMethod> getMappings() {
		if (mappings == null) {
			synchronized (OcrOmrFrameDetectionMethod.class) {
				if (mappings == null) {
					mappings = new java.util.HashMap<Integer, OcrOmrFrameDetectionMethod>();
				}
			}
		}
		return mappings;
	}

	private OcrOmrFrameDetectionMethod(int value) {
		intValue = value;
		OcrOmrFrameDetectionMethod.getMappings().put(value, this);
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
	public static OcrOmrFrameDetectionMethod forValue(int value) {
		return getMappings().get(value);
	}
}
