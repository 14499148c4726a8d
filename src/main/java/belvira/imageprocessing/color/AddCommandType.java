/*
 * Maps the two combining modes, AVERAGE and ADD, to the codes 1 and 2 that AddCommand sends.
 * forValue turns a code back into its constant, or returns null.
 */
package belvira.imageprocessing.color;

import java.util.HashMap;

public enum AddCommandType
{
	AVERAGE(1),
	ADD(2);
	
	private static HashMap<Integer, AddCommandType> mappings;
	private int intValue;
	private AddCommandType(int value)
	{
		intValue = value;
		getMappings().put(value, this);
	}
	public static AddCommandType forValue(int value)
	{
		return getMappings().get(value);
	}
	/**
	 * The map is created on first use because the enum constructors run before any static field
	 * initializer would.
	 */
	private static HashMap<Integer, AddCommandType> getMappings()
	{
		if (mappings == null) {
			synchronized (AddCommandType.class) {
				if (mappings == null) {
					mappings = new HashMap<Integer, AddCommandType>();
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
