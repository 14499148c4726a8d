package belvira.annotations.engine;

/**
 * Helper constants and methods for double values.
 */
public class AnnDouble {
	/**
	 * Represents a value that is not a number (NaN).
	 */
	public static final double NaN = Double.NaN;
	/**
	 * Represents negative infinity.
	 */
	public static final double NegativeInfinity = Double.NEGATIVE_INFINITY;
	/**
	 * Represents positive infinity.
	 */
	public static final double PositiveInfinity = Double.POSITIVE_INFINITY;

	/**
	 * Converts the string representation of a number to its double-precision floating-point number equivalent.
	 * @param s A string representing the number to convert.
	 * @return A double-precision floating-point number that is equivalent to s, or 0 if s is null or empty.
	 */
	public static double parseInvariantCulture(String s) {
		// Null or empty text gives 0 rather than NaN. Any other text that is not a number makes
		// Double.parseDouble throw NumberFormatException.
		if (Utils.isNullOrEmpty(s)) {
			return 0;
		} else {
			return Double.parseDouble(s);
		}
	}

	/**
	 * Returns a value indicating whether the specified number evaluates to negative or positive infinity.
	 * @param d A double-precision floating point number.
	 * @return true if d evaluates to negative or positive infinity; otherwise, false.
	 */
	public static boolean isInfinity(double d) {
		// NaN equals neither infinity, so it returns false here.
		return (d == Double.POSITIVE_INFINITY || d == Double.NEGATIVE_INFINITY);
	}

	/**
	 * Returns a value indicating whether the specified number evaluates to a value that is not a number (NaN).
	 * @param d A double-precision floating-point number.
	 * @return true if d evaluates to NaN; otherwise, false.
	 */
	public static boolean isNaN(double d) {
		// NaN is the only double value that is not equal to itself, so this test needs no library
		// call.
		return (d != d);
	}
}
