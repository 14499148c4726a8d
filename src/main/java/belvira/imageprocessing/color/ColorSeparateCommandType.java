/*
 * Maps each color space for ColorSeparateCommand to the integer passed to the native separation
 * call. CMYK makes that command allocate four output handles and build a four-page image, and
 * every other type gives three.
 */
package belvira.imageprocessing.color;

public enum ColorSeparateCommandType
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
	private static java.util.HashMap<Integer, ColorSeparateCommandType>mappings;
	private static java.util.HashMap<Integer, ColorSeparateCommandType> getMappings() 
	{
	  if (mappings == null) 
	  {
	    synchronized (ColorSeparateCommandType.class) 
		{
	      if (mappings == null) 
	      {
	        mappings = new java.util.HashMap<Integer, ColorSeparateCommandType>();
	      }
	    }
	  }
	  return mappings; 
	}

	ColorSeparateCommandType(int value) 
	{
	  intValue = value;
	  // Registration happens as each constant is built, so forValue(1) yields CMYK.
	  ColorSeparateCommandType.getMappings().put(value, this);
	}

	public int getValue() 
	{
	  return intValue;
	}

	public static ColorSeparateCommandType forValue(int value) 
	{
	 return getMappings().get(value);
	}
}
