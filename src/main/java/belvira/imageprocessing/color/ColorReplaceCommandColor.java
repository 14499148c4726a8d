/*
 * Pairs a color to match with its fuzziness. ColorReplaceCommand copies each pair into a native
 * record and converts the color with toRgb.
 */
package belvira.imageprocessing.color;

import belvira.RasterColor;

public class ColorReplaceCommandColor
{
	private RasterColor _color;
	private int _fuzziness;
	
	public RasterColor getColor()
	{
		return _color;
	}
	
	public int getFuzziness()
	{
		return _fuzziness;
	}
	
	public void setColor(RasterColor color)
	{
		this._color = color;
	}
	
	public void setFuzziness(int fuzziness)
	{
		this._fuzziness = fuzziness;
	}
	
	public ColorReplaceCommandColor(RasterColor color, int fuzziness)
	{
		this._color = color;
		this._fuzziness = fuzziness;
	}
	
	/**
	 * ColorReplaceCommand's own default constructor uses this entry, which matches white.
	 */
	public ColorReplaceCommandColor()
	{
		this._color = new RasterColor(255, 255, 255);
		this._fuzziness = 100;
	}
}
