package zenvitec;

/**
 * Native page types. EMF takes its value from the native layer and the rest count up from it.
 */
public final class DOCWRTPAGETYPE {
  public final static DOCWRTPAGETYPE DOCWRTPAGETYPE_EMF = new DOCWRTPAGETYPE("DOCWRTPAGETYPE_EMF", zenvitecJNI.DOCWRTPAGETYPE_EMF_get());
  public final static DOCWRTPAGETYPE DOCWRTPAGETYPE_SVG = new DOCWRTPAGETYPE("DOCWRTPAGETYPE_SVG");
  public final static DOCWRTPAGETYPE DOCWRTPAGETYPE_RASTER = new DOCWRTPAGETYPE("DOCWRTPAGETYPE_RASTER");
  public final static DOCWRTPAGETYPE DOCWRTPAGETYPE_EMPTY = new DOCWRTPAGETYPE("DOCWRTPAGETYPE_EMPTY");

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
  public static DOCWRTPAGETYPE swigToEnum(int swigValue) {
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (int i = 0; i < swigValues.length; i++)
      if (swigValues[i].swigValue == swigValue)
        return swigValues[i];
    throw new IllegalArgumentException("No enum " + DOCWRTPAGETYPE.class + " with value " + swigValue);
  }

  private DOCWRTPAGETYPE(String swigName) {
    this.swigName = swigName;
    this.swigValue = swigNext++;
  }

  private DOCWRTPAGETYPE(String swigName, int swigValue) {
    this.swigName = swigName;
    this.swigValue = swigValue;
    swigNext = swigValue+1;
  }

  private static DOCWRTPAGETYPE[] swigValues = { DOCWRTPAGETYPE_EMF, DOCWRTPAGETYPE_SVG, DOCWRTPAGETYPE_RASTER, DOCWRTPAGETYPE_EMPTY };
  private static int swigNext = 0;
  private final int swigValue;
  private final String swigName;
}
