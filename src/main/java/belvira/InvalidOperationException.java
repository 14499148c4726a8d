/*
 * Exception for a disallowed operation, which keeps the operation name apart from the message
 * "Invalid operation: " plus that name.
 */
package belvira;

public class InvalidOperationException extends BelviraException {

    private static final long serialVersionUID = 1L;
	private String _operationName;

    public InvalidOperationException(String operationName) {
        super(new StringBuilder().append("Invalid operation: ").append(operationName).toString());
        _operationName = operationName;
    }

    @Override
    public String getMessage() {
        return super.getMessage();
    }

    public String getOperationName() {
        return _operationName;
    }


}
