/*
 * Carries cyan, magenta, yellow and black adjustments for each of the nine
 * SelectiveCommandColorTypes. On runCommand it copies them into SelectiveColorInfoStruct objects
 * for LtimgColor.SelectiveColorBitmap. The array index is the color type's value, so entry 0 is
 * RED and entry 8 is BLACK.
 */
package belvira.imageprocessing.color;

import belvira.L_ERROR;
import belvira.RasterException;
import belvira.RasterExceptionCode;
import belvira.RasterImage;
import belvira.RasterImageChangedFlags;
import belvira.imageprocessing.RasterCommand;

public class SelectiveColorCommand extends RasterCommand
{
	private SelectiveColorCommandData[] _colorsData ;

	public SelectiveColorCommand()
	{
		_colorsData = null ;
		// BLACK has the highest value, 8, so this makes 9 zeroed entries, the count runCommand
		// requires.
		_colorsData = new SelectiveColorCommandData[SelectiveCommandColorTypes.BLACK.getValue() + 1];
		for (int i = 0; i < _colorsData.length; i++)
		{
			_colorsData[i] = new SelectiveColorCommandData();
		}
	}

	public SelectiveColorCommand(SelectiveColorCommandData[] colorsData)
	{
		_colorsData = null ;
		// Each element is copied into a new data object, so later edits to the caller's objects do
		// not reach this command. A null array or element throws NullPointerException.
		_colorsData = new SelectiveColorCommandData[colorsData.length];
		for (int i = 0; i < _colorsData.length; i++)
		{
			_colorsData[i] = new SelectiveColorCommandData(colorsData[i].getCyan(), colorsData[i].getMagenta(), colorsData[i].getYellow(), colorsData[i].getBlack());
		}
	}

	public SelectiveColorCommandData[] getColorsData()
	{
		return _colorsData;
	}

	public String toString()
	{
		return "Selective Color";
	}

	public int runCommand(RasterImage reserved, long handle, int[] canceled)
	{
		int nErrorCode = L_ERROR.SUCCESS.getValue();

		try
		{
			// One entry per selective color type
			if (_colorsData == null || _colorsData.length != 9)
			{
				// This throw happens before any native call, but the finally block still sets
				// DATA.
				throw new RasterException(RasterExceptionCode.INVALID_PARAMETER); 
			}

			SelectiveColorInfoStruct[] infoStructs = new SelectiveColorInfoStruct[9];
			for (int i = 0; i < infoStructs.length; i++)
			{
				infoStructs[i] = new SelectiveColorInfoStruct();
				infoStructs[i]._cCyan = _colorsData[i].getCyan();
				infoStructs[i]._cMagenta = _colorsData[i].getMagenta();
				infoStructs[i]._cYellow = _colorsData[i].getYellow();
				infoStructs[i]._cBlack = _colorsData[i].getBlack();
			}

			nErrorCode = LtimgColor.SelectiveColorBitmap(handle, infoStructs, 0);
		}
		finally
		{
			canceled[0] |= RasterImageChangedFlags.DATA ;
		}

		return nErrorCode ;
	}

	public void setColorsData(SelectiveColorCommandData[] colorsData)
	{
		// Stores the array as given, without the per-element copy that the constructor makes.
		_colorsData = colorsData;
	}
}
