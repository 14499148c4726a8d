package belvira;

/**
 * The error codes that a {@link RasterException} carries. Each value equals the {@link L_ERROR} status of
 * the same meaning.
 */
public enum RasterExceptionCode {
    SUCCESS(L_ERROR.SUCCESS, "Success"),
    FAILURE(L_ERROR.FAILURE, "Failure"),
    NO_MEMORY(L_ERROR.ERROR_NO_MEMORY, "Not enough memory available"),
    MEMORY_TOO_LOW(L_ERROR.ERROR_MEMORY_TOO_LOW, "Memory too low for this operation"),
    FILE_OPEN(L_ERROR.ERROR_FILE_OPEN, "Error opening file"),
    INVALID_FORMAT(L_ERROR.ERROR_FILE_FORMAT, "Invalid or unsupported file format"),
    INVALID_PARAMETER(L_ERROR.ERROR_INV_PARAMETER, "Invalid parameter passed"),
    USER_ABORT(L_ERROR.ERROR_USER_ABORT, "Operation aborted by the user"),
    NO_CHANGE(L_ERROR.ERROR_NO_CHANGE, "The operation made no change"),
    IMAGE_EMPTY(L_ERROR.ERROR_IMAGE_EMPTY, "The image is empty"),
    FEATURE_NOT_SUPPORTED(L_ERROR.ERROR_FEATURE_NOT_SUPPORTED, "Feature not supported"),
    GRAY_32_UNSUPPORTED(L_ERROR.ERROR_GRAY32_UNSUPPORTED, "32-bit grayscale images are not supported"),
    INTERNAL(L_ERROR.ERROR_INTERNAL, "Internal error"),
    BASIC_NOT_ENABLED(L_ERROR.ERROR_BASIC_NOT_ENABLED, "Basic support is locked"),
    ANNOTATIONS_NOT_ENABLED(L_ERROR.ERROR_ANNOTATIONS_NOT_ENABLED, "Annotations support is locked"),
    FORMS_LOCKED(L_ERROR.ERROR_FORMS_LOCKED, "Forms support is locked"),
    SVG_FILE_NOT_FLAT(L_ERROR.ERROR_SVG_FILE_NOT_FLAT, "The SVG document is not flat"),
    INVALID_LICENSE(L_ERROR.ERROR_INVALID_LICENSE, "The licence is not valid");

    private final int _value;
    private final String _message;

    RasterExceptionCode(L_ERROR error, String message) {
        _value = error.getValue();
        _message = message;
    }

    /**
     * Returns the numeric code.
     */
    public int getValue() {
        return _value;
    }

    /**
     * Returns the text that describes the code.
     */
    public String getMessage() {
        return _message;
    }

    /**
     * Returns the constant with the value; FAILURE for a value that is not listed.
     */
    public static RasterExceptionCode forValue(int value) {
        for (RasterExceptionCode code : values()) {
            if (code._value == value) {
                return code;
            }
        }
        return FAILURE;
    }
}
