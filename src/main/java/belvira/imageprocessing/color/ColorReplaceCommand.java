package belvira.imageprocessing.color;

import belvira.L_ERROR;
import belvira.RasterImage;
import belvira.RasterImageChangedFlags;
import belvira.imageprocessing.RasterCommand;

/**
 * The ColorReplaceCommand class replaces a color or a set of colors with another color. In addition, this routine can optionally apply a Hue/Lightness/Saturation transform to the replacement color.
 * 
 * @see RasterCommand
 */
public class ColorReplaceCommand extends RasterCommand
{
	private ColorReplaceCommandColor[] _colors;
	private int _hue;
	private int _saturation;
	private int _brightness;
	
	/**
	 * Returns the stored array itself, so changing its entries changes what the command will run
	 * with.
	 */
	public ColorReplaceCommandColor[] getColors()
	{
		return this._colors;
	}
	
	public int getHue()
	{
		return _hue;
	}
	
	public int getSaturation()
	{
		return _saturation;
	}
	
	public int getBrightness()
	{
		return _brightness;
	}
	
	/**
	 * Replaces colors or a set of colors with another color. 
	 * 
	 * @param image The image to be worked on.
	 * @param bitmapHandle The image's bitmap handle.
	 * @param hints An int array containing change detection data of the image.
	 * @return Status of the command.
	 */
	public int runCommand(RasterImage image, long bitmapHandle, int[] hints)
	{
		int ret = L_ERROR.SUCCESS.getValue();
		
		COLORREPLACE[] colors = null;
		try
		{
			// A null or empty colour array is not an error. Null is passed with a count of zero.
			int colorsLength = this._colors != null ? this._colors.length : 0;
			if (colorsLength > 0)
			{
				colors = new COLORREPLACE[colorsLength];
				
				for (int i = 0; i < colorsLength; i++)
				{
					colors[i] = new COLORREPLACE();
					colors[i]._uFuzziness = this._colors[i].getFuzziness();
					// Each entry is reduced to its fuzziness and RGB value. An entry whose colour
					// is null throws a NullPointerException here.
					colors[i]._crColor = this._colors[i].getColor().toRgb();
				}
			}
			
			// Hue, saturation and brightness are passed exactly as set, with no range check.
			ret = LtimgColor.ColorReplaceBitmap(bitmapHandle, colors, colorsLength, _hue, _saturation, _brightness, 0);
		}
		finally
		{
			// The change hint is set in finally, so it is raised even when building the array
			// throws or the native call fails. hints must hold at least one element.
			hints[0] |= RasterImageChangedFlags.DATA;
		}
					
		return ret;
	}
	
	public void setBrightness(int brightness)
	{
		this._brightness = brightness;
	}
	
	public void setColors(ColorReplaceCommandColor[] items)
	{
		this._colors = items;
	}
	
	public void setHue(int hue)
	{
		this._hue = hue;
	}
	
	public void setSaturation(int saturation)
	{
		this._saturation = saturation;
	}
	
	/**
	 * Constructs a new ColorReplaceCommand object from the specified arguments.
	 * 
	 * @param colors An array of ColorReplaceCommandColor objects that contain color and fuzziness information for matching and replacement color ranges.
	 * @param hue A value that is used to add to the hue value of the replacement pixels.
	 * @param saturation A value that is used to add to the saturation value of the replacement pixels.
	 * @param brightness A value that is used to add to the brightness value of the replacement pixels.
	 */
	public ColorReplaceCommand(ColorReplaceCommandColor[] colors, int hue, int saturation, int brightness)
	{
		this._colors = colors;
		this._hue = hue;
		this._saturation = saturation;
		this._brightness = brightness;
	}
	
	/**
	 * Constructs a new ColorReplaceCommand object.
	 */
	public ColorReplaceCommand()
	{
		super();
		// The default is one entry: white with fuzziness 100.
		this._colors = new ColorReplaceCommandColor[] { new ColorReplaceCommandColor() };
		this._hue = 0;
		this._saturation = 0;
		this._brightness = 0;
	}
	
	@Override
	public String toString()
	{
		return "Color Replace"; //$NON-NLS-1$
	}
}
