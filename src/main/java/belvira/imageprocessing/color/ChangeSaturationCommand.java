package belvira.imageprocessing.color;

import belvira.L_ERROR;
import belvira.RasterImage;
import belvira.RasterImageChangedFlags;
import belvira.imageprocessing.RasterCommand;

/**
 * Command used to change the saturation of a pixel range on a raster image.
 * @see ChangeHueCommand
 * @see ChangeHueSaturationIntensityCommand
 * @see ChangeIntensityCommand
 */
public class ChangeSaturationCommand extends RasterCommand {
	private int _change;

	/**
	 * Creates a new ChangeSaturationCommand with default settings.
	 */
	public ChangeSaturationCommand() {
		// The default is 90; the value is passed to the native call without a range check.
		_change = 90;
	}

	/**
	 * Creates a new ChangeSaturationCommand with the specified change value.
	 * @param nChange 
	 *        Number of shades to change saturation.
	 */
	public ChangeSaturationCommand(int nChange) {
		_change = nChange;
	}

	/**
	 * Gets the number of shades to change saturation.
	 * @return
	 *        Number of shades to change saturation.
	 */
	public int getChange() {
		return _change;
	}

	@Override
	public int runCommand(RasterImage image, long bitmap, int[] listPaintChangedFlags) {
		int lResult = L_ERROR.SUCCESS.getValue();

		try {
			// The last argument is always 0 here.
			lResult = LtimgColor.ChangeBitmapSaturation(bitmap, _change, 0);
		} finally {
			// Set in finally so the caller repaints whether the native call succeeds, fails or
			// throws.
			listPaintChangedFlags[0] |= RasterImageChangedFlags.DATA;
		}
		return lResult;
	}

	/**
	 * Sets the number of shades to change saturation.
	 * @param nChange 
	 *        Number of shades to change saturation.
	 */
	public void setChange(int nChange) {
		_change = nChange;
	}

	@Override
	public String toString() {
		return "Change Saturation";
	}
}
