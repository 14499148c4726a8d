/*
 * Calls LtimgColor.AutoBinaryBitmap on the given bitmap with a fixed flag argument of 0 and
 * returns its status. The command has no settings, and the DATA change bit is set even when the
 * call fails.
 */
package belvira.imageprocessing.color;

import belvira.L_ERROR;
import belvira.RasterImage;
import belvira.RasterImageChangedFlags;
import belvira.imageprocessing.RasterCommand;

public class AutoBinaryCommand extends RasterCommand
{
	public AutoBinaryCommand()
	{
	}

	@Override
	public int runCommand(RasterImage image, long bitmapHandle, int[] changedFlags)
	{
		int ret = L_ERROR.SUCCESS.getValue();
		try
		{
			ret = LtimgColor.AutoBinaryBitmap(bitmapHandle, 0);
		}
		finally
		{
			changedFlags[0] |= RasterImageChangedFlags.DATA;
		}
		return ret;
	}
	
	@Override
	public String toString()
	{
		return "Auto Binary";
	}
}
