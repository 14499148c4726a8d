/*
 * Pairs each overlay image mode with an integer code; each constant adds itself to a lazily built
 * shared map, which forValue reads to turn a code back into a mode.
 */
package belvira;

public enum RasterGetSetOverlayImageMode
{
	COPY (0),
	NO_COPY (1),
	MOVE (3);

	private static java.util.HashMap<Integer, RasterGetSetOverlayImageMode> mappings;
	private int intValue;

	private RasterGetSetOverlayImageMode(int value)
	{
		intValue = value;
		getMappings().put(value, this);
	}

	public static RasterGetSetOverlayImageMode forValue(int value)
	{
		// Codes with no constant, such as 2, return null.
		return getMappings().get(value);
	}

	private static java.util.HashMap<Integer, RasterGetSetOverlayImageMode> getMappings()
	{
		if (mappings == null)
		{
			synchronized (RasterGetSetOverlayImageMode.class)
			{
				if (mappings == null)
				{
					mappings = new java.util.HashMap<Integer, RasterGetSetOverlayImageMode>();
				}
			}
		}
		return mappings;
	}

	public int getValue()
	{
		return intValue;
	}
}
