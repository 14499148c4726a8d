package belvira.imageprocessing.effects;

import belvira.L_ERROR;
import belvira.RasterImage;
import belvira.RasterImageChangedFlags;
import belvira.imageprocessing.RasterCommand;

/**
 * Applies an anti-aliasing filter to the image.
 * This command has the following properties:
 * <ul>
 * <li>	 Threshold: The threshold value used for anti-aliasing.<br>
 * Valid values are an integer larger than or equal to 0.
 * <li>	 Dimension: The dimension of the filter in pixels. The default value is 5.
 * <li>	 Filter: A value in the AntiAliasingCommandType enumeration specifying the type of filter used for anti-aliasing.<br>
 * Valid values are members of the AntiAliasingCommandType enumeration. 
 * </ul>
 */
public class AntiAliasingCommand extends RasterCommand {
	private int _threshold;
	private int _dimension;
	private AntiAliasingCommandType _filter;
	
	/** Threshold value to be used for anti-aliasing. Value range: greater than or equal to 0 */
	public int getThreshold () {
		return _threshold;
	}
	public void setThreshold (int value) {
		_threshold = value;
	}
	
	/**
	 * The dimension of the filter in pixels.
	 */
	public int getDimension () {
		return _dimension;
	}
	public void setDimension (int value) {
		_dimension = value;
	}
	
	/**
	 * Specifies the type of filter used for anti-aliasing. Valid values are members of
	 * the {@link belvira.imageprocessing.effects.AntiAliasingCommandType AntiAliasingCommandType}
	 * enumeration.
	 */
	public AntiAliasingCommandType getFilter () {
		return _filter;
	}
	public void setFilter (AntiAliasingCommandType value) {
		_filter = value;
	}
	
	/**
	 * Initializes a new instance of AntiAliasingCommand class.
	 */
	public AntiAliasingCommand () {
		_threshold = 5;
		_dimension = 5;
		_filter = AntiAliasingCommandType.TYPE1;
	}
	
	/**
	 * Initializes a new instance of the AntiAliasingCommand class, using the specified values for <b>threshold</b>,
	 * <b>filterDimension</b>, and <b>filterType</b>.
	 * 
	 * @param threshold Threshold value to be used for anti-aliasing. Value range: greater than or equal to 0.
	 * @param filterDimension The dimension of the filter in pixels.
	 * @param filterType Specifies the type of filter used for anti-aliasing.
	 */
	public AntiAliasingCommand (int threshold, int filterDimension, AntiAliasingCommandType filterType) {
		_threshold = threshold;
		_dimension = filterDimension;
		_filter = filterType;
	}
	
	@Override
	public int runCommand (RasterImage instance, long bitmap, int[] changedFlauks) {
		int ret = L_ERROR.SUCCESS.getValue ();
		
		try {
			// These checks sit inside the try, so an early return still runs the finally block and
			// marks DATA although the image was not touched. A value of 0 passes both checks; only
			// negatives are rejected.
			if (_threshold < 0)
				return L_ERROR.ERROR_INV_PARAMETER.getValue ();
			if (_dimension < 0)
				return L_ERROR.ERROR_INV_PARAMETER.getValue ();
			// The filter must be non-null, or getValue throws a NullPointerException.
			ret = LtimgEfx.AntiAliasBitmap (bitmap, _threshold, _dimension, _filter.getValue (), 0);
		} finally {
			changedFlauks[0] |= RasterImageChangedFlags.DATA;
		}
		
		return ret;
	}
	
	@Override
	public String toString () {
		return "Anti-Aliasing";
	}
}
