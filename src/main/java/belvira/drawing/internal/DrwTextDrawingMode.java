/*
 * Maps the native TextDrawingMode enum to its two constants in both directions, through a map each
 * constant fills during construction. getValue returns the native int and value() the native enum.
 * forValue accepts either form; the int form goes through swigToEnum first.
 */
package belvira.drawing.internal;

import java.util.HashMap;

import tallalin.TextDrawingMode;

public enum DrwTextDrawingMode {	
	DEFAULT(TextDrawingMode.TextDrawingMode_Default),
	ALLOW_POLYLINE_TEXT(TextDrawingMode.TextDrawingMode_AllowPolylineText);
	
	DrwTextDrawingMode(TextDrawingMode value) {
		_value = value;
		getMappings().put(value, this);
	}
	
	private TextDrawingMode _value;
	
	public int getValue() {
		return _value.swigValue();
	}
	
	public TextDrawingMode value() {
		return _value;
	}
	
	private static HashMap<TextDrawingMode, DrwTextDrawingMode> mappings;
	
	private static HashMap<TextDrawingMode, DrwTextDrawingMode> getMappings() {
		if(mappings == null) {
			synchronized(DrwTextDrawingMode.class) {
				if(mappings == null)
					mappings = new HashMap<TextDrawingMode, DrwTextDrawingMode>();
			}
		}
		
		return mappings;
	}
	
	public static DrwTextDrawingMode forValue(TextDrawingMode value) {
		return getMappings().get(value);
	}
	
	/**
	 * The int is turned into the native enum first, so lookup uses the same map keys as the other
	 * overload.
	 */
	public static DrwTextDrawingMode forValue(int value) {
		return forValue(TextDrawingMode.swigToEnum(value));
	}
}
