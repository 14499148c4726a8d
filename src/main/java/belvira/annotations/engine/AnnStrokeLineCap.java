package belvira.annotations.engine;

import java.util.HashMap;

/**
 * Enables defining a member's value.
 */
public enum AnnStrokeLineCap {
	/**
	 * Specifies that the ends of a drawing are squared off at the end of the line.
	 */
	FLAT(0),
	/**
	 * Specifies that the ends of a drawing are squared off at the end of the line with stroke thickness.
	 */
	SQUARE(1),
	/**
	 * Specifies that the ends of a drawing are rounded.
	 */
	ROUND(2),
	/**
	 * Specifies that the ends of lines are triangular in shape.
	 */
	TRIANGLE(3);
	
	private static HashMap<Integer, AnnStrokeLineCap> valueMap;
	private int value;
	
	/**
	 * Constants register in the map during construction, ahead of static field initialization.
	 * That is why valueMap is created lazily in getValueMap rather than by an initializer, which
	 * would reset it.
	 */
	private AnnStrokeLineCap(int value) {
		this.value = value;		
		getValueMap().put(value, this);
	}
	
	private static HashMap<Integer, AnnStrokeLineCap> getValueMap() {
		if (valueMap == null) {
			synchronized (AnnStrokeLineCap.class) {
				if (valueMap == null) 
					valueMap = new HashMap<Integer, AnnStrokeLineCap>();
			}
		}
		
		return valueMap;
	}
	
	/**
	 *  Enables defining a member's value.
	 * @param value A value to be defined.
	 * @return Defined value.
	 */
	public static AnnStrokeLineCap forValue(int value) {
		// Returns null for a number no constant carries, for example 4.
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
