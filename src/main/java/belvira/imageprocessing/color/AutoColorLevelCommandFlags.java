/*
 * Gives the extra flag bits that AutoColorLevelCommand ORs with its type code. NONE adds nothing,
 * and NO_PROCESS sets 0x0004, a bit the type codes 0 to 3 never use. forValue returns null for any
 * other value.
 */
package belvira.imageprocessing.color;

import java.util.HashMap;

public enum AutoColorLevelCommandFlags
{
	NONE(0),
	NO_PROCESS (0x0004);
	
	private static HashMap<Integer, AutoColorLevelCommandFlags> mappings;
	private int intValue;
	private AutoColorLevelCommandFlags(int value)
	{
		intValue = value;
		getMappings().put(value, this);
	}
	public static AutoColorLevelCommandFlags forValue(int value)
	{
		return getMappings().get(value);
	}
	private static HashMap<Integer, AutoColorLevelCommandFlags> getMappings()
	{
		if (mappings == null) {
			synchronized (AutoColorLevelCommandFlags.class) {
				if (mappings == null) {
					mappings = new HashMap<Integer, AutoColorLevelCommandFlags>();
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
