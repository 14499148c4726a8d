package belvira;

public class ArgumentNullException extends BelviraException {

    private static final long serialVersionUID = 1L;

    private String _argumentName;

    /**
     * Constructor.
     * 
     * @param argumentName The name of the parameter that caused the exception.
     */
    public ArgumentNullException(String argumentName) {
        // String concatenation turns a null name into the message "Exception: null = null" instead
        // of failing.
        super("Exception: " + argumentName + " = null");
        _argumentName = argumentName;
    }

    /**
     * Gets the error message that explains the reason for the exception.
     *
     * @return The exception error message.
     */
    public String getArgumentMessage(RasterExceptionCode code) {
        // The code argument is ignored, and the text lacks the "Exception: " prefix that
        // getMessage returns.
        return _argumentName + " = null";
    }

    /**
     * Returns the name of the parameter that caused the exception.
     *
     * @return The name of the parameter that caused the exception.
     */
    public String getArgumentName() {
        return _argumentName;
    }

    /**
     * The message that describes the error.
     * @return error message.
     */
    @Override
    public String getMessage() {
        return super.getMessage();
    }
}
