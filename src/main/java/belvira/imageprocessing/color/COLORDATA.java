/*
 * Plain holder of four public int values, three named as red, green and blue factors and one as a
 * constant, all starting at 0.
 */
package belvira.imageprocessing.color;

public class COLORDATA
{
	public int _nRedFactor;
	public int _nGreenFactor;
	public int _nBlueFactor;
	public int _nConstant;
	
	public COLORDATA()
	{
		_nRedFactor = 0;
		_nGreenFactor = 0;
		_nBlueFactor = 0;
		_nConstant = 0;
	}
}
