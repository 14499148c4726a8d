/*
 * Bit masks naming which header fields (pHead, pTail, uCount) a read or write of the native list
 * record covers; Update_ALL sets all 31 low bits. forValue maps a mask back to its constant and
 * returns null for combinations such as 0x3.
 */
package belvira.imageprocessing.core;

import java.util.HashMap;

public enum ExObjObjectList_Flags
{
	Update_pHead(0x00000001),
	Update_pTail(0x00000002),
	Update_uCount(0x00000004),
	Update_ALL(0x7FFFFFFF);

	private static HashMap<Integer, ExObjObjectList_Flags> mappings;
	private static HashMap<Integer, ExObjObjectList_Flags> getMappings()
	{
		if (mappings == null)
		{
			synchronized (ExObjObjectList_Flags.class)
			{
				if (mappings == null)
				{
					mappings = new HashMap<Integer, ExObjObjectList_Flags>();
				}
			}
		}
		return mappings;
	}

	private int intValue;
	ExObjObjectList_Flags(int value)
	{
		intValue = value;
		getMappings().put(value, this);
	}

	public int getValue()
	{
		return intValue;
	}

	public static ExObjObjectList_Flags forValue(int value)
	{
		return getMappings().get(value);
	}
}
