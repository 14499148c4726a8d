/*
 * Gamma-corrects a bitmap with an integer gamma and a color-space choice; runCommand sends the
 * gamma and the enum's int code (1 for RGB, 2 for YUV) to the native extended routine and returns
 * its status.
 */
package belvira.imageprocessing.color;

import belvira.L_ERROR;
import belvira.RasterImage;
import belvira.RasterImageChangedFlags;
import belvira.imageprocessing.RasterCommand;

public class GammaCorrectExtendedCommand extends RasterCommand {

	private int _gamma;
	private GammaCorrectExtendedCommandType _type;

	public GammaCorrectExtendedCommand()
	{
		// Defaults are a gamma of 250 in the YUV space.
		_gamma = 250;
		_type = GammaCorrectExtendedCommandType.YUV_SPACE;
	}

	public int getGamma() {
		return _gamma;
	}

	public GammaCorrectExtendedCommandType getType() {
		return _type;
	}

	public int runCommand(RasterImage image, long bitmap, int[] changedFlags) {
		@SuppressWarnings("unused")
        int status = L_ERROR.SUCCESS.getValue();
		try {
			// A null type throws NullPointerException at getValue before any native work, and the
			// finally block still flags the data as changed.
			status = LtimgColor.GammaCorrectBitmapExt(bitmap, _gamma, _type.getValue());
		} finally {
			changedFlags[0] |= RasterImageChangedFlags.DATA;
		}
		return status;
	}

	public void setGamma(int gamma) {
		_gamma = gamma;
	}

	public void setType(GammaCorrectExtendedCommandType type) {
		_type = type;
	}

	public GammaCorrectExtendedCommand(int gamma, GammaCorrectExtendedCommandType type)
	{
		_gamma = gamma;
		_type = type;
	}

	public String toString()
	{
		return "Gamma Correct Extended ";
	}

}
