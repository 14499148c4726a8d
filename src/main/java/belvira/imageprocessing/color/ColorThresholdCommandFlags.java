/*
 * Bit values for a threshold component's flags, combined with bitwise OR. They form band, effect
 * and set groups, and in each group the 0x0 member applies when none of its other bits are set.
 */
package belvira.imageprocessing.color;

public enum ColorThresholdCommandFlags
{
	BAND_BASS(0x0),
	BAND_REJECT(0x1),
	EFFECT_CHANNEL(0x0),
	EFFECT_ALL(0x10),
	SET_TO_MINIMUM(0x0),
	SET_TO_MAXIMUM(0x100),
	SET_TO_CLAMP(0x200);
	
	private int intValue;
	private static java.util.HashMap<Integer, ColorThresholdCommandFlags>mappings;
	private static java.util.HashMap<Integer, ColorThresholdCommandFlags> getMappings() 
	{
		if (mappings == null) 
		{
			synchronized (ColorThresholdCommandFlags.class) 
			{
				if (mappings == null) 
				{
					mappings = new java.util.HashMap<Integer, ColorThresholdCommandFlags>();
				}
			}
		}
		return mappings; 
	}

	ColorThresholdCommandFlags(int value) 
	{
		intValue = value;
		// Three constants share 0x0, so each later put replaces the earlier one and forValue(0)
		// returns SET_TO_MINIMUM.
		ColorThresholdCommandFlags.getMappings().put(value, this);
	}

	public int getValue() 
	{
		return intValue;
	}

	public static ColorThresholdCommandFlags forValue(int value) 
	{
		return getMappings().get(value);
	}
}
