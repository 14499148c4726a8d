/*
 * Wraps posterizing as a raster command. The level count, 1 by default, is set through the
 * constructor or the setter and is passed to LtimgColor.PosterizeBitmap on the image handle when
 * runCommand is called.
 */
package belvira.imageprocessing.color;

import belvira.L_ERROR;
import belvira.RasterImage;
import belvira.RasterImageChangedFlags;
import belvira.imageprocessing.RasterCommand;

public class PosterizeCommand extends RasterCommand
{
	private int _levels ;

	public PosterizeCommand()
	{
		super() ;
		_levels = 1 ;
	}

	public PosterizeCommand(int levels)
	{
		_levels = levels;
	}

	public int getLevels()
	{
		return _levels;
	}

	public String toString()
	{
		return "Postarize";
	}

	public int runCommand(RasterImage reserved, long handle, int[] canceled)
	{
		int nErrorCode = L_ERROR.SUCCESS.getValue();

		try
		{
			nErrorCode = LtimgColor.PosterizeBitmap(handle, _levels, 0);
		}
		finally
		{
			// This runs in finally so that canceled[0] gets the DATA flag even when the native
			// call throws.
			canceled[0] |= RasterImageChangedFlags.DATA ;
		}

		return nErrorCode ;
	}
	public void setLevels(int levels)
	{
		_levels = levels;
	}
}
