/*
 * Assigns the three speed and accuracy modes codes 0 to 2 and labels, kept in a map that each
 * constant fills from its constructor for the code and label lookups.
 */
package belvira.forms.common;

import java.util.HashMap;
import java.util.Map;

public enum FormsTradeoffMode {
	ACCURATE(0, "Accurate"),
	BALANCED(1, "Balanced"),
	FAST(2, "Fast");

	private final int value;
	private final String label;

	private static HashMap<Integer, FormsTradeoffMode> valueMap;

	private FormsTradeoffMode(int value, String label) {
		this.value = value;
		this.label = label;

		getValueMap().put(value, this);
	}

	private static HashMap<Integer, FormsTradeoffMode> getValueMap() {
		if (valueMap == null) {
			synchronized(FormsTradeoffMode .class){
				if (valueMap == null) {
					valueMap = new HashMap<Integer, FormsTradeoffMode>();
				}
			}
		}

		return valueMap; 
	}

	/**
	 * An unknown code such as 3 yields null.
	 */
	public static FormsTradeoffMode forValue(int value) {
		return getValueMap().get(value);
	}

	/**
	 * Finds a label by walking the map entries; with no match the result is 0, which is also the
	 * code of ACCURATE.
	 */
	public static int valueOfString(String labelString) {
		try {
			for (Map.Entry<Integer, FormsTradeoffMode> entry : getValueMap().entrySet()) {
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
}// end of FormsTradeoffMode
