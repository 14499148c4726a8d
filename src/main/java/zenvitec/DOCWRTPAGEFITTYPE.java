package zenvitec;

/**
 * Native page fit types of PDF output. DEFAULT takes its value from the native layer and the
 * rest count up from it.
 */
public final class DOCWRTPAGEFITTYPE {
  public final static DOCWRTPAGEFITTYPE DOCWRTPAGEFITTYPE_DEFAULT = new DOCWRTPAGEFITTYPE("DOCWRTPAGEFITTYPE_DEFAULT", zenvitecJNI.DOCWRTPAGEFITTYPE_DEFAULT_get());
  public final static DOCWRTPAGEFITTYPE DOCWRTPAGEFITTYPE_FITWIDTH = new DOCWRTPAGEFITTYPE("DOCWRTPAGEFITTYPE_FITWIDTH");
  public final static DOCWRTPAGEFITTYPE DOCWRTPAGEFITTYPE_FITHEIGHT = new DOCWRTPAGEFITTYPE("DOCWRTPAGEFITTYPE_FITHEIGHT");
  public final static DOCWRTPAGEFITTYPE DOCWRTPAGEFITTYPE_FITWIDTHBOUNDS = new DOCWRTPAGEFITTYPE("DOCWRTPAGEFITTYPE_FITWIDTHBOUNDS");
  public final static DOCWRTPAGEFITTYPE DOCWRTPAGEFITTYPE_FITHEIGHTBOUNDS = new DOCWRTPAGEFITTYPE("DOCWRTPAGEFITTYPE_FITHEIGHTBOUNDS");
  public final static DOCWRTPAGEFITTYPE DOCWRTPAGEFITTYPE_FITBOUNDS = new DOCWRTPAGEFITTYPE("DOCWRTPAGEFITTYPE_FITBOUNDS");

  public final int swigValue() {
    return swigValue;
  }

  public String toString() {
    return swigName;
  }

  /**
   * A value equal to its index is found directly; otherwise a scan runs. A value with no match
   * throws IllegalArgumentException.
   */
  public static DOCWRTPAGEFITTYPE swigToEnum(int swigValue) {
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (int i = 0; i < swigValues.length; i++)
      if (swigValues[i].swigValue == swigValue)
        return swigValues[i];
    throw new IllegalArgumentException("No enum " + DOCWRTPAGEFITTYPE.class + " with value " + swigValue);
  }

  private DOCWRTPAGEFITTYPE(String swigName) {
    this.swigName = swigName;
    this.swigValue = swigNext++;
  }

  private DOCWRTPAGEFITTYPE(String swigName, int swigValue) {
    this.swigName = swigName;
    this.swigValue = swigValue;
    swigNext = swigValue+1;
  }

  private static DOCWRTPAGEFITTYPE[] swigValues = { DOCWRTPAGEFITTYPE_DEFAULT, DOCWRTPAGEFITTYPE_FITWIDTH, DOCWRTPAGEFITTYPE_FITHEIGHT, DOCWRTPAGEFITTYPE_FITWIDTHBOUNDS, DOCWRTPAGEFITTYPE_FITHEIGHTBOUNDS, DOCWRTPAGEFITTYPE_FITBOUNDS };
  private static int swigNext = 0;
  private final int swigValue;
  private final String swigName;
}
