/*
 * Maps each resize option to a fixed int code and back: each constant registers itself in a shared
 * lookup map while the enum initializes, so forValue works once the class is loaded.
 */
package belvira.annotations.engine;

import java.util.HashMap;

public enum AnnResizeContainerFlags {
	NONE(0),

	RESIZE_OBJECTS(1),

	AUTO_CALIBRATE(2);

	private static HashMap<Integer, AnnResizeContainerFlags> valueMap;

	/**
	 * A code with no constant, such as 3, returns null.
	 */
	public static AnnResizeContainerFlags forValue(int val) {
		return getValueMap().get(val);
	}
	
	private static HashMap<Integer, AnnResizeContainerFlags> getValueMap() {
		if (valueMap == null) {
			synchronized (AnnResizeContainerFlags.class) {
				if (valueMap == null) {
					valueMap = new HashMap<Integer, AnnResizeContainerFlags>();
				}
			}
		}
		return valueMap;
	}

	private int value;

	AnnResizeContainerFlags(int value) {
		this.value = value;
		getValueMap().put(value, this);
	}
	
	/**
	 * Gets the value of this item in int.
	 * @return int value
	 */
	public int getValue() {
		return value;
	}

}
