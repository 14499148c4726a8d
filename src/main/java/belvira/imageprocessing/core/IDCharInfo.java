/*
 * Holds one detected character's letter type and bounding rectangle; the default constructor gives
 * a normal letter with empty bounds.
 */
package belvira.imageprocessing.core;

import belvira.LeadRect;

public class IDCharInfo {
	private IDLetterType _type;
	private LeadRect _bounds;
	
	public IDCharInfo() {
		_type = IDLetterType.NORMAL;
		_bounds = LeadRect.getEmpty();
	}
	
	public LeadRect getBounds() {
		return _bounds;
	}
	
	public IDLetterType getType() {
		return _type;
	}
	
	public void setBounds(LeadRect value) {		
		_bounds =  value;
	}
	
	public void setType(IDLetterType value) {
		_type = value;		
	}

	/**
	 * The type code goes through IDLetterType.forValue, so any code other than 0, 1 or 2 leaves
	 * the type null.
	 */
	public IDCharInfo(int type, LeadRect rect)  {
		_type = IDLetterType.forValue(type);
		_bounds = rect;
		
	}

}
