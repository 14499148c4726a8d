/*
 * Holds a master image and its index, a horizontal and vertical shift, a single scale and an
 * alignment-available flag. All of these are set and read through plain accessors with no checks.
 */
package belvira.imageprocessing.core;

import belvira.RasterImage;

public class IdentificationResult {
	
	private RasterImage _masterimage;
	private int _masterimageIdx;
	private int _horizontalshift;
	private int _verticalshift;
	private float _scale;
	private boolean _isaligmentavailable;
	
	
	/**
	 * The defaults are a null master image, index -1, zero shifts, scale 1.0 and a false alignment
	 * flag, so a result read before any setter is called reports no master.
	 */
	public IdentificationResult (){
		_masterimage = null;
		_masterimageIdx = -1;
		_horizontalshift = 0;
		_verticalshift = 0;
		_scale = 1.0f;
		_isaligmentavailable = false;
	}
	

	public int getHorizontalShift() {		
		return _horizontalshift;
	}

	public RasterImage getMasterImage() {		
		return _masterimage;
	}

	public int getMasterImageIndex() {		
		return _masterimageIdx;
	}

	public float getScale() {		
		return _scale;
	}

	public int getVerticalShift() {		
		return _verticalshift;
	}
	
	public boolean isAligmentAvailable() {		
		return _isaligmentavailable;
		
		}
	
	public void setAligmentAvailable(boolean value) {
		_isaligmentavailable = value;
		
		}

	public void setHorizontalShift(int value) {
		_horizontalshift = value;		
		}

	public void setMasterImage(RasterImage value) {
		
		_masterimage = value;		
		}

	public void setMasterImageIndex(int value) {
		_masterimageIdx = value;
		
		}

	public void setScale(float value) {
		_scale = value;
		
		
		}

	public void setVerticalShift(int value) {
		
		_verticalshift = value;
		
		}
}
