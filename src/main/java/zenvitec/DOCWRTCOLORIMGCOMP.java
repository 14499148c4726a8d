package zenvitec;

/**
 * Native compressions of colour images in PDF output.
 */
public final class DOCWRTCOLORIMGCOMP {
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
  public static DOCWRTCOLORIMGCOMP swigToEnum(int swigValue) {
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (int i = 0; i < swigValues.length; i++)
      if (swigValues[i].swigValue == swigValue)
        return swigValues[i];
    throw new IllegalArgumentException("No enum " + DOCWRTCOLORIMGCOMP.class + " with value " + swigValue);
  }

  private DOCWRTCOLORIMGCOMP(String swigName, int swigValue) {
    this.swigName = swigName;
    this.swigValue = swigValue;
  }

  private static DOCWRTCOLORIMGCOMP[] swigValues = { };
  private final int swigValue;
  private final String swigName;
}
