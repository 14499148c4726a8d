package belvira.imageprocessing.color;

import java.util.HashMap;

/**
 * Enum used to specify which color levels to adjust.
 */
public enum ColorLevelCommandFlags {
	/**
	 * No levels will be adjusted.
	 */
	NONE(0x0000),

	/**
	 * The red level will be adjusted.
	 */
	RED(0x0001),

	/**
	 * The green level will be adjusted.
	 */
	GREEN(0x0001 << 4),

	/**
	 * The blue level will be adjusted.
	 */
	BLUE(0x0001 << 8),

	/**
	 * The master level will be adjusted.
	 */
	MASTER(0x0001 << 12),

	/**
	 * All levels will be adjusted.
	 */
	ALL(RED.getValue() | GREEN.getValue() | BLUE.getValue() | MASTER.getValue());

	/**
	 * Returns null for any combination not declared as a constant. For example, RED | GREEN =
	 * 0x0011 gives null, while 0x1111 returns ALL.
	 */
	public static ColorLevelCommandFlags forValue(int value) {
		return getMappings().get(value);
	}

	/**
	 * Has no initializer on purpose: the enum constants fill it before static field initializers
	 * run, so an initializer would replace the filled map.
	 */
	private static HashMap<Integer, ColorLevelCommandFlags> mappings;

	private static HashMap<Integer, ColorLevelCommandFlags> getMappings() {
		if (mappings == null) {
			synchronized (ColorLevelCommandFlags.class) {
				if (mappings == null) {
					mappings = new HashMap<Integer, ColorLevelCommandFlags>();
				}
			}
		}
		return mappings;
	}

	private int intValue;

	private ColorLevelCommandFlags(int value) {
		intValue = value;
		// Each constant registers itself; the lazy getMappings call creates the map on the first
		// put.
		ColorLevelCommandFlags.getMappings().put(value, this);
	}

	public int getValue() {
		return intValue;
	}
}
