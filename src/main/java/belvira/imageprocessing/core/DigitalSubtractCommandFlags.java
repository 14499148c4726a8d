/*
 * Maps subtraction flags to integer codes and back: each constant's constructor registers itself
 * in a lazily created map that forValue reads.
 */
package belvira.imageprocessing.core;

public enum DigitalSubtractCommandFlags {
	// No flags used
	NONE(0),
	// Perform contrast enhancement on the output
	CONTRAST_ENHANCEMENT(1),
	// Optimize the input ranges
	OPTIMIZE_RANGE(2)
	;

	private int intValue;
	static private java.util.HashMap<Integer, DigitalSubtractCommandFlags> mappings; 
	/**
	 * Built on first call, since the constants are constructed before any static initializer could
	 * create the map.
	 */
	static private java.util.HashMap<Integer, DigitalSubtractCommandFlags> getMappings() {  
		if (mappings == null) {  
			synchronized (DigitalSubtractCommandFlags.class) {  
				if (mappings == null) {  
					mappings = new java.util.HashMap<Integer, DigitalSubtractCommandFlags>();  
				}  
			}  
		}  
		return mappings;  
	}

	DigitalSubtractCommandFlags(int value) {
		intValue = value; 
		DigitalSubtractCommandFlags.getMappings().put(value, this); 
	}

	public int getValue() { 
		return intValue; 
	}

	/**
	 * Gives null for an undefined code, such as 3, which combines both flags.
	 */
	public static DigitalSubtractCommandFlags forValue(int value) {
		return getMappings().get(value);
	}
}
