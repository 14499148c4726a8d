/*
 * Wraps a native solid brush and reads or sets its single color, converting through Tools. The
 * temporary native Color is deleted before the status is checked.
 */
package belvira.drawing.internal;

import belvira.RasterColor;
import belvira.RasterException;

import tallalin.Color;
import tallalin.ltdrawing;

public class DrwSolidBrush extends DrwBrush {
	public DrwSolidBrush(DrwEngine engine, long handle) {
		super(engine, handle);
	}
	
	public RasterColor getColor() {
		Color nativeColor = new Color();
		// The color is converted even if the call failed, because the status is checked only after
		// the native struct is deleted.
		int errorCode = ltdrawing.L_Drw_SolidBrush_GetColor(_handle, nativeColor);
		
		RasterColor color = Tools.convert(nativeColor);
		nativeColor.delete();
		
		RasterException.checkErrorCode(errorCode);
		
		return color;
	}
	
	public void setColor(RasterColor color) {
		Color nativeColor = Tools.convert(color);
		
		int errorCode = ltdrawing.L_Drw_SolidBrush_SetColor(_handle, nativeColor);
		nativeColor.delete();
		
		RasterException.checkErrorCode(errorCode);
	}
}
