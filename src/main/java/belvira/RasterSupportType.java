package belvira;

/**
 * The licensed features whose state {@link RasterSupport#isLocked(RasterSupportType)} reports.
 */
public enum RasterSupportType {
    /** Image display, interactive modes and basic processing. */
    BASIC(0),
    /** Annotations. */
    ANNOTATIONS(1),
    /** Forms recognition and processing. */
    FORMS(2),
    /** Optical mark recognition. */
    OMR(3);

    private final int _value;

    RasterSupportType(int value) {
        _value = value;
    }

    public int getValue() {
        return _value;
    }
}
