/*
 * Maps flag codes to constants. NONE and PROCESS share code 0, and PROCESS is built second, so it
 * overwrites NONE in the lookup map and forValue(0) returns PROCESS. forValue(1) returns
 * NO_PROCESS, and any other code gives null.
 */
package belvira.imageprocessing.core;

public enum InvertedPageCommandFlags {
	NONE(0),
	PROCESS(0),
	NO_PROCESS(1);

	private int intValue;
	private static java.util.HashMap<Integer, InvertedPageCommandFlags> mappings;
	private static java.util.HashMap<Integer, InvertedPageCommandFlags> getMappings() {
		if (mappings == null) {
			synchronized (InvertedPageCommandFlags.class) {
				if (mappings == null)
					mappings = new java.util.HashMap<Integer, InvertedPageCommandFlags>();
			}
		}
		return mappings;
	}

	private InvertedPageCommandFlags(int value) {
		intValue = value;
		InvertedPageCommandFlags.getMappings().put(value, this);
	}

	public int getValue() {
		return intValue;
	}

	public static InvertedPageCommandFlags forValue(int value) {
		return getMappings().get(value);
	}
}
