package belvira.imageprocessing.color;

import belvira.L_ERROR;
import belvira.RasterImage;
import belvira.RasterImageChangedFlags;
import belvira.imageprocessing.RasterCommand;

/**
 * Wraps MultiplyBitmap with a single integer factor.
 */
public class MultiplyCommand extends RasterCommand {
	private int _factor;

	/**
	 * Creates a new Multiply command instance.
	 * <p>
	 * To implement the algorithm, use the {@link #runCommand(RasterImage, long, int[])} method.
	 * </p>
	 */
	public MultiplyCommand() {
		super();
		// The default factor is 200.
		_factor = 200;
	}

	/**
	 * Gets a 32-bit integer that specifies the factor.
	 * 
	 * @return A 32-bit integer that specifies the factor.
	 */
	public int getFactor() {
		return _factor;
	}

	/**
	 * The factor is passed unchanged, and DATA is flagged in finally even when the native call
	 * fails or throws.
	 */
	@Override
	public int runCommand(RasterImage image, long handle, int[] changes) {
		int status = L_ERROR.SUCCESS.getValue();
		try {
			status = LtimgColor.MultiplyBitmap(handle, _factor, 0);
			return status;
		} finally {
			changes[0] |= RasterImageChangedFlags.DATA;
		}
	}

	/**
	 * Sets a 32-bit integer that specifies the factor.
	 * 
	 * @param factor
	 *            A 32-bit integer that specifies the factor.
	 */
	public void setFactor(int factor) {
		_factor = factor;
	}

	/**
	 * Creates a new Multiply command instance with the specified parameter.
	 * <p>
	 * To implement the algorithm, use the {@link #runCommand(RasterImage, long, int[])} method.
	 * </p>
	 * 
	 * @param factor
	 *            A 32-bit integer that specifies the factor.
	 */
	public MultiplyCommand(int factor) {
		// The superclass constructor still runs implicitly, and the factor is stored without a
		// check.
		_factor = factor;
	}

	/**
	 * Gets the command's text representation
	 */
	public String toString() {
		return "Multiply";
	}
}
