package belvira.imageprocessing.color;

import belvira.L_ERROR;
import belvira.RasterImage;
import belvira.RasterImageChangedFlags;
import belvira.imageprocessing.RasterCommand;

/** 
 * Converts a gray scale image into true color.
 * 
 * @see RasterCommand
 */
public class ConvertToColoredGrayCommand extends RasterCommand
{
	/**
	 * None of the six factors is range-checked; each is passed to the native call exactly as set.
	 */
	private int _redFactor;
	private int _greenFactor;
	private int _blueFactor;
	private int _redGrayFactor;
	private int _greenGrayFactor;
	private int _blueGrayFactor;
	
	public int getBlueFactor()
	{
		return _blueFactor;
	}
	
	public int getBlueGrayFactor()
	{
		return _blueGrayFactor;
	}
	
	public int getGreenFactor()
	{
		return _greenFactor;
	}
	
	public int getGreenGrayFactor()
	{
		return _greenGrayFactor;
	}
	
	public int getRedFactor()
	{
		return _redFactor;
	}
	
	public int getRedGrayFactor()
	{
		return _redGrayFactor;
	}
	
	/**
	 * Changes a gray scale image to a true color image.
	 * 
	 * @param image The image to be worked on.
	 * @param bitmapHandle The image's bitmap handle.
	 * @param hints An int array containing change detection data of the image.
	 * @return Status of the command.
	 */
	public int runCommand(RasterImage image, long bitmapHandle, int[] hints)
	{
		int ret = L_ERROR.SUCCESS.getValue();
		
		try
		{
			// The order is the red, green and blue colour factors, then the red, green and blue
			// gray factors. Swapping any two changes which channel they affect.
			ret = LtimgColor.ConvertToColoredGray(bitmapHandle, _redFactor, _greenFactor, _blueFactor, _redGrayFactor, _greenGrayFactor, _blueGrayFactor, 0);
		}
		finally
		{
			// Set in finally, so the data-changed hint is raised even when the native call fails.
			hints[0] |= RasterImageChangedFlags.DATA;
		}
					
		return ret;
	}
	
	public void setBlueFactor(int factor)
	{
		this._blueFactor = factor;
	}
	
	public void setBlueGrayFactor(int grayFactor)
	{
		this._blueGrayFactor = grayFactor;
	}
	
	public void setGreenFactor(int factor)
	{
		this._greenFactor = factor;
	}
	
	public void setGreenGrayFactor(int grayFactor)
	{
		this._greenGrayFactor = grayFactor;
	}
	
	public void setRedFactor(int factor)
	{
		this._redFactor = factor;
	}
	
	public void setRedGrayFactor(int grayFactor)
	{
		this._redGrayFactor = grayFactor;
	}
	
	/**
	 * Constructs a new ConvertToColoredGrayCommand object.
	 * 
	 * @param redFactor A value that is used to weight the color of the red channel.
	 * @param greenFactor Value that is used to weight the color of the green channel.
	 * @param blueFactor Value that is used to weight the color of the blue channel.
	 * @param redGrayFactor Value that is used to weight the gray factor of the red channel.
	 * @param greenGrayFactor Value that is used to weight the gray factor of the green channel.
	 * @param blueGrayFactor Value that is used to weight the gray factor of the blue channel.
	 */
	public ConvertToColoredGrayCommand(int redFactor, int greenFactor, int blueFactor, int redGrayFactor, int greenGrayFactor, int blueGrayFactor)
	{
		this._redFactor = redFactor;
		this._greenFactor = greenFactor;
		this._blueFactor = blueFactor;
		this._redGrayFactor = redGrayFactor;
		this._greenGrayFactor = greenGrayFactor;
		this._blueGrayFactor = blueGrayFactor;
	}
	
	/**
	 * Constructs a new ConvertToColoredGrayCommand object.
	 */
	public ConvertToColoredGrayCommand()
	{
		super();
		// The default colour factors sum to 1000 (250 + 625 + 125), and the gray factors sum to
		// 600 (200 + 300 + 100).
		this._redFactor = 250;
		this._greenFactor = 625;
		this._blueFactor = 125;
		this._redGrayFactor = 200;
		this._greenGrayFactor = 300;
		this._blueGrayFactor = 100;
	}
	
	@Override
	public String toString()
	{
		return "Convert To Colored Gray"; //$NON-NLS-1$
	}
}
