package belvira.imageprocessing.color;

import belvira.L_ERROR;
import belvira.RasterImage;
import belvira.RasterImageChangedFlags;
import belvira.imageprocessing.RasterCommand;

/**
 * Command used to adjust the brightness or intensity values in an image.
 */
public class ColorLevelCommand extends RasterCommand {
	private ColorLevelCommandData _master;

	private ColorLevelCommandData _red;

	private ColorLevelCommandData _green;

	private ColorLevelCommandData _blue;

	private int _flags;

	/**
	 * Creates a new ColorLevelCommand with default settings.
	 */
	public ColorLevelCommand() {
		_master = new ColorLevelCommandData();
		_red = new ColorLevelCommandData();
		_green = new ColorLevelCommandData();
		_blue = new ColorLevelCommandData();
		// Only MASTER is set by default, even though data for every channel is created and sent.
		_flags = ColorLevelCommandFlags.MASTER.getValue();
	}

	/**
	 * Creates a new ColorLevelCommand with the given flag value.
	 * @param flags
	 *        One or more of <link>ColorLevelCommandFlags</link> indicating which types of levels to adjust.
	 */
	public ColorLevelCommand(int flags) {
		// Flags are ORed values of ColorLevelCommandFlags; for example, RED | BLUE gives 0x0101.
		_master = new ColorLevelCommandData();
		_red = new ColorLevelCommandData();
		_green = new ColorLevelCommandData();
		_blue = new ColorLevelCommandData();
		_flags = flags;
	}

	/**
	 * Creates a new ColorLevelCommand with the given ColorLevelCommandData and flag values.
	 * @param master
	 *        Instance of ColorLevelCommandData containing the master level values.
	 * @param red
	 *        Instance of ColorLevelCommandData containing the red level values.
	 * @param green
	 *        Instance of ColorLevelCommandData containing the green level values.
	 * @param blue
	 *        Instance of ColorLevelCommandData containing the blue level values.
	 * @param flags
	 *        One or more of <link>ColorLevelCommandFlags</link> indicating which types of levels to adjust.
	 */
	public ColorLevelCommand(ColorLevelCommandData master, ColorLevelCommandData red, ColorLevelCommandData green, ColorLevelCommandData blue, int flags) {
		// Kept by reference. Any of the four may be null; runCommand then leaves that channel's
		// LVLCLR fields as the new instance has them.
		_master = master;
		_red = red;
		_green = green;
		_blue = blue;
		_flags = flags;
	}

	/**
	 * Gets the ColorLevelCommandData containing the blue level values.
	 * @return
	 *        Instance of ColorLevelCommandData containing the blue level values.
	 */
	public ColorLevelCommandData getBlue() {
		return _blue;
	}

	/**
	 * Gets the one or more of <link>ColorLevelCommandFlags</link>, indicating which types of levels to adjust.
	 * @return
	 *        One or more of <link>ColorLevelCommandFlags</link>, indicating which types of levels to adjust.
	 */
	public int getFlags() {
		return _flags;
	}

	/**
	 * Gets the ColorLevelCommandData containing the green level values.
	 * @return
	 *        Instance of ColorLevelCommandData containing the green level values.
	 */
	public ColorLevelCommandData getGreen() {
		return _green;
	}

	/**
	 * Gets the ColorLevelCommandData containing the master level values.
	 * @return
	 *        Instance of ColorLevelCommandData containing the master level values.
	 */
	public ColorLevelCommandData getMaster() {
		return _master;
	}

	/**
	 * Gets the ColorLevelCommandData containing the red level values.
	 * @return
	 *        Instance of ColorLevelCommandData containing the red level values.
	 */
	public ColorLevelCommandData getRed() {
		return _red;
	}

	@Override
	public int runCommand(RasterImage image, long bitmap, int[] listPaintChangedFlags) {
		int lResult = L_ERROR.SUCCESS.getValue();

		try {
			// Every channel with data is copied, whatever the flags; the flags go to the native
			// call separately.
			LVLCLR lvlclr = new LVLCLR();
			if (_master != null) {
				lvlclr._masterMinInput = _master.getMinimumInput();
				lvlclr._masterMaxInput = _master.getMaximumInput();
				lvlclr._masterMinOutput = _master.getMinimumOutput();
				lvlclr._masterMaxOutput = _master.getMaximumOutput();
				lvlclr._masterGamma = _master.getGamma();
			}
			if (_red != null) {
				lvlclr._redMinInput = _red.getMinimumInput();
				lvlclr._redMaxInput = _red.getMaximumInput();
				lvlclr._redMinOutput = _red.getMinimumOutput();
				lvlclr._redMaxOutput = _red.getMaximumOutput();
				lvlclr._redGamma = _red.getGamma();
			}
			if (_green != null) {
				lvlclr._greenMinInput = _green.getMinimumInput();
				lvlclr._greenMaxInput = _green.getMaximumInput();
				lvlclr._greenMinOutput = _green.getMinimumOutput();
				lvlclr._greenMaxOutput = _green.getMaximumOutput();
				lvlclr._greenGamma = _green.getGamma();
			}
			if (_blue != null) {
				lvlclr._blueMinInput = _blue.getMinimumInput();
				lvlclr._blueMaxInput = _blue.getMaximumInput();
				lvlclr._blueMinOutput = _blue.getMinimumOutput();
				lvlclr._blueMaxOutput = _blue.getMaximumOutput();
				lvlclr._blueGamma = _blue.getGamma();
			}
			// _flags is passed unchecked, so bits outside ColorLevelCommandFlags reach the native
			// call as they are.
			lResult = LtimgColor.ColorLevelBitmap(bitmap, lvlclr, _flags);
		} finally {
			// Set in finally so the caller repaints whether the native call succeeds, fails or
			// throws.
			listPaintChangedFlags[0] |= RasterImageChangedFlags.DATA;
		}
		return lResult;
	}

	/**
	 * Sets the ColorLevelCommandData containing the blue level values.
	 * @param value
	 *        Instance of ColorLevelCommandData containing the blue level values.
	 */
	public void setBlue(ColorLevelCommandData value) {
		_blue = value;
	}

	/**
	 * Sets the one or more of <link>ColorLevelCommandFlags</link>, indicating which types of levels to adjust.
	 * @param value
	 *        One or more of <link>ColorLevelCommandFlags</link>, indicating which types of levels to adjust.
	 */
	public void setFlags(int value) {
		// Stored as given with no check against the values of ColorLevelCommandFlags.
		_flags = value;
	}

	/**
	 * Sets the ColorLevelCommandData containing the green level values.
	 * @param value
	 *        Instance of ColorLevelCommandData containing the green level values.
	 */
	public void setGreen(ColorLevelCommandData value) {
		_green = value;
	}

	/**
	 * Sets the ColorLevelCommandData containing the master level values.
	 * @param value
	 *        Instance of ColorLevelCommandData containing the master level values.
	 */
	public void setMaster(ColorLevelCommandData value) {
		_master = value;
	}

	/**
	 * Sets the ColorLevelCommandData containing the red level values.
	 * @param value
	 *        Instance of ColorLevelCommandData containing the red level values.
	 */
	public void setRed(ColorLevelCommandData value) {
		_red = value;
	}

	@Override
	public String toString() {
		return "Color Level";
	}
}
