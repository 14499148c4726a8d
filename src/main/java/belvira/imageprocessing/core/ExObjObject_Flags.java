/*
 * Bit masks naming which fields of a native object record a read covers; the list code passes
 * Update_pNext before reading pNext and Update_pChildren before pChildren. forValue returns null
 * for any value that is not exactly one constant, such as a combined mask.
 */
package belvira.imageprocessing.core;

import java.util.HashMap;

public enum ExObjObject_Flags
{
	Update_pPrev(0x00000001),
	Update_pNext(0x00000002),
	Update_bWhiteOnBlack(0x00000004),
	Update_rcTotalBounds(0x00000008),
	Update_pOutline(0x00000010),
	Update_pRegionHorizontal(0x00000020),
	Update_pRegionVertical(0x00000040),
	Update_pChildren(0x00000080),
	Update_pSiblings(0x00000100),
	Update_ALL(0x7FFFFFFF);

	/**
	 * Filled from the constructors, so it is created on first use: enum constants are built before
	 * other static initializers would run.
	 */
	private static HashMap<Integer, ExObjObject_Flags> mappings;
	private static HashMap<Integer, ExObjObject_Flags> getMappings()
	{
		if (mappings == null)
		{
			synchronized (ExObjObject_Flags.class)
			{
				if (mappings == null)
				{
					mappings = new HashMap<Integer, ExObjObject_Flags>();
				}
			}
		}
		return mappings;
	}

	private int intValue;
	ExObjObject_Flags(int value)
	{
		intValue = value;
		getMappings().put(value, this);
	}

	public int getValue()
	{
		return intValue;
	}

	public static ExObjObject_Flags forValue(int value)
	{
		return getMappings().get(value);
	}
}
