/*
 * Converts colors between RasterColor and the native tallalin Color, one at a time or as an array.
 * Each native Color it returns is newly created. Callers such as DrwPen and DrwSolidBrush delete
 * it after use.
 */
package belvira.drawing.internal;

import belvira.RasterColor;

import tallalin.Color;

public class Tools {
	
	public static RasterColor convert(Color color) {
		return new RasterColor(color.getA(), color.getR(), color.getG(), color.getB());
	}
	
	public static Color convert(RasterColor color) {
		Color nativeColor = new Color();
		// Each channel is narrowed to short for the native setter.
		nativeColor.setA((short)color.a());
		nativeColor.setR((short)color.r());
		nativeColor.setG((short)color.g());
		nativeColor.setB((short)color.b());
		
		return nativeColor;
	}
	
	public static Color[] convert(RasterColor[] colors) {
		// A null array throws NullPointerException. Each element becomes a new native Color that
		// the caller must delete.
		Color[] nativeColors = new Color[colors.length];
		for(int i = 0; i < colors.length; i++) {
			nativeColors[i] = convert(colors[i]);
		}
		
		return nativeColors;
	}	
}
