package belvira.ocr;

/**
 * Styles of background fill.
 */
public enum OcrBackgroundFillStyle {
	/**
	 * No background fill.
	 */
	NONE(0),

	/**
	 * Background is filled with a solid color.
	 */
	SOLID(1),

	/**
	 * Background is filled with a hatching style.
	 */
	HATCH(2);

	private int intValue;
	private static java.util.HashMap<Integer, OcrBackgroundFillStyle> mappings;

	/**
	 * Lazily built lookup from int value to constant, filled by the constructor, since enum
	 * constants are created before other static initializers run.
	 */
	private static java.util.HashMap<Integer, OcrBackgroundFillStyle> getMappings() {
		if (mappings == null) {
			synchronized (OcrBackgroundFillStyle.class) {
				if (mappings == null) {
					mappings = new java.util.HashMap<Integer, OcrBackgroundFillStyle>();
				}
			}
		}
		return mappings;
	}

	private OcrBackgroundFillStyle(int value) {
		intValue = value;
		OcrBackgroundFillStyle.getMappings().put(value, this);
	}

	public int getValue() {
		return intValue;
	}
	
	/**
	 * Returns null for a value that is not 0, 1 or 2.
	 */
	public static OcrBackgroundFillStyle forValue(int value) {
		return getMappings().get(value);
	}
}
