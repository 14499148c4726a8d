package belvira.annotations.engine;

import java.util.HashMap;

/**
 * Used to describe different types of points in a path object
 */
public enum PointType
{
	/**
	 * Undefined point type.
	 */
	NONE(0),
	/**
	 * Closes the current figure.
	 */
	CLOSE_FIGURE(1),
	/**
	 * Line type. If the point starts a subpath, then the point is ignored except as the start point.
	 */
	LINE_TO(2),
	/**
	 * Bezier point type. This type is used for each second and third Bezier point.
	 */
	BEZIER_TO(4),
	/**
	 * Moves the drawing position.
	 */
	MOVE_TO(6)
	;

	private static HashMap<Integer, PointType> valueMap;

	public static PointType forValue(int value)
	{
		return getValueMap().get(value);
	}

	private static HashMap<Integer, PointType> getValueMap()
	{
		if (valueMap == null)
		{
			synchronized(PointType.class)
			{
				if (valueMap == null)
				{
					valueMap = new HashMap<>();
				}
			}
		}
		return valueMap;
	}

	public int getValue()
	{
		return value;
	}

	private PointType(int value)
	{
		this.value = value;
		getValueMap().put(value, this);
	}

	private int value;
}
