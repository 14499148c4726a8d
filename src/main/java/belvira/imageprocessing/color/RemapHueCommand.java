/*
 * Holds a mask, three lookup tables and a shared table length. On runCommand it hands them
 * unchanged, with flags of 0, to LtimgColor.RemapBitmapHue for the given image handle. The arrays
 * are stored and returned by reference, so editing an array after setting it changes what the next
 * run sends.
 */
package belvira.imageprocessing.color;

import belvira.L_ERROR;
import belvira.RasterImage;
import belvira.RasterImageChangedFlags;
import belvira.imageprocessing.RasterCommand;

public class RemapHueCommand extends RasterCommand
{
	private int[] _mask ;

	private int[] _hueTable ;

	private int[] _saturationTable ;

	private int[] _valueTable ;

	private int _lookUpTableLength ;

	/**
	 * All four arrays start null and the length starts at 0. runCommand passes the fields as they
	 * are, without checking them.
	 */
	public RemapHueCommand()
	{
		_mask = null ;
		_hueTable = null ;
		_saturationTable = null ;
		_valueTable = null ;
		_lookUpTableLength = 0 ;
	}

	public RemapHueCommand(int[] mask, int[] hueTable, int[] saturationTable, int[] valueTable, int lookUpTableLength)
	{
		_mask = mask;
		_hueTable = hueTable;
		_saturationTable = saturationTable;
		_valueTable = valueTable;
		_lookUpTableLength = lookUpTableLength;
	}

	public int[] getHueTable()
	{
		return _hueTable;
	}

	public int getLookUpTableLength()
	{
		return _lookUpTableLength;
	}

	public int[] getMask()
	{
		return _mask;
	}

	public int[] getSaturationTable()
	{
		return _saturationTable;
	}

	public int[] getValueTable()
	{
		return _valueTable;
	}

	public String toString()
	{
		return "Remap Hue";
	}

	public int runCommand(RasterImage reserved, long handle, int[] canceled)
	{
		int nErrorCode = L_ERROR.SUCCESS.getValue();

		try
		{
			// The length argument is the stored field, not read from any array, so replacing a
			// table with one of another size leaves it unchanged until setLookUpTableLength is
			// called.
			nErrorCode = LtimgColor.RemapBitmapHue(handle, _mask, _hueTable, _saturationTable, _valueTable, _lookUpTableLength, 0);
		}
		finally
		{
			canceled[0] |= RasterImageChangedFlags.DATA ;
		}

		return nErrorCode ;
	}
	public void setHueTable(int[] hueTable)
	{
		_hueTable = hueTable;
	}
	public void setLookUpTableLength(int lookUpTableLength)
	{
		_lookUpTableLength = lookUpTableLength;
	}
	public void setMask(int[] mask)
	{
		_mask = mask;
	}
	public void setSaturationTable(int[] saturationTable)
	{
		_saturationTable = saturationTable;
	}
	public void setValueTable(int[] valueTable)
	{
		_valueTable = valueTable;
	}
}
