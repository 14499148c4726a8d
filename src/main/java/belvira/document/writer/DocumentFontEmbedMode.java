package belvira.document.writer;

import java.util.HashMap;

import zenvitec.DOCWRTFONTEMBED;

/** How fonts are embedded in the documents created. */
public enum DocumentFontEmbedMode {
	/** Fonts are not embedded */
	NONE(DOCWRTFONTEMBED.DOCWRTFONTEMBED_NOEMBED, "None");

	/** Creates a value */
	private DocumentFontEmbedMode(DOCWRTFONTEMBED value, String name) {
		// The constants are built before other static code runs, so the map is created on first
		// use here; a field initializer would run later and replace it.
		_value = value;
		_name = name;
		getNameMappings().put(name, this);
	}

	private static HashMap<String, DocumentFontEmbedMode> nameMappings;

	private static HashMap<String, DocumentFontEmbedMode> getNameMappings() {
		if (nameMappings == null) {
			synchronized (DocumentFontEmbedMode.class) {
				if (nameMappings == null)
					nameMappings = new HashMap<String, DocumentFontEmbedMode>();
			}
		}
		return nameMappings;
	}

	private String _name;
	private DOCWRTFONTEMBED _value;

	/**
	 * Gets the name written to saved options
	 * @return The name
	 */
	public String getName() {
		return _name;
	}

	/**
	 * Gets the native value
	 * @return The native font embedding
	 */
	public DOCWRTFONTEMBED value() {
		return _value;
	}

	/**
	 * Gets the embed mode from its name or from its native value as a string
	 * @param value The name or the integer native value
	 * @return The embed mode, or null when no embed mode has the native value
	 */
	public static DocumentFontEmbedMode forValue(String value) {
		// Names are tried first; any other string must parse as an int.
		if (getNameMappings().containsKey(value))
			return getNameMappings().get(value);
		int nativeValue = Integer.parseInt(value);
		for (DocumentFontEmbedMode mode : values())
			if (mode._value.swigValue() == nativeValue)
				return mode;
		return null;
	}
}
