package belvira.imageprocessing.color;

import belvira.L_ERROR;
import belvira.RasterImage;
import belvira.RasterImageChangedFlags;
import belvira.imageprocessing.RasterCommand;

/**
 * Wraps HistoContrastBitmap. The contrast defaults to 100 and is passed to the native call
 * unchecked.
 */
public class HistogramContrastCommand extends RasterCommand {

	private int _contrast;

	/**
	 * Creates a Histogram Contrast command instance with a contrast of 100.
	 * <p>
	 * To implement the algorithm, use the {@link #runCommand(RasterImage, long, int[])} method.
	 * </p>
	 */
	public HistogramContrastCommand() {
		this(100);
	}

	/**
	 * Gets the contrast.
	 * 
	 * @return An integer that specifies the contrast value.
	 */
	public int getContrast() {
		return _contrast;
	}

	/**
	 * DATA is set in finally, so callers see the image as changed even when the native call fails
	 * or throws. The changes array must have at least one element.
	 */
	@Override
	public int runCommand(RasterImage image, long handle, int[] changes) {
		int status = L_ERROR.SUCCESS.getValue();
		try {
			status = LtimgColor.HistoContrastBitmap(handle, _contrast, 0);
			return status;
		} finally {
			changes[0] |= RasterImageChangedFlags.DATA;
		}
	}

	/**
	 * Sets the contrast.
	 * 
	 * @param contrast
	 *            An integer that specifies the contrast value.
	 */
	public void setContrast(int contrast) {
		_contrast = contrast;
	}

	/**
	 * Creates a Histogram Contrast command instance with the specified
	 * contrast.
	 * <p>
	 * To implement the algorithm, use the {@link #runCommand(RasterImage, long, int[])} method.
	 * </p>
	 * 
	 * @param contrast
	 *            An integer that contains the value for the contrast.
	 */
	public HistogramContrastCommand(int contrast) {
		_contrast = contrast;
	}

	/**
	 * Gets the command's text representation
	 */
	public String toString() {
		return "Histogram Contrast";
	}
}
