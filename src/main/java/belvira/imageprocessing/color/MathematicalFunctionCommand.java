package belvira.imageprocessing.color;

import belvira.L_ERROR;
import belvira.RasterImage;
import belvira.RasterImageChangedFlags;
import belvira.imageprocessing.RasterCommand;

/**
 * Wraps MathFunctionBitmap, applying the chosen function after each pixel's intensity is
 * multiplied by the factor.
 */
public class MathematicalFunctionCommand extends RasterCommand {

	private MathematicalFunctionCommandType _type;
	private int _factor;
	
	/**
	 * Creates a new Mathematical Function command instance
	 * <p>
	 * To implement the algorithm, use the {@link #runCommand(RasterImage, long, int[])} method.
	 * </p>
	 */
	public MathematicalFunctionCommand() {
		// The defaults are the cosine function and a factor of 1.
		_type = MathematicalFunctionCommandType.COSINE;
		_factor = 1;
	}

	
	/**
	 * Gets an int that specifies the factor by which the intensity of each
	 * pixel is multiplied by before applying the function.
	 * 
	 * @return An int that specifies the factor by which the intensity of each
	 *         pixel is multiplied by before applying the function.
	 */
	public int getFactor() {
		return _factor;
	}

	/**
	 * Gets a <c>MathematicalFunctionCommandType</c>  value that specifies the function that will be applied on
	 * each pixel.
	 * 
	 * @return A  <c>MathematicalFunctionCommandType</c>  value that specifies the function that will be applied on
	 *         each pixel.
	 */
	public MathematicalFunctionCommandType getType() {
		return _type;
	}

	/**
	 * A null type throws before the native call, and DATA is still flagged in finally. The factor
	 * is passed unchecked, including 0 and negative values.
	 */
	@Override
	public int runCommand(RasterImage image, long handle, int[] changes) {
		int status = L_ERROR.SUCCESS.getValue();
		try {
			status = LtimgColor.MathFunctionBitmap(handle, _type.getValue(), _factor, 0);
			return status;
		} finally {
			changes[0] |= RasterImageChangedFlags.DATA;
		}
	}

	/**
	 * Sets an int that specifies the factor by which the intensity
	 * of each pixel is multiplied by before applying the function.
	 * 
	 * @param factor
	 *            An int that specifies the factor by which
	 *            the intensity of each pixel is multiplied by before applying
	 *            the function.
	 */
	public void setFactor(int factor) {
		// No range check is made here; the value reaches the native call unchanged.
		_factor = factor;
	}

	/**
	 * Sets a <c>MathematicalFunctionCommandType</c> value that specifies the
	 * function that will be applied on each pixel.
	 * 
	 * @param type
	 *            A  <c>MathematicalFunctionCommandType</c> value that specifies the function that will be applied on
	 *         each pixel.
	 */
	public void setType(MathematicalFunctionCommandType type) {
		_type = type;
	}

	/**
	 * Creates a new Mathematical Function command instance with the specified parameters.
	 * <p>
	 * To implement the algorithm, use the {@link #runCommand(RasterImage, long, int[])} method.
	 * </p>
	 * @param type
	 *            A  <c>MathematicalFunctionCommandType</c> value that specifies the function that will be applied on
	 *         each pixel.
	 * @param factor
	 *            An int that specifies the factor by which
	 *            the intensity of each pixel is multiplied by before applying
	 *            the function.
	 */
	public MathematicalFunctionCommand(MathematicalFunctionCommandType type, int factor) {
		// Both arguments are stored as given, and null is accepted until runCommand.
		_type = type;
		_factor = factor;
	}

	/**
	 * Gets the command's text representation
	 */
	public String toString() {
		return "Mathematical Function";
	}

}
