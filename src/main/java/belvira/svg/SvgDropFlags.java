package belvira.svg;

/**
 * SVG flat options drop flags.
 *
 */
public enum SvgDropFlags {

	/**
	 * No flag.
	 */
	NONE(0),
	
	/**
	 * Drop all SVG shapes.
	 */
	SHAPES(1),
	
	/**
	 * Drop all images.
	 */
	IMAGES(2),
	
	/**
	 * Drop all SVG text elements.
	 */
	TEXT(4),

	/**
	 * Doesn't convert the LEAD text path.
	 */
	LEAD_TEXT_PATH_TEXT(16),
	
	/**
	 * Values are distinct bits (1, 2, 4, 16, 256). forValue returns null for a combined or unknown
	 * value such as 3.
	 */
	LEAD_TEXT_PATH_PATH(256);	

	private int intValue;
	private static java.util.HashMap<Integer, SvgDropFlags> mappings;

	private static java.util.HashMap<Integer, SvgDropFlags> getMappings() {
		// Enum constants are built before other static initializers run. mappings has no
		// initializer, so the map created here during construction stays in place.
		if (mappings == null) {
			synchronized (SvgDropFlags.class) {
				if (mappings == null) {
					mappings = new java.util.HashMap<Integer, SvgDropFlags>();
				}
			}
		}
		return mappings;
	}

	private SvgDropFlags(int value) {
		intValue = value;
		getMappings().put(value, this);
	}

	/**
	 * For internal use only.
	 */
	public int getValue() {
		return intValue;
	}

	/**
	 * For internal use only.
	 */
	public static SvgDropFlags forValue(int value) {
		return getMappings().get(value);
	}
}
