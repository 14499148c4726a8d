package belvira.forms.processing.omr.fields;

import java.util.HashMap;
import java.util.Map;

/**
 * Possible status value of an OmrCollection.
 * 
 *         Failed: Shows that there is a error in computation of this OmrCollection.
 *         
 *         Success: Shows that there is only one responses/choice of this OmrCollection.
 *         
 *         NoSelection: Shows that in this OmrCollection there is no selection.
 *         
 *         MultipleSelections: Shows that in this OmrCollection there is more than one choice/responses.
 * 
 */

public enum OmrCollectionStatus
{
	
	/**
	Shows that there is a error in computation of this OmrCollection.
	 **/
	FAILED(0, "Failed"),

	/**
	Shows that there is only one responses/choice of this OmrCollection.
	 **/
	SUCCESS(1, "Success"),

	/**
	Shows that in this OmrCollection there is no selection.
	 **/
	NO_SELECTION(2, "NoSelection"),//$NON-NLS-1$

	/**
	Shows that in this OmrCollection there is more than one choice/responses.
	 **/
	MULTIPLE_SELECTIONS(3, "MultipleSelections"),//$NON-NLS-1$
	
	;

	private final int _value;
	private final String _name;
	private static HashMap<Integer, OmrCollectionStatus> mappings;

	/**
	 * Created on first use because the enum constructors run before any static field initializer.
	 * An initializer here would replace the map after the constants had registered.
	 */
	private static HashMap<Integer, OmrCollectionStatus> getMappings()
	{
		if (mappings == null)
		{
			synchronized (OmrCollectionStatus.class)
			{
				if (mappings == null)
				{
					mappings = new HashMap<Integer, OmrCollectionStatus>();
				}
			}
		}
		return mappings;
	}

	private OmrCollectionStatus(int value, String name)
	{
		this._value = value;
		this._name = name;
		// Each constant registers under its numeric value.
		getMappings().put(value, this);
	}

	public int getValue()
	{
		return this._value;
	}

	public static OmrCollectionStatus forValue(int value)
	{
		// Returns null for a number with no constant.
		return getMappings().get(value);
	}

	public static OmrCollectionStatus valueofString(String name)
	{
		try
		{
			for (Map.Entry<Integer, OmrCollectionStatus> entry : getMappings().entrySet())
			{
				// Matches the display name exactly and case-sensitively, e.g. "NoSelection", not
				// NO_SELECTION.
				if (entry.getValue()._name.compareTo(name) == 0)
					return entry.getValue();
			}

			// Unknown names fall back to FAILED.
			return forValue(0);
		}
		catch (NumberFormatException e)
		{
			return OmrCollectionStatus.valueOf(name);
		}

	}

	@Override
	public String toString()
	{
		// Returns the display name, so valueofString(toString()) gives back the same constant.
		return this._name;
	}
}
