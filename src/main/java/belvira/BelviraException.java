package belvira;

/**
 * Represents errors raised by the Belvira class library
 */
public abstract class BelviraException extends RuntimeException {

	private static final long serialVersionUID = 1L;

	/**
	 * Abstract and unchecked: only subclasses are thrown, and methods need not declare them.
	 */
	public BelviraException()
	{
		super();
	}
	
	public BelviraException(String message)
	{
		super(message);
	}
	
	public BelviraException(String message, Throwable inner)
	{
		super(message, inner);
	}

}
