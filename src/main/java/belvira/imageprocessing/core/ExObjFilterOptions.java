/*
 * Mutable settings for ExObjData.filterList: small and large object thresholds, a range-inversion
 * flag and a report flag. Everything defaults to zero, false or null. When reporting is on,
 * filterList stores a new list of the removed objects through setRemoved, and getRemoved then
 * returns it.
 */
package belvira.imageprocessing.core;

public class ExObjFilterOptions {
			
	private int _LargeObjectThreshold ;
	public int getLargeObjectThreshold() {
		return _LargeObjectThreshold;
	}
	private ExObjObjectList _Removed ;
	public ExObjObjectList getRemoved() {
		return _Removed;
	}
	
	private int _SmallObjectThreshold;	
	public int getSmallObjectThreshold() {
		return _SmallObjectThreshold;
	}
	private boolean _InvertRange ;	
	public boolean isInvertRange() {
		return _InvertRange;
	}
	public void setInvertRange(boolean value) {
		_InvertRange = value;
	}
	
	private boolean _ReportRemovedObjects;	
	public boolean isReportRemovedObjects() {
		return _ReportRemovedObjects;
	}
	public void setReportRemovedObjects(boolean value) {
		_ReportRemovedObjects = value;
	}
	
	public ExObjFilterOptions() {
		_LargeObjectThreshold = 0;
		_Removed  = null;
		_SmallObjectThreshold = 0;
		_InvertRange = false;
		_ReportRemovedObjects = false;		
	}
	public void setLargeObjectThreshold(int value) {
		_LargeObjectThreshold = value;
	}
	public void setRemoved(ExObjObjectList value) {
		_Removed = value;
	}
	public void setSmallObjectThreshold(int value) {
		_SmallObjectThreshold = value;
	}
		
	@Override
	public String toString() {
		return "Extract Objects Segment List";
	}	 	
}
