/*
 * Plain holder of a minimum range, a maximum range and a flag word as public ints, all starting at
 * 0.
 */
package belvira.imageprocessing.color;

public class COMPDATA
{
	public int _nMinRange;
	public int _nMaxRange;
	public int _uFlags;
	
	public COMPDATA()
	{
		_nMinRange = 0;
		_nMaxRange = 0;
		_uFlags = 0;
	}
}
