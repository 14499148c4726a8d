/*
 * Maps the native HatchStyle enum to enum constants in both directions. Each constant registers
 * itself in a shared map during construction, and forValue looks it up by native enum. The int
 * overload first turns the int into the native enum with swigToEnum. getValue returns the native
 * int and value() returns the native enum.
 */
package belvira.drawing.internal;

import java.util.HashMap;

import tallalin.HatchStyle;

public enum DrwHatchStyle {	
	CROSS(HatchStyle.HatchStyle_Cross),
	DIAGONAL_CROSS(HatchStyle.HatchStyle_DiagonalCross),
	BACKWARD_DIAGONAL(HatchStyle.HatchStyle_BackwardDiagonal),
	FORWARD_DIAGONAL(HatchStyle.HatchStyle_ForwardDiagonal),
	HORIZONTAL(HatchStyle.HatchStyle_Horizontal),
	VERTICAL(HatchStyle.HatchStyle_Vertical);
	
	/**
	 * Registration happens before the enum's static fields are initialized. mappings has no
	 * initializer, so the map filled here survives.
	 */
	DrwHatchStyle(HatchStyle value) {
		_value = value;
		getMappings().put(value, this);
	}
	
	private HatchStyle _value;
	
	public int getValue() {
		return _value.swigValue();
	}
	
	public HatchStyle value() {
		return _value;
	}
	
	private static HashMap<HatchStyle, DrwHatchStyle> mappings;
	
	private static HashMap<HatchStyle, DrwHatchStyle> getMappings() {
		if(mappings == null) {
			synchronized(DrwHatchStyle.class) {
				if(mappings == null)
					mappings = new HashMap<HatchStyle, DrwHatchStyle>();
			}
		}
		
		return mappings;
	}
	
	public static DrwHatchStyle forValue(HatchStyle value) {
		return getMappings().get(value);
	}
	
	public static DrwHatchStyle forValue(int value) {
		return forValue(HatchStyle.swigToEnum(value));
	}
}
