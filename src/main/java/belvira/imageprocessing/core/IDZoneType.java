/*
 * Maps zone-type codes to constants. Only TEXT_ZONE exists, with code 0, so forValue returns it
 * for 0 and null for any other code.
 */
package belvira.imageprocessing.core;

public enum IDZoneType {
	TEXT_ZONE(0);

	private int intValue;
	private static java.util.HashMap<Integer, IDZoneType> mappings;
	private static java.util.HashMap<Integer, IDZoneType> getMappings() {
		if (mappings == null) {
			synchronized (IDZoneType.class) {
				if (mappings == null)
					mappings = new java.util.HashMap<Integer, IDZoneType>();
			}
		}
		return mappings;
	}

	private IDZoneType(int value) {
		intValue = value;
		IDZoneType.getMappings().put(value, this);
	}

	public int getValue() {
		return intValue;
	}

	public static IDZoneType forValue(int value) {
		return getMappings().get(value);
	}
}
