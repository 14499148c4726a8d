/*
 * Names the int values that SegmentCommand passes as flags and maps each int back to its constant.
 */
package belvira.imageprocessing.color;

public enum SegmentCommandFlags
{
	NONE(0x00000000),
	RGB(0x00000001),
	Y(0x00000002),
	U(0x00000003),
	V(0x00000004),
	UV(0x00000005),
	NGTV_UV(0x00000010);
	
	private int intValue;
	/**
	 * This field has no initializer because enum constants are built before static initializers
	 * run, and an initializer would wipe the entries their constructors add.
	 */
	private static java.util.HashMap<Integer, SegmentCommandFlags> mappings;
	private static java.util.HashMap<Integer, SegmentCommandFlags> getMappings()
	{
		if (mappings == null)
		{
			synchronized (SegmentCommandFlags.class)
			{
				if (mappings == null)
				{
					mappings = new java.util.HashMap<Integer, SegmentCommandFlags>();
				}
			}
		}
		return mappings;
	}
	
	SegmentCommandFlags(int value)
	{
		intValue = value;
		SegmentCommandFlags.getMappings().put(value, this);
	}
	
	public int getValue()
	{
		return intValue;
	}
	
	/**
	 * Returns null for unlisted values, such as RGB combined with NGTV_UV, which is 0x11.
	 */
	public static SegmentCommandFlags forValue(int value)
	{
		return getMappings().get(value);
	}
}
