package belvira;

/**
 * The exception that the imaging classes throw for an engine error code.
 */
public class RasterException extends BelviraException {
    private static final long serialVersionUID = 1L;

    private final RasterExceptionCode _code;

    /**
     * Constructs an exception for the code, with the code's own message.
     */
    public RasterException(RasterExceptionCode code) {
        super(code.getMessage());
        _code = code;
    }

    /**
     * Constructs an exception with a message and the FAILURE code.
     */
    public RasterException(String message) {
        this(message, RasterExceptionCode.FAILURE);
    }

    /**
     * Constructs an exception with a message and a code.
     */
    public RasterException(String message, RasterExceptionCode code) {
        super(message);
        _code = code;
    }

    /**
     * Constructs an exception with a message, a code and the exception that caused it.
     */
    public RasterException(String message, RasterExceptionCode code, Throwable cause) {
        super(message, cause);
        _code = code;
    }

    /**
     * Gets the error code.
     */
    public RasterExceptionCode getCode() {
        return _code;
    }

    /**
     * Throws a RasterException for an engine status code that is not a success (0 or negative); returns for a
     * positive one.
     */
    public static void checkErrorCode(int code) {
        if (code > 0) {
            return;
        }
        RasterExceptionCode exceptionCode = RasterExceptionCode.forValue(code);
        if (exceptionCode.getValue() != code) {
            // a code the enumeration does not list keeps its number in the message
            throw new RasterException(exceptionCode.getMessage() + " (" + code + ")", exceptionCode);
        }
        throw new RasterException(exceptionCode);
    }

    /**
     * Returns the throwable itself when it is a RasterException, otherwise a RasterException that wraps it:
     * NO_MEMORY for an OutOfMemoryError, FAILURE for anything else.
     */
    public static RasterException fromThrowable(Throwable throwable) {
        if (throwable instanceof RasterException) {
            return (RasterException) throwable;
        }
        RasterExceptionCode code = throwable instanceof OutOfMemoryError ? RasterExceptionCode.NO_MEMORY
                : RasterExceptionCode.FAILURE;
        String message = throwable.getMessage() != null ? throwable.getMessage() : code.getMessage();
        return new RasterException(message, code, throwable);
    }
}
