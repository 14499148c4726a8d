/*
 * Names the native string format flag ints. Each constant stores its int and registers itself in a
 * shared map during construction. forValue returns the constant for an exact value, or null when
 * no listed value equals the int.
 */
package belvira.drawing.internal;

import java.util.HashMap;

import tallalin.ltdrawingConstants;

public enum DrwStringFormatFlags {	
	NONE(ltdrawingConstants.StringFormatFlags_None),
	DIRECTION_RIGHT_TO_LEFT(ltdrawingConstants.StringFormatFlags_DirectionRightToLeft),
	DIRECTION_VERTICAL(ltdrawingConstants.StringFormatFlags_DirectionVertical),
	MEASURE_TRAILING_SPACES(ltdrawingConstants.StringFormatFlags_MeasureTrailingSpaces),
	NO_WRAP(ltdrawingConstants.StringFormatFlags_NoWrap),
	LINE_LIMIT(ltdrawingConstants.StringFormatFlags_LineLimit),
	NO_CLIP(ltdrawingConstants.StringFormatFlags_NoClip);
	
	/**
	 * This runs before the enum's static fields are initialized. Because mappings has no
	 * initializer, the map is not replaced afterward.
	 */
	DrwStringFormatFlags(int value) {
		intValue = value;
		getMappings().put(value, this);
	}
	
	private int intValue;
	
	public int getValue() {
		return intValue;
	}
	
	private static HashMap<Integer, DrwStringFormatFlags> mappings;
	
	private static HashMap<Integer, DrwStringFormatFlags> getMappings() {
		if(mappings == null) {
			synchronized(DrwStringFormatFlags.class) {
				if(mappings == null)
					mappings = new HashMap<Integer, DrwStringFormatFlags>();
			}
		}
		
		return mappings;
	}
	
	public static DrwStringFormatFlags forValue(int value) {
		return getMappings().get(value);
	}
}
