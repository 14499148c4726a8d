/*
 * The stored value is the ordinal, so CORONAL is 2. Reordering the constants changes how saved
 * numbers are read.
 */
package belvira.codecs;

public enum CodecsAnzView {

	TRANSVERSE,

	SAGITTAL,

	CORONAL;

	public static CodecsAnzView forValue(int value)
	{
		return values()[value];
	}

	public int getValue()
	{
		return this.ordinal();
	}
}
