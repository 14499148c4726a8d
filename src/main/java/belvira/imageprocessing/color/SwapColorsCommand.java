/*
 * Swaps color channels by passing the int value of the chosen SwapColorsCommandType, RED_GREEN by
 * default, to LtimgColor.SwapColors for the handle given to runCommand.
 */
package belvira.imageprocessing.color;

import belvira.L_ERROR;
import belvira.RasterImage;
import belvira.RasterImageChangedFlags;
import belvira.imageprocessing.RasterCommand;

public class SwapColorsCommand extends RasterCommand
{
	private SwapColorsCommandType _type ;

	public SwapColorsCommand()
	{
		super() ;
		_type = SwapColorsCommandType.RED_GREEN;
	}

	public SwapColorsCommand(SwapColorsCommandType type)
	{
		_type = type;
	}

	public SwapColorsCommandType getType()
	{
		return _type;
	}

	public String toString()
	{
		return "Swap Colors";
	}

	public int runCommand(RasterImage reserved, long handle, int[] canceled)
	{
		int nErrorCode = L_ERROR.SUCCESS.getValue();

		try
		{
			// A null type, which the one-argument constructor or setType can store, throws
			// NullPointerException here. The finally block still sets DATA.
			nErrorCode = LtimgColor.SwapColors(handle, _type.getValue());
		}
		finally
		{
			canceled[0] |= RasterImageChangedFlags.DATA ;
		}

		return nErrorCode ;
	}
	public void setType(SwapColorsCommandType type)
	{
		_type = type;  
	}
}
