/*
 * Plain holder of three public int values named for red, green and blue, each starting at 0.
 */
package belvira.imageprocessing.color;

public class BALANCEDATA
{
	public int _nRed;
	public int _nGreen;
	public int _nBlue;
	
	public BALANCEDATA()
	{
		_nRed = 0;
		_nGreen = 0;
		_nBlue = 0;
	}
}
