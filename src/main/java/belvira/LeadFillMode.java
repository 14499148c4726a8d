package belvira;

import java.util.HashMap;

public enum LeadFillMode {
	/**
	  If this value is set, areas are filled according to the even–odd parity rule.
	  This rule determines whether a pixel is inside or outside of a fill area by counting the number of path segments between the pixel and a point that is known to be outside of the fill area. If threre is an odd number of path segments, the pixel is inside the fill area. With the even-odd fill mode, the intersections of the path segments with the scan line determine the fill regions and holes. 
	*/
	ALTERNATE	(1),
	
	/**
	   If this value is set, areas are filled according to the non-zero winding rule.
	 This rule determines whether a pixel is inside or outside of a fill area by counting the direction of an outline when a ray is drawn from the pixel to a point that is known to be outside the fill area. If the number of counter clockwise intersections from left to right is equal to the number of clockwise intersections the pixel is outside the fill area. Otherwise it is inside. 
	*/
	WINDING		(0);
		 
	/**
	 * This field must have no initializer. Enum constants are built before static initializers
	 * run, so an initializer would replace the map the constructors have just filled.
	 */
	private static HashMap<Integer, LeadFillMode> mappings;
   private int intValue ; 
	   
	private LeadFillMode(int value)
	{
		intValue = value;
		// Registers each constant under its numeric code, for example 0 for WINDING, so forValue
		// can map codes back.
		LeadFillMode.getMappings().put(value, this);
	}
	public static LeadFillMode forValue(int value)
	{
		// Returns null for any code that is not registered.
		return getMappings().get(value);
	}
		
	private static HashMap<Integer, LeadFillMode> getMappings()
	{
		if(LeadFillMode.mappings == null)
		{
		  synchronized (LeadFillMode.class) {
		    if(LeadFillMode.mappings == null)
		    	LeadFillMode.mappings = new HashMap<Integer, LeadFillMode>();
			}
		}
		return LeadFillMode.mappings ;
	}
	public int getValue(){
		return intValue ;
	}
}
