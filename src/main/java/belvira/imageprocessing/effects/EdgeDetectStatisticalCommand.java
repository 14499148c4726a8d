package belvira.imageprocessing.effects;

import belvira.L_ERROR;
import belvira.RasterColor;
import belvira.RasterImage;
import belvira.RasterImageChangedFlags;
import belvira.imageprocessing.RasterCommand;

/**
	The Edge Detect Statistical command enhances the edges in the given image.
*/
public class EdgeDetectStatisticalCommand extends RasterCommand {
	
	private int _dimension;

	private int _threshold;

	private RasterColor _edgeColor;
	private RasterColor _backGroundColor;

	/**
	 * An Edge Detect Statistical command that enhances the edges in the given image.
	 */
	public EdgeDetectStatisticalCommand() {
		// Dimension 1, threshold 128, white edges on a black background.
		_dimension = 1;
		_threshold = 128;
		_edgeColor = new RasterColor(255, 255, 255);
		_backGroundColor = new RasterColor(0, 0, 0);
	}

	/**
	 * Gets the background color.
     * @return The background color.
	 */
	public RasterColor getBackGroundColor() {
		return _backGroundColor;
	}

	/**
	 * Gets the dimension.
	 * @return The dimension.
	 */
	public int getDimension() {
		return _dimension;
	}
	
	/**
	 * Gets the edge color.
	 * @return The edge color.
	 */
	public RasterColor getEdgeColor() {
		return _edgeColor;
	}

    /**
     * Gets the threshold.
     * @return The threshold.
     */
	public int getThreshold() {
		return _threshold;
	}

	@Override
	public int runCommand(RasterImage image, long bitmapHandle, int[] changedFlags) {
		int ret = L_ERROR.SUCCESS.getValue();

		try {
			// Null colors throw NullPointerException here, before the native call. The data is
			// still marked changed.
			int lEdgeColor = _edgeColor.toRgb();
			int lBackGroundColor = _backGroundColor.toRgb();
			
			ret = LtimgEfx.EdgeDetectStatisticalBitmap(bitmapHandle, _dimension, _threshold, lEdgeColor, lBackGroundColor, 0);
		} finally {
			changedFlags[0] |= RasterImageChangedFlags.DATA;
		}

		return ret;
	}
	
	/**
	 * Sets the background color.
	 * @param backGroundColor The new background color.
	 */
	public void setBackGroundColor(RasterColor backGroundColor) {
		_backGroundColor = backGroundColor;
	}

	/**
	 * Sets the dimension.
	 * @param dimension The new dimension.
	 */
	public void setDimension(int dimension) {
		// No positivity check here, unlike DirectionEdgeStatisticalCommand.setDimension; any int
		// reaches the native call.
		_dimension = dimension;
	}

	/**
	 * Sets the edge color.
	 * @param edgeColor The new edge color.
	 */
	public void setEdgeColor(RasterColor edgeColor) {
		_edgeColor = edgeColor;
	}

	/**
	 * Sets the threshold.
	 * @param threshold The new threshold.
	 */
	public void setThreshold(int threshold) {
		_threshold = threshold;
	}

	/**
	 * Creates an Edge Detect Statistical command with parameters.
	 * @param dimension The dimension of the filter.
	 * @param threshold The threshold.
	 * @param edgeColor The edge color.
	 * @param backGroundColor The background color.
	 */
	public EdgeDetectStatisticalCommand(int dimension, int threshold, RasterColor edgeColor, RasterColor backGroundColor) {
		// Values are stored as given; colors are converted to RGB only when the command runs.
		_dimension = dimension;
		_threshold = threshold;
		_edgeColor = edgeColor;
		_backGroundColor = backGroundColor;
	}

	@Override
	public String toString() {
		return "Edge Detect Statistical";
	}
}
