package belvira.drawing.internal;

import java.util.HashMap;

import tallalin.FillMode;

/**
 * Fill rule passed to drawPolygon. forValue maps a native FillMode back and returns null when no
 * constant matches.
 */
public enum DrwFillMode {
		
	ALTERNATE(FillMode.FillMode_Alternate),
	
	WINDING(FillMode.FillMode_Winding);
	
	/**
	 * Get an instance based on the native fill mode
	 * @param val The native value
	 * @return The matching instance
	 */
	public static DrwFillMode forValue(FillMode val) {
		return getMappings().get(val);
	}
	
	private FillMode _value;
	private static HashMap<FillMode, DrwFillMode> mappings;
	
	/**
	 * Created on first use because the constructors run before static initializers, and each
	 * constructor registers itself here.
	 */
	private static HashMap<FillMode, DrwFillMode> getMappings() {
		if (mappings == null) {
			synchronized (DrwFillMode.class) {
				if (mappings == null)
					mappings = new HashMap<FillMode, DrwFillMode>();

			}
		}
		return mappings;
	}
	
	/**
	 * Constructor
	 * @param val The value
	 */
	private DrwFillMode(FillMode val) {
		this._value = val;
		getMappings().put(val, this);
	}
	
	/**
	 * Method to get the int value
	 */
	public int getValue() {
		return _value.swigValue();
	}
	
	public FillMode value() {
		return _value;
	}
	
	/**
	 * Get an instance based on the integer key
	 * @param val The key
	 * @return The matching instance
	 */
	public static DrwFillMode forValue(int val) {
		return forValue(FillMode.swigToEnum(val));
	}
}
