package belvira.annotations.engine;

import java.util.HashMap;

/**
 * Identifies the type of join that is used at the vertices of a polyline.
 */
public enum AnnStrokeLineJoin {
	/**
	 * Join the segments with an angular connection.
	 */
	MITER(0),
	/**
	 * Join the segments with a beveled connection.	
	 */
	BEVEL(1),
	/**
	 * Join the segments with a rounded connection.
	 */
	ROUND(2),
	/**
	 * Join the segments with a clipped connection.
	 */
	MITER_CLIPPED(3);
	
	private static HashMap<Integer, AnnStrokeLineJoin> valueMap;
	private int value;
	
	/**
	 * Registration happens inside the constructor, before enum statics are initialized. valueMap
	 * is therefore created lazily in getValueMap, because an initializer would run later and
	 * discard it.
	 */
	private AnnStrokeLineJoin(int value) {
		this.value = value;		
		getValueMap().put(value, this);
	}
	
	private static HashMap<Integer, AnnStrokeLineJoin> getValueMap() {
		if (valueMap == null) {
			synchronized (AnnStrokeLineJoin.class) {
				if (valueMap == null) 
					valueMap = new HashMap<Integer, AnnStrokeLineJoin>();
			}
		}
		
		return valueMap;
	}
	
	/**
	 *  Enables defining a member's value.
	 * @param value A value to be defined.
	 * @return Defined value.
	 */
	public static AnnStrokeLineJoin forValue(int value) {
		// Returns null for a number that matches no constant.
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
