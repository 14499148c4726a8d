/*
 * Maps each color space for ColorMergeCommand to the integer passed to the native merge call. CMYK
 * makes that command expect four source pages, and every other type expects three.
 */
package belvira.imageprocessing.color;

public enum ColorMergeCommandType
{
	RGB(0),
	CMYK(1),
	HSV(2),
	HLS(3),
	CMY(4),
	YUV(5),
	XYZ(6),
	LAB(7),
	YCRCB(8),
	SCT(9);
	
	private int intValue;
	private static java.util.HashMap<Integer, ColorMergeCommandType>mappings;
	private static java.util.HashMap<Integer, ColorMergeCommandType> getMappings() 
	{
		if (mappings == null) 
		{
			synchronized (ColorMergeCommandType.class) 
			{
				if (mappings == null) 
				{
					mappings = new java.util.HashMap<Integer, ColorMergeCommandType>();
				}
			}
		}
		return mappings; 
	}

	ColorMergeCommandType(int value) 
	{
		intValue = value;
		// Each constant registers itself as it is built, so forValue(9) yields SCT and an unlisted
		// number yields null.
		ColorMergeCommandType.getMappings().put(value, this);
	}

	public int getValue() 
	{
		return intValue;
	}

	public static ColorMergeCommandType forValue(int value) 
	{
		return getMappings().get(value);
	}
}
