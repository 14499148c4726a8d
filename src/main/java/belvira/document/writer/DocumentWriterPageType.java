package belvira.document.writer;

import java.util.HashMap;

import zenvitec.DOCWRTPAGETYPE;

/** Document Writer Page Type */
public enum DocumentWriterPageType {
	/** EMF Page */
	EMF(DOCWRTPAGETYPE.DOCWRTPAGETYPE_EMF, "Emf"),

	/** SVG Page */
	SVG(DOCWRTPAGETYPE.DOCWRTPAGETYPE_SVG, "Svg"),

	/** Raster Page */
	RASTER(DOCWRTPAGETYPE.DOCWRTPAGETYPE_RASTER, "Raster"),

	/** Empty Page */
	EMPTY(DOCWRTPAGETYPE.DOCWRTPAGETYPE_EMPTY, "Empty");

	/** Creates a value */
	private DocumentWriterPageType(DOCWRTPAGETYPE value, String name) {
		// Enum constants are constructed before other static code runs, so the maps are created
		// lazily here; a field initializer would run later and replace them.
		_value = value;
		_name = name;
		getMappings().put(value, this);
		getNameMappings().put(name, this);
	}

	/**
	 * Gets the Document Writer Page Type from the native value
	 * 
	 * @param value The native page type value
	 * @return The enumeration value
	 */
	public static DocumentWriterPageType forValue(DOCWRTPAGETYPE value) {
		// Returns null if no constant was registered for the native value.
		return getMappings().get(value);
	}

	/**
	 * Gets the Document Writer Page Type from a name or a numeric string
	 * @param value The enumeration name or its integer value as a string
	 * @return The enumeration value
	 */
	public static DocumentWriterPageType forValue(String value) {
		// Names are tried first. Other strings are parsed as an int and mapped through the native
		// enum.
		if (getNameMappings().containsKey(value))
			return getNameMappings().get(value);
		return forValue(Integer.parseInt(value));
	}

	/**
	 * Stores a mapping between the enumeration values 
	 * 
	 * @return The mapping from native values to enumeration values
	 */
	private static HashMap<DOCWRTPAGETYPE, DocumentWriterPageType> getMappings() {
		if (mappings == null) {
			synchronized (DocumentWriterPageType.class) {
				if (mappings == null)
					mappings = new HashMap<DOCWRTPAGETYPE, DocumentWriterPageType>();
			}
		}
		return mappings;
	}

	/**
	 * Stores a mapping between the enumeration names 
	 * 
	 * @return The mapping from names to enumeration values
	 */
	private static HashMap<String, DocumentWriterPageType> getNameMappings() {
		if (nameMappings == null) {
			synchronized (DocumentWriterPageType.class) {
				if (nameMappings == null)
					nameMappings = new HashMap<String, DocumentWriterPageType>();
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
		// Returns the native enum's integer, the same number forValue(int) accepts.
		return _value.swigValue();
	}

	/**
	 * Stores a mapping between the native values and the enumeration values 
	 */
	private static HashMap<DOCWRTPAGETYPE, DocumentWriterPageType> mappings;
	
	/**
	 * Stores a mapping between the enumeration names and values
	 */
	private static HashMap<String, DocumentWriterPageType> nameMappings;
	
	/**
	 * The enumeration value name
	 */
	private String _name;
	
	/**
	 * The enumeration value
	 */
	private DOCWRTPAGETYPE _value;

	/**
	 * Gets the native enumeration value
	 */
	public DOCWRTPAGETYPE value() {
		return _value;
	}

	/**
	 * Gets the enumeration value from its corresponding integer value
	 * 
	 * @param value
	 *          The integer value
	 * @return The enumeration value
	 */
	public static DocumentWriterPageType forValue(int value) {
		// Converts through the native enum, so the int must match a native page type value.
		return forValue(DOCWRTPAGETYPE.swigToEnum(value));
	}
}
