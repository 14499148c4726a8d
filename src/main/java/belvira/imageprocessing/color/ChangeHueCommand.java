package belvira.imageprocessing.color;

import belvira.L_ERROR;
import belvira.RasterImage;
import belvira.RasterImageChangedFlags;
import belvira.imageprocessing.RasterCommand;

/**
 * Command used to change the hue of a raster image.<p>
 * @see ChangeHueSaturationIntensityCommand
 * @see ChangeIntensityCommand
 * @see ChangeSaturationCommand
 */
public class ChangeHueCommand extends RasterCommand {
	/**
	 * Forwarded to the native call unchanged; no range check is made on the angle here.
	 */
	private int _angle;

	/**
	 * Creates a new ChangeHueCommand with default settings.
	 */
	public ChangeHueCommand() {
		_angle = 90;
	}

	/**
	 * Creates a new ChangeHueCommand with the specified angle.
	 * @param nAngle 
	 *        Angle by which to change hue.
	 */
	public ChangeHueCommand(int nAngle) {
		_angle = nAngle;
	}

	/**
	 * Gets the angle by which to change hue.
	 * @return
	 *        Angle by which to change hue.
	 */
	public int getAngle() {
		return _angle;
	}

	@Override
	public int runCommand(RasterImage image, long bitmap, int[] listPaintChangedFlags) {
		int lResult = L_ERROR.SUCCESS.getValue();

		try {
			// The last argument is always 0 here.
			lResult = LtimgColor.ChangeBitmapHue(bitmap, _angle, 0);
		} finally {
			// Set in finally so the caller repaints whether the native call succeeds, fails or
			// throws.
			listPaintChangedFlags[0] |= RasterImageChangedFlags.DATA;
		}
		return lResult;
	}

	/**
	 * Sets the angle by which to change hue.
	 * @param nAngle 
	 *        Angle by which to change hue.
	 */
	public void setAngle(int nAngle) {
		_angle = nAngle;
	}

	@Override
	public String toString() {
		return "Change Hue";
	}
}
