package belvira.annotations.engine;

import java.util.HashMap;

/**
 * Enables defining a member's value.
 */
public enum AnnStrokeAlignment {
	/**
	 * Specifies that the outer edge of the stroke and the edge of a control geometry will be aligned (default).
	 */
	CENTER(0),
	/**
	 * Specifies that the outer edge of the stroke are aligned with a control geometry.
	 */
	INSET(1);
		
	private static HashMap<Integer, AnnStrokeAlignment> valueMap;
	private int value;
	
	/**
	 * Each constant registers itself while being constructed, before the enum's static fields are
	 * initialized. So the map has no initializer and is created lazily in getValueMap, since an
	 * initializer would replace it.
	 */
	private AnnStrokeAlignment(int value) {
		this.value = value;		
		getValueMap().put(value, this);
	}
	
	private static HashMap<Integer, AnnStrokeAlignment> getValueMap() {
		if (valueMap == null) {
			synchronized (AnnStrokeAlignment.class) {
				if (valueMap == null) 
					valueMap = new HashMap<Integer, AnnStrokeAlignment>();
			}
		}
		
		return valueMap;
	}
	
	/**
	 * Enables defining a member's value.
	 * @param value A value to be defined.
	 * @return Defined value.
	 */
	public static AnnStrokeAlignment forValue(int value) {
		// Returns null for a number that no constant carries.
		return getValueMap().get(value);
	}
	
	/**
	 * Gets a member's value.
	 * @return The value of a member.
	 */
	public int getValue() {
		return value;
	}
}
