package belvira.imageprocessing.color;

import belvira.L_ERROR;
import belvira.RasterImage;
import belvira.RasterImageChangedFlags;
import belvira.imageprocessing.RasterCommand;

/**
 * Passes three int arrays and a color space number straight to LightControlBitmap.
 */
public class LightControlCommand extends RasterCommand {

	private int[] _lowerAverage;
	private int[] _average;
	private int[] _upperAverage;
	private LightControlCommandType _type;

	/**
	 * Creates a new Light Control command instance with no averages and the
	 * RGB color space.
	 * <p>
	 * To implement the algorithm, use the {@link #runCommand(RasterImage, long, int[])} method.
	 * </p>
	 */
	public LightControlCommand() {
		// All three arrays start null and reach the native call as null unless they are set.
		this(null, null, null, LightControlCommandType.RGB);
	}

	/**
	 * Gets an integer array that specifies the average value of the image.
	 * 
	 * @return An integer array that specifies the average value of the image.
	 */
	public int[] getAverage() {
		// Returns the stored array itself, not a copy, so writes through it change what the next
		// run passes.
		return _average;
	}

	/**
	 * Gets an integer array property that specifies lower average value of the
	 * image.
	 * 
	 * @return An integer array that specifies lower average value of the image.
	 */
	public int[] getLowerAverage() {
		return _lowerAverage;
	}

	/**
	 * Gets the type of color space of the image.
	 * 
	 * @return A {@link LightControlCommandType} that indicates whether
	 *         the color space of the image is: RGB, YUV, or Gray.
	 */
	public LightControlCommandType getType() {
		return _type;
	}

	/**
	 * Gets an integer array that specifies the upper average of the image.
	 * 
	 * @return An integer array that specifies the upper average of the image.
	 */
	public int[] getUpperAverage() {
		return _upperAverage;
	}

	/**
	 * The arrays go in lower, average, upper order, matching the native pLower, pRange, pUpper
	 * parameters. A null type throws before the call, and DATA is still flagged.
	 */
	@Override
	public int runCommand(RasterImage image, long handle, int[] changes) {
		int status = L_ERROR.SUCCESS.getValue();
		try {
			status = LtimgColor.LightControlBitmap(handle, _lowerAverage, _average, _upperAverage, _type.getValue());
			return status;
		} finally {
			changes[0] |= RasterImageChangedFlags.DATA;
		}
	}

	/**
	 * Sets an integer array that specifies the average value of the image.
	 * 
	 * @param average
	 *            An integer array that specifies the average.
	 */
	public void setAverage(int[] average) {
		// Stores the caller's array by reference, so later changes by the caller are seen on the
		// next run.
		_average = average;
	}

	/**
	 * Sets an integer array that specifies the lower average of the image.
	 * 
	 * @param lowerAverage
	 *            An integer array that specifies the lower average of the
	 *            image.
	 */
	public void setLowerAverage(int[] lowerAverage) {
		_lowerAverage = lowerAverage;
	}

	/**
	 * Sets color space of the image.
	 * 
	 * @param type
	 *            {@link LightControlCommandType} that indicates whether the
	 *            color space of the image is: RGB, YUV, or Gray.
	 */
	public void setType(LightControlCommandType type) {
		_type = type;
	}

	/**
	 * Sets an integer array that specifies the upper average of the image.
	 * 
	 * @param upperAverage
	 *            An integer array that specifies the upper average of the
	 *            image.
	 */
	public void setUpperAverage(int[] upperAverage) {
		_upperAverage = upperAverage;
	}

	/**
	 * Creates a new Light Control command instance with the specified
	 * parameters.
	 * <p>
	 * To implement the algorithm, use the {@link #runCommand(RasterImage, long, int[])} method.
	 * </p>
	 * 
	 * @param lowerAverage
	 *            An integer array that specifies the lower average.
	 * @param average
	 *            An integer array that specifies the average.
	 * @param upperAverage
	 *            An integer array that specifies the upper average.
	 * @param type
	 *            <c>LightControlCommandType</c> value that indicates whether
	 *            the color space of the image is: RGB, YUV, or Gray.
	 */
	public LightControlCommand(int[] lowerAverage, int[] average, int[] upperAverage, LightControlCommandType type) {
		// Arrays are kept without copying or length checks.
		_lowerAverage = lowerAverage;
		_average = average;
		_upperAverage = upperAverage;
		_type = type;
	}

	/**
	 * Gets the command's text representation
	 */
	public String toString() {
		return "Light Control";
	}
}
