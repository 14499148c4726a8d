package belvira.document.writer;

/**
 * The font types that the HTML writer creates for the fonts it embeds. Values combine as bit flags
 * and are held as an int.
 */
public enum DocumentFontTypes {
	/** Web Open Font Format 1.0 */
	WOFF1(1, "Woff1");

	private int _value;
	private String _name;

	/** Creates a value */
	private DocumentFontTypes(int value, String name) {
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
		for (DocumentFontTypes flag : values())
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
		for (DocumentFontTypes flag : values())
			if (flag._name.equals(value))
				return flag._value;
		return Integer.parseInt(value);
	}
}
