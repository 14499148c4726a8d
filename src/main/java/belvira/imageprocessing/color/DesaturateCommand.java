/*
 * Desaturates a bitmap as a raster command: runCommand hands the bitmap handle to the native
 * routine with a flags value of 0 and returns its status code.
 */
package belvira.imageprocessing.color;

import belvira.L_ERROR;
import belvira.RasterImage;
import belvira.RasterImageChangedFlags;
import belvira.imageprocessing.RasterCommand;

public class DesaturateCommand extends RasterCommand {

	public int runCommand(RasterImage image, long bitmap, int[] changedFlags) {
		@SuppressWarnings("unused")
		int status = L_ERROR.SUCCESS.getValue();
		try {
			status = LtimgColor.DesaturateBitmap(bitmap, 0);
		} finally {
			// Runs even if the native call throws, so the data change is always flagged;
			// changedFlags needs at least one element.
			changedFlags[0] |= RasterImageChangedFlags.DATA;
		}
		return status;
	}

	public String toString()
	{
		return "Desaturate";
	}
}
