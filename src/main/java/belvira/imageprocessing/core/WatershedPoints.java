/*
 * Holds a fixed number of point arrays indexed 0 to _size-1, with their lengths; a size of zero or
 * less leaves both arrays null.
 */
package belvira.imageprocessing.core;

import belvira.LeadPoint;

public class WatershedPoints {
	public LeadPoint[][] _points = null;
	public int[] _lengths = null;
	public int _size = 0;
	
	public WatershedPoints(int size) {
		_size = size;
		
		if(_size > 0) {
			_lengths = new int[_size];
			_points = new LeadPoint[_size][];
		}
	}
	
	public int[] getLengths(){
		return _lengths;
	}
	
	public LeadPoint[] getPoints(int index) {
		// Out-of-range indexes, and slots never set, give null.
		if(index >= 0 && index < _size ) {
			return _points[index];
		}
		
		return null;
	}
	
	/**
	 * Out-of-range indexes are ignored; otherwise each point is cloned into a new array.
	 */
	public void setPoints(int index, LeadPoint[] value) {
		if(index >= 0 && index < _size ) {
			int len = value.length;
			_points[index] = new LeadPoint[len];
			_lengths[index] = len;
			
			for(int l = 0; l < len; l++) {
				_points[index][l] = value[l].clone();
			}
		}
	}
}
