package belvira.imageprocessing.effects;

import belvira.L_ERROR;
import belvira.RasterImage;
import belvira.RasterImageChangedFlags;
import belvira.imageprocessing.RasterCommand;

/** 
	The Edge Detect Effect command enhances the edges in the given image.
*/
public class EdgeDetectEffectCommand extends RasterCommand {
	
	private int _level;

	private int _threshold;

	private EdgeDetectEffectCommandType _type;

	/**
	 * The Edge Detect Effect command enhances the edges in the given image.
	 */
	public EdgeDetectEffectCommand() {
		// Defaults: level 50, threshold 0, SMOOTH type.
		_level = 50;
		_threshold = 0;
		_type = EdgeDetectEffectCommandType.SMOOTH;
	}

	/**
	 * Gets the level of edge.
	 * @return The level of edge.
	 */
	public int getLevel() {
		return _level;
	}

    /**
     * Gets the threshold.
     * @return The threshold.
     */
	public int getThreshold() {
		return _threshold;
	}

	/**
	 * Gets the type of edge.
	 * @return The type of edge.
	 */
	public EdgeDetectEffectCommandType getType() {
		return _type;
	}

	@Override
	public int runCommand(RasterImage image, long bitmapHandle, int[] changedFlags) {
		int ret = L_ERROR.SUCCESS.getValue();

		try {
			// A null type from setType throws NullPointerException here. Level and threshold are
			// passed without range checks.
			ret = LtimgEfx.EdgeDetectEffectBitmap(bitmapHandle, _level, _threshold, _type.getValue());
		} finally {
			// Marks the data changed whatever the native result.
			changedFlags[0] |= RasterImageChangedFlags.DATA;		
		}

		return ret;
	}

	/**
	 * Sets the level of edge.
	 * @param level The new level of edge.
	 */
	public void setLevel(int level) {
		_level = level;
	}
	
	/**
	 * Sets the threshold.
	 * @param threshold The new threshold.
	 */
	public void setThreshold(int threshold) {
		_threshold = threshold;
	}

	/**
	 * Sets the type of edge.
	 * @param type The new type of edge.
	 */
	public void setType(EdgeDetectEffectCommandType type) {
		_type = type;
	}

	/**
	 * Creates an Edge Detect Effect command with parameters.
	 * @param level The level of edge.
	 * @param threshold The threshold.
	 * @param type The type of edge.
	 */
	public EdgeDetectEffectCommand(int level, int threshold, EdgeDetectEffectCommandType type) {
		_level = level;
		_threshold = threshold;
		_type = type;
	}

	@Override
	public String toString() {
		return "Edge Detect Effect";
	}
}
