/*
 * Sends the two stored angles to LtimgColor.AdjustBitmapTint for the given bitmap, with a fixed
 * last argument of 0, and returns the call's status. The no-argument constructor starts both
 * angles at 0.
 */
package belvira.imageprocessing.color;

import belvira.L_ERROR;
import belvira.RasterImage;
import belvira.RasterImageChangedFlags;
import belvira.imageprocessing.RasterCommand;

public class AdjustTintCommand extends RasterCommand
{
	private int _angleA;
	private int _angleB;
	
	public AdjustTintCommand()
	{
		_angleA = 0;
		_angleB = 0;
	}

	public int getAngleA()
	{
		return _angleA;
	}
	public int getAngleB()
	{
		return _angleB;
	}
	
	@Override
	public int runCommand(RasterImage image, long bitmapHandle, int[] changedFlags)
	{
		int ret = L_ERROR.SUCCESS.getValue();
		try
		{
			ret = LtimgColor.AdjustBitmapTint(bitmapHandle, _angleA, _angleB, 0);
		}
		finally
		{
			// The bitmap is marked as changed in every case, including when the call fails or
			// throws.
			changedFlags[0] |= RasterImageChangedFlags.DATA;
		}
		return ret;
	}
	public void setAngleA(int angleA)
	{
		_angleA = angleA;
	}
	public void setAngleB(int angleB)
	{
		_angleB = angleB;
	}
	
	public AdjustTintCommand(int angleA, int angleB)
	{
		_angleA = angleA;
		_angleB = angleB;
	}
	
	@Override
	public String toString()
	{
		return "Adjust Tint";
	}
}
