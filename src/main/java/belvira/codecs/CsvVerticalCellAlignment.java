/*
 * CSV vertical cell alignments; integers 0, 1, 2 map to TOP, CENTER, BOTTOM.
 */
package belvira.codecs;

public enum CsvVerticalCellAlignment {
	TOP,
	CENTER,
	BOTTOM;

	public static CsvVerticalCellAlignment forValue(int csvVerticalCellAlignment) { return values()[csvVerticalCellAlignment]; }

	public int getValue() { return ordinal(); }
}
