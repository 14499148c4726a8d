/*
 * Public double triple that BalanceColorsCommand fills from one factor object on each run and
 * passes to LtimgColor.BalanceColors; all fields start at 0.
 */
package belvira.imageprocessing.color;

public class BALANCING
{
	public double _toRed;
	public double _toGreen;
	public double _toBlue;
	
	public BALANCING()
	{
		_toRed = 0;
		_toGreen = 0;
		_toBlue = 0;
	}
}
