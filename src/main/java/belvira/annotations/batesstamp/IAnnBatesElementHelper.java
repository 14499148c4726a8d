/*
 * Copies a list of Bates elements into an array in list order; null stays null.
 */
package belvira.annotations.batesstamp;

public class IAnnBatesElementHelper
{
	public static IAnnBatesElement[] toArray(java.util.List<IAnnBatesElement> elementList)
	{	
		if (elementList == null)
		{
			return null;
		}
	
		return elementList.toArray(new IAnnBatesElement[0]);
	}
}
