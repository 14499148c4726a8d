/*
 * Converts a bitmap to gray scale with caller-chosen red, green and blue weights; runCommand
 * passes the three weights in that order with a flags value of 0 and returns the native status.
 */
package belvira.imageprocessing.color;

import belvira.L_ERROR;
import belvira.RasterImage;
import belvira.RasterImageChangedFlags;
import belvira.imageprocessing.RasterCommand;

public class GrayScaleExtendedCommand extends RasterCommand {

	private int _redFactor;
	private int _greenFactor;
	private int _blueFactor;

	public GrayScaleExtendedCommand ()
	{
		// The default weights 250, 625 and 125 add up to 1000; the setters and the three-argument
		// constructor accept any ints and do not keep that sum.
		_redFactor = 250;
		_greenFactor = 625;
		_blueFactor = 125;
	}

	public int getBlueFactor() {
		return _blueFactor;
	}

	public int getGreenFactor() {
		return _greenFactor;
	}

	public int getRedFactor() {
		return _redFactor;
	}

	public int runCommand(RasterImage image, long bitmap, int[] changedFlags) {
		@SuppressWarnings("unused")
		int status = L_ERROR.SUCCESS.getValue();
		try {
			status = LtimgColor.GrayScaleBitmapExt(bitmap, _redFactor,_greenFactor,_blueFactor, 0);
		} finally {
			// Marks the data as changed whether the native call succeeds, fails or throws.
			changedFlags[0] |= RasterImageChangedFlags.DATA;
		}
		return status;
	}

	public void setBlueFactor(int blueFactor) {
		_blueFactor = blueFactor;
	}

	public void setGreenFactor(int greenFactor) {
		_greenFactor = greenFactor;
	}

	public void setRedFactor(int redFactor) {
		_redFactor = redFactor;
	}

	public GrayScaleExtendedCommand(int redFactor,int greenFactor, int blueFactor )
	{
		_redFactor = redFactor;
		_greenFactor = greenFactor;
		_blueFactor = blueFactor;
	}

	public String toString()
	{
		return "Gray Scale Extended";
	}
}
