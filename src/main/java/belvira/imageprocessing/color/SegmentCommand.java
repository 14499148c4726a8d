/*
 * Segments an image by passing a threshold and a SegmentCommandFlags value to
 * LtimgColor.SegmentBitmap on the handle given to runCommand. Both are plain ints set by a
 * constructor or the setters, with no range check here.
 */
package belvira.imageprocessing.color;

import belvira.L_ERROR;
import belvira.RasterImage;
import belvira.RasterImageChangedFlags;
import belvira.imageprocessing.RasterCommand;

public class SegmentCommand extends RasterCommand
{
	private int _threshold ;

	private int _flags ;

	public SegmentCommand()
	{
		super() ;
		_threshold = 0 ;
		_flags = SegmentCommandFlags.NONE.getValue();
	}

	public SegmentCommand(int threshold, int flags)
	{
		_threshold = threshold;
		_flags = flags;
	}

	public int getFlags()
	{
		return _flags;
	}

	public int getThreshold()
	{
		return _threshold;
	}

	public String toString()
	{
		return "Segment";
	}

	public int runCommand(RasterImage reserved, long handle, int[] canceled)
	{
		int nErrorCode = L_ERROR.SUCCESS.getValue();

		try
		{
			nErrorCode = LtimgColor.SegmentBitmap(handle, _threshold, _flags);
		}
		finally
		{
			// This runs in finally so the DATA flag reaches canceled[0] whether the native call
			// returns or throws.
			canceled[0] |= RasterImageChangedFlags.DATA ;
		}

		return nErrorCode ;
	}
	public void setFlags(int flags)
	{
		_flags = flags;
	}
	public void setThreshold(int threshold)
	{
		_threshold = threshold;
	}
}
