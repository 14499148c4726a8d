package belvira.imageprocessing.color;

import belvira.L_ERROR;
import belvira.RasterColor;
import belvira.RasterImage;
import belvira.RasterImageChangedFlags;
import belvira.imageprocessing.RasterCommand;

/**
 * Wraps IntensityDetectBitmap. It takes two thresholds, two colors and a raw channel number.
 */
public class IntensityDetectCommand extends RasterCommand {

	private int _low;
	private int _high;
	private RasterColor _inColor;
	private RasterColor _outColor;
	private int _channel;

	/**
	 * Creates a new Intensity Detect command instance with the default values.
	 * <p>
	 * To implement the algorithm, use the {@link #runCommand(RasterImage, long, int[])} method.
	 * </p>
	 */
	public IntensityDetectCommand() {
		_low = 0;
		_high = 0;
		// The default in-range color is mid gray (128,128,128) and the default out-of-range color
		// is white (255,255,255).
		_inColor = new RasterColor();
		_inColor.r(128);
		_inColor.g(128);
		_inColor.b(128);
		_outColor = new RasterColor();
		_outColor.r(255);
		_outColor.g(255);
		_outColor.b(255);
		// The channel is kept as a plain int rather than the enum, so any number reaches the
		// native call unchecked. The valid values are 0, 1, 16 and 256.
		_channel = IntensityDetectCommandFlags.MASTER.getValue();
	}

	/**
	 * Gets the channel used by the command. (See
	 * {@link IntensityDetectCommandFlags}).
	 * The possible values are: RED, GREEN, BLUE and MASTER.
	 * 
	 * @return An integer that specifies the channel used by the command. (See
	 *         {@link IntensityDetectCommandFlags}).
	 */
	public int getChannel() {
		return _channel;
	}

	/**
	 * Gets the maximum intensity to be kept
	 * 
	 * @return the maximum intensity to be kept
	 */
	public int getHighThreshold() {
		return _high;
	}

	/**
	 * Gets the color to be used in place of the intensities in the range
	 */
	public RasterColor getInColor() {
		// Returns the stored object itself, so changing it alters the color used by the next run.
		return _inColor;
	}

	/**
	 * Gets the minimum intensity to be kept
	 * 
	 * @return the minimum intensity to be kept
	 */
	public int getLowThreshold() {
		return _low;
	}

	/**
	 * Gets the color to be used for the intensities that are out of the
	 * specified range
	 */
	public RasterColor getOutColor() {
		return _outColor;
	}

	/**
	 * Colors are converted with getColorRef only at run time, so later edits to the stored
	 * RasterColor objects take effect. A null color throws here, and DATA is still flagged in
	 * finally.
	 */
	@Override
	public int runCommand(RasterImage image, long handle, int[] changes) {
		int status = L_ERROR.SUCCESS.getValue();
		try {
			status = LtimgColor.IntensityDetectBitmap(handle, _low, _high, _inColor.getColorRef(),
					_outColor.getColorRef(), _channel, 0);
			return status;
		} finally {
			changes[0] |= RasterImageChangedFlags.DATA;
		}
	}

	/**
	 * Sets the channel used by the command. (See
	 * {@link IntensityDetectCommandFlags}).
	 * The possible values are: RED, GREEN, BLUE and MASTER.
	 * 
	 * @param channel
	 *            An integer that specifies the channel used by the command.
	 *            (See {@link IntensityDetectCommandFlags}).
	 */
	public void setChannel(int channel) {
		// No check is made that the value is one of the IntensityDetectCommandFlags numbers.
		_channel = channel;
	}

	/**
	 * Sets the maximum intensity to be kept
	 * 
	 * @param high
	 *            Integer value that specifies the maximum intensities to keep
	 */
	public void setHighThreshold(int high) {
		_high = high;
	}

	/**
	 * Stores the reference given, without a copy. Null is accepted here and fails only in
	 * runCommand.
	 */
	public void setInColor(RasterColor color) {
		_inColor = color;
	}

	/**
	 * Sets the minimum intensity to be kept
	 * 
	 * @param low
	 *            Integer value that specifies the minimum intensities to keep
	 */
	public void setLowThreshold(int low) {
		_low = low;
	}

	/**
	 * Sets the color to be used for the intensities that are out of the
	 * specified range
	 * 
	 * @param color
	 *            Color to be used for the intensities that are out of the
	 *            specified range
	 */
	public void setOutColor(RasterColor color) {
		_outColor = color;
	}

	/**
	 * Creates a new Intensity Detect command instance with the specified
	 * parameters.
	 * <p>
	 * To implement the algorithm, use the {@link #runCommand(RasterImage, long, int[])} method.
	 * </p>
	 * 
	 * @param low
	 *            Integer value that specifies the minimum intensities to keep
	 * @param high
	 *            Integer value that specifies the maximum intensities to keep
	 * @param inColor
	 *            Color to be used in place of the intensities in the range
	 * @param outColor
	 *            Color to be used for the intensities that are out of the
	 *            specified range
	 * @param channel
	 *            Integer value that specifies the channel used by the command
	 *            (See {@link IntensityDetectCommandFlags}).
	 */
	public IntensityDetectCommand(int low, int high, RasterColor inColor, RasterColor outColor, int channel) {
		// All arguments are stored as given, including shared RasterColor references. Nothing is
		// validated.
		_low = low;
		_high = high;
		_inColor = inColor;
		_outColor = outColor;
		_channel = channel;
	}

	/**
	 * Gets the command's text representation
	 */
	public String toString() {
		return "Intensity Detect";
	}
}
