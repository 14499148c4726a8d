/*
 * Lists four combining modes with codes 1 to 4; the first two share their names and codes with the
 * plain add modes. forValue returns null for any code outside 1 to 4.
 */
package belvira.imageprocessing.color;

import java.util.HashMap;

public enum AddWeightedCommandType
{
	AVERAGE(1),
	ADD(2),
	AVERAGE_WEIGHTED(3),
	ADD_WEIGHTED(4);
	
	private static HashMap<Integer, AddWeightedCommandType> mappings;
	private int intValue;
	private AddWeightedCommandType(int value)
	{
		intValue = value;
		getMappings().put(value, this);
	}
	public static AddWeightedCommandType forValue(int value)
	{
		return getMappings().get(value);
	}
	/**
	 * Creates the map on first use from a constructor. The second null check inside the lock
	 * ensures that only one map is made.
	 */
	private static HashMap<Integer, AddWeightedCommandType> getMappings()
	{
		if (mappings == null) {
			synchronized (AddWeightedCommandType.class) {
				if (mappings == null) {
					mappings = new HashMap<Integer, AddWeightedCommandType>();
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
