package belvira.document.writer;

import java.util.HashMap;

import zenvitec.DOCWRTTEXTMODE;

/** How the DOCX and RTF writers lay out text. */
public enum DocumentTextMode {
	/** The writer chooses the layout */
	AUTO(DOCWRTTEXTMODE.DOCWRTTEXTMODE_AUTO, "Auto");

	/** Creates a value */
	private DocumentTextMode(DOCWRTTEXTMODE value, String name) {
		// The constants are built before other static code runs, so the map is created on first
		// use here; a field initializer would run later and replace it.
		_value = value;
		_name = name;
		getNameMappings().put(name, this);
	}

	private static HashMap<String, DocumentTextMode> nameMappings;

	private static HashMap<String, DocumentTextMode> getNameMappings() {
		if (nameMappings == null) {
			synchronized (DocumentTextMode.class) {
				if (nameMappings == null)
					nameMappings = new HashMap<String, DocumentTextMode>();
			}
		}
		return nameMappings;
	}

	private String _name;
	private DOCWRTTEXTMODE _value;

	/**
	 * Gets the name written to saved options
	 * @return The name
	 */
	public String getName() {
		return _name;
	}

	/**
	 * Gets the native value
	 * @return The native text mode
	 */
	public DOCWRTTEXTMODE value() {
		return _value;
	}

	/**
	 * Gets the text mode from its name or from its native value as a string
	 * @param value The name or the integer native value
	 * @return The text mode, or null when no text mode has the native value
	 */
	public static DocumentTextMode forValue(String value) {
		// Names are tried first; any other string must parse as an int.
		if (getNameMappings().containsKey(value))
			return getNameMappings().get(value);
		int nativeValue = Integer.parseInt(value);
		for (DocumentTextMode mode : values())
			if (mode._value.swigValue() == nativeValue)
				return mode;
		return null;
	}
}
