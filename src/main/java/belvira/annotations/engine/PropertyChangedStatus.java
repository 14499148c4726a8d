package belvira.annotations.engine;

import java.util.HashMap;

/**
 * Status of a property change.
 */
public enum PropertyChangedStatus
	{
	/**
	 * The after phase
	 */
	AFTER(0),

	/**
	 * The before phase
	 */
	BEFORE(1)

    ;

	private int value;

	private PropertyChangedStatus(int value)
		{
		this.value = value;
		// Enum constants are built before the enum's static initializers run, so the map is
		// created lazily here rather than in its declaration.
		getValueMap().put(value, this);
		}

	private static HashMap<Integer, PropertyChangedStatus> valuesByCode;
	private static HashMap<Integer, PropertyChangedStatus> getValueMap()
	{
		if(valuesByCode == null)
		{
			synchronized(PropertyChangedStatus.class)
			{
				if(valuesByCode == null)
				{
					valuesByCode = new HashMap<Integer, PropertyChangedStatus>();
				}
			}
		}
		return valuesByCode;
	}

	public static PropertyChangedStatus forValue(int value)
	{
		// Returns null for a code that has no constant.
		return getValueMap().get(value);
	}

	/**
	 * Returns the integer value of this enum.
	 * @return The integer value of this enum.
	 */
	public int getValue()
	{
		return this.value;
	}
	}
