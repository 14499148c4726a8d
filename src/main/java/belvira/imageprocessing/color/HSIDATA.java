package belvira.imageprocessing.color;

/**
 * A plain holder with public, unchecked fields. Nothing here keeps the inner limits inside the
 * outer ones.
 */
public class HSIDATA {
	// Adjusting Hue of each defined color
	public int _nHue;

	// Adjusting Saturation of each defined color
	public int _nSaturation;

	// Adjusting Intensity of each defined color
	public int _nIntensity;

	// User defined tolerance that decides which colors should be ignored
	public int _nOuterHigh;

	// User defined tolerance that decides which colors should be ignored
	public int _nOuterLow;

	// User defined tolerance that decides which colors should be modified
	public int _nInnerHigh;

	// User defined tolerance that decides which colors should be modified
	public int _nInnerLow;

	/**
	 * Every field starts at 0, as Java would default it anyway.
	 */
	public HSIDATA() {
		_nHue = 0;
		_nSaturation = 0;
		_nIntensity = 0;
		_nOuterHigh = 0;
		_nOuterLow = 0;
		_nInnerHigh = 0;
		_nInnerLow = 0;
	}
}
