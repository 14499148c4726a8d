/*
 * Defines three constants as objects with a name and an int, converted to and from native ints by
 * swigValue and swigToEnum. The first takes its number from native code, and the next two follow
 * it by one and by two.
 */
package zenvitec;

public final class DOCWRTHTMTYPE {
	public final static DOCWRTHTMTYPE DOCWRTHTMTYPE_IECOMPATIBLE = new DOCWRTHTMTYPE("DOCWRTHTMTYPE_IECOMPATIBLE", zenvitecJNI.DOCWRTHTMTYPE_IECOMPATIBLE_get());

	public final static DOCWRTHTMTYPE DOCWRTHTMTYPE_NETSCAPEOMPATIBLE = new DOCWRTHTMTYPE("DOCWRTHTMTYPE_NETSCAPEOMPATIBLE");

	public final static DOCWRTHTMTYPE DOCWRTHTMTYPE_IENETSCAPEOMPATIBLE = new DOCWRTHTMTYPE("DOCWRTHTMTYPE_IENETSCAPEOMPATIBLE");

	public final int swigValue() {
		return swigValue;
	}

	public String toString() {
		return swigName;
	}

	/**
	 * Does an index lookup first, then a linear scan. For example, an int equal to no constant's
	 * number ends in IllegalArgumentException.
	 */
	public static DOCWRTHTMTYPE swigToEnum(int swigValue) {
		if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
			return swigValues[swigValue];
		for (int i = 0; i < swigValues.length; i++)
			if (swigValues[i].swigValue == swigValue)
				return swigValues[i];
		throw new IllegalArgumentException("No enum " + DOCWRTHTMTYPE.class + " with value " + swigValue);
	}

	private DOCWRTHTMTYPE(String swigName) {
		this.swigName = swigName;
		swigValue = swigNext++;
	}

	private DOCWRTHTMTYPE(String swigName, int swigValue) {
		this.swigName = swigName;
		this.swigValue = swigValue;
		swigNext = swigValue + 1;
	}

	private DOCWRTHTMTYPE(String swigName, DOCWRTHTMTYPE swigEnum) {
		this.swigName = swigName;
		this.swigValue = swigEnum.swigValue;
		swigNext = this.swigValue + 1;
	}

	private static DOCWRTHTMTYPE[] swigValues = { DOCWRTHTMTYPE_IECOMPATIBLE, DOCWRTHTMTYPE_NETSCAPEOMPATIBLE, DOCWRTHTMTYPE_IENETSCAPEOMPATIBLE };
	/**
	 * Executes after the three constants are built, so it leaves their numbers intact and only
	 * resets the counter.
	 */
	private static int swigNext = 0;
	private final int swigValue;
	private final String swigName;
}
