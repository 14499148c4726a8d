/*
 * Holds a threshold and separate red, green and blue ints, all zero initially.
 */
package belvira.imageprocessing.core;

public class LTGrayColorStruct {
	public int _uThreshold;
	public int _rgbBlue;
	public int _rgbGreen;
	public int _rgbRed;

	public LTGrayColorStruct()
	{
		_uThreshold = 0;
		_rgbBlue = 0;
		_rgbGreen = 0;
		_rgbRed = 0;
	}
}
