/*
 * Numbers the nine color ranges 0 to 8. SelectiveColorCommand uses these numbers as indexes into
 * its data array, and sizes that array from BLACK's value. Each number also maps back to its
 * constant.
 */
package belvira.imageprocessing.color;

public enum SelectiveCommandColorTypes
{	
	RED(0),
	YELLOW(1),
	GREEN(2),
	CYAN(3),
	BLUE(4),
	MAGENTA(5),
	WHITE(6),
	NEUTRAL(7),
	BLACK(8);
	
	private int intValue;
	/**
	 * This field has no initializer because enum constants are constructed before static
	 * initializers run, and an initializer would discard their entries.
	 */
	private static java.util.HashMap<Integer, SelectiveCommandColorTypes> mappings;
	private static java.util.HashMap<Integer, SelectiveCommandColorTypes> getMappings()
	{
		if (mappings == null)
		{
			synchronized (SelectiveCommandColorTypes.class)
			{
				if (mappings == null)
				{
					mappings = new java.util.HashMap<Integer, SelectiveCommandColorTypes>();
				}
			}
		}
		return mappings;
	}

	SelectiveCommandColorTypes(int value)
	{
		intValue = value;
		SelectiveCommandColorTypes.getMappings().put(value, this);
	}
	
	public int getValue()
	{
		return intValue;
	}
	
	/**
	 * Returns null for any value outside 0 to 8.
	 */
	public static SelectiveCommandColorTypes forValue(int value)
	{
		return getMappings().get(value);
	}
}
