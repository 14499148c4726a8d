/*
 * Applies an intensity lookup table to an image handle through LtimgColor.RemapBitmapIntensity. It
 * passes a flags word built from RemapIntensityCommandFlags values. The no-argument constructor
 * selects MASTER and leaves the table null.
 */
package belvira.imageprocessing.color;

import belvira.L_ERROR;
import belvira.RasterImage;
import belvira.RasterImageChangedFlags;
import belvira.imageprocessing.RasterCommand;

public class RemapIntensityCommand extends RasterCommand
{
	private int _flags ;

	private int[] _lookupTable ;

	public RemapIntensityCommand()
	{
		super() ;
		_flags = RemapIntensityCommandFlags.MASTER.getValue();
		_lookupTable = null ;
	}

	public RemapIntensityCommand(int flags, int[] lookupTable)
	{
		_flags = flags;
		_lookupTable = lookupTable;
	}

	public int getFlags()
	{
		return _flags;
	}

	public int[] getLookupTable()
	{
		return _lookupTable;
	}

	public String toString()
	{
		return "Remap Intensity";
	}

	public int runCommand(RasterImage reserved, long handle, int[] canceled)
	{
		int nErrorCode = L_ERROR.SUCCESS.getValue();
		
		try
		{
			// The table's own length is passed as the count, so a null table throws
			// NullPointerException on this line. The finally block still marks DATA.
			nErrorCode = LtimgColor.RemapBitmapIntensity(handle, _lookupTable, _lookupTable.length, _flags);
		}
		finally
		{
			canceled[0] |= RasterImageChangedFlags.DATA ;
		}
			
		return nErrorCode ;		
	}
	public void setFlags(int flags)
	{
		_flags = flags;
	}
	public void setLookupTable(int[] lookupTable)
	{
		_lookupTable = lookupTable;
	}
}
