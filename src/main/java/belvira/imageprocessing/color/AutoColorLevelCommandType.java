/*
 * Names the four auto level modes with codes 0 to 3, which AutoColorLevelCommand ORs into the same
 * word as its flags. LEVEL is the mode chosen by that command's no-argument constructor.
 */
package belvira.imageprocessing.color;

import java.util.HashMap;

public enum AutoColorLevelCommandType
{
	NONE(0),
	LEVEL(1),
	CONTRAST(2),
	INTENSITY(3);
	
	private static HashMap<Integer, AutoColorLevelCommandType> mappings;
	private int intValue;
	private AutoColorLevelCommandType(int value)
	{
		intValue = value;
		getMappings().put(value, this);
	}
	public static AutoColorLevelCommandType forValue(int value)
	{
		return getMappings().get(value);
	}
	/**
	 * Returns the same map on every call once it exists; the constructors fill it with pairs of
	 * code and constant.
	 */
	private static HashMap<Integer, AutoColorLevelCommandType> getMappings()
	{
		if (mappings == null) {
			synchronized (AutoColorLevelCommandType.class) {
				if (mappings == null) {
					mappings = new HashMap<Integer, AutoColorLevelCommandType>();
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
