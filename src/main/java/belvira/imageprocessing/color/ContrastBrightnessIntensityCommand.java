package belvira.imageprocessing.color;

import belvira.L_ERROR;
import belvira.RasterImage;
import belvira.RasterImageChangedFlags;
import belvira.imageprocessing.RasterCommand;

/**
 * The ContrastBrightnessIntensityCommand class changes the brightness, intensity and contrast of a target image.
 * 
 * @see RasterCommand
 */
public class ContrastBrightnessIntensityCommand extends RasterCommand
{
	/**
	 * None of these values are range-checked; each is passed to the native call exactly as set.
	 */
	private int _contrast;
	private int _brightness;
	private int _intensity;
	
	public int getBrightness()
	{
		return _brightness;
	}
	
	public int getContrast()
	{
		return _contrast;
	}
	
	public int getIntensity()
	{
		return _intensity;
	}
	
	/**
	 * Changes the brightness, intensity and contrast of a target image.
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
			// The arguments are passed in contrast, brightness, intensity order, which matches the
			// constructor rather than the getter order.
			ret = LtimgColor.ContBrightIntBitmap(bitmapHandle, _contrast, _brightness, _intensity, 0);
		}
		finally
		{
			// Set in finally, so the data-changed hint is raised even when the native call fails.
			// hints must hold at least one element.
			hints[0] |= RasterImageChangedFlags.DATA;
		}
					
		return ret;
	}
	
	public void setBrightness(int brightness)
	{
		this._brightness = brightness;
	}
	
	public void setContrast(int contrast)
	{
		this._contrast = contrast;
	}
	
	public void setIntensity(int intensity)
	{
		this._intensity = intensity;
	}

	/**
	 * Constructs a new ContrastBrightnessIntensityCommand object.
	 *  
	 * @param contrast A value that is used to add to the contrast value of the pixels.
	 * @param brightness A value that is used to add to the brightness value of the pixels.
	 * @param intensity A value that is used to add to the intensity value of the pixels.
	 */
	public ContrastBrightnessIntensityCommand(int contrast, int brightness, int intensity)
	{
		this._contrast = contrast;
		this._brightness = brightness;
		this._intensity = intensity;
	}
	
	/**
	 * Constructs a new ContrastBrightnessIntensityCommand object.
	 */
	public ContrastBrightnessIntensityCommand()
	{
		super();
		this._contrast = 0;
		this._brightness = 0;
		// All three values are zero by default.
		this._intensity = 0;
	}
	
	@Override
	public String toString()
	{
		return "Contrast Brightness Intensity"; //$NON-NLS-1$
	}
}
