/*
 * Sends every bitmap in the image's list, together with the _factor array and the mode code, to
 * LtimgColor.AddWeightedBitmaps, which writes into a newly allocated bitmap. On success that
 * bitmap is wrapped as the destination image. The bitmapHandle argument of runCommand is not used.
 */
package belvira.imageprocessing.color;

import belvira.L_ERROR;
import belvira.RasterImage;
import belvira.RasterImageChangedFlags;
import belvira.imageprocessing.RasterCommand;
import belvira.ltkrn_2;

public class AddWeightedCommand extends RasterCommand
{
	private AddWeightedCommandType _type;
	private RasterImage _destinationImage;
	/**
	 * Stored and returned by reference, not copied, so any later change a caller makes to the
	 * array shows up in the next run. Null, the no-argument default, is passed through unchanged.
	 */
	private int[] _factor;
	
	public AddWeightedCommand()
	{
		_type = AddWeightedCommandType.AVERAGE;
		_destinationImage = null;
		_factor = null;
	}
	
	public RasterImage getDestinationImage()
	{
		return _destinationImage;
	}
	public int[] getFactor()
	{
		return _factor;
	}
	public AddWeightedCommandType getType()
	{
		return _type;
	}
	
	@Override
	public int runCommand(RasterImage image, long bitmapHandle, int[] changedFlags)
	{
		int ret = L_ERROR.SUCCESS.getValue();
		long dest = 0;
		try
		{
			// Reset before allocation so that getDestinationImage reports null after any failure.
			_destinationImage = null;
			dest = ltkrn_2.AllocBitmapHandle();
			ret = LtimgColor.AddWeightedBitmaps(dest, image.getBitmapList(), _factor, _type.getValue());
			if (ret == L_ERROR.SUCCESS.getValue())
			{
				_destinationImage = RasterImage.createFromBitmapHandle(dest);
			}
		}
		finally
		{
			changedFlags[0] |= RasterImageChangedFlags.DATA;
			// Frees the allocated handle whether or not the native call succeeded.
			ltkrn_2.FreeBitmapHandle(dest);
		}
		return ret;
	}
	public void setFactor(int[] factor)
	{
		_factor = factor;
	}
	public void setType(AddWeightedCommandType type)
	{
		_type = type;
	}
	
	public AddWeightedCommand(AddWeightedCommandType type, int[] factor)
	{
		_type = type;
		_destinationImage = null;
		_factor = factor;
	}
	
	@Override
	public String toString()
	{
		return "Add Weighted";
	}
}
