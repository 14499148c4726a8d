package belvira.imageprocessing.color;

/**
 * Specifies the values for the channel used by
 * {@link IntensityDetectCommand}.
 */
public enum IntensityDetectCommandFlags {

	/**
	 * Use the master channel
	 */
	MASTER(0),

	/**
	 * Use the red channel
	 */
	RED(1),

	/**
	 * Use the green channel
	 */
	GREEN(16),

	/**
	 * Use the blue channel
	 */
	BLUE(256);

	public int getValue() {
		return intValue;
	}

	/**
	 * Holds the number sent to the native call. These values are 0, 1, 16 and 256, not 0 to 3 as
	 * in HistogramCommandFlags.
	 */
	private int intValue;

	/**
	 * Must stay without an initializer, or the entries added by the constructors would be
	 * discarded.
	 */
	private static java.util.HashMap<Integer, IntensityDetectCommandFlags> mappings;

	private static java.util.HashMap<Integer, IntensityDetectCommandFlags> getMappings() {
		if (mappings == null) {
			synchronized (IntensityDetectCommandFlags.class) {
				if (mappings == null) {
					mappings = new java.util.HashMap<Integer, IntensityDetectCommandFlags>();
				}
			}
		}
		return mappings;
	}

	private IntensityDetectCommandFlags(int value) {
		intValue = value;
		getMappings().put(value, this);
	}

	/**
	 * Returns null for any value other than 0, 1, 16 or 256.
	 */
	public static IntensityDetectCommandFlags forValue(int value) {
		return getMappings().get(value);
	}
}
