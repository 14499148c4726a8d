/*
 * Models a fixed set of font-embedding choices as constant objects that each carry an int, and
 * maps native ints to these objects through swigValue and swigToEnum. Only NOEMBED takes its
 * number from native code, and the others count up from it.
 */
package zenvitec;

public final class DOCWRTFONTEMBED {
	public final static DOCWRTFONTEMBED DOCWRTFONTEMBED_NOEMBED = new DOCWRTFONTEMBED("DOCWRTFONTEMBED_NOEMBED", zenvitecJNI.DOCWRTFONTEMBED_NOEMBED_get());

	public final static DOCWRTFONTEMBED DOCWRTFONTEMBED_AUTO = new DOCWRTFONTEMBED("DOCWRTFONTEMBED_AUTO");

	public final static DOCWRTFONTEMBED DOCWRTFONTEMBED_FORCE = new DOCWRTFONTEMBED("DOCWRTFONTEMBED_FORCE");

	public final static DOCWRTFONTEMBED DOCWRTFONTEMBED_ALL = new DOCWRTFONTEMBED("DOCWRTFONTEMBED_ALL");

	public final int swigValue() {
		return swigValue;
	}

	public String toString() {
		return swigName;
	}

	/**
	 * Tries the value as an array index first and then scans all four constants. A value that
	 * matches none of them throws IllegalArgumentException.
	 */
	public static DOCWRTFONTEMBED swigToEnum(int swigValue) {
		if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
			return swigValues[swigValue];
		for (int i = 0; i < swigValues.length; i++)
			if (swigValues[i].swigValue == swigValue)
				return swigValues[i];
		throw new IllegalArgumentException("No enum " + DOCWRTFONTEMBED.class + " with value " + swigValue);
	}

	private DOCWRTFONTEMBED(String swigName) {
		this.swigName = swigName;
		swigValue = swigNext++;
	}

	private DOCWRTFONTEMBED(String swigName, int swigValue) {
		this.swigName = swigName;
		this.swigValue = swigValue;
		swigNext = swigValue + 1;
	}

	private DOCWRTFONTEMBED(String swigName, DOCWRTFONTEMBED swigEnum) {
		this.swigName = swigName;
		this.swigValue = swigEnum.swigValue;
		swigNext = this.swigValue + 1;
	}

	private static DOCWRTFONTEMBED[] swigValues = { DOCWRTFONTEMBED_NOEMBED, DOCWRTFONTEMBED_AUTO, DOCWRTFONTEMBED_FORCE, DOCWRTFONTEMBED_ALL };
	/**
	 * This initializer runs after the constants are built, so their constructors see swigNext's
	 * default of 0 before this line resets it. If NOEMBED is n, then AUTO is n+1, FORCE is n+2 and
	 * ALL is n+3.
	 */
	private static int swigNext = 0;
	private final int swigValue;
	private final String swigName;
}
