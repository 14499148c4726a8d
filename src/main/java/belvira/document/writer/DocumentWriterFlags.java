package belvira.document.writer;

import java.util.HashMap;

import zenvitec.zenvitecConstants;

/** Document Writer Flags. */
public enum DocumentWriterFlags {
	/** No flags */
	NONE(0, "None"),

	/**
	 * Use the LEAD OCR mode.
	 */
	LEAD(zenvitecConstants.DOCWRT_MODE_LEADOCR, "LEAD"),

	/**
	 * Force optimized fonts.
	 */
	OPTIMIZE_FONTS(zenvitecConstants.DOCWRT_FORCE_OPTIMIZEDFONTS, "OptimizeFonts"),

	/**
	 * Use the LEAD OCR mode and force optimized fonts.
	 */
	LEAD_OPTIMIZE_FONTS(zenvitecConstants.DOCWRT_MODE_LEADOCR | zenvitecConstants.DOCWRT_FORCE_OPTIMIZEDFONTS, "LEADOptimizeFonts");

	/** Creates a value */
	private DocumentWriterFlags(int intValue, String name) {
		// Enum constants are constructed before other static code runs, so the lookup maps are
		// created lazily here; a field initializer would run later and replace the filled maps.
		this.intValue = intValue;
		this._name = name;
		getMappings().put(intValue, this);
		getNameMappings().put(name, this);
	}

	/**
	 * Gets the Document Writer Flags from a name or a numeric string
	 * @param value The enumeration name or its integer value as a string
	 * @return The enumeration value
	 */
	public static DocumentWriterFlags forValue(String value) {
		// Names are tried first. Any other string must parse as an int or NumberFormatException is
		// thrown. An int with no constant yields null.
		if (getNameMappings().containsKey(value))
			return getNameMappings().get(value);
		return forValue(Integer.parseInt(value));
	}

	/**
	 * Stores a mapping between the enumeration values 
	 * 
	 * @return The mapping from integer values to enumeration values
	 */
	private static HashMap<Integer, DocumentWriterFlags> getMappings() {
		if (mappings == null) {
			synchronized (DocumentWriterFlags.class) {
				if (mappings == null)
					mappings = new HashMap<Integer, DocumentWriterFlags>();
			}
		}
		return mappings;
	}

	/**
	 * Stores a mapping between the enumeration names 
	 * 
	 * @return The mapping from names to enumeration values
	 */
	private static HashMap<String, DocumentWriterFlags> getNameMappings() {
		if (nameMappings == null) {
			synchronized (DocumentWriterFlags.class) {
				if (nameMappings == null)
					nameMappings = new HashMap<String, DocumentWriterFlags>();
			}
		}
		return nameMappings;
	}

	/**
	 * Gets the name
	 * @return The name
	 */
	public String getName() {
		return _name;
	}

	/**
	 * Gets the value
	 * @return The value
	 */
	public int getValue() {
		return intValue;
	}

	/**
	 * Stores a mapping between the integer values and the enumeration values 
	 */
	private static HashMap<Integer, DocumentWriterFlags> mappings;
	
	/**
	 * Stores a mapping between the enumeration names and values
	 */
	private static HashMap<String, DocumentWriterFlags> nameMappings;
	
	/**
	 * The enumeration value name
	 */
	private String _name;
	
	/**
	 * The integer value
	 */
	private int intValue;

	/**
	 * Gets the enumeration value from its corresponding integer value
	 * 
	 * @param value
	 *          The integer value
	 * @return The enumeration value
	 */
	public static DocumentWriterFlags forValue(int value) {
		// Only the exact listed values match. The OR of both bits finds LEAD_OPTIMIZE_FONTS, but
		// any unlisted combination returns null.
		return getMappings().get(value);
	}
}
