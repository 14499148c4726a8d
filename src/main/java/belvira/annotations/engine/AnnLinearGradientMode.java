package belvira.annotations.engine;

import java.util.HashMap;

public enum AnnLinearGradientMode {
	HORIZONTAL(0),
	VERTICAL(1),
	DIAGONAL(2)
	;
	
	/**
	 * It has no initializer because enum constants are built before static initializers run, and
	 * an initializer would replace the filled map.
	 */
	private static HashMap<Integer, AnnLinearGradientMode> valueMap;
	
	AnnLinearGradientMode(int value)
	{
		this.value = value;
		getValueMap().put(value, this);
	}

	private int value;
	
	private static HashMap<Integer, AnnLinearGradientMode> getValueMap()
	{
		if (valueMap == null) {
			synchronized (AnnLinearGradientMode.class) {
				if (valueMap == null) {
					valueMap = new HashMap<Integer, AnnLinearGradientMode>();
				}
			}
		}
		return valueMap;
	}

	/**
	 * Converts an integer type to its corresponding object type
	 */
	public static AnnLinearGradientMode forValue(int value)
	{
		// Unknown values return null.
		return getValueMap().get(value);
	}
	
	/**
	 * Returns the integer type of the current AnnLinearGradientMode object
	 */
	public int getValue()
	{
		return value;
	}
}
