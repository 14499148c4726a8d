package belvira.imageprocessing.effects;

 /**
  * This structure is used with the LtimgEfx.BinaryFilterBitmap() functions.
  * <ul>
  * <li>	 _bfltMax: A boolean value specifying if the algorithm is MIN(false) or MAX(true) type.
  * <li>	 _bfltDim: A value specifying the dimension of the square mask.
  * </ul>
  */
public class BinaryFilter {
	/// A boolean value specifying if the algorithm is MIN(FALSE) or MAX(TRUE) type.
	public boolean _bfltMax;
	/// A value specifying the dimension of the square mask.
	public int _bfltDim;
	
	/**
	 * Defaults to the MIN type with a dimension of 1.
	 */
	public BinaryFilter () {
		_bfltMax = false;
		_bfltDim = 1;
	}
}
