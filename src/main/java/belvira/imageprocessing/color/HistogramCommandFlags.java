package belvira.imageprocessing.color;

/**
 * Command flags for the {@link HistogramCommand}
 * {@link belvira.imageprocessing.RasterCommand}.
 */
public enum HistogramCommandFlags {

	/**
	 * Create a master histogram
	 */
	MASTER(0),

	/**
	 * Create a red histogram
	 */
	RED(1),

	/**
	 * Create a green histogram
	 */
	GREEN(2),

	/**
	 * Create a blue histogram
	 */
	BLUE(3),

	/**
	 * Create a histogram from the low and high bits.
	 */
	LOW_HIGH_BITS(0),

	/**
	 * Create a histogram from all bits.
	 */
	ALL_BITS(16),

	/**
	 * Force 256 values in the histogram, works in combination with the ALL_BITS
	 * flag
	 */
	FORCE256(256);

	/**
	 * Returns the number passed to the native layer. This is not ordinal(), so reordering
	 * constants keeps the values.
	 */
	public int getValue() {
		return intValue;
	}

	private int intValue;

	/**
	 * Must stay without an initializer. Enum constants are built before static initializers run,
	 * so an initializer here would discard the entries the constructors already added.
	 */
	private static java.util.HashMap<Integer, HistogramCommandFlags> mappings;

	private static java.util.HashMap<Integer, HistogramCommandFlags> getMappings() {
		if (mappings == null) {
			synchronized (HistogramCommandFlags.class) {
				if (mappings == null) {
					mappings = new java.util.HashMap<Integer, HistogramCommandFlags>();
				}
			}
		}
		return mappings;
	}

	private HistogramCommandFlags(int value) {
		intValue = value;
		getMappings().put(value, this);
	}

	/**
	 * Returns null for unknown values. MASTER and LOW_HIGH_BITS both hold 0; LOW_HIGH_BITS is put
	 * later and replaces MASTER, so forValue(0) returns LOW_HIGH_BITS.
	 */
	public static HistogramCommandFlags forValue(int value) {
		return getMappings().get(value);
	}
}
