package belvira.document.writer;

import zenvitec.DOCWRT1BITIMGCOMP;

/**
 *   Defines image compression types for documents with monochrome images.
 * 
 */
public enum OneBitImageCompressionType {
	/**
	 * Flate Compression.
	 */
	FLATE(DOCWRT1BITIMGCOMP.DOCWRT1BITIMGCOMP_FLATE, "Flate"),
	/**
	 * Fax G3 1D Compression.
	 */
	FAX_G31D(DOCWRT1BITIMGCOMP.DOCWRT1BITIMGCOMP_FAX_G31D, "FaxG31D"),
	/**
	 * Fax G3 2D Compression.
	 */
	FAX_G32D(DOCWRT1BITIMGCOMP.DOCWRT1BITIMGCOMP_FAX_G32D, "FaxG32D"),
	/**
	 * Fax G4 2D Compression is the same as CCITT Group 4.
	 */
	FAX_G4(DOCWRT1BITIMGCOMP.DOCWRT1BITIMGCOMP_FAX_G4, "FaxG4"),
	/**
	 * Lempel-Ziv-Welch Compression.
	 */
	LZW(DOCWRT1BITIMGCOMP.DOCWRT1BITIMGCOMP_LZW, "Lzw"),
	/**
	 * JBIG2 Compression.
	 */
	JBIG2(DOCWRT1BITIMGCOMP.DOCWRT1BITIMGCOMP_JBIG2, "Jbig2");

	private DOCWRT1BITIMGCOMP _value;
	private String _name;

	/**
	 * Each constant registers itself by native value and by name, so both forValue lookups work.
	 */
	OneBitImageCompressionType(DOCWRT1BITIMGCOMP value, String name) {
		this._value = value;
		this._name = name;
		getMappings().put(value, this);
		getNameMappings().put(name, this);
	}

	/**
	 * This field must have no initializer. Static field initializers run after the constants are
	 * constructed and would discard their registrations. getMappings creates the map on first use.
	 */
	private static java.util.HashMap<DOCWRT1BITIMGCOMP, OneBitImageCompressionType> mappings;

	private static java.util.HashMap<String, OneBitImageCompressionType> nameMappings;

	public static OneBitImageCompressionType forValue(DOCWRT1BITIMGCOMP value) {
		return getMappings().get(value);
	}
	private static java.util.HashMap<DOCWRT1BITIMGCOMP, OneBitImageCompressionType> getMappings() {
		if (mappings == null) {
			synchronized (OneBitImageCompressionType.class) {
				if (mappings == null) {
					mappings = new java.util.HashMap<DOCWRT1BITIMGCOMP, OneBitImageCompressionType>();
				}
			}
		}
		return mappings;
	}
	private static java.util.HashMap<String, OneBitImageCompressionType> getNameMappings() {
		if (nameMappings == null) {
			synchronized (OneBitImageCompressionType.class) {
				if (nameMappings == null) {
					nameMappings = new java.util.HashMap<String, OneBitImageCompressionType>();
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
		// The integer comes from the native enum, not from ordinal(). Reordering the constants
		// does not change it.
		return _value.swigValue();
	}
	public DOCWRT1BITIMGCOMP value() {
		return this._value;
	}
	/**
	 * Gets an object using the name to find a value.
	 * @param name The member name, or its integer value as a string.
	 * @return The matching member.
	 */
	public static OneBitImageCompressionType forValue(String name) {
		// The name match is exact and case-sensitive, for example "FaxG4". Any other string must
		// parse as an integer, or NumberFormatException is thrown.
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
	public static OneBitImageCompressionType forValue(int value) {
		return forValue(DOCWRT1BITIMGCOMP.swigToEnum(value));
	}
}
