package belvira.annotations.engine;

import java.util.HashMap;

/**
 * How text will be vertically aligned in an annotations object
 */
public enum AnnVerticalAlignment {
	/** 
	 * Aligned on Top
	 */
	TOP(0),
	/** 
	 * Aligned in the center
	 */
	CENTER(1),
	/** 
	 * Aligned at the bottom
	 */
	BOTTOM(2)
	;
	
	/**
	 * No initializer, because the constants fill the map first and an initializer would afterwards
	 * replace it with an empty one.
	 */
	private static HashMap<Integer, AnnVerticalAlignment> valueMap;	
	/**
	 * Returns null for a number with no constant.
	 */
	public static AnnVerticalAlignment forValue(int value)
	{
		return getValueMap().get(value);
	}	
	/**
	 * The constructor reaches the map through this method because enum constructors cannot use
	 * static fields directly.
	 */
	private static HashMap<Integer, AnnVerticalAlignment> getValueMap()
		{
			if (valueMap == null) {
				synchronized(AnnVerticalAlignment.class){
					if (valueMap == null) {
						valueMap = new HashMap<Integer, AnnVerticalAlignment>();
					}
				}
			}
			return valueMap;
		}
	
	public int getValue() {
		return value;
	}
	
	private AnnVerticalAlignment(int value) {
		this.value = value;
		getValueMap().put(value, this);
	}
	
	private int value;
}
