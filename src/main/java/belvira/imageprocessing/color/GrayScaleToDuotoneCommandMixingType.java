/*
 * Maps the two duotone mixing choices to their int codes, 0 for mixing with the old value and 1
 * for replacing it, and back through forValue, which returns null for any other code.
 */
package belvira.imageprocessing.color;

import java.util.HashMap;

public enum GrayScaleToDuotoneCommandMixingType {

	 MIX_WITH_OLD_VALUE(DefineConstants.DT_MIX),
	 REPLACE_OLD_WITH_NEW(DefineConstants.DT_REPLACE);

	 private int intValue;

	 /**
	  * Left uninitialized at declaration because a static initializer would run after the
	  * constants' constructors and discard their entries; getMappings creates the map on first
	  * use.
	  */
	 private static HashMap<Integer, GrayScaleToDuotoneCommandMixingType> mappings;
	 private static java.util.HashMap<Integer, GrayScaleToDuotoneCommandMixingType> getMappings() {
	 if (mappings == null) { 
		 synchronized (GrayScaleToDuotoneCommandMixingType.class) {
			 if (mappings == null) { 
				 mappings = new HashMap<>();
			 }
		 }
	 } return mappings; 
	 }

	 GrayScaleToDuotoneCommandMixingType(int value) {
	 intValue = value;
	 GrayScaleToDuotoneCommandMixingType.getMappings().put(value, this); 
	 }

	 public int getValue() { return intValue; }

	 public static GrayScaleToDuotoneCommandMixingType forValue(int value) { 
	 return getMappings().get(value);
	 }

}
