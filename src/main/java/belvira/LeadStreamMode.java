package belvira;

import java.util.HashMap;

/**
 *  Specifies options that determine whether a file is opened, created or truncated.
 *
 */
public enum LeadStreamMode {
	OPEN(0),
	CREATE(1),
	TRUNCATE(2);
	
	private int mIntValue;
	private static HashMap<Integer, LeadStreamMode> mappings;
	
	private LeadStreamMode(int value) {
		mIntValue = value;
		// Constants are built before static fields are assigned, so registration goes through the
		// lazy getter. An initializer on mappings would run afterwards and replace the filled map.
		LeadStreamMode.getMappings().put(value, this);
	}

	/**
	 * Creates an enum from an integer value
	 * @param value enumeration value
	 * @return the enum type 
	 */
	public static LeadStreamMode forValue(int value) {
		// Returns null for a value with no constant, such as 3.
		return getMappings().get(value);
	}

	private static HashMap<Integer, LeadStreamMode> getMappings() {
		if (mappings == null) {
			synchronized (LeadStreamMode.class) {
				if (mappings == null)
					mappings = new HashMap<Integer, LeadStreamMode>();
			}
		}
		return mappings;
	}

	/**
	 * Returns the value of the enum. 
	 * @return The enum value as an integer
	 */
	public int getValue() {
		return mIntValue;
	}
}
