/*
 * Holds the three settings for an adaptive contrast pass and passes them, with the target bitmap
 * handle, to LtimgColor.AdaptiveContrastBitmap, returning its status code. The settings come from
 * the constructors or setters and are read only when the command runs, so a change made between
 * runs applies to the next run.
 */
package belvira.imageprocessing.color;

import belvira.L_ERROR;
import belvira.RasterImage;
import belvira.RasterImageChangedFlags;
import belvira.imageprocessing.RasterCommand;

public class AdaptiveContrastCommand extends RasterCommand
{
	private int _dimension;
	private int _amount;
	private AdaptiveContrastCommandType _type;
	
	public AdaptiveContrastCommand()
	{
		_dimension = 3;
		_amount = 200;
		_type = AdaptiveContrastCommandType.EXPONENTIAL;
	}

	public int getAmount()
	{
		return _amount;
	}
	public int getDimension()
	{
		return _dimension;
	}
	public AdaptiveContrastCommandType getType()
	{
		return _type;
	}
	
	/**
	 * The type is sent as its integer code, 1 or 2. The finally block sets the DATA bit in
	 * changedFlags[0] even when the native call throws, and the OR keeps any bits already set
	 * there.
	 */
	@Override
	public int runCommand(RasterImage image, long bitmapHandle, int[] changedFlags)
	{
		int ret = L_ERROR.SUCCESS.getValue();
		try
		{
			ret = LtimgColor.AdaptiveContrastBitmap(bitmapHandle, _dimension, _amount, _type.getValue());
		}
		finally
		{
			changedFlags[0] |= RasterImageChangedFlags.DATA;
		}
		return ret;
	}
	public void setAmount(int amount)
	{
		_amount = amount;
	}
	public void setDimension(int dimension)
	{
		_dimension = dimension;
	}
	public void setType(AdaptiveContrastCommandType type)
	{
		_type = type;
	}
	
	public AdaptiveContrastCommand(int dimension, int amount, AdaptiveContrastCommandType type)
	{
		_dimension = dimension;
		_amount = amount;
		_type = type;
	}
	
	@Override
	public String toString()
	{
		return "Adaptive Contrast";
	}
}
