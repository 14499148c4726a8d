/*
 * CSV color modes, mapped to and from integers by ordinal.
 */
package belvira.codecs;

public enum CsvColorMode {
	AUTO,
	HEADER_AND_BODY,
	COLUMNS;

	public static CsvColorMode forValue(int csvColorMode) { return values()[csvColorMode]; }

	public int getValue() { return ordinal(); }
}
