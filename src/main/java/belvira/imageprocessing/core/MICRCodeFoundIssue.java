package belvira.imageprocessing.core;

/**
 * Each value is a distinct single bit, so several issues can be ORed into one mask.
 */
public enum MICRCodeFoundIssue {
	/** No issue found */
	NONE(0x00000000, "None"),
	/** at least one character of the code has been overlapped */
	OVERLAPPED_CHARACTERS(0x00000001, "OverlappedCharacters"),
	/** image seems to be blur */
	BLUR_IMAGE(0x00000002, "BlurImage"),
	/** Fields count seems to be incorrect */
	INCORRECT_FIELDS_COUNT(0x00000004, "IncorrectFieldsCount"),
	/** The distance between some fields or characters is large */
	LARGE_FIELDS_DISTANCE(0x00000008, "LargeFieldsDistance"),
	/** At least one character is missing. */
	MISSING_CHAR(0x00000010, "MissingChar"),
	/** The area seems to be noisy, which caused doubts to be formed */
	NOISY(0x00000020, "Noisy"),
	/** The area maybe contains signature attached to MICR code or so close to it */
	ATTACHED_TO_SIGNITURE(0x00000040, "AttachedToSigniture");

	private static java.util.HashMap<Integer, MICRCodeFoundIssue> mappings;
	private int intValue;
	private String _name;

	private MICRCodeFoundIssue(int value, String name2) {
		intValue = value;
		_name = name2;
		// Constants are built before static field initializers run, so mappings is created lazily
		// here; an initializer on the field would replace the filled map.
		getMappings().put(value, this);
	}

	/**
	 * Returns null for any value that is not exactly one constant, including ORed masks such as
	 * 0x3.
	 */
	public static MICRCodeFoundIssue forValue(int value) {
		return getMappings().get(value);
	}

	private static java.util.HashMap<Integer, MICRCodeFoundIssue> getMappings() {
		if (mappings == null) {
			synchronized (MICRCodeFoundIssue.class) {
				if (mappings == null) {
					mappings = new java.util.HashMap<Integer, MICRCodeFoundIssue>();
				}
			}
		}
		return mappings;
	}

	/**
	 * Matches the display name first, so "BlurImage" finds BLUR_IMAGE. A null string throws
	 * NullPointerException inside the loop.
	 */
	public static MICRCodeFoundIssue valueOfString(String stringValue) {
		try {
			// Match by display name
			for (java.util.Map.Entry<Integer, MICRCodeFoundIssue> entry : getMappings().entrySet()) {
				if (entry.getValue()._name.compareTo(stringValue) == 0)
					return entry.getValue();
			}
		} catch (NumberFormatException e) {
		}
		// Falls back to the constant name, e.g. "BLUR_IMAGE"; an unknown string throws
		// IllegalArgumentException.
		return MICRCodeFoundIssue.valueOf(stringValue);
	}

	public int getValue() {
		return intValue;
	}

	@Override
	public String toString() {
		return _name;
	}
}
