/*
 * Lists each rotate-and-flip combination with the integer code passed to the native call, and maps
 * codes back to constants.
 */
package belvira.imageprocessing.kernel;

public enum RotateFlipType
{
	ROTATE_NONE_FLIP_NONE(0),
	ROTATE_NONE_FLIP_X(1),
	ROTATE_NONE_FLIP_Y(2),
	ROTATE_NONE_FLIP_XY(3),
	ROTATE_90_FLIP_NONE(4),
	ROTATE_90_FLIP_X(5),
	ROTATE_90_FLIP_Y(6),
	ROTATE_90_FLIP_XY(7),
	/**
	 * Rotating 180 degrees equals flipping both axes, so each 180 and 270 constant reuses a code
	 * from 0 to 7; ROTATE_180_FLIP_X shares 2 with ROTATE_NONE_FLIP_Y.
	 */
	ROTATE_180_FLIP_NONE(ROTATE_NONE_FLIP_XY.getValue()),
	ROTATE_180_FLIP_X(ROTATE_NONE_FLIP_Y.getValue()),
	ROTATE_180_FLIP_Y(ROTATE_NONE_FLIP_X.getValue()),
	ROTATE_180_FLIP_XY(ROTATE_NONE_FLIP_NONE.getValue()),
	ROTATE_270_FLIP_NONE(ROTATE_90_FLIP_XY.getValue()),
	ROTATE_270_FLIP_X(ROTATE_90_FLIP_Y.getValue()),
	ROTATE_270_FLIP_Y(ROTATE_90_FLIP_X.getValue()),
	ROTATE_270_FLIP_XY(ROTATE_90_FLIP_NONE.getValue());

	private int intValue;
	private static java.util.HashMap<Integer, RotateFlipType> mappings;
	private static java.util.HashMap<Integer, RotateFlipType> getMappings()
	{
		// Created on first use because the constructors run while the class is still initializing.
		if (mappings == null)
		{
			synchronized (RotateFlipType.class)
			{
				if (mappings == null)
					mappings = new java.util.HashMap<Integer, RotateFlipType>();
			}
		}
		return mappings;
	}

	private RotateFlipType(int value)
	{
		intValue = value;
		// Later constants overwrite earlier ones with the same code, so forValue(2) returns
		// ROTATE_180_FLIP_X; codes outside 0 to 7 give null.
		getMappings().put(value, this);
	}

	public int getValue()
	{
		return intValue;
	}

	public static RotateFlipType forValue(int value)
	{
		return getMappings().get(value);
	}
}
