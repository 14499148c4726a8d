package belvira.ocr;

/**
 * The spell checker the engine uses; the values are the native ones.
 */
public enum OcrSpellCheckEngine {
	NONE(0),

	NATIVE(1);

	private int intValue;
	private static java.util.HashMap<Integer, OcrSpellCheckEngine> mappings;

	/**
	 * Created lazily because enum constants are constructed before other static initializers run.
	 */
	private static java.util.HashMap<Integer, OcrSpellCheckEngine> getMappings() {
		if (mappings == null) {
			synchronized (OcrSpellCheckEngine.class) {
				if (mappings == null) {
					mappings = new java.util.HashMap<Integer, OcrSpellCheckEngine>();
				}
			}
		}
		return mappings;
	}

	private OcrSpellCheckEngine(int value) {
		intValue = value;
		OcrSpellCheckEngine.getMappings().put(value, this);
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
	public static OcrSpellCheckEngine forValue(int value) {
		return getMappings().get(value);
	}
}
