package belvira.imageprocessing.effects;

import belvira.L_ERROR;
import belvira.RasterImage;
import belvira.RasterImageChangedFlags;
import belvira.imageprocessing.RasterCommand;

/**
 * Applies an average filter to the image.
 * This command has this properties:
 * <ul>
 * <li>	 Dimension: The dimension of the average filter.
 * </ul>
 */
public class AverageCommand extends RasterCommand {
	private int _dimension;
	
	/**
	 * This property specifies the dimension of the average filter.
	 */
	public int getDimension () {
		return _dimension;
	}
	public void setDimension (int value) {
		_dimension = value;
	}
	
	/**
	 * Initializes a new instance of the AverageCommand class.
	 */
	public AverageCommand () {
		// The default dimension of 0 is passed to the native call without any check.
		_dimension = 0;
	}
	
	/**
	 * Initializes a new instance of the AverageCommand class, using the specified values for
	 * dimension (<b> filterDimension</b>).
	 * 
	 * @param filterDimension Specifies the dimension of the average filter.
	 */
	public AverageCommand (int filterDimension) {
		_dimension = filterDimension;
	}
	
	@Override
	public int runCommand (RasterImage instance, long bitmap, int[] changedFlauks) {
		int ret = L_ERROR.SUCCESS.getValue ();
		
		try {
			// No range check is made on the dimension before this call.
			ret = LtimgEfx.AverageFilterBitmap (bitmap, _dimension, 0);
		} finally {
			changedFlauks[0] |= RasterImageChangedFlags.DATA;
		}
		
		return ret;
	}
	
	@Override
	public String toString () {
		return "Average";
	}
}
