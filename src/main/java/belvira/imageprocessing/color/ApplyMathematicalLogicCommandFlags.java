/*
 * Defines the bit fields of the flag word for the math and logic command. The channel sits in bits
 * 0 and 1 (0 to 3), the value step in bits 4 and 5, the operation in bits 8 to 11 and the result
 * step in bits 12 and 13. One constant from each group is OR-ed together; for example, BLUE |
 * VALUE_NOT | OPERATION_XOR | RESULT_ONE is 3 + 16 + 512 + 12288 = 12819.
 */
package belvira.imageprocessing.color;

import java.util.HashMap;

public enum ApplyMathematicalLogicCommandFlags
{
	MASTER (0),
	RED (1),
	GREEN (2),
	BLUE (3),
	VALUE_DO_NOTHING (0),
	VALUE_NOT (1 << 4),
	VALUE_ZERO (2 << 4),
	VALUE_ONE (3 << 4),
	OPERATION_AND (0),
	OPERATION_OR (1 << 8),
	OPERATION_XOR (2 << 8),
	OPERATION_ADD (3 << 8),
	OPERATION_SUBTRACT_FACTOR (4 << 8),
	OPERATION_SUBTRACT_VALUE (5 << 8),
	OPERATION_ABSOLUTE_DIFFERENCE (6 << 8),
	OPERATION_MULTIPLY (7 << 8),
	OPERATION_DIVISION_BY_FACTOR (8 << 8),
	OPERATION_DIVISION_BY_VALUE (9 << 8),
	OPERATION_AVERAGE (10 << 8),
	OPERATION_MINIMUM (11 << 8),
	OPERATION_MAXIMUM (12 << 8),
	RESULT_DO_NOTHING (0),
	RESULT_NOT (1 << 12),
	RESULT_ZERO (2 << 12),
	RESULT_ONE (3 << 12);
	
	private static HashMap<Integer, ApplyMathematicalLogicCommandFlags> mappings;
	private int intValue;
	private ApplyMathematicalLogicCommandFlags(int value)
	{
		intValue = value;
		// Four constants share the value 0, and each put replaces the one before it, so
		// forValue(0) returns RESULT_DO_NOTHING. forValue on a combined word returns null unless
		// that word equals a single constant.
		getMappings().put(value, this);
	}
	public static ApplyMathematicalLogicCommandFlags forValue(int value)
	{
		return getMappings().get(value);
	}
	private static HashMap<Integer, ApplyMathematicalLogicCommandFlags> getMappings()
	{
		if (mappings == null) {
			synchronized (ApplyMathematicalLogicCommandFlags.class) {
				if (mappings == null) {
					mappings = new HashMap<Integer, ApplyMathematicalLogicCommandFlags>();
				}
			}
		}
		return mappings;
	}
	public int getValue()
	{
		return intValue;
	}
}
