/*
 * Maps the integer engine codes 0, 1 and 2 to constants; each constant registers itself in a
 * lazily created map while being constructed, and forValue looks codes up there, giving null for a
 * code with no constant.
 */
package belvira.codecs;

import java.util.HashMap;

public enum CodecsHtmlEngine {
	AUTO(0), IE(1), WEBKIT(2);

	CodecsHtmlEngine(int value) {
		this.intValue = value;
		getMappings().put(value, this);
	}

	public static CodecsHtmlEngine forValue(int value) {
		return getMappings().get(value);
	}

	private static HashMap<Integer, CodecsHtmlEngine> getMappings() {
		if (mappings == null) {
			synchronized (CodecsHtmlEngine.class) {
				if (mappings == null) {
					mappings = new HashMap<Integer, CodecsHtmlEngine>();
				}
			}
		}
		return mappings;
	}

	private static HashMap<Integer, CodecsHtmlEngine> mappings;
	
	private int intValue;
	
	public int getValue() {
		return intValue;
	}
}
