package belvira.imageprocessing.color;

/**
 * Specifies the values for the type used by
 * {@link HistogramEqualizeCommand}.
 */
public enum HistogramEqualizeType {

	/**
	 * No histogram Equalization.
	 */

	NONE(0),

	/**
	 * Equalization is applied separately to each color component.
	 */
	RGB(1),

	/**
	 * Equalization is applied to the YUV luminance component.
	 */
	YUV(2),

	/**
	 * Equalization is applied by combining the red plus green plus blue
	 * components.
	 */
	GRAY(4);

	/**
	 * Returns the number passed to the native layer, not ordinal(). The values are 0, 1, 2 and 4,
	 * so there is no 3.
	 */
	public int getValue() {
		return intValue;
	}

	private int intValue;
	/**
	 * Must stay without an initializer, because constants are built before static initializers run
	 * and would otherwise lose their entries.
	 */
	private static java.util.HashMap<Integer, HistogramEqualizeType> mappings;

	private static java.util.HashMap<Integer, HistogramEqualizeType> getMappings() {
		if (mappings == null) {
			synchronized (HistogramEqualizeType.class) {
				if (mappings == null) {
					mappings = new java.util.HashMap<Integer, HistogramEqualizeType>();
				}
			}
		}
		return mappings;
	}

	private HistogramEqualizeType(int value) {
		intValue = value;
		getMappings().put(value, this);
	}

	/**
	 * Returns null for any value other than 0, 1, 2 or 4.
	 */
	public static HistogramEqualizeType forValue(int value) {
		return getMappings().get(value);
	}
}
