/*
 * Holds the three double weights of one balance row, with getters and setters.
 * BalanceColorsCommand copies these weights into a BALANCING before each run. The no-argument
 * constructor leaves all three at 0.
 */
package belvira.imageprocessing.color;

public class BalanceColorCommandFactor
{
	private double _toRed;
	private double _toGreen;
	private double _toBlue;
	
	public BalanceColorCommandFactor()
	{
		_toRed = 0;
		_toGreen = 0;
		_toBlue = 0;
	}

	public double getToBlue()
	{
		return _toBlue;
	}
	public double getToGreen()
	{
		return _toGreen;
	}
	public double getToRed()
	{
		return _toRed;
	}
	
	public void setToBlue(double toBlue)
	{
		_toBlue = toBlue;
	}
	public void setToGreen(double toGreen)
	{
		_toGreen = toGreen;
	}
	public void setToRed(double toRed)
	{
		_toRed = toRed;
	}
	
	public BalanceColorCommandFactor(double toRed, double toGreen, double toBlue)
	{
		_toRed = toRed;
		_toGreen = toGreen;
		_toBlue = toBlue;
	}
}
