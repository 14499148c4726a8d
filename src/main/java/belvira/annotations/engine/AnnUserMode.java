package belvira.annotations.engine;

import java.util.HashMap;

/**
 * Measures user modes at which annotations can operate 
 */
public enum AnnUserMode {
	/** 
	 * Can move, resize, and edit shapes
	 */
	DESIGN(0),
	/** 
	 * Cannot edit shapes but can change states, cells or visibility
	 */
	RUN(1),
	/** 
	 * Cannot edit, change states, or visibility. Shapes are made visible based only on what default is at design time
	 */
	RENDER(2)
	;
	
	/**
	 * Has no initializer: the constants are built before static initializers run, so an
	 * initializer here would reset the map to empty after the constants filled it.
	 */
	private static HashMap<Integer, AnnUserMode> valueMap;	
	/**
	 * Returns null for a number with no constant.
	 */
	public static AnnUserMode forValue(int value)
	{
		return getValueMap().get(value);
	}	
	/**
	 * Enum constructors cannot read static fields directly, so they reach the map through this
	 * method, which creates it on first use.
	 */
	private static HashMap<Integer, AnnUserMode> getValueMap()
		{
			if (valueMap == null) {
				synchronized(AnnUserMode.class){
					if (valueMap == null) {
						valueMap = new HashMap<Integer, AnnUserMode>();
					}
				}
			}
			return valueMap;
		}
	
	public int getValue() {
		return value;
	}
	
	private AnnUserMode(int value) {
		this.value = value;
		getValueMap().put(value, this);
	}
	
	private int value;
}
