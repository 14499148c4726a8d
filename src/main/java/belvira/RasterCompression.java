package belvira;

/**
Compression type or method used to compress raster images.
*/
public enum RasterCompression
{
	// No compression.
	NONE (0),
	/// <summary>Run length encoding.</summary>
	RLE (1),
	/// <summary>LEAD's general purpose compression method.</summary>
	SUPER (2);

	/**
	 * Enum constructors may not read this non-constant static field directly, so registration goes
	 * through getMappings().
	 */
	private static java.util.HashMap<Integer, RasterCompression> mappings;
	private int intValue;

	private RasterCompression(int value)
	{
		intValue = value;
		getMappings().put(value, this);
	}

	/**
	 * Returns null for any value with no matching constant.
	 */
	public static RasterCompression forValue(int value)
	{
		return getMappings().get(value);
	}

	private static java.util.HashMap<Integer, RasterCompression> getMappings()
	{
		if (mappings == null)
		{
			synchronized (RasterCompression.class)
			{
				if (mappings == null)
				{
					mappings = new java.util.HashMap<Integer, RasterCompression>();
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
