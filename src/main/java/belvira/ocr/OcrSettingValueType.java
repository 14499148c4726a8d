package belvira.ocr;

/**
 * Type of the value of an engine setting; the values are the native ones.
 */
public enum OcrSettingValueType {
	BEGIN_CATEGORY(0),

	END_CATEGORY(1),

	INTEGER(2),

	ENUM(3),

	DOUBLE(4),

	BOOLEAN(5),

	STRING(6);

	private int intValue;
	private static java.util.HashMap<Integer, OcrSettingValueType> mappings;

	/**
	 * Created lazily because enum constants are constructed before other static initializers run.
	 */
	private static java.util.HashMap<Integer, OcrSettingValueType> getMappings() {
		if (mappings == null) {
			synchronized (OcrSettingValueType.class) {
				if (mappings == null) {
					mappings = new java.util.HashMap<Integer, OcrSettingValueType>();
				}
			}
		}
		return mappings;
	}

	private OcrSettingValueType(int value) {
		intValue = value;
		OcrSettingValueType.getMappings().put(value, this);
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
	public static OcrSettingValueType forValue(int value) {
		return getMappings().get(value);
	}
}
