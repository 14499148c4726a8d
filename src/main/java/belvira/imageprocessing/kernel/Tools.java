/*
 * Builds an array of the given length holding a distinct new LeadPoint in every slot.
 */
package belvira.imageprocessing.kernel;

import belvira.LeadPoint;

public class Tools
{
	public static LeadPoint[] createLeadPointsArray(int points)
	{
		LeadPoint[] ret = new LeadPoint[points];
		for (int i = 0; i < points; i++)
		{
			ret[i] = new LeadPoint();
		}

		return ret;
	}
}
