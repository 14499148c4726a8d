/*
 * Solarizes an image by passing the stored threshold, 1 by default, to LtimgColor.SolarizeBitmap
 * on the handle given to runCommand. The last argument is fixed at 0.
 */
package belvira.imageprocessing.color;

import belvira.L_ERROR;
import belvira.RasterImage;
import belvira.RasterImageChangedFlags;
import belvira.imageprocessing.RasterCommand;

public class SolarizeCommand extends RasterCommand
{
	private int _threshold ;

	public SolarizeCommand()
	{
		super() ;
		_threshold = 1 ;
	}

	public SolarizeCommand(int threshold)
	{
		_threshold = threshold ;
	}

	public int getThreshold()
	{
		return _threshold;
	}

	public String toString()
	{
		return "Solarize";
	}

	public int runCommand(RasterImage reserved, long handle, int[] canceled)
	{
		int nErrorCode = L_ERROR.SUCCESS.getValue();

		try
		{
			nErrorCode = LtimgColor.SolarizeBitmap(handle, _threshold, 0);
		}
		finally
		{
			// This runs in finally so canceled[0] gets the DATA flag even when the native call
			// throws.
			canceled[0] |= RasterImageChangedFlags.DATA ;
		}

		return nErrorCode ;
	}
	public void setThreshold(int threshold)
	{
		_threshold = threshold;   
	}
}
