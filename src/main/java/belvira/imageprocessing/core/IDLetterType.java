/*
 * Maps letter-type codes to constants. As each constant is built, it registers its code in a
 * lazily created map. forValue looks codes up in that map and returns null for any code other than
 * 0, 1 or 2.
 */
package belvira.imageprocessing.core;

public enum IDLetterType {
	NORMAL(0),
	MERGED(1),
	DISCONNECTED(2);

	private int intValue;
	private static java.util.HashMap<Integer, IDLetterType> mappings;
	private static java.util.HashMap<Integer, IDLetterType> getMappings() {
		if (mappings == null) {
			synchronized (IDLetterType.class) {
				if (mappings == null)
					mappings = new java.util.HashMap<Integer, IDLetterType>();
			}
		}
		return mappings;
	}

	private IDLetterType(int value) {
		intValue = value;
		IDLetterType.getMappings().put(value, this);
	}

	public int getValue() {
		return intValue;
	}

	public static IDLetterType forValue(int value) {
		return getMappings().get(value);
	}
}
