/*
 * Sends the stored contrast value to LtimgColor.ChangeBitmapContrast with a fixed flag of 0 and
 * returns the status. The no-argument constructor sets the contrast to 1. No range check is made
 * here, so any int reaches the native call.
 */
package belvira.imageprocessing.color;

import belvira.L_ERROR;
import belvira.RasterImage;
import belvira.RasterImageChangedFlags;
import belvira.imageprocessing.RasterCommand;

public class ChangeContrastCommand extends RasterCommand
{
	private int _contrast;
	
	public ChangeContrastCommand()
	{
		_contrast = 1;
	}
	
	public int getContrast()
	{
		return _contrast;
	}
	
	@Override
	public int runCommand(RasterImage image, long bitmapHandle, int[] changedFlags)
	{
		int ret = L_ERROR.SUCCESS.getValue();
		try
		{
			ret = LtimgColor.ChangeBitmapContrast(bitmapHandle, _contrast, 0);
		}
		finally
		{
			// Set even when the call fails or throws, and OR-ed so that bits already set by other
			// steps are kept.
			changedFlags[0] |= RasterImageChangedFlags.DATA;
		}
		return ret;
	}
	public void setContrast(int contrast)
	{
		_contrast = contrast;
	}
	
	public ChangeContrastCommand(int contrast)
	{
		_contrast = contrast;
	}
	
	@Override
	public String toString()
	{
		return "Change Contrast";
	}
}
