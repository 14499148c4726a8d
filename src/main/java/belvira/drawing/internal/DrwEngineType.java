package belvira.drawing.internal;

import java.util.HashMap;

import tallalin.EngineType;

/**
 * Maps each constant to its native EngineType. forValue does the reverse lookup.
 */
public enum DrwEngineType {
	
	
	NATIVE(EngineType.EngineType_Native),
	
	OPEN_GL(EngineType.EngineType_OpenGL),
	
	D2D(EngineType.EngineType_D2D);
	
	
	

	/**
	 * Get an instance based on the native engine type
	 * @param val The native value
	 * @return The matching instance
	 */
	public static DrwEngineType forValue(EngineType val) {
		// Returns null for a native value with no constant.
		return getMappings().get(val);
	}
	
	private EngineType _value;
	private static HashMap<EngineType, DrwEngineType> mappings;
	
	/**
	 * Created on first use because the constructors run before static initializers. The field has
	 * no initializer, so nothing later wipes out their entries.
	 */
	private static HashMap<EngineType, DrwEngineType> getMappings() {
		if (mappings == null) {
			synchronized (DrwEngineType.class) {
				if (mappings == null)
					mappings = new HashMap<EngineType, DrwEngineType>();

			}
		}
		return mappings;
	}
	
	/**
	 * Constructor
	 * @param val The value
	 */
	private DrwEngineType(EngineType val) {
		this._value = val;
		getMappings().put(val, this);
	}
	
	/**
	 * Method to get the int value
	 */
	public int getValue() {
		return _value.swigValue();
	}
	
	public EngineType value() {
		return _value;
	}
	
	/**
	 * Get an instance based on the integer key
	 * @param val The key
	 * @return The matching instance
	 */
	public static DrwEngineType forValue(int val) {
		return forValue(EngineType.swigToEnum(val));
	}
}
