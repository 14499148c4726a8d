/*
 * Combines every bitmap in the image's bitmap list into one newly allocated bitmap through
 * LtimgColor.AddBitmaps, using the chosen mode code. On success the result is exposed through
 * getDestinationImage. The bitmapHandle argument of runCommand is not used.
 */
package belvira.imageprocessing.color;

import belvira.L_ERROR;
import belvira.RasterImage;
import belvira.RasterImageChangedFlags;
import belvira.imageprocessing.RasterCommand;
import belvira.ltkrn_2;

public class AddCommand extends RasterCommand
{
	private AddCommandType _type;
	private RasterImage _destinationImage;
	
	public AddCommand()
	{
		_type = AddCommandType.AVERAGE;
		_destinationImage = null;
	}
	
	public RasterImage getDestinationImage()
	{
		return _destinationImage;
	}
	public AddCommandType getType()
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
			// Cleared first so that a failed or throwing run leaves null rather than the result of
			// the previous run.
			_destinationImage = null;
			dest = ltkrn_2.AllocBitmapHandle();
			ret = LtimgColor.AddBitmaps(dest, image.getBitmapList(), _type.getValue());
			if (ret == L_ERROR.SUCCESS.getValue())
			{
				_destinationImage = RasterImage.createFromBitmapHandle(dest);
			}
		}
		finally
		{
			changedFlags[0] |= RasterImageChangedFlags.DATA;
			// The allocated handle is released on every path, whether or not the call succeeded.
			// If allocation never happened, dest is still 0 here.
			ltkrn_2.FreeBitmapHandle(dest);
		}
		return ret;
	}
	public void setType(AddCommandType type)
	{
		_type = type;
	}
	
	public AddCommand(AddCommandType type)
	{
		_type = type;
		_destinationImage = null;
	}
	
	@Override
	public String toString()
	{
		return "Add";
	}
}
