package belvira.imageprocessing.effects;

import belvira.L_ERROR;
import belvira.RasterImage;
import belvira.RasterImageChangedFlags;
import belvira.RasterViewPerspective;
import belvira.imageprocessing.RasterCommand;
import belvira.ltkrn_2;

/** 
	The Edge Detect command enhances the edges in the given image.
*/
public class EdgeDetectorCommand extends RasterCommand {
	
	private int _threshold;

	private EdgeDetectorCommandType _filter;

	/**
	 * An Edge Detect command that enhances the edges in the given image.
	 */
	public EdgeDetectorCommand() {
		_threshold = 0;
		// Defaults to LAPLACE1 with threshold 0.
		_filter = EdgeDetectorCommandType.LAPLACE1;
	}

	/**
	 * Gets the filter.
	 * @return The filter.
	 */
	public EdgeDetectorCommandType getFilter() {
		return _filter;
	}

    /**
     * Get the threshold.
     * @return The threshold.
     */
	public int getThreshold() {
		return _threshold;
	}

	@Override
	public int runCommand(RasterImage image, long bitmapHandle, int[] changedFlags) {
		int ret = L_ERROR.SUCCESS.getValue();

		try {
			// The perspective check that follows runs whenever this call returns, even if ret
			// reports an error. It is skipped if the call throws.
			ret = LtimgEfx.EdgeDetectorBitmap(bitmapHandle, _threshold, _filter.getValue(), 0);

			// Keep the image's view perspective in sync with the bitmap handle
			
			if (image != null && bitmapHandle != 0 && ltkrn_2.BITMAPHANDLE_getViewPerspective(bitmapHandle) != image.getViewPerspective().getValue())
				image.changeViewPerspective(RasterViewPerspective.forValue(ltkrn_2.BITMAPHANDLE_getViewPerspective(bitmapHandle)));
		} finally {
			// Set in finally, so it still runs when the perspective update is skipped or throws.
			changedFlags[0] |= RasterImageChangedFlags.DATA;
		}

		return ret;
	}

	/**
	 * Sets the filter.
	 * @param filter The new filter.
	 */
	public void setFilter(EdgeDetectorCommandType filter) {
		_filter = filter;
	}

	/**
	 * Sets the threshold.
	 * @param threshold The new threshold.
	 */
	public void setThreshold(int threshold) {
		_threshold = threshold;
	}

	/**
	 * Creates an Edge Detect command with parameters.
	 * @param threshold The threshold.
	 * @param filter The filter.
	 */
	public EdgeDetectorCommand(int threshold, EdgeDetectorCommandType filter) {
		_threshold = threshold;
		_filter = filter;
	}

	@Override
	public String toString() {
		return "Edge Detector";
	}
}
