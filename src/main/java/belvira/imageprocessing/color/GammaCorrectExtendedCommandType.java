/*
 * Maps the two color spaces for extended gamma correction to their int codes and back; each
 * constant registers itself in a shared map as it is built, and forValue returns null for any
 * other code.
 */
package belvira.imageprocessing.color;

import java.util.HashMap;

public enum GammaCorrectExtendedCommandType {

	YUV_SPACE(DefineConstants.YUV_SPACE),
	RGB_SPACE(DefineConstants.RGB_SPACE);

	private int intValue;

	/**
	 * Has no initializer because static initializers run after the enum constants are built, so
	 * one here would replace the map the constructors just filled.
	 */
	private static HashMap<Integer, GammaCorrectExtendedCommandType> mappings;
	private static HashMap<Integer, GammaCorrectExtendedCommandType> getMappings() {
		if (mappings == null) { 
			synchronized (GammaCorrectExtendedCommandType.class) {
				if (mappings == null) { 
                    mappings = new HashMap<>();
				}
			}
		} return mappings; 
	}

	GammaCorrectExtendedCommandType(int value) {
		intValue = value;
		GammaCorrectExtendedCommandType.getMappings().put(value, this); 
	}

	public int getValue() { return intValue; }

	public static GammaCorrectExtendedCommandType forValue(int value) { 
		return getMappings().get(value);
	}
}
