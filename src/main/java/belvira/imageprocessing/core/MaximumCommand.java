package belvira.imageprocessing.core;

import belvira.L_ERROR;
import belvira.RasterImage;
import belvira.RasterImageChangedFlags;
import belvira.imageprocessing.RasterCommand;

public class MaximumCommand extends RasterCommand {
	private int _dimension;

	/**
	 * Defaults to 3, while MedianCommand and MinimumCommand default to 0.
	 */
	public MaximumCommand() {
		_dimension = 3;
	}

	/**
	 * Gets the square dimension of the command.
	 * 
	 * @return The square dimension of the command.
	 */
	public int getDimension() {
		return _dimension;
	}

	@Override
	public int runCommand(RasterImage image, long bitmap, int[] changed) {
		int ret = L_ERROR.SUCCESS.getValue();
		try {
			ret = ltimgcor.MaxFilterBitmap(bitmap, _dimension, 0);
		} finally {
			// Set in finally, so the image counts as changed even if the filter fails or throws.
			changed[0] |= RasterImageChangedFlags.DATA; // Mark image data as
														// changed
		}
		return ret;
	}

	/**
	 * Sets the square dimension of the command.
	 * 
	 * @param dim
	 *            The square dimension of the command.
	 */
	public void setDimension(int dim) {
		// No range check; the value goes to the filter unchanged.
		_dimension = dim;
	}

	/**
	 * Initialize a new instance of the {@link MaximumCommand} class.
	 * 
	 * @param dimension
	 *            The square dimension of the command.
	 */
	public MaximumCommand(int dimension) {
		_dimension = dimension;
	}

	@Override
	public String toString() {
		return "Maximum";
	}
}
