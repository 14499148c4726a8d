/*
 * Vector view sizing modes, mapped to and from integers by ordinal position.
 */
package belvira.codecs;

public enum CodecsVectorViewMode {
	UseBest,
	UseWidthHeight,
	UseWidth,
	UseHeight;

	public static CodecsVectorViewMode forValue(int codecsVectorViewMode) { return values()[codecsVectorViewMode]; }

	public int getValue() { return ordinal(); }
}
