/*
 * Maps true to 1 and false to 0, the flag form Bates number tokens use.
 */
package belvira.annotations.batesstamp;

public class IntegerHelper
{	
	public static int fromBoolean(boolean boolValue)
	{			
		return boolValue ? 1 : 0;
	}
}
