package belvira.codecs;

import java.util.HashMap;

/**
 * Represents the start and end position of the current raw encoded data header or footer.
 */
public enum CodecsDecompressDataFlags {

	/**
	 * Start and end position are not included in the current data block.
	 */
	NONE(0x00000000),
	
	/**
	 * Start position is included in the current data block.
	 */
	START(0x00000001),
	
	/**
	 * End position is included in the current data block.
	 */
	END(0x00000002),

	/**
	 * Both start and end position are included in the current data block.
	 */
	COMPLETE(0x00000003);
	
	/**
	 * Converts the given integer value to its corresponding 
	 * CodecsDecompressDataFlags value.
	 * 
	 * @param value Integer value
	 * @return A CodecsDecompressDataFlags value
	 */
	public static CodecsDecompressDataFlags forValue(int value) {
		// Returns null for any integer without a constant, for example 4.
		return getMappings().get(value);
	}

	private static HashMap<Integer, CodecsDecompressDataFlags> mappings;

	/**
	 * The map is created lazily because enum constants are constructed before later static fields
	 * initialize. An initializer on mappings would replace the filled map with an empty one.
	 */
	private static HashMap<Integer, CodecsDecompressDataFlags> getMappings() {
		if (mappings == null) {
			synchronized (CodecsDecompressDataFlags.class) {
				if (mappings == null) {
					mappings = new HashMap<Integer, CodecsDecompressDataFlags>();
				}
			}
		}
		return mappings;
	}

	private int intValue;

	CodecsDecompressDataFlags(int value) {
		intValue = value;
		// Each constant registers itself; two constants sharing a number would leave only the last
		// one in the map.
		getMappings().put(value, this);
	}

	/**
	 * Gets the underlying integer value for this constant.
	 *
	 * @return The value of the constant as an integer
	 */
	public int getValue() {
		return intValue;
	}
}
