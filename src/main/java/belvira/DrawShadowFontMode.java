package belvira;

import java.util.HashMap;

public enum DrawShadowFontMode {
	/**
	 * AUTO has value 0, the value a new DrawEngineOptions starts with.
	 */
	AUTO( 0 )
	/**
	* Use system fonts first and then if no font was found, search the shadow font list.
	**/
	,SYSTEM_FIRST( 1 )
	/**
	*Use shadow fonts first and then if no font was found, search the system font list.
	**/
	,SHADOW_FIRST( 2 );
	private int intValue;
	private static HashMap<Integer, DrawShadowFontMode> mappings;
	private static HashMap<Integer, DrawShadowFontMode> getMappings()
	{
		//lazy initialize
		if (mappings == null)
		{
			// Created lazily because each constant registers itself from its constructor, which
			// runs before static initializers.
			synchronized (DrawShadowFontMode.class)
			{
				if (mappings == null)
				{
					mappings = new HashMap<Integer, DrawShadowFontMode>();
				}
			}
		}
		return mappings;
	}

	private DrawShadowFontMode(int value)
	{
		intValue = value;
		DrawShadowFontMode.getMappings().put(value, this);
	}

	public int getValue()
	{
		return intValue;
	}

	public static DrawShadowFontMode forValue(int value)
	{
		// Returns null for an unknown value. For example, forValue(2) gives SHADOW_FIRST and
		// forValue(3) gives null.
		return getMappings().get(value);
	}
}
