package belvira.ocr;

/**
 * Line style of a table cell border; the values are the native ones.
 */
public enum OcrCellBorderLineStyle {
	NONE(0),

	SOLID(1),

	DOUBLE(2),

	DASHED(3),

	DOTTED(4);

	private int intValue;
	private static java.util.HashMap<Integer, OcrCellBorderLineStyle> mappings;

	/**
	 * Created lazily because enum constants are constructed before other static initializers run.
	 */
	private static java.util.HashMap<Integer, OcrCellBorderLineStyle> getMappings() {
		if (mappings == null) {
			synchronized (OcrCellBorderLineStyle.class) {
				if (mappings == null) {
					mappings = new java.util.HashMap<Integer, OcrCellBorderLineStyle>();
				}
			}
		}
		return mappings;
	}

	private OcrCellBorderLineStyle(int value) {
		intValue = value;
		OcrCellBorderLineStyle.getMappings().put(value, this);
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
	public static OcrCellBorderLineStyle forValue(int value) {
		return getMappings().get(value);
	}
}
