package belvira.annotations.engine;

import java.util.HashMap;

public enum AnnOperationType {
	/***
	 * Create operation.
	 */
	CREATE_OBJECTS (0),
	
	/***
	 * Delete operation.
	 */
	DELETE_OBJECTS(1),
	
	/***
	 * Edit operations.
	 */
	EDIT_OBJECTS(2),
	
	/***
	 * Lock operation.
	 */
	LOCK_OBJECTS(3),
	
	/***
	 * Unlock operation.
	 */
	UNLOCK_OBJECTS(4),
	
	/***
	 * Realize redaction operation.
	 */
	REALIZE_REDACT(5),
	
	/***
	 * Restore redaction operation.
	 */
	RESTORE_REDACT(6),
	
	/***
	 * Save operation.
	 */
	SAVE(7),
	
	/***
	 * Load operation.
	 */
	LOAD(8),
	
	/***
	 * Burn operation.
	 */
	BURN_OBJECTS(9),
	
	/***
	 * Copy operation.
	 */
	COPY_OBJECTS(10),
	
	/***
	 * Paste operation.
	 */
	PASTE_OBJECTS(11),
	
	/***
	 * Encrypt operation.
	 */
	ENCRYPT_OBJECTS(12),
	
	/***
	 * Decrypt operation.
	 */
	DECRYPT_OBJECTS(13),
	
	/***
	 * Rendering operation.
	 */
	RENDERING_OBJECTS(14),
	
	/***
	 * Hit test operation.
	 */
	HIT_TEST_OBJECTS(15)
	;
	
	/**
	 * Filled by the constructors through getValueMap. It has no initializer because constants are
	 * built before static initializers run, and an initializer would replace the filled map.
	 */
	private static HashMap<Integer, AnnOperationType> valueMap;
	
	AnnOperationType(int value)
	{
		this.value = value;
		getValueMap().put(value, this);
	}

	private int value;
	
	private static HashMap<Integer, AnnOperationType> getValueMap()
	{
		if (valueMap == null) {
			synchronized (AnnOperationType.class) {
				if (valueMap == null) {
					valueMap = new HashMap<Integer, AnnOperationType>();
				}
			}
		}
		return valueMap;
	}

	/**
	 * Converts an integer type to its corresponding object type
	 */
	public static AnnOperationType forValue(int value)
	{
		// Values 0 through 15 map back to their constant; any other value yields null.
		return getValueMap().get(value);
	}
	
	/**
	 * Returns the integer type of the current AnnOperationType object
	 */
	public int getValue()
	{
		return value;
	}
}
