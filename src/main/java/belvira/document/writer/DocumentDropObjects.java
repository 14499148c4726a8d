package belvira.document.writer;

/**
 * The objects that a writer drops from the documents it creates. Values combine as bit flags and
 * are held as an int.
 */
public enum DocumentDropObjects {
	/** Nothing is dropped */
	NONE(0, "None");

	private int _value;
	private String _name;

	/** Creates a value */
	private DocumentDropObjects(int value, String name) {
		_value = value;
		_name = name;
	}

	/**
	 * Gets the flag value
	 * @return The value
	 */
	public int getValue() {
		return _value;
	}

	/**
	 * Gets the name written to saved options for a combination of flags
	 * @param value The combination
	 * @return The name of the constant with that value, or else the value as a number
	 */
	public static String getName(int value) {
		for (DocumentDropObjects flag : values())
			if (flag._value == value)
				return flag._name;
		return Integer.toString(value);
	}

	/**
	 * Gets the combination of flags that getName wrote
	 * @param value A name or a number
	 * @return The combination
	 */
	public static int forValue(String value) {
		for (DocumentDropObjects flag : values())
			if (flag._name.equals(value))
				return flag._value;
		return Integer.parseInt(value);
	}
}
