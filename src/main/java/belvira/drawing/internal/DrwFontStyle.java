/*
 * Maps native font style ints to enum constants and back. Each constant registers itself in a
 * shared map while it is constructed, and forValue looks values up in that map. An int that
 * matches no listed constant gives null.
 */
package belvira.drawing.internal;

import java.util.HashMap;

import tallalin.ltdrawingConstants;

public enum DrwFontStyle {
	REGULAR(ltdrawingConstants.FontStyle_Regular),
	BOLD(ltdrawingConstants.FontStyle_Bold),
	ITALIC(ltdrawingConstants.FontStyle_Italic),
	BOLD_ITALIC(ltdrawingConstants.FontStyle_BoldItalic),
	UNDERLINE(ltdrawingConstants.FontStyle_Underline),
	STRIKEOUT(ltdrawingConstants.FontStyle_Strikeout);
	
	/**
	 * This runs during enum constant construction, before the enum's static fields are
	 * initialized. Because mappings has no initializer, the map built here is kept rather than
	 * reset.
	 */
	DrwFontStyle(int value) {
		intValue = value;
		getMappings().put(value, this);
	}
	
	private int intValue;
	
	public int getValue() {
		return intValue;
	}
	
	private static HashMap<Integer, DrwFontStyle> mappings;
	
	private static HashMap<Integer, DrwFontStyle> getMappings() {
		if(mappings == null) {
			synchronized(DrwFontStyle.class) {
				if(mappings == null)
					mappings = new HashMap<Integer, DrwFontStyle>();
			}
		}
		
		return mappings;
	}
	
	public static DrwFontStyle forValue(int value) {
		return getMappings().get(value);
	}
}
