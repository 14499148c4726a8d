package belvira;

/**
 * Comparisons of double-precision values with a relative tolerance.
 */
public final class LeadDoubleTools {
    private static final double EPSILON = 2.2204460492503131e-016;

    private LeadDoubleTools() {
    }

    /**
     * Determines whether two values are equal within a tolerance relative to their size.
     */
    public static boolean areClose(double value1, double value2) {
        if (value1 == value2) {
            return true;
        }
        double tolerance = (Math.abs(value1) + Math.abs(value2) + 10.0) * EPSILON;
        double delta = value1 - value2;
        return -tolerance < delta && tolerance > delta;
    }

    /**
     * Determines whether value1 is greater than value2 and not close to it.
     */
    public static boolean greaterThan(double value1, double value2) {
        return value1 > value2 && !areClose(value1, value2);
    }

    /**
     * Determines whether value1 is less than value2 and not close to it.
     */
    public static boolean lessThan(double value1, double value2) {
        return value1 < value2 && !areClose(value1, value2);
    }

    /**
     * Determines whether the value is close to 0.
     */
    public static boolean isZero(double value) {
        return Math.abs(value) < 10.0 * EPSILON;
    }

    /**
     * Determines whether the value is positive or negative infinity.
     */
    public static boolean isInfinity(double value) {
        return Double.isInfinite(value);
    }
}
