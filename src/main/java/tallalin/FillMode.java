/*
 * Holds the two fill-mode singletons, FillMode_Alternate and FillMode_Winding, whose integer codes
 * come from ltdrawingJNI at class initialization, and converts between them and those codes.
 */
package tallalin;

public final class FillMode {
  public final static FillMode FillMode_Alternate = new FillMode("FillMode_Alternate", ltdrawingJNI.FillMode_Alternate_get());
  public final static FillMode FillMode_Winding = new FillMode("FillMode_Winding", ltdrawingJNI.FillMode_Winding_get());

  public final int swigValue() {
    return swigValue;
  }

  public String toString() {
    return swigName;
  }

  /**
   * For example, if Winding's code were 2, index 2 is past the two-entry array, so the loop finds
   * it; a code matching neither constant throws IllegalArgumentException.
   */
  public static FillMode swigToEnum(int swigValue) {
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (int i = 0; i < swigValues.length; i++)
      if (swigValues[i].swigValue == swigValue)
        return swigValues[i];
    throw new IllegalArgumentException("No enum " + FillMode.class + " with value " + swigValue);
  }

  private FillMode(String swigName) {
    this.swigName = swigName;
    this.swigValue = swigNext++;
  }

  private FillMode(String swigName, int swigValue) {
    this.swigName = swigName;
    this.swigValue = swigValue;
    swigNext = swigValue+1;
  }

  private FillMode(String swigName, FillMode swigEnum) {
    this.swigName = swigName;
    this.swigValue = swigEnum.swigValue;
    swigNext = this.swigValue+1;
  }

  /**
   * Order matters only for the index shortcut in swigToEnum; the fallback scan finds any entry
   * wherever it sits.
   */
  private static FillMode[] swigValues = { FillMode_Alternate, FillMode_Winding };
  private static int swigNext = 0;
  private final int swigValue;
  private final String swigName;
}
