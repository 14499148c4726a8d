/*
 * Maps four compass directions to integer codes. Each constructor registers its constant in a
 * static map, so forValue returns the constant for a code, or null for an unknown one.
 */
package belvira.imageprocessing.core;

import java.util.HashMap;

public enum ExObjDirection {
	
	EAST(0),
	NORTH(1),
	WEST(2),
	SOUTH(3);
	
	private int intValue;
	private static HashMap<Integer, ExObjDirection> mappings;
	/**
	 * The map is created lazily because constructors run before static field initializers, so a
	 * field initializer would not exist yet.
	 */
	private static HashMap<Integer, ExObjDirection> getMappings()
	{
		if (mappings == null)
		{
		    synchronized (ExObjDirection.class)
		    {
		        if (mappings == null)
		        {
		        	mappings = new HashMap<Integer, ExObjDirection>();
		        }
		    }
		}
		return mappings;
	}

	private ExObjDirection(int value)
	{
		intValue = value;
	    getMappings().put(value, this);
	}

	public int getValue()
	{
		return intValue;
	}
	
	public static ExObjDirection forValue(int value)
	{
		return getMappings().get(value);
	}
}
