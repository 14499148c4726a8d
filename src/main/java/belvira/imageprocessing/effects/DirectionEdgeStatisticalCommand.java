package belvira.imageprocessing.effects;

import belvira.L_ERROR;
import belvira.RasterColor;
import belvira.RasterException;
import belvira.RasterImage;
import belvira.RasterImageChangedFlags;
import belvira.imageprocessing.RasterCommand;

/** 
The Direction Edge Statistical command detects the edges in the given image.
*/
public class DirectionEdgeStatisticalCommand extends RasterCommand {
	
	private int _dimension;
	private int _threshold;
	private int _angle;
	private RasterColor _edgeColor;
	private RasterColor _backGroundColor;

	/**
	 * Direction Edge Statistical command that detects the edges in the given image.
	 */
	public DirectionEdgeStatisticalCommand() {
		// Dimension 1 is the smallest value setDimension accepts. Threshold 128 is mid-scale for
		// 0-255 gray. Edges default to white on black.
		_dimension = 1;
		_threshold = 128;
		_angle = 0;
		_edgeColor = new RasterColor(255, 255, 255);
		_backGroundColor = new RasterColor(0, 0, 0);
	}

	/**
	 * Gets the angle of the edge. The angle must be a value from 0 to 180.
	 * @return The angle of the edge.
	 */
	public int getAngle() {
		return _angle;
	}

	/**
	 * Gets the background color. The area which is not the edge is filled with this color.
	 * @return The background color. The area which is not the edge is filled with this color.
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
	 * Gets the edge color. Pixels which are in the edge are filled with this color.
	 * @return The edge color.
	 */
	public RasterColor getEdgeColor() {
		return _edgeColor;
	}

    /**
     * Gets the threshold to declare the pixel as edge. The pixel is edge if the gray value is greater than this.
     * @return The threshold to declare the pixel as edge.
     */
	public int getThreshold() {
		return _threshold;
	}

	@Override
	public int runCommand(RasterImage image, long bitmapHandle, int[] changedFlags) {
		int ret = L_ERROR.SUCCESS.getValue();

		try {
			// Colors are packed to RGB ints at run time. A null color set earlier throws
			// NullPointerException here, after which finally still marks the data changed.
			int lEdgeColor = _edgeColor.toRgb();
			int lBackGroundColor = _backGroundColor.toRgb();
			
			// Angle and threshold are passed as given, with no range check on this side.
			ret = LtimgEfx.DirectionEdgeStatisticalBitmap(bitmapHandle, _dimension, _threshold, _angle, lEdgeColor, lBackGroundColor, 0);
		} finally {
			// Set even when the native call returns an error code.
			changedFlags[0] |= RasterImageChangedFlags.DATA;
		}

		return ret;
	}

	/**
	 * Sets the angle of the edge. The angle must be a value from 0 to 180.
	 * @param angle The angle of the edge.
	 */
	public void setAngle(int angle) {
		_angle = angle;
	}
	
	/**
	 * Sets the background color. This is the color that fills the area which is not the edge. 
	 * @param backGroundColor The new background color.
	 */
	public void setBackGroundColor(RasterColor backGroundColor) {
		_backGroundColor = backGroundColor;
	}

	/**
	 * Sets the dimension.
	 * @param dimension The new dimension. The value of this option must be a positive value larger than 0. Otherwise, a RasterException will be thrown.
	 */
	public void setDimension(int dimension) {
		// Only this setter enforces the range. The parameterised constructor stores any dimension
		// unchecked.
		if(dimension <= 0) {
			throw new RasterException("Dimension value must be a positive value larger than 0");
		}
		_dimension = dimension;
	}

	/**
	 * Sets the  edge color. Any pixel which is in the edge will be replaced with this color.
	 * @param edgeColor The new edge color.
	 */
	public void setEdgeColor(RasterColor edgeColor) {
		_edgeColor = edgeColor;
	}

	/**
	 * Sets the threshold to declare the pixel as edge. The pixel is edge if the gray value is greater than this.
	 * @param threshold The new threshold.
	 */
	public void setThreshold(int threshold) {
		_threshold = threshold;
	}

	/**
	 * Creates a Direction Edge Statistical command with parameters.
	 * @param dimension The dimension of the filter. The value for this option must be a positive value larger than 0.
	 * @param threshold The threshold to declare the pixel as edge. The pixel is edge if the gray value is greater than this.
	 * @param angle The angle of the edge. The angle must be a value from 0 to 180.
	 * @param edgeColor The edge color. Any pixel in the edge will be replaced with this color.
	 * @param backGroundColor The background color. All the pixels which are not in the edge will be replaced by this color.
	 */
	public DirectionEdgeStatisticalCommand(int dimension, int threshold, int angle, RasterColor edgeColor, RasterColor backGroundColor) {
		// No validation here, unlike setDimension; zero or negative values reach the native call.
		_dimension = dimension;
		_threshold = threshold;
		_angle = angle;
		_edgeColor = edgeColor;
		_backGroundColor = backGroundColor;
	}

	@Override
	public String toString() {
		return "Direction Edge Statistical";
	}
}
