package belvira.imageprocessing.effects;

import belvira.L_ERROR;
import belvira.RasterImage;
import belvira.RasterImageChangedFlags;
import belvira.imageprocessing.RasterCommand;

/**
 * Applies a binary (minimum or maximum) filter to the image.
 * This command has the following properties:
 * <ul>
 * <li>	 Maximum: Specifies whether the pixel value is set to a minimum or a maximum value. <br>
 * Valid values are true or false. The default value is false.
 * <li>	 Dimension: The dimension of the filter.
 * <li>	 Matrix: The weights used for the binary operations. <br>
 * Valid values are an array of integers. A pre-defined matrix can also be selected through
 * {@link belvira.imageprocessing.effects.BinaryFilterCommandPredefined BinaryFilterCommandPredefined}.
 * </ul>
 */
public class BinaryFilterCommand extends RasterCommand {
	private boolean _maximum;
	private int _dimension;
	private int[] _matrix;
	/**
	 * -1 marks a command built from a caller matrix rather than a predefined filter; setMatrix
	 * does not reset it.
	 */
	private int _predefined;
	
	/**
	 * A Boolean value that specifies whether the pixel value is set to a minimum or a maximum value.
	 */
	public boolean getMaximum () {
		return _maximum;
	}
	public void setMaximum (boolean value) {
		_maximum = value;
	}
	
	/**
	 * The dimension of the filter.
	 */
	public int getDimension () {
		return _dimension;
	}
	
	/**
	 * The weights used for the binary operations.
	 */
	public int[] getMatrix () {
		return _matrix;
	}
	/**
	 * The array is copied, so later changes to the caller's array are not seen; getMatrix hands
	 * back the internal array itself.
	 */
	public void setMatrix (int[] value) {
		SetMatrix (value);
	}
	
	// Copies the largest square part of the given matrix and derives the dimension from it
	private void SetMatrix (int[] value) {
		if (value == null || value.length == 0) {
			_dimension = 0;
			_matrix = null;
		} else {
			// For 10 entries, sqrt gives 3.16 and the dimension becomes 3: the first 9 entries are
			// kept and the tenth is dropped.
			_dimension = (int)Math.sqrt (value.length);
			_matrix = new int[_dimension * _dimension];
			System.arraycopy (value, 0, _matrix, 0, _dimension * _dimension);
		}
	}
	
	/**
	 * Initializes a new instance of BinaryFilterCommand.
	 */
	public BinaryFilterCommand () {
		_maximum = false;
		_dimension = 0;
		_matrix = null;
		_predefined = -1;
	}
	
	/**
	 * Initializes a new instance of BinaryFilterCommand using the specified values for <b>maximum</b> and <b>matrix</b>.
	 * 
	 * @param maximum Specifies whether the pixel value is set to a minimum or a maximum value.
	 * @param matrix The weights used for the binary operations.
	 */
	public BinaryFilterCommand (boolean maximum, int[] matrix) {
		_predefined = -1;
		_maximum = maximum;
		SetMatrix (matrix);
	}
	
	/**
	 * Initializes a new instance of BinaryFilterCommand using the specified value for <b>pre-defined</b>.
	 * 
	 * @param predefined A {@link belvira.imageprocessing.effects.BinaryFilterCommandPredefined BinaryFilterCommandPredefined} enumeration member.
	 */
	public BinaryFilterCommand (BinaryFilterCommandPredefined predefined) {
		_predefined = predefined.getValue ();
		_maximum = false;
		_dimension = 0;
		// A fixed 9-entry buffer is handed to GetPredefinedBinaryFilter to fill. If the value is
		// -1 the lookup is skipped, leaving a zero-filled matrix and a dimension of 0.
		_matrix = new int[9];
		
		if (_predefined != -1) {
			BinaryFilter bfltr = new BinaryFilter ();
			LtimgEfx.GetPredefinedBinaryFilter (_predefined, bfltr, _matrix);
			_maximum = bfltr._bfltMax;
			_dimension = bfltr._bfltDim;
		}
	}
	
	@Override
	public int runCommand (RasterImage instance, long bitmap, int[] changedFlauks) {
		int ret = L_ERROR.SUCCESS.getValue ();
		
		try {
			// A new structure is built on every run, so the current field values are always the
			// ones used.
			BinaryFilter bfltr = new BinaryFilter ();
			bfltr._bfltMax = _maximum;
			bfltr._bfltDim = _dimension;
			ret = LtimgEfx.BinaryFilterBitmap (bitmap, bfltr, _matrix, 0);
		} finally {
			changedFlauks[0] |= RasterImageChangedFlags.DATA;
		}
		
		return ret;
	}
	
	@Override
	public String toString () {
		return "Binary Filter";
	}
}
