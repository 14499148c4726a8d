package belvira.imageprocessing.color;

import belvira.L_ERROR;
import belvira.RasterImage;
import belvira.RasterImageChangedFlags;
import belvira.imageprocessing.RasterCommand;

/**
 * Inverts the RasterImage.
 */
public class InvertCommand extends RasterCommand {

	/**
	 * Creates a new Invert command instance.
	 * <p>
	 * To implement the algorithm, use the {@link #runCommand(RasterImage, long, int[])} method.
	 * </p>
	 */
	public InvertCommand() {
		super();
	}

	/**
	 * Takes no parameters. DATA is flagged in finally even when the native inversion fails or
	 * throws.
	 */
	@Override
	public int runCommand(RasterImage image, long handle, int[] changes) {
		int status = L_ERROR.SUCCESS.getValue();
		try {
			status = LtimgColor.InvertBitmap(handle, 0);
			return status;
		} finally {
			changes[0] |= RasterImageChangedFlags.DATA;
		}
	}

	/**
	 * Gets the command's text representation
	 */
	public String toString() {
		return "Invert";
	}
}
