/*
 * Maps each rich document engine type to the integer code that DrawEngineOptions stores, and
 * forValue turns a code back into its constant.
 */
package belvira;

import java.util.HashMap;

public enum DrawEngineType {
	/**
	*The default rich document engine.
	**/
	DEFAULT_ENGINE( 0 )
	/**
	*The MultiPlatform rich document engine.
	**/
	,MULTIPLATFORM( 1 );
	private int intValue;
	private static HashMap<Integer, DrawEngineType> mappings;
	private static HashMap<Integer, DrawEngineType> getMappings()
	{
		//lazy initialize
		if (mappings == null)
		{
			synchronized (DrawEngineType.class)
			{
				if (mappings == null)
				{
					mappings = new HashMap<Integer, DrawEngineType>();
				}
			}
		}
		return mappings;
	}

	private DrawEngineType(int value)
	{
		intValue = value;
		// Constants are built before the enum's other static initializers run, so getMappings
		// creates the map on first use.
		DrawEngineType.getMappings().put(value, this);
	}

	public int getValue()
	{
		return intValue;
	}

	/**
	 * Returns null for an unregistered code, such as 2.
	 */
	public static DrawEngineType forValue(int value)
	{
		return getMappings().get(value);
	}
}
