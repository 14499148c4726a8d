/*
 * Pairs each collection change action with an integer code, because every constant registers
 * itself in a static map while it is constructed, so forValue can look it up.
 */
package belvira;

import java.util.HashMap;

public enum NotifyLeadCollectionChangedAction {
	ADD(0),
	REMOVE(1),
	REPLACE(2),
	MOVE(3),
	RESET(4);
	
	private int intValue;
	private static HashMap<Integer, NotifyLeadCollectionChangedAction> mappings;
	
	private NotifyLeadCollectionChangedAction(int value) {
		this.intValue = value;
		NotifyLeadCollectionChangedAction.getMappings().put(value, this);
	}

	public static NotifyLeadCollectionChangedAction forValue(int value) {
		return getMappings().get(value);
	}

	/**
	 * The map is built on first use because the constructors call this while the class is still
	 * initializing and the field is still null.
	 */
	private static HashMap<Integer, NotifyLeadCollectionChangedAction> getMappings() {
		if (mappings == null) {
			synchronized (NotifyLeadCollectionChangedAction.class) {
				if (mappings == null)
					mappings = new HashMap<Integer, NotifyLeadCollectionChangedAction>();
			}
		}
		return mappings;
	}

	public int getValue() {
		return intValue;
	}
}
