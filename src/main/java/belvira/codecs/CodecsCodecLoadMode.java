package belvira.codecs;

/**
 * Specifies the codecs load mode.
 */
public enum CodecsCodecLoadMode {
	/**
	 * Indicates that the codecs are loaded on demand.
	 */
	DYNAMIC,

	/**
	 * Indicates that the codecs are loaded once.
	 */
	FIXED,

	/**
	 * Indicates that the load mode is ignored.
	 */
	IGNORED;

	/**
	 * Convert from an integer value to the corresponding enum value.
	 *
	 * @param value Integer value to convert. Must be a valid value found in the enum.
	 * @return The enum constant that matches the integer value.
	 */
	public static CodecsCodecLoadMode forValue(int value) {
		// The integer is the declaration index: DYNAMIC is 0, FIXED 1, IGNORED 2. Any other value
		// throws ArrayIndexOutOfBoundsException.
		return CodecsCodecLoadMode.values()[value];
	}

	/**
	 * Convert the enum value to the equivalent integer value.
	 *
	 * @return The integer value that matches the enum value.
	 */
	public int getValue() {
		// Reordering the constants changes every stored value.
		return ordinal();
	}
}
