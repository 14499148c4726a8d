/*
 * Maps the native ImageInterpolationMode enum to enum constants in both directions, through a map
 * that each constant fills during its own construction. forValue accepts either the native enum or
 * its int, and the int is converted with swigToEnum first. The constant Bicubic keeps its
 * mixed-case name, so it must be referenced exactly as Bicubic.
 */
package belvira.drawing.internal;

import java.util.HashMap;

import tallalin.ImageInterpolationMode;

public enum DrwImageInterpolationMode {	
	NONE(ImageInterpolationMode.ImageInterpolationMode_None),
	BILINEAR(ImageInterpolationMode.ImageInterpolationMode_Bilinear),
	Bicubic(ImageInterpolationMode.ImageInterpolationMode_Bicubic);
	
	/**
	 * This runs before the static fields are initialized. mappings has no initializer, so the
	 * entries put here are kept.
	 */
	DrwImageInterpolationMode(ImageInterpolationMode value) {
		_value = value;
		getMappings().put(value, this);
	}
	
	private ImageInterpolationMode _value;
	
	public int getValue() {
		return _value.swigValue();
	}
	
	public ImageInterpolationMode value() {
		return _value;
	}
	
	private static HashMap<ImageInterpolationMode, DrwImageInterpolationMode> mappings;
	
	private static HashMap<ImageInterpolationMode, DrwImageInterpolationMode> getMappings() {
		if(mappings == null) {
			synchronized(DrwImageInterpolationMode.class) {
				if(mappings == null)
					mappings = new HashMap<ImageInterpolationMode, DrwImageInterpolationMode>();
			}
		}
		
		return mappings;
	}
	
	public static DrwImageInterpolationMode forValue(ImageInterpolationMode value) {
		return getMappings().get(value);
	}
	
	public static DrwImageInterpolationMode forValue(int value) {
		return forValue(ImageInterpolationMode.swigToEnum(value));
	}
}
