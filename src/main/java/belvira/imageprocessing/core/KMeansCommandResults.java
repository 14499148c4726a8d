/*
 * Carries an int array of centers, null until something fills it.
 */
package belvira.imageprocessing.core;

public class KMeansCommandResults 
{
	public int[] _outCenters;
	
	public KMeansCommandResults()
	{
		_outCenters = null;
	}
}
