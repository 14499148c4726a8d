package belvira.imageprocessing.effects;

/**
 * Image variable filter used for spatial filter command.
 */

public class SpatialFilter {   
    /// Defines the divisor for the image.
	public int _fltDivisor;
	
	/// Defines the bias for the image.
	public int _fltBias;
	
	/// Defines the dimension for the image.
	public int _fltDim;
	
	/**
	 * Plain holder exchanged with native calls; every field starts at zero.
	 */
	public SpatialFilter(){
		_fltDivisor = 0;
		_fltBias = 0;
		_fltDim = 0;
	}
}
