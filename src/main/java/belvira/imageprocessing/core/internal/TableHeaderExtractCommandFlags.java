package belvira.imageprocessing.core.internal;

import java.util.HashMap;

/**
 * Flags used by the TableHeaderExtractCommand.
*/

public enum TableHeaderExtractCommandFlags
{	

	/** Debug flag passed to the ExtractTableHeaderData routine */
	DEBUG_USE_EXACT_RECT(0x00000001),
	/** Debug flag passed to the ExtractTableHeaderData routine */
	DEBUG_ORIGINAL(0x00000002),
	/** Debug flag passed to the ExtractTableHeaderData routine */
	DEBUG_HMERGED(0x00000004),
	/** Debug flag passed to the ExtractTableHeaderData routine */
	DEBUG_VMERGED(0x00000008),
	/** Debug flag passed to the ExtractTableHeaderData routine */
	DEBUG_FINAL_MERGE(0x00000010),
	/** Debug flag passed to the ExtractTableHeaderData routine */
	DEBUG_DRAW_COLS(0x00000020),
	/** Debug flag passed to the ExtractTableHeaderData routine */
	DEBUG_FILTERED(0x00000040),
	/** Debug flag passed to the ExtractTableHeaderData routine */
	DEBUG_DRAW_ORIGINAL_RECT(0x00000080),

	;

	private int intValue;
	private static HashMap<Integer, TableHeaderExtractCommandFlags> mappings;

	/**
	 * Enum constants are built before other static initializers run, so the map is created lazily
	 * on the first constructor call.
	 */
	private static HashMap<Integer, TableHeaderExtractCommandFlags> getMappings()
	{
		if (mappings == null)
		{
			synchronized (TableHeaderExtractCommandFlags.class)
			{
				if (mappings == null)
				{
					mappings = new HashMap<Integer, TableHeaderExtractCommandFlags>();
				}
			}
		}
		return mappings;
	}

	private TableHeaderExtractCommandFlags(int value)
	{
		intValue = value;
		TableHeaderExtractCommandFlags.getMappings().put(value, this);
	}

	public int getValue()
	{
		return intValue;
	}

	/**
	 * Returns null for any value not equal to a single flag, including OR-combined values.
	 */
	public static TableHeaderExtractCommandFlags forValue(int value)
	{
		return getMappings().get(value);
	}
}
