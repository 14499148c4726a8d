package belvira.imageprocessing.core;

import belvira.L_ERROR;
import belvira.RasterImage;
import belvira.RasterImageChangedFlags;
import belvira.imageprocessing.RasterCommand;

public class MinimumCommand extends RasterCommand {
	private int _dimension;

	/**
	 * Initialize a new instance of the {@link MinimumCommand} class.
	 */
	public MinimumCommand() {
		// Zero is passed to the filter unchanged unless setDimension or the other constructor sets
		// a size.
		_dimension = 0;
	}

	/**
	 * Square dimension of the command.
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
			ret = ltimgcor.MinFilterBitmap(bitmap, _dimension, 0);
		} finally {
			// Set in finally, so the image counts as changed even if the filter fails or throws.
			changed[0] |= RasterImageChangedFlags.DATA; // Mark
			// image
			// data as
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
	 * Initialize a new instance of the {@link MinimumCommand} class.
	 * 
	 * @param dimension
	 *            The square dimension of the command.
	 */
	public MinimumCommand(int dimension) {
		_dimension = dimension;
	}

	@Override
	public String toString() {
		return "Minimum";
	}
}
