/*
 * Lists recognition outcomes with integer codes and maps a code back to its constant through a
 * lookup table built on first use; forValue returns null for an unknown code.
 */
package belvira.forms.recognition;

import java.util.HashMap;

/**
 * Specifies the reasons for the recognition failure of the unknown form with the master forms.
 **/
public enum FormRecognitionReason {
	SUCCESS(0),
	INVALID_NUMBER_OF_PAGES(1);

	private static volatile HashMap<Integer, FormRecognitionReason> valueMap;
	/**
	 * The map is filled completely before being assigned to the volatile field, so no thread can
	 * see it half built.
	 */
	private static HashMap<Integer, FormRecognitionReason> getValueMap() {
		if (valueMap == null) {
			synchronized (FormRecognitionReason.class) {
				if (valueMap == null) {
					HashMap<Integer, FormRecognitionReason> map = new HashMap<>();
					for (FormRecognitionReason reason : values()) {
						map.put(reason.value, reason);
					}
					valueMap = map;
				}
			}
		}
		return valueMap;
	}
	private int value;

	FormRecognitionReason(int value) {
		this.value = value;
	}

	public static FormRecognitionReason forValue(int value) {
		return getValueMap().get(value);
	}
	public int getValue() {
		return value;
	}
}
