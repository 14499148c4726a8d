/*
 * Applies the native dynamic binary operation to a bitmap using a dimension and a local-contrast
 * value held in fields, set by either constructor or the setters, and passed by runCommand with a
 * flags value of 0.
 */
package belvira.imageprocessing.color;

import belvira.L_ERROR;
import belvira.RasterImage;
import belvira.RasterImageChangedFlags;
import belvira.imageprocessing.RasterCommand;

public class DynamicBinaryCommand extends RasterCommand {

	private int _dimension ;
	private int _localContrast ;

	public DynamicBinaryCommand ()
	{
		// Without arguments the dimension is 8 and the local contrast 16; no range checks are
		// made, so any int reaches the native call.
		_dimension = 8;
		_localContrast = 16 ;
	}

	public int getDimension() {
		return _dimension;
	}

	public int getLocalContrast() {
		return _localContrast;
	}

	public int runCommand(RasterImage image, long bitmap, int[] changedFlags) {
		@SuppressWarnings("unused")
		int status = L_ERROR.SUCCESS.getValue();
		try {
			status = LtimgColor.DynamicBinaryBitmap(bitmap, _dimension, _localContrast, 0);
		} finally {
			// Flags the data as changed even when the native call throws.
			changedFlags[0] |= RasterImageChangedFlags.DATA;
		}
		return status;
	}

	public void setDimension(int dimension) {
		_dimension = dimension;
	}

	public void setLocalContrast(int localContrast) {
		_localContrast = localContrast;
	}

	public DynamicBinaryCommand (int dimension ,int localContrast )
	{
		_dimension =dimension ;
		_localContrast = localContrast ;
	}

	public String toString()
	{
		return "Dynamic Binary";
	}
}
