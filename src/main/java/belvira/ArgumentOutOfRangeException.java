package belvira;

/**
 * The exception that is thrown when an argument is outside the range of values it may take.
 */
public class ArgumentOutOfRangeException extends BelviraException {
    private static final long serialVersionUID = 1L;

    private final String _paramName;
    private final Object _actualValue;

    /**
     * Constructor.
     *
     * @param paramName The name of the parameter that caused the exception.
     * @param actualValue The value the parameter was given.
     * @param message The text that explains the allowed range.
     */
    public ArgumentOutOfRangeException(String paramName, Object actualValue, String message) {
        super(message + " (" + paramName + " = " + actualValue + ")");
        _paramName = paramName;
        _actualValue = actualValue;
    }

    /**
     * Returns the name of the parameter that caused the exception.
     */
    public String getParamName() {
        return _paramName;
    }

    /**
     * Returns the value the parameter was given.
     */
    public Object getActualValue() {
        return _actualValue;
    }
}
