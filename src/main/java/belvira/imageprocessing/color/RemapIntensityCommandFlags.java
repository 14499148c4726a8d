/*
 * Names the int flag values used by RemapIntensityCommand and maps each int back to its constant.
 */
package belvira.imageprocessing.color;

public enum RemapIntensityCommandFlags
{	
	MASTER(0x0000),
	RED(0x0001),
	GREEN(0x0002),
	BLUE(0x0003),
	CHANGE_HIGH_BIT(0x0010),
	NORMAL(0x0100);
	
	private int intValue;
	/**
	 * This field has no initializer because enum constants are constructed before other static
	 * initializers run. An initializer would run after the constructors and discard the entries
	 * they put.
	 */
	private static java.util.HashMap<Integer, RemapIntensityCommandFlags> mappings;
	private static java.util.HashMap<Integer, RemapIntensityCommandFlags> getMappings()
	{
		if (mappings == null)
		{
			synchronized (RemapIntensityCommandFlags.class)
			{
				if (mappings == null)
				{
					mappings = new java.util.HashMap<Integer, RemapIntensityCommandFlags>();
				}
			}
		}
		return mappings;
	}
	
	RemapIntensityCommandFlags(int value)
	{
		intValue = value;
		RemapIntensityCommandFlags.getMappings().put(value, this);
	}
	
	public int getValue()
	{
		return intValue;
	}
	
	/**
	 * Returns null for any unlisted value, including combinations such as RED with
	 * CHANGE_HIGH_BIT, which is 0x11.
	 */
	public static RemapIntensityCommandFlags forValue(int value)
	{
		return getMappings().get(value);
	}
}
