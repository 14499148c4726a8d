/*
 * Numbers the resource directory kinds with the codes 0 to 2, and forValue gives the reverse
 * lookup.
 */
package belvira;

import java.util.HashMap;

public enum LEADResourceDirectory {
	LIBRARIES( 0 ),
	FONTS( 1 ),
	OPENSSL( 2 );
	private int mIntValue;
	private static HashMap<Integer, LEADResourceDirectory> mappings;
	private static HashMap<Integer, LEADResourceDirectory> getMappings()
	{
		//lazy initialize
		if (mappings == null)
		{
			synchronized (LEADResourceDirectory.class)
			{
				if (mappings == null)
				{
					mappings = new HashMap<Integer, LEADResourceDirectory>();
				}
			}
		}
		return mappings;
	}

	private LEADResourceDirectory( int value )
	{
		mIntValue = value;
		// This works during enum construction because getMappings creates the map lazily.
		getMappings().put(value, this);
	}

	public int getValue()
	{
		return mIntValue;
	}

	/**
	 * Returns null for codes outside 0 to 2.
	 */
	public static LEADResourceDirectory forValue(int value)
	{
		return getMappings().get(value);
	}
}
