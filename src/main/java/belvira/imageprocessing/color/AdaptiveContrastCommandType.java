/*
 * Maps the two adaptive contrast modes to the integer codes sent to the native call. forValue
 * turns a code back into its constant and returns null for any other code.
 */
package belvira.imageprocessing.color;

import java.util.HashMap;

public enum AdaptiveContrastCommandType
{
	EXPONENTIAL(1),
	LINEAR(2);
	
	/**
	 * This field has no initializer, so static initialization does not reset the map that the
	 * constructors filled while the constants were built.
	 */
	private static HashMap<Integer, AdaptiveContrastCommandType> mappings;
	private int intValue;
	private AdaptiveContrastCommandType(int value)
	{
		intValue = value;
		getMappings().put(value, this);
	}
	public static AdaptiveContrastCommandType forValue(int value)
	{
		return getMappings().get(value);
	}
	private static HashMap<Integer, AdaptiveContrastCommandType> getMappings()
	{
		if (mappings == null) {
			synchronized (AdaptiveContrastCommandType.class) {
				if (mappings == null) {
					mappings = new HashMap<Integer, AdaptiveContrastCommandType>();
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
