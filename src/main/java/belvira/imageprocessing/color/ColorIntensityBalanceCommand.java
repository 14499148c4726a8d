package belvira.imageprocessing.color;

import belvira.L_ERROR;
import belvira.RasterImage;
import belvira.RasterImageChangedFlags;
import belvira.imageprocessing.RasterCommand;

/**
 * Command used to adjust color intensity in the raster image based on shadows, midtones, and highlights.
 */
public class ColorIntensityBalanceCommand extends RasterCommand {
	private ColorIntensityBalanceCommandData _shadows;

	private ColorIntensityBalanceCommandData _midTone;

	private ColorIntensityBalanceCommandData _highLight;

	private boolean _luminance;

	/**
	 * Creates a new ColorIntensityBalanceCommand with default settings.
	 */
	public ColorIntensityBalanceCommand() {
		// Three separate instances, each red 80, green 0 and blue 0, so editing one tone range
		// never changes another.
		_shadows = new ColorIntensityBalanceCommandData();
		_midTone = new ColorIntensityBalanceCommandData();
		_highLight = new ColorIntensityBalanceCommandData();
		_luminance = false;
	}

	/**
	 * Creates a new ColorIntensityBalanceCommand with the given values.<p>
	 * @param shadows
	 *        Instance of a ColorIntensityBalanceCommandData that contains the shadow component of the conversion.
	 * @param midTone
	 *        Instance of a ColorIntensityBalanceCommandData that contains the mid-tone component of the conversion.
	 * @param highLight
	 *        Instance of a ColorIntensityBalanceCommandData that contains the highlight component of the conversion.
	 * @param luminance
	 *        true to work on luminance;
	 *        false to work on RGB values.
	 */
	public ColorIntensityBalanceCommand(ColorIntensityBalanceCommandData shadows, ColorIntensityBalanceCommandData midTone, ColorIntensityBalanceCommandData highLight, boolean luminance) {
		// Kept by reference. A null tone range is accepted here but throws NullPointerException in
		// runCommand.
		_shadows = shadows;
		_midTone = midTone;
		_highLight = highLight;
		_luminance = luminance;
	}

	/**
	 * Gets the ColorIntensityBalanceCommandData that contains the highlight component of the conversion.
	 * @return
	 *        Instance of a ColorIntensityBalanceCommandData that contains the highlight component of the conversion.
	 */
	public ColorIntensityBalanceCommandData getHighLight() {
		return _highLight;
	}

	/**
	 * Determines whether the operation should work on luminance or RGB values.
	 * @return
	 *        A flag that determines whether the operation should work on luminance or RGB values:<br>
	 *        true - work on luminance;<br>
	 *        false - work on RGB values.
	 */
	public boolean getLuminance() {
		return _luminance;
	}

	/**
	 * Gets the ColorIntensityBalanceCommandData that contains the mid-tone component of the conversion.
	 * @return
	 *        Instance of a ColorIntensityBalanceCommandData that contains the mid-tone component of the conversion.
	 */
	public ColorIntensityBalanceCommandData getMidTone() {
		return _midTone;
	}

	/**
	 * Gets the ColorIntensityBalanceCommandData that contains the shadow component of the conversion.
	 * @return
	 *        Instance of a ColorIntensityBalanceCommandData that contains the shadow component of the conversion.
	 */
	public ColorIntensityBalanceCommandData getShadows() {
		return _shadows;
	}

	@Override
	public int runCommand(RasterImage image, long bitmap, int[] listPaintChangedFlags) {
		int lResult = L_ERROR.SUCCESS.getValue();

		try {
			// Each BALANCEDATA takes the red, green and blue values of the tone range with the
			// same name.
			BALANCEDATA shadowsData = new BALANCEDATA();
			BALANCEDATA midToneData = new BALANCEDATA();
			BALANCEDATA highLightData = new BALANCEDATA();

			// Read through the getters, so a subclass overriding them changes what reaches the
			// native call.
			shadowsData._nRed = getShadows().getRed();
			shadowsData._nGreen = getShadows().getGreen();
			shadowsData._nBlue = getShadows().getBlue();

			midToneData._nRed = getMidTone().getRed();
			midToneData._nGreen = getMidTone().getGreen();
			midToneData._nBlue = getMidTone().getBlue();

			highLightData._nRed = getHighLight().getRed();
			highLightData._nGreen = getHighLight().getGreen();
			highLightData._nBlue = getHighLight().getBlue();

			// Argument order is shadows, mid-tone, highlight; the last argument is always 0 here.
			lResult = LtimgColor.ColorIntensityBalance(bitmap, shadowsData, midToneData, highLightData, _luminance, 0);
		} finally {
			// Set in finally so the caller repaints whether the native call succeeds, fails or
			// throws.
			listPaintChangedFlags[0] |= RasterImageChangedFlags.DATA;
		}
		return lResult;
	}

	/**
	 * Sets the ColorIntensityBalanceCommandData that contains the highlight component of the conversion.
	 * @param value
	 *        Instance of a ColorIntensityBalanceCommandData that contains the highlight component of the conversion.
	 */
	public void setHighLight(ColorIntensityBalanceCommandData value) {
		_highLight = value;
	}

	/**
	 * Determines whether the operation should work on luminance or RGB values.
	 * @param value
	 *        A flag that determines whether the operation should work on luminance or RGB values:<br>
	 *        true - work on luminance;<br>
	 *        false - work on RGB values.
	 */
	public void setLuminance(boolean value) {
		// Passed to the native call as is; the three tone ranges are sent in either mode.
		_luminance = value;
	}

	/**
	 * Sets the ColorIntensityBalanceCommandData that contains the mid-tone component of the conversion.
	 * @param value
	 *        Instance of a ColorIntensityBalanceCommandData that contains the mid-tone component of the conversion.
	 */
	public void setMidTone(ColorIntensityBalanceCommandData value) {
		_midTone = value;
	}

	/**
	 * Sets the ColorIntensityBalanceCommandData that contains the shadow component of the conversion.
	 * @param value
	 *        Instance of a ColorIntensityBalanceCommandData that contains the shadow component of the conversion.
	 */
	public void setShadows(ColorIntensityBalanceCommandData value) {
		_shadows = value;
	}

	@Override
	public String toString() {
		return "Color Intensity Balance";
	}
}
