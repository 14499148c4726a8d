/*
 * Static helpers that always throw: argument problems become IllegalArgumentException, invalid
 * operations UnsupportedOperationException.
 */
package belvira.annotations.engine;

public final class ExceptionHelper
{
	public static void argumentException(String message, String paramName)
	{
		// Without a parameter name the message stands alone; otherwise the name is prefixed, so
		// "x" and "must be positive" give "x must be positive".
		if(Utils.isNullOrEmpty(paramName))
			throw new IllegalArgumentException(message);
			
		throw new IllegalArgumentException(String.format("%s %s", paramName, message)); //$NON-NLS-1$
	}
	
	public static void argumentNullException(String paramName)
	{
		throw new IllegalArgumentException(paramName);
	}	
	
	public static void argumentOutOfRangeException(String paramName, Object actualValue, String message)
	{
		throw new IllegalArgumentException(String.format("%s %s %s", paramName, actualValue, message)); //$NON-NLS-1$
	}		
	
	public static void invalidOperationException(String message)
	{
		throw new UnsupportedOperationException(message);
	}		
}
