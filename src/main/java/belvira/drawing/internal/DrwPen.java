/*
 * Wraps a native pen handle and reads or sets its color, dash style, dash pattern and width.
 * Colors cross to the native side as a temporary tallalin Color that Tools.convert builds or
 * reads, and a finally block deletes it. Dash styles map through DrwDashStyle.
 */
package belvira.drawing.internal;

import belvira.RasterColor;
import belvira.RasterException;

import tallalin.Color;
import tallalin.ltdrawing;

public class DrwPen extends DrwDisposable {

	public DrwPen(DrwEngine engine, long handle) {
		super(engine, handle);
	}
	
	public RasterColor getColor() {
		// The native struct starts empty and is filled by the call. It is converted to a
		// RasterColor before finally deletes it, which happens even when checkErrorCode throws.
		Color nativeColor = new Color();
		
		RasterColor color;
		try {
			RasterException.checkErrorCode(ltdrawing.L_Drw_Pen_GetColor(_handle, nativeColor));		
			color = Tools.convert(nativeColor);
		} finally {
			nativeColor.delete();
		}
		
		return color;
	}
	
	public DrwDashStyle getDashStyle() {
		return DrwDashStyle.forValue(ltdrawing.L_Drw_Pen_GetDashStyle(_handle));
	}
	
	public double getWidth() {
		return ltdrawing.L_Drw_Pen_GetWidth(_handle);
	}
	
	public void setColor(RasterColor color) {
		// Tools.convert returns a new native Color, and this method must delete it.
		Color nativeColor = Tools.convert(color);
		
		try {
			RasterException.checkErrorCode(ltdrawing.L_Drw_Pen_SetColor(_handle, nativeColor));
		} finally {
			nativeColor.delete();
		}
	}
	
	public void setDashPattern(double[] pattern) {
		// A null pattern is sent with a count of 0. Otherwise the array length is the count, so
		// {4.0, 2.0} sends 2.
		RasterException.checkErrorCode(ltdrawing.L_Drw_Pen_SetDashPattern(_handle, pattern, pattern != null ? pattern.length : 0));
	}

	public void setDashStyle(DrwDashStyle dashStyle) {
		// A null dashStyle throws NullPointerException on value() before the native call.
		RasterException.checkErrorCode(ltdrawing.L_Drw_Pen_SetDashStyle(_handle, dashStyle.value()));
	}
	
	public void setWidth(double width) {
		RasterException.checkErrorCode(ltdrawing.L_Drw_Pen_SetWidth(_handle, width));
	}
}
