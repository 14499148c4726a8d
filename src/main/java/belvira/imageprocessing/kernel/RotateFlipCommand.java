/*
 * Rotates or flips the bitmap in place through a native call given the code of the chosen
 * RotateFlipType, which defaults to no rotation and no flip.
 */
package belvira.imageprocessing.kernel;

import belvira.RasterImage;
import belvira.RasterImageChangedFlags;
import belvira.imageprocessing.RasterCommand;

public class RotateFlipCommand extends RasterCommand implements IInPlaceDataCommand
{
	private RotateFlipType _type;

	public RotateFlipCommand()
	{
		_type = RotateFlipType.ROTATE_NONE_FLIP_NONE;
	}

	public RotateFlipType getType()
	{
		return _type;
	}

	@Override
	public int runCommand(RasterImage image, long bitmap, int[] changedFlags)
	{
		try
		{
			return Ltimgkrn.ImgKrnRotateFlipImage(bitmap, _type.getValue());
		}
		finally
		{
			// Size is flagged as well because a 90 or 270 degree turn swaps width and height; the
			// finally sets both flags even when the call throws.
			changedFlags[0] |= (RasterImageChangedFlags.DATA | RasterImageChangedFlags.SIZE);
		}
	}

	public void setType(RotateFlipType value)
	{
		_type = value;
	}

	public RotateFlipCommand(RotateFlipType flipType)
	{
		_type = flipType;
	}

	@Override
	public String toString()
	{
		return "Rotate Flip";
	}
}
