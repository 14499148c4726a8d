package belvira.document.writer;

import zenvitec.DOCWRTHTMTYPE;

/**
 *   Defines the different types of HTML documents that can be created.
 * @deprecated Any creation option related to the HtmlDocument type is deprecated in HTML Document Writer. Any operation or function that takes an HtmlDocumentType as a parameter has no effect but it's provided for compatibility
 */
@Deprecated()
public enum HtmlDocumentType {
	/**
	 * Creates an HTML document that is compatible with Internet Explorer.
	 */
	IE(DOCWRTHTMTYPE.DOCWRTHTMTYPE_IECOMPATIBLE, "IE"),
	/**
	 * Creates an HTML document that is compatible with Netscape.
	 */
	NETSCAPE(DOCWRTHTMTYPE.DOCWRTHTMTYPE_NETSCAPEOMPATIBLE, "Netscape"),
	/**
	 * Creates an HTML document that is compatible with both Internet Explorer and Netscape.
	 */
	IE_NETSCAPE(DOCWRTHTMTYPE.DOCWRTHTMTYPE_IENETSCAPEOMPATIBLE, "IENetscape");

	/**
	 * Each constant registers itself in the lookup maps from its constructor.
	 */
	private DOCWRTHTMTYPE _value;
	private String _name;

	HtmlDocumentType(DOCWRTHTMTYPE value, String name) {
		this._value = value;
		this._name = name;
		getMappings().put(value, this);
		getNameMappings().put(name, this);
	}

	/**
	 * This field must have no initializer. Static field initializers run after the constants are
	 * constructed, so an initializer would wipe out their registrations. The getters create the
	 * map on first use instead.
	 */
	private static java.util.HashMap<DOCWRTHTMTYPE, HtmlDocumentType> mappings;

	private static java.util.HashMap<String, HtmlDocumentType> nameMappings;

	public static HtmlDocumentType forValue(DOCWRTHTMTYPE value) {
		return getMappings().get(value);
	}
	private static java.util.HashMap<DOCWRTHTMTYPE, HtmlDocumentType> getMappings() {
		if (mappings == null) {
			synchronized (HtmlDocumentType.class) {
				if (mappings == null) {
					mappings = new java.util.HashMap<DOCWRTHTMTYPE, HtmlDocumentType>();
				}
			}
		}
		return mappings;
	}
	private static java.util.HashMap<String, HtmlDocumentType> getNameMappings() {
		if (nameMappings == null) {
			synchronized (HtmlDocumentType.class) {
				if (nameMappings == null) {
					nameMappings = new java.util.HashMap<String, HtmlDocumentType>();
				}
			}
		}
		return nameMappings;
	}
	/**
	 * Gets the name of this enumeration.
	 * @return The name of this member.
	 */
	public String getName() {
		return this._name;
	}
	/**
	 * Gets the value of this enumeration.
	 * @return The integer value of this member.
	 */
	public int getValue() {
		return _value.swigValue();
	}
	/**
	 * Returns the native enum; getValue returns its integer.
	 */
	public DOCWRTHTMTYPE value() {
		return this._value;
	}
	/**
	 * Gets an object using the name to find a value.
	 * @param name The member name, or its integer value as a string.
	 * @return The matching member.
	 */
	public static HtmlDocumentType forValue(String name) {
		// The name lookup is exact and case-sensitive. Anything not found as a name is parsed as
		// an integer, so a non-numeric unknown name throws NumberFormatException.
		if (getNameMappings().containsKey(name)) {
			return getNameMappings().get(name);
		} else {
			return forValue(Integer.parseInt(name));
		}
	}
	/**
	 * Gets an object using the integer to find a value.
	 * @param value The integer value.
	 * @return The matching member.
	 */
	public static HtmlDocumentType forValue(int value) {
		return forValue(DOCWRTHTMTYPE.swigToEnum(value));
	}
}
