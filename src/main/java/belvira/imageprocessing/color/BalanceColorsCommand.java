/*
 * Balances colors by passing three rows of weights to LtimgColor.BalanceColors. The rows live in
 * BalanceColorCommandFactor objects that callers can replace or edit. Each run copies their
 * current values into fresh BALANCING structs before the native call, so an edit made after the
 * copy affects only the next run.
 */
package belvira.imageprocessing.color;

import belvira.L_ERROR;
import belvira.RasterImage;
import belvira.RasterImageChangedFlags;
import belvira.imageprocessing.RasterCommand;

public class BalanceColorsCommand extends RasterCommand
{
	private BalanceColorCommandFactor _redFactor;
	private BalanceColorCommandFactor _greenFactor;
	private BalanceColorCommandFactor _blueFactor;
	
	public BalanceColorsCommand()
	{
		// These defaults form the rows of a 3 by 3 identity matrix: each row has 1 in its own
		// channel's position and 0 in the other two.
		_redFactor = new BalanceColorCommandFactor(1, 0, 0);
		_greenFactor = new BalanceColorCommandFactor(0, 1, 0);
		_blueFactor = new BalanceColorCommandFactor(0, 0, 1);
	}
	
	/**
	 * Returns the stored object, not a copy, so calling its setters changes this command.
	 */
	public BalanceColorCommandFactor getBlueFactor()
	{
		return _blueFactor;
	}
	public BalanceColorCommandFactor getGreenFactor()
	{
		return _greenFactor;
	}
	public BalanceColorCommandFactor getRedFactor()
	{
		return _redFactor;
	}
	
	@Override
	public int runCommand(RasterImage image, long bitmapHandle, int[] changedFlags)
	{
		int ret = L_ERROR.SUCCESS.getValue();
		try
		{
			BALANCING redFactor = new BALANCING();
			BALANCING greenFactor = new BALANCING();
			BALANCING blueFactor = new BALANCING();
			
			// Every factor must be non-null here. A null factor throws NullPointerException before
			// the native call, and the finally block still sets the DATA bit.
			redFactor._toRed = getRedFactor().getToRed();
			redFactor._toGreen = getRedFactor().getToGreen();
			redFactor._toBlue = getRedFactor().getToBlue();
			
			greenFactor._toRed = getGreenFactor().getToRed();
			greenFactor._toGreen = getGreenFactor().getToGreen();
			greenFactor._toBlue = getGreenFactor().getToBlue();
			
			blueFactor._toRed = getBlueFactor().getToRed();
			blueFactor._toGreen = getBlueFactor().getToGreen();
			blueFactor._toBlue = getBlueFactor().getToBlue();
			
			ret = LtimgColor.BalanceColors(bitmapHandle, redFactor, greenFactor, blueFactor, 0);
		}
		finally
		{
			changedFlags[0] |= RasterImageChangedFlags.DATA;
		}
		return ret;
	}
	public void setBlueFactor(BalanceColorCommandFactor blueFactor)
	{
		_blueFactor = blueFactor;
	}
	public void setGreenFactor(BalanceColorCommandFactor greenFactor)
	{
		_greenFactor = greenFactor;
	}
	public void setRedFactor(BalanceColorCommandFactor redFactor)
	{
		_redFactor = redFactor;
	}
	
	public BalanceColorsCommand(BalanceColorCommandFactor redFactor, BalanceColorCommandFactor greenFactor, BalanceColorCommandFactor blueFactor)
	{
		_redFactor = redFactor;
		_greenFactor = greenFactor;
		_blueFactor = blueFactor;
	}
	
	@Override
	public String toString()
	{
		return "Balance Colors";
	}
}
