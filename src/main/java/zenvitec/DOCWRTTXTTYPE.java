package zenvitec;

/**
 * Native encodings of the text writer. ANSI takes its value from the native layer and the rest
 * count up from it.
 */
public final class DOCWRTTXTTYPE {
  public final static DOCWRTTXTTYPE DOCWRTTXTTYPE_ANSI = new DOCWRTTXTTYPE("DOCWRTTXTTYPE_ANSI", zenvitecJNI.DOCWRTTXTTYPE_ANSI_get());
  public final static DOCWRTTXTTYPE DOCWRTTXTTYPE_UNICODE = new DOCWRTTXTTYPE("DOCWRTTXTTYPE_UNICODE");
  public final static DOCWRTTXTTYPE DOCWRTTXTTYPE_UNICODE_BIGENDIAN = new DOCWRTTXTTYPE("DOCWRTTXTTYPE_UNICODE_BIGENDIAN");
  public final static DOCWRTTXTTYPE DOCWRTTXTTYPE_UTF8 = new DOCWRTTXTTYPE("DOCWRTTXTTYPE_UTF8");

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
  public static DOCWRTTXTTYPE swigToEnum(int swigValue) {
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (int i = 0; i < swigValues.length; i++)
      if (swigValues[i].swigValue == swigValue)
        return swigValues[i];
    throw new IllegalArgumentException("No enum " + DOCWRTTXTTYPE.class + " with value " + swigValue);
  }

  private DOCWRTTXTTYPE(String swigName) {
    this.swigName = swigName;
    this.swigValue = swigNext++;
  }

  private DOCWRTTXTTYPE(String swigName, int swigValue) {
    this.swigName = swigName;
    this.swigValue = swigValue;
    swigNext = swigValue+1;
  }

  private static DOCWRTTXTTYPE[] swigValues = { DOCWRTTXTTYPE_ANSI, DOCWRTTXTTYPE_UNICODE, DOCWRTTXTTYPE_UNICODE_BIGENDIAN, DOCWRTTXTTYPE_UTF8 };
  private static int swigNext = 0;
  private final int swigValue;
  private final String swigName;
}
