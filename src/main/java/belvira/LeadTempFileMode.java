/*
 * Maps each temp-file mode to a fixed integer and back, because each constant's constructor
 * records itself in a shared static map that forValue reads.
 */
package belvira;

import java.util.HashMap;

public enum LeadTempFileMode {
	AUTO(0),
	DISK(1),
	DISKANDMEMORY(2),
	MEMORY(3);
	
	private int intValue;
	private static HashMap<Integer, LeadTempFileMode> mappings;
	
	private LeadTempFileMode(int value) {
		this.intValue = value;
		LeadTempFileMode.getMappings().put(value, this);
	}

	/**
	 * Returns null for an integer with no constant, such as 4.
	 */
	public static LeadTempFileMode forValue(int value) {
		return getMappings().get(value);
	}

	private static HashMap<Integer, LeadTempFileMode> getMappings() {
		if (mappings == null) {
			synchronized (LeadTempFileMode.class) {
				if (mappings == null)
					mappings = new HashMap<Integer, LeadTempFileMode>();
			}
		}
		return mappings;
	}

	public int getValue() {
		return intValue;
	}
}
