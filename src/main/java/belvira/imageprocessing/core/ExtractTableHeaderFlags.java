/*
 * Maps table-header flag numbers and display names to enum constants. Each constant adds itself to
 * a shared map while it is built, and lookups by number or by name search that map.
 */
package belvira.imageprocessing.core;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * Flags applied to the table headers.
 */
public enum ExtractTableHeaderFlags 
{
	UNKNONW (0, "Unknonw"),
	LEFT_ALIGNMENT (1, "LeftAlignment"),
	CENTER_ALIGNMENT (2, "CenterAlignment"),
	RIGHT_ALIGNMENT (3, "RightAlignment");

	private final int _value;
	private final String _name;
	private static HashMap<Integer, ExtractTableHeaderFlags> mappings;
	
	private ExtractTableHeaderFlags (int value, String name) 
	{
		this._value = value;
		this._name = name;
		// The constructor runs during class setup, before any static initializer could fill the
		// map, so the map is created lazily inside getMappings.
		getMappings ().put (value, this);
	}
	
	public int getValue ()
	{
		return this._value;
	}
	
	@Override
	public String toString ()
	{
		return this._name;
	}

	public static ExtractTableHeaderFlags forValue (int value) 
	{ 
		// Returns null for a number with no constant, such as 7.
		return getMappings ().get (value); 
	}
	
	private static HashMap<Integer, ExtractTableHeaderFlags> getMappings () 
	{
		if (mappings == null) 
		{
			synchronized (ExtractTableHeaderFlags.class) 
			{
				if (mappings == null) 
				{
					mappings = new HashMap<Integer, ExtractTableHeaderFlags> ();
				}
			}
		}
		return mappings;
	}
	
	public static ExtractTableHeaderFlags valueOfString (String name)
	{
		try
		{
			Set<Map.Entry<Integer, ExtractTableHeaderFlags>> entrySet = getMappings ().entrySet ();
			for (Map.Entry<Integer, ExtractTableHeaderFlags> entry : entrySet)
			{
				if (entry.getValue ()._name.compareTo (name) == 0)
				{
					return entry.getValue ();
				}
			}
		} catch (NumberFormatException ex) {}

		// Falls back to the constant name: "LeftAlignment" matches in the loop, while
		// "LEFT_ALIGNMENT" reaches valueOf. A name that matches neither makes valueOf throw
		// IllegalArgumentException.
		return valueOf (name);
	}
}
