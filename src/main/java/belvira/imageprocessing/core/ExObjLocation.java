/*
 * Maps four relative positions to integer codes. Constructors register each constant in a lazily
 * created static map, so forValue returns the constant for a code, or null for any other code.
 */
package belvira.imageprocessing.core;

import java.util.HashMap;

public enum ExObjLocation {
	AFTER(0),
	BEFORE(1),
	CHILD(2),
	SIBLING(3);
	
	private int intValue;
	private static HashMap<Integer, ExObjLocation> mappings;
	/**
	 * Built on first use because constructors run before static field initializers.
	 */
	private static HashMap<Integer, ExObjLocation> getMappings()
	{
		if (mappings == null)
		{
		    synchronized (ExObjLocation.class)
		    {
		        if (mappings == null)
		        {
		        	mappings = new HashMap<Integer, ExObjLocation>();
		        }
		    }
		}
		return mappings;
	}

	private ExObjLocation(int value)
	{
		intValue = value;
	    getMappings().put(value, this);
	}

	public int getValue()
	{
		return intValue;
	}
	
	public static ExObjLocation forValue(int value)
	{
		return getMappings().get(value);
	}
}
