/*
 * Mutable holder of the cyan, magenta, yellow and black adjustments for one color type.
 * SelectiveColorCommand reads it through the getters when it builds the native structs. The
 * no-argument constructor sets all four values to 0.
 */
package belvira.imageprocessing.color;

public class SelectiveColorCommandData
{
	private int _cyan ;

	private int _magenta ;

	private int _yellow ;

	private int _black ;

	public SelectiveColorCommandData()
	{
		_cyan = 0;
		_magenta = 0;
		_yellow = 0;
		_black = 0;
	}

	public SelectiveColorCommandData(int cyan, int magenta, int yellow, int black)
	{
		_cyan = cyan;
		_magenta = magenta;
		_yellow = yellow;
		_black = black;
	}

	public int getBlack()
	{
		return _black;
	}

	public int getCyan()
	{
		return _cyan;
	}

	public int getMagenta()
	{
		return _magenta;
	}

	public int getYellow()
	{
		return _yellow;
	}

	public void setBlack(int black)
	{
		_black = black;
	}
	public void setCyan(int cyan)
	{
		_cyan = cyan;
	}
	public void setMagenta(int magenta)
	{
		_magenta = magenta;
	}
	public void setYellow(int yellow)
	{
		_yellow = yellow;
	}
}
