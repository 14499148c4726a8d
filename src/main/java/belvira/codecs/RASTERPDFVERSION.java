/*
 * Integer values are declaration positions, so V13 is 5 and V16 is 4, and reordering the constants
 * changes that mapping.
 */
package belvira.codecs;

public enum RASTERPDFVERSION {
	RASTERPDFVERSION_V12,
	RASTERPDFVERSION_V14,
	RASTERPDFVERSION_PDFA,
	RASTERPDFVERSION_V15,
	RASTERPDFVERSION_V16,
	RASTERPDFVERSION_V13,
	RASTERPDFVERSION_V17;

	public static RASTERPDFVERSION forValue(int value) {
		return values()[value];
	}

	public int getValue() {
		return ordinal();
	}
}
