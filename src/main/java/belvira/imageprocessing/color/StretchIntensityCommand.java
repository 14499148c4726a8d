/*
 * Stretches image intensity through LtimgColor.StretchBitmapIntensity. The command has no
 * settings, so each run sends only the handle and 0.
 */
package belvira.imageprocessing.color;

import belvira.L_ERROR;
import belvira.RasterImage;
import belvira.RasterImageChangedFlags;
import belvira.imageprocessing.RasterCommand;

public class StretchIntensityCommand extends RasterCommand
{
	public StretchIntensityCommand()
	{
		super() ;
	}

	public String toString()
	{
		return "Stretch Intensity";
	}

	public int runCommand(RasterImage reserved, long handle, int[] canceled)
	{
		int nErrorCode = L_ERROR.SUCCESS.getValue();

		try
		{
			nErrorCode = LtimgColor.StretchBitmapIntensity(handle, 0);
		}
		finally
		{
			// This runs in finally so DATA is flagged even if the call throws.
			canceled[0] |= RasterImageChangedFlags.DATA ;
		}

		return nErrorCode ;
	}
}
