package belvira.imageprocessing.color;

import belvira.L_ERROR;
import belvira.RasterImage;
import belvira.RasterImageChangedFlags;
import belvira.imageprocessing.RasterCommand;

/**
 * Command used to remap color values of a raster image.
 */
public class ChannelMixerCommand extends RasterCommand {
	private ChannelMixerCommandFactor _redFactor;

	private ChannelMixerCommandFactor _greenFactor;

	private ChannelMixerCommandFactor _blueFactor;

	/**
	 * Creates a new ChannelMixerCommand with default settings.
	 */
	public ChannelMixerCommand() {
		// Three separate instances with the same defaults (80, 100, -100, 0), so changing one
		// factor never affects another.
		_redFactor = new ChannelMixerCommandFactor();
		_greenFactor = new ChannelMixerCommandFactor();
		_blueFactor = new ChannelMixerCommandFactor();
	}

	/**
	 * Creates a new ChannelMixerCommand with the given factors.
	 * @param redFactor 
	 *        Instance of a ChannelMixerCommandFactor containing values used to change the red color component of the pixels in the raster image.
	 * @param greenFactor 
	 *        Instance of a ChannelMixerCommandFactor containing values used to change the green color component of the pixels in the raster image.
	 * @param blueFactor 
	 *        Instance of a ChannelMixerCommandFactor containing values used to change the blue color component of the pixels in the raster image.
	 */
	public ChannelMixerCommand(ChannelMixerCommandFactor redFactor, ChannelMixerCommandFactor greenFactor, ChannelMixerCommandFactor blueFactor) {
		// Kept by reference. A null factor is accepted here but throws NullPointerException in
		// runCommand.
		_redFactor = redFactor;
		_greenFactor = greenFactor;
		_blueFactor = blueFactor;
	}

	/**
	 * Gets the ChannelMixerCommandFactor used to change the blue color component of the pixels in the raster image.
	 * @return
	 *        Instance of a ChannelMixerCommandFactor containing values used to change the blue color component of the pixels in the raster image.
	 */
	public ChannelMixerCommandFactor getBlueFactor() {
		return _blueFactor;
	}

	/**
	 * Gets the ChannelMixerCommandFactor used to change the green color component of the pixels in the raster image.
	 * @return
	 *        Instance of a ChannelMixerCommandFactor containing values used to change the green color component of the pixels in the raster image.
	 */
	public ChannelMixerCommandFactor getGreenFactor() {
		return _greenFactor;
	}

	/**
	 * Gets the ChannelMixerCommandFactor used to change the red color component of the pixels in the raster image.
	 * @return
	 *        Instance of a ChannelMixerCommandFactor containing values used to change the red color component of the pixels in the raster image.
	 */
	public ChannelMixerCommandFactor getRedFactor() {
		return _redFactor;
	}

	@Override
	public int runCommand(RasterImage image, long bitmap, int[] listPaintChangedFlags) {
		int lResult = L_ERROR.SUCCESS.getValue();

		try {
			// Each COLORDATA holds the four terms for one output channel, taken from the factor of
			// the same name.
			COLORDATA redData = new COLORDATA();
			COLORDATA greenData = new COLORDATA();
			COLORDATA blueData = new COLORDATA();
			// Read through the getters, so a subclass overriding them changes what reaches the
			// native call.
			redData._nBlueFactor = getRedFactor().getBlue();
			redData._nGreenFactor = getRedFactor().getGreen();
			redData._nRedFactor = getRedFactor().getRed();
			redData._nConstant = getRedFactor().getConstant();

			greenData._nBlueFactor = getGreenFactor().getBlue();
			greenData._nGreenFactor = getGreenFactor().getGreen();
			greenData._nRedFactor = getGreenFactor().getRed();
			greenData._nConstant = getGreenFactor().getConstant();

			blueData._nBlueFactor = getBlueFactor().getBlue();
			blueData._nGreenFactor = getBlueFactor().getGreen();
			blueData._nRedFactor = getBlueFactor().getRed();
			blueData._nConstant = getBlueFactor().getConstant();

			// Argument order is red, green, blue; swapping two of them swaps those output
			// channels.
			lResult = LtimgColor.ChannelMix(bitmap, redData, greenData, blueData, 0);
		} finally {
			// Set in finally so the caller repaints whether the native call succeeds, fails or
			// throws.
			listPaintChangedFlags[0] |= RasterImageChangedFlags.DATA;
		}
		return lResult;
	}

	/**
	 * Sets the ChannelMixerCommandFactor used to change the blue color component of the pixels in the raster image.
	 * @param value
	 *        Instance of a ChannelMixerCommandFactor containing values used to change the blue color component of the pixels in the raster image.
	 */
	public void setBlueFactor(ChannelMixerCommandFactor value) {
		_blueFactor = value;
	}

	/**
	 * Sets the ChannelMixerCommandFactor used to change the green color component of the pixels in the raster image.
	 * @param value
	 *        Instance of a ChannelMixerCommandFactor containing values used to change the green color component of the pixels in the raster image.
	 */
	public void setGreenFactor(ChannelMixerCommandFactor value) {
		_greenFactor = value;
	}

	/**
	 * Sets the ChannelMixerCommandFactor used to change the red color component of the pixels in the raster image.
	 * @param value
	 *        Instance of a ChannelMixerCommandFactor containing values used to change the red color component of the pixels in the raster image.
	 */
	public void setRedFactor(ChannelMixerCommandFactor value) {
		_redFactor = value;
	}

	@Override
	public String toString() {
		return "Channel Mixer";
	}
}
