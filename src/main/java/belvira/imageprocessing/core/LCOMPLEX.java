/*
 * Pairs two doubles named i and r, both starting at zero.
 */
package belvira.imageprocessing.core;

public class LCOMPLEX 
{
	public double i;
	public double r;
	public LCOMPLEX()
	{
		i = 0;
		r = 0;
	}
}
