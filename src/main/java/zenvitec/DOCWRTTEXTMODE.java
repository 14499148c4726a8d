package zenvitec;

/**
 * Native text modes of the DOCX and RTF writers. The value comes from the native layer.
 */
public final class DOCWRTTEXTMODE {
  public final static DOCWRTTEXTMODE DOCWRTTEXTMODE_AUTO = new DOCWRTTEXTMODE("DOCWRTTEXTMODE_AUTO", zenvitecJNI.DOCWRTTEXTMODE_AUTO_get());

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
  public static DOCWRTTEXTMODE swigToEnum(int swigValue) {
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (int i = 0; i < swigValues.length; i++)
      if (swigValues[i].swigValue == swigValue)
        return swigValues[i];
    throw new IllegalArgumentException("No enum " + DOCWRTTEXTMODE.class + " with value " + swigValue);
  }

  private DOCWRTTEXTMODE(String swigName, int swigValue) {
    this.swigName = swigName;
    this.swigValue = swigValue;
    swigNext = swigValue+1;
  }

  private static DOCWRTTEXTMODE[] swigValues = { DOCWRTTEXTMODE_AUTO };
  private static int swigNext = 0;
  private final int swigValue;
  private final String swigName;
}
