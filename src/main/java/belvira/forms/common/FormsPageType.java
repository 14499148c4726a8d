/*
 * Gives the three page kinds fixed integer codes and labels, the ID card one labeled IDCard
 * without an underscore. Each constructor registers its constant in a lazily created map keyed by
 * code.
 */
package belvira.forms.common;

import java.util.HashMap;
import java.util.Map;

public enum FormsPageType {
	NORMAL(0, "Normal"),
	ID_CARD(1, "IDCard"), // IDCard
			OMR(2, "Omr"); // OMR

	private final int value;
	private final String label;

	private static HashMap<Integer, FormsPageType> valueMap;

	private FormsPageType(int value, String label) {
		this.value = value;
		this.label = label;

		getValueMap().put(value, this);
	}

	private static HashMap<Integer, FormsPageType> getValueMap() {
		if (valueMap == null) {
			synchronized(FormsPageType .class){
				if (valueMap == null) {
					valueMap = new HashMap<Integer, FormsPageType>();
				}
			}
		}

		return valueMap; 
	}

	/**
	 * Returns null for a code with no constant.
	 */
	public static FormsPageType forValue(int value) {
		return getValueMap().get(value);
	}

	/**
	 * Compares against the labels, not the constant names, so "IDCard" gives 1 while "ID_CARD"
	 * matches nothing here and gives 0.
	 */
	public static int valueOfString(String labelString) {
		try {
			for (Map.Entry<Integer, FormsPageType> entry : getValueMap().entrySet()) {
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
}// end of FormsPageType
