package belvira.imageprocessing.color;

/**
 * Specifies the color space values used by the <c>LightControlCommand</c>
 * class.
 */
public enum LightControlCommandType {

	/**
	 * The color space of the image is RGB.
	 */
	RGB(1),

	/**
	 * The color space of the image is YUV.
	 */
	YUV(2),

	/**
	 * The color space of the image is Gray.
	 */
	GRAY(4);

	/**
	 * Returns the number passed to the native call, not ordinal().
	 */
	public int getValue() {
		return intValue;
	}

	private int intValue;

	/**
	 * Must stay without an initializer, so that the entries put by the constructors survive class
	 * initialization.
	 */
	private static java.util.HashMap<Integer, LightControlCommandType> mappings;

	private static java.util.HashMap<Integer, LightControlCommandType> getMappings() {
		if (mappings == null) {
			synchronized (LightControlCommandType.class) {
				if (mappings == null) {
					mappings = new java.util.HashMap<Integer, LightControlCommandType>();
				}
			}
		}
		return mappings;
	}

	private LightControlCommandType(int value) {
		intValue = value;
		getMappings().put(value, this);
	}

	/**
	 * Returns null for anything but 1, 2 or 4. Unlike HistogramEqualizeType, there is no 0
	 * constant.
	 */
	public static LightControlCommandType forValue(int value) {
		return getMappings().get(value);
	}
}
