/*
 * Maps the two angular units to integer codes and back through a lookup map that each constant
 * fills in from its own constructor.
 */
package belvira.annotations.engine;

import java.util.HashMap;

public enum AnnAngularUnit {
	RADIAN(0),
	DEGREE(1);
	
	private int value;  
	private AnnAngularUnit(int value) {
		this.value = value;  
		getValueMap().put(value, this);
	}
	
	private static HashMap<Integer, AnnAngularUnit> valueMap;
	/**
	 * The map is created on first use because enum constructors run before ordinary static
	 * initialization; forValue returns null for any code other than 0 or 1.
	 */
	private static HashMap<Integer, AnnAngularUnit> getValueMap() {
		if(valueMap == null){
			synchronized(AnnAngularUnit.class){
				if(valueMap == null)
					valueMap = new HashMap<Integer, AnnAngularUnit>();
			}
		}
		return valueMap;
	}
	
	public static AnnAngularUnit forValue(int value) {
		return getValueMap().get(value);
	}
	public int getValue() {
		return value;
	}
}
