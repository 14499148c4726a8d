package belvira.imageprocessing.color;

import belvira.L_ERROR;
import belvira.RasterImage;
import belvira.RasterImageChangedFlags;
import belvira.imageprocessing.RasterCommand;

/**
 * Command used to change the intensity of a pixel range on a raster image.<p>
 * @see ChangeHueCommand
 * @see ChangeHueSaturationIntensityCommand
 * @see ChangeSaturationCommand
 */
public class ChangeIntensityCommand extends RasterCommand {
	private int _brightness;

	/**
	 * Creates a new ChangeIntensityCommand with default settings.
	 */
	public ChangeIntensityCommand() {
		// The default shifts intensity by 1; the value is passed to the native call without a
		// range check.
		_brightness = 1;
	}

	/**
	 * Creates a new ChangeIntensityCommand with the specified settings.
	 * @param nBrightness 
	 *        Intensity to change.
	 */
	public ChangeIntensityCommand(int nBrightness) {
		_brightness = nBrightness;
	}

	/**
	 * Gets the number of shades to change in Intensity.
	 * @return
	 *        Number of shades to change in Intensity.
	 */
	public int getBrightness() {
		return _brightness;
	}

	@Override
	public int runCommand(RasterImage image, long bitmap, int[] listPaintChangedFlags) {
		int lResult = L_ERROR.SUCCESS.getValue();

		try {
			// The last argument is always 0 here.
			lResult = LtimgColor.ChangeBitmapIntensity(bitmap, _brightness, 0);
		} finally {
			// Set in finally so the caller repaints whether the native call succeeds, fails or
			// throws.
			listPaintChangedFlags[0] |= RasterImageChangedFlags.DATA;
		}
		return lResult;
	}

	/**
	 * Sets the number of shades to change in Intensity.
	 * @param nBrightness 
	 *        Number of shades to change in Intensity.
	 */
	public void setBrightness(int nBrightness) {
		_brightness = nBrightness;
	}

	@Override
	public String toString() {
		return "Change Intensity";
	}
}
