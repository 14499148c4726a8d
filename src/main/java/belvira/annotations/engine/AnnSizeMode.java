/*
 * Pairs the two size modes with int codes 0 and 1, registering each in a lookup map as it is built
 * so forValue can turn a stored code back into its constant.
 */
package belvira.annotations.engine;

import java.util.HashMap;

public enum AnnSizeMode {

	ACTUAL_SIZE(0),

	STRETCH(1);

	private static HashMap<Integer, AnnSizeMode> valueMap;
	
	/**
	 * Any other code, such as 2, yields null.
	 */
	public static AnnSizeMode forValue(int val) {
		return getValueMap().get(val);
	}
	
	private static HashMap<Integer, AnnSizeMode> getValueMap() {
		if (valueMap == null) {
			synchronized (AnnSizeMode.class) {
				if (valueMap == null) {
					valueMap = new HashMap<Integer, AnnSizeMode>();
				}
			}
		}
		return valueMap;
	}

	private int value;

	AnnSizeMode(int value) {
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
