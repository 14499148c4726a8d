package belvira;

/**
 * The status codes that the engine functions return. Success is positive; every error is 0 or negative.
 * {@link RasterExceptionCode} has one constant with the same value for each of these.
 */
public enum L_ERROR {
    /** The function succeeded. */
    SUCCESS(1),
    /** The function failed. */
    FAILURE(0),
    /** Not enough memory. */
    ERROR_NO_MEMORY(-1),
    /** Memory is too low for the operation. */
    ERROR_MEMORY_TOO_LOW(-2),
    /** A file could not be opened. */
    ERROR_FILE_OPEN(-3),
    /** The file format is invalid or not supported. */
    ERROR_FILE_FORMAT(-4),
    /** A parameter is invalid. */
    ERROR_INV_PARAMETER(-5),
    /** The user aborted the operation. */
    ERROR_USER_ABORT(-6),
    /** The operation changed nothing. */
    ERROR_NO_CHANGE(-7),
    /** The image holds no data. */
    ERROR_IMAGE_EMPTY(-8),
    /** The feature is not supported. */
    ERROR_FEATURE_NOT_SUPPORTED(-9),
    /** 32-bit grayscale images are not supported. */
    ERROR_GRAY32_UNSUPPORTED(-10),
    /** An internal error. */
    ERROR_INTERNAL(-11),
    /** The basic features are not licensed. */
    ERROR_BASIC_NOT_ENABLED(-12),
    /** Annotations are not licensed. */
    ERROR_ANNOTATIONS_NOT_ENABLED(-13),
    /** Forms recognition is not licensed. */
    ERROR_FORMS_LOCKED(-14),
    /** The SVG document is not flat. */
    ERROR_SVG_FILE_NOT_FLAT(-15),
    /** The licence is not valid. */
    ERROR_INVALID_LICENSE(-16);

    private final int _value;

    L_ERROR(int value) {
        _value = value;
    }

    /**
     * Returns the raw numeric status code.
     */
    public int getValue() {
        return _value;
    }

    /**
     * Returns the constant with the value, or null for a value that is not listed.
     */
    public static L_ERROR forValue(int value) {
        for (L_ERROR error : values()) {
            if (error._value == value) {
                return error;
            }
        }
        return null;
    }
}
