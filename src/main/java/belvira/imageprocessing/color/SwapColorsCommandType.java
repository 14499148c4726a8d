/*
 * Lists the five channel swaps, each as its own bit, and maps each int back to its constant.
 */
package belvira.imageprocessing.color;

public enum SwapColorsCommandType
{
	RED_GREEN(0x00000001),
	RED_BLUE(0x00000002),
	GREEN_BLUE(0x00000004),
	RED_GREEN_BLUE_RED(0x00000008),
	RED_BLUE_GREEN_RED(0x00000010);
	
	private int intValue;
	/**
	 * This field has no initializer because enum constants are built before static initializers
	 * run, and an initializer would wipe their entries.
	 */
	private static java.util.HashMap<Integer, SwapColorsCommandType> mappings;
	private static java.util.HashMap<Integer, SwapColorsCommandType> getMappings()
	{
		if (mappings == null)
		{
			synchronized (SwapColorsCommandType.class)
			{
				if (mappings == null)
				{
					mappings = new java.util.HashMap<Integer, SwapColorsCommandType>();
				}
			}
		}
		return mappings;
	}

	SwapColorsCommandType(int value)
	{
		intValue = value;
		SwapColorsCommandType.getMappings().put(value, this);
	}
	
	public int getValue()
	{
		return intValue;
	}
	
	/**
	 * Returns null for unlisted values, such as 0x03, which is RED_GREEN and RED_BLUE combined.
	 */
	public static SwapColorsCommandType forValue(int value)
	{
		return getMappings().get(value);
	}
}
