package belvira.imageprocessing.color;

/**
 * Specifies the values for the math operation used by
 * {@link belvira.imageprocessing.color.MathematicalFunctionCommand}.
 */
public enum MathematicalFunctionCommandType {

	/**
	 * Use the square function.
	 */
	SQUARE(0),

	/**
	 * Use the logarithm function.
	 */
	LOGARITHM(1),

	/**
	 * Use the square root function.
	 */
	SQUARE_ROOT(2),

	/**
	 * Use the sine function.
	 */
	SINE(3),

	/**
	 * Use the cosine function.
	 */
	COSINE(4);

	/**
	 * Returns the number that MathFunctionBitmap receives. Reordering constants is harmless, but
	 * changing a number changes the function selected.
	 */
	public int getValue() {
		return intValue;
	}

	private int intValue;

	/**
	 * Must stay without an initializer, or the entries put by the constructors would be lost.
	 */
	private static java.util.HashMap<Integer, MathematicalFunctionCommandType> mappings;

	private static java.util.HashMap<Integer, MathematicalFunctionCommandType> getMappings() {
		if (mappings == null) {
			synchronized (MathematicalFunctionCommandType.class) {
				if (mappings == null) {
					mappings = new java.util.HashMap<Integer, MathematicalFunctionCommandType>();
				}
			}
		}
		return mappings;
	}

	private MathematicalFunctionCommandType(int value) {
		intValue = value;
		getMappings().put(value, this);
	}

	/**
	 * Returns null for values outside 0 to 4.
	 */
	public static MathematicalFunctionCommandType forValue(int value) {
		return getMappings().get(value);
	}
}
