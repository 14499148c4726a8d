/*
 * Applies a per-pixel math or logic operation by passing a factor and a packed flag word to
 * LtimgColor.ApplyMathLogicBitmap. The flag word is a raw int built by OR-ing
 * ApplyMathematicalLogicCommandFlags values, one from each group.
 */
package belvira.imageprocessing.color;

import belvira.L_ERROR;
import belvira.RasterImage;
import belvira.RasterImageChangedFlags;
import belvira.imageprocessing.RasterCommand;

public class ApplyMathematicalLogicCommand extends RasterCommand
{
	private int _factor;
	/**
	 * Not checked here, so any int is passed on as is. For example, GREEN | OPERATION_ADD gives 2
	 * | 768 = 770.
	 */
	private int _flags;
	
	public ApplyMathematicalLogicCommand()
	{
		_factor = 1;
		// All four of these constants are 0, so _flags starts as 0, which selects MASTER and
		// OPERATION_AND with no value or result step.
		_flags = ApplyMathematicalLogicCommandFlags.MASTER.getValue() | ApplyMathematicalLogicCommandFlags.VALUE_DO_NOTHING.getValue() | ApplyMathematicalLogicCommandFlags.OPERATION_AND.getValue() | ApplyMathematicalLogicCommandFlags.RESULT_DO_NOTHING.getValue();
	}
	
	public int getFactor()
	{
		return _factor;
	}
	public int getFlags()
	{
		return _flags;
	}
	
	@Override
	public int runCommand(RasterImage image, long bitmapHandle, int[] changedFlags)
	{
		int ret = L_ERROR.SUCCESS.getValue();
		try
		{
			ret = LtimgColor.ApplyMathLogicBitmap(bitmapHandle, _factor, _flags);
		}
		finally
		{
			changedFlags[0] |= RasterImageChangedFlags.DATA;
		}
		return ret;
	}
	public void setFactor(int factor)
	{
		_factor = factor;
	}
	public void setFlags(int flags)
	{
		_flags = flags;
	}
	
	public ApplyMathematicalLogicCommand(int factor, int flags)
	{
		_factor = factor;
		_flags = flags;
	}
	
	@Override
	public String toString()
	{
		return "Apply Mathematical Logic";
	}
}
