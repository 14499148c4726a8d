/*
 * Zone kind. TEXT_ZONE, with value 0, is the only constant and is the BCZoneInfo default.
 */
package belvira.imageprocessing.core;

public enum  BCZoneType {
    TEXT_ZONE(0);
	
	private int intValue;
	BCZoneType(int intval){
		this.intValue = intval;
	}
	
	public int getValue(){
		return this.intValue;
	}
}
