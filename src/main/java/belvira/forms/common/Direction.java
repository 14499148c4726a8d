/*
 * Pairs four directions with fixed integer codes and labels; each constant adds itself to a shared
 * code map during construction, and forValue and valueOfString then read that map.
 */
package belvira.forms.common;

import java.util.HashMap;
import java.util.Map;

public enum Direction {
	LEFT(0, "Left"),
	UP(1, "Up"),
	RIGHT(2, "Right"),
	DOWN(3, "Down");

	private final int value;
	private final String label;

	private static HashMap<Integer, Direction> valueMap;

	private Direction(int value, String label) {
		this.value = value;
		this.label = label;

		getValueMap().put(value, this);
	}

	/**
	 * Creates the map on first use, because the constructors run before any static field
	 * initializer would and already need it.
	 */
	private static HashMap<Integer, Direction> getValueMap() {
		if (valueMap == null) {
			synchronized(Direction .class){
				if (valueMap == null) {
					valueMap = new HashMap<Integer, Direction>();
				}
			}
		}

		return valueMap; 
	}

	public static Direction forValue(int value) {
		return getValueMap().get(value);
	}

	/**
	 * A label with no match returns 0, which is also the code of LEFT.
	 */
	public static int valueOfString(String labelString) {
		try {
			for (Map.Entry<Integer, Direction> entry : getValueMap().entrySet()) {
				if (entry.getValue().label.compareTo(labelString) == 0) {
					return entry.getValue().value;
				}
			}
		} catch(Throwable th) {
			return valueOf(labelString).getValue();
		}

		return 0;
	}

	public int getValue() {
		return this.value;
	}

	@Override
	public String toString() {
		return this.label;
	}
}// end of Direction
