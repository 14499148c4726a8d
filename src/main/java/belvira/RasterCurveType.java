package belvira;

/**
Specifies the type of curves used.
*/
public enum RasterCurveType
{
	// Bezier curves and line segments.
	BEZIER (0),
	/**
	Standard curves and line segments.*/
	STANDARD (1),
	
	;
	private static java.util.HashMap<Integer, RasterCurveType> mappings;
	private int intValue;
	
	/**
	 * Registration goes through getMappings() because an enum constructor may not refer to the
	 * static mappings field.
	 */
	private RasterCurveType(int value)
	{
		intValue = value;
		getMappings().put(value, this);
	}
	
	/**
	 * Yields null for a value with no constant.
	 */
	public static RasterCurveType forValue(int value)
	{
        return getMappings().get(value);
	}
	
	private static java.util.HashMap<Integer, RasterCurveType> getMappings()
	{
		if (mappings == null)
		{
			synchronized (RasterCurveType.class)
			{
				if (mappings == null)
				{
					mappings = new java.util.HashMap<Integer, RasterCurveType>();
				}
			}
		}
		return mappings;
	}
	
	public int getValue() {
		return intValue;
	}
}
