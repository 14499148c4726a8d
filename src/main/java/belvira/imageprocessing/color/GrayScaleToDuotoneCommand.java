/*
 * Colors a gray-scale bitmap with a tint and an optional color array, either mixing with the old
 * values or replacing them according to the mixing type; runCommand converts the tint to an RGB
 * value and passes the array to the native routine as stored.
 */
package belvira.imageprocessing.color;

import belvira.L_ERROR;
import belvira.RasterColor;
import belvira.RasterImage;
import belvira.RasterImageChangedFlags;
import belvira.imageprocessing.RasterCommand;

public class GrayScaleToDuotoneCommand extends RasterCommand {

	private RasterColor[] _newColor;
	private RasterColor _color;
	private GrayScaleToDuotoneCommandMixingType _type;

	public GrayScaleToDuotoneCommand () {

		_newColor = null ;

		// The default tint is pure red (r 0xff, g 0, b 0), mixed with the old values.
		_color = new RasterColor  ();
		_color.r(0xff);
		_color.g(0);
		_color.b(0);

		_type = GrayScaleToDuotoneCommandMixingType.MIX_WITH_OLD_VALUE ;

	}

	public RasterColor getColor() {
		return _color;
	}

	public RasterColor[] getNewColor() {
		return _newColor;
	}

	public GrayScaleToDuotoneCommandMixingType getType() {
		return _type;
	}

	public int runCommand(RasterImage image, long bitmap, int[] changedFlags) {
		@SuppressWarnings("unused")
		 int status = L_ERROR.SUCCESS.getValue();
		 try {
			 // The tint is converted only at run time, so a null _color from the setter or
			 // constructor throws here; the finally block still flags the data.
			 status = LtimgColor.GrayScaleToDuotone(bitmap, _newColor!= null ? _newColor : null,_color.toRgb(),_type.getValue());
		 } finally {
			 changedFlags[0] |= RasterImageChangedFlags.DATA;
		 }
		 return status;
	 }

	public void setColor(RasterColor color) {
		_color = color;
	}

	public void setNewColor(RasterColor[] newColor) {
		_newColor = newColor;
	}

	public void setType(GrayScaleToDuotoneCommandMixingType type) {
		_type = type;
	}

	public GrayScaleToDuotoneCommand(RasterColor[] newColor, RasterColor color, GrayScaleToDuotoneCommandMixingType type)
	{
		// A null or empty array leaves _newColor null, so an empty array reaches the native call
		// as null; the copy is shallow and shares each RasterColor with the caller, while
		// setNewColor stores the caller's array itself.
		if (newColor != null && newColor.length > 0) {
			_newColor = new RasterColor[newColor.length];
			for (int i = 0; i < newColor.length; i++) {
				_newColor[i] = newColor[i];
			}
		}

		_color = color;
		_type =type;
	}

	public String toString()
	{
		return "Grayscale To Duotone";
	}
}
