package belvira.imageprocessing.core;

import belvira.RasterColor;

/**
 * Color information used by the object extraction.
 * 
 */
public class ExObjColorInfo {
	/** The color of the object */
	private RasterColor _Color;
	
	/** The color threshold */
	private long _Threshold;
	
	/**
	 * Get the color of the object
	 * @return
	 */
	public RasterColor getColor() { 
		return _Color.clone(); 
	}
	
	/**
	 * Get the color threshold
	 * @return
	 */
	public long getThreshold() { 
		return _Threshold; 
	}
	
	/**
	 * Set the color of the object
	 * @param newVal color of the object
	 */
	public void setColor(RasterColor newVal) { 
		// A null argument throws NullPointerException at the clone call.
		_Color = newVal.clone(); 
	}
	
	/**
	 * Set the color threshold
	 * @param newVal Used to set the value of the color threshold
	 */
	public void setThreshold(long newVal) { 
		// Accepted range is 0 through 4294967294, and anything outside it throws.
		if (newVal < 0 || newVal >= 4294967295L)
			throw new IllegalArgumentException("value must be between 0 and 0xFFFFFFFF");
		_Threshold = newVal; 
	}
	public ExObjColorInfo() {
		// The defaults are black with a zero threshold.
		_Color = RasterColor.BLACK;
		_Threshold = 0;
	}

	@Override
	public String toString() { 
		return "Extract Objects Color Info"; 
	}
}
