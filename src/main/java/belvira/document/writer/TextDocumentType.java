/*
 * Maps each plain-text output encoding to its native DOCWRTTXTTYPE value and to the display name
 * used in the XML settings. Each constant registers itself in two lookup tables as it is built,
 * and the forValue overloads resolve a native value, an integer or a name back to the constant.
 */
package belvira.document.writer;

import java.util.HashMap;

import zenvitec.DOCWRTTXTTYPE;

public enum TextDocumentType
{

	ANSI(DOCWRTTXTTYPE.DOCWRTTXTTYPE_ANSI, "Ansi"),
	UNICODE(DOCWRTTXTTYPE.DOCWRTTXTTYPE_UNICODE, "Unicode"),
	UNICODE_BIG_ENDIAN(DOCWRTTXTTYPE.DOCWRTTXTTYPE_UNICODE_BIGENDIAN, "UnicodeBigEndian"),
	UTF8(DOCWRTTXTTYPE.DOCWRTTXTTYPE_UTF8, "UTF8");

	private DOCWRTTXTTYPE _value;
	private String _name;

	/**
	 * Created lazily through getMappings rather than by an initializer. An enum constructor may
	 * not read a non-constant static field directly, and a static initializer would run after the
	 * constants were built and replace the filled table.
	 */
	private static HashMap<DOCWRTTXTTYPE, TextDocumentType> mappings;
	private static HashMap<String, TextDocumentType> nameMappings;

	private static HashMap<DOCWRTTXTTYPE, TextDocumentType> getMappings()
	{
		if (mappings == null)
		{
			synchronized (TextDocumentType.class)
			{
				if (mappings == null)
				{
					mappings = new HashMap<DOCWRTTXTTYPE, TextDocumentType>();
				}
			}
		}
		return mappings;
	}

	private static HashMap<String, TextDocumentType> getNameMappings()
	{
		if (nameMappings == null)
		{
			synchronized (TextDocumentType.class)
			{
				if (nameMappings == null)
				{
					nameMappings = new HashMap<String, TextDocumentType>();
				}
			}
		}
		return nameMappings;
	}

	TextDocumentType(DOCWRTTXTTYPE value, String str)
	{
		_value = value;
		_name = str;

		getMappings().put(value, this);
		getNameMappings().put(str, this);
	}

	public static TextDocumentType forValue(DOCWRTTXTTYPE value)
	{
		// Returns null for a native value that no constant registered.
		return getMappings().get(value);
	}

	public static TextDocumentType forValue(String value)
	{
		// A registered name is checked first. Any other string is parsed as an integer, so a name
		// that is not registered and is not numeric, or null, makes Integer.parseInt throw
		// NumberFormatException.
		if (getNameMappings().containsKey(value))
		{
			return getNameMappings().get(value);
		}
		return forValue(Integer.parseInt(value));
	}

	public static TextDocumentType forValue(int value)
	{
		return forValue(DOCWRTTXTTYPE.swigToEnum(value));
	}

	public String getName()
	{
		return _name;
	}

	public int getValue()
	{
		return _value.swigValue();
	}

	public DOCWRTTXTTYPE value()
	{
		return _value;
	}

}
