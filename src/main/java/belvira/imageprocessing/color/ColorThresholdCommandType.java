/*
 * Maps each color space for ColorThresholdCommand to the integer passed to the native threshold
 * call. The numbering differs from the merge and separate enums, where HSV is 2 rather than 1.
 */
package belvira.imageprocessing.color;

public enum ColorThresholdCommandType
{
	RGB(0),
	HSV(1),
	HLS(2),
	XYZ(3),
	YCRCb(4),
	YUV(5),
	LAB(6),
	CMY(7);
	
	private int intValue;
	private static java.util.HashMap<Integer, ColorThresholdCommandType>mappings;
	private static java.util.HashMap<Integer, ColorThresholdCommandType> getMappings() 
	{
	  if (mappings == null) 
	  {
	    synchronized (ColorThresholdCommandType.class) 
		{
	      if (mappings == null) 
	      {
	        mappings = new java.util.HashMap<Integer, ColorThresholdCommandType>();
	      }
	    }
	  }
	  return mappings; 
	}

	ColorThresholdCommandType(int value) 
	{
	  intValue = value;
	  // Constants register as they are built, so forValue(7) yields CMY and values outside 0 to 7
	  // yield null.
	  ColorThresholdCommandType.getMappings().put(value, this);
	}

	public int getValue() 
	{
	  return intValue;
	}

	public static ColorThresholdCommandType forValue(int value) 
	{
	 return getMappings().get(value);
	}
}
