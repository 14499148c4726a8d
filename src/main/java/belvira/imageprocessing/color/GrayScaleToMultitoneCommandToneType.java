/*
 * Maps the multitone tone counts to the codes 0 to 3, monotone through quadtone; each constant
 * registers in a shared map, and forValue returns null for codes outside that range.
 */
package belvira.imageprocessing.color;

import java.util.HashMap;

public enum GrayScaleToMultitoneCommandToneType {

	 MONOTONE(DefineConstants.DT_MONOTONE),
	 DUOTONE(DefineConstants.DT_DUOTONE),
	 TRITONE(DefineConstants.DT_TRITONE),
	 QUADTONE(DefineConstants.DT_QUADTONE);

	 private int intValue;

	 /**
	  * Created lazily by getMappings rather than at declaration, since an initializer would run
	  * after the constants register and wipe the map.
	  */
	 private static HashMap<Integer, GrayScaleToMultitoneCommandToneType> mappings;
	 private static HashMap<Integer, GrayScaleToMultitoneCommandToneType> getMappings() {
	 if (mappings == null) { 
		 synchronized (GrayScaleToMultitoneCommandToneType.class) {
			 if (mappings == null) { 
				 mappings = new HashMap<>();
			 }
		 }
	 } return mappings; 
	 }

	 GrayScaleToMultitoneCommandToneType(int value) {
	 intValue = value;
	 GrayScaleToMultitoneCommandToneType.getMappings().put(value, this); 
	 }

	 public int getValue() { return intValue; }

	 public static GrayScaleToMultitoneCommandToneType forValue(int value) { 
	 return getMappings().get(value);
	 }
}
