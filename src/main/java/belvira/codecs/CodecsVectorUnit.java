/*
 * Vector measurement units; forValue and getValue convert by ordinal, so reordering constants
 * changes stored integers.
 */
package belvira.codecs;

public enum CodecsVectorUnit {
	INCHES,
	FEET,
	YARDS,
	MILES,
	MICROMETERS,
	MILIMETERS,
	CENTIMETERS,
	METERS,
	KILOMETERS,
	TWIPS,
	POINTS,
	PIXELS,
	DUMMY;

	public static CodecsVectorUnit forValue(int codecsVectorUnit) { return values()[codecsVectorUnit]; }

	public int getValue() { return ordinal(); }
}
