/*
 * Maps the multitone distribution choices to int codes, 0 for linear and 1 for user defined;
 * forValue is the reverse lookup and yields null for an unknown code.
 */
package belvira.imageprocessing.color;

import java.util.HashMap;

public enum GrayScaleToMultitoneCommandDistributionType {

	 LINEAR(DefineConstants.DT_LINEAR),
	 USER_DEFINED(DefineConstants.DT_USERDEFINE);

	 private int intValue;

	 /**
	  * Has no initializer, so the constructors' entries survive static initialization; getMappings
	  * creates the map on its first call.
	  */
	 private static HashMap<Integer, GrayScaleToMultitoneCommandDistributionType> mappings;
	 private static HashMap<Integer, GrayScaleToMultitoneCommandDistributionType> getMappings() {
	 if (mappings == null) { 
		 synchronized (GrayScaleToMultitoneCommandDistributionType.class) {
			 if (mappings == null) { 
				 mappings = new HashMap<>();
			 }
		 }
	 } return mappings; 
	 }

	 GrayScaleToMultitoneCommandDistributionType(int value) {
	 intValue = value;
	 GrayScaleToMultitoneCommandDistributionType.getMappings().put(value, this); 
	 }

	 public int getValue() { return intValue; }

	 public static GrayScaleToMultitoneCommandDistributionType forValue(int value) { 
	 return getMappings().get(value);
	 }

}
