/*
 * CSV horizontal cell alignments; forValue and getValue convert through the ordinal.
 */
package belvira.codecs;

public enum CsvHorizontalCellAlignment {
	LEFT,
	CENTER,
	RIGHT;

	public static CsvHorizontalCellAlignment forValue(int csvHorizontalCellAlignment) { return values()[csvHorizontalCellAlignment]; }

	public int getValue() { return ordinal(); }
}
