/*
 * Mirrors the native dash-style codes as six Java constants, from solid through custom, each built
 * with the name and integer ltdrawingJNI supplies. swigValue hands the integer to native code;
 * swigToEnum looks a returned integer up, first by index and then by scanning.
 */
package tallalin;

public final class DashStyle {
  public final static DashStyle DashStyle_Solid = new DashStyle("DashStyle_Solid", ltdrawingJNI.DashStyle_Solid_get());
  public final static DashStyle DashStyle_Dash = new DashStyle("DashStyle_Dash", ltdrawingJNI.DashStyle_Dash_get());
  public final static DashStyle DashStyle_Dot = new DashStyle("DashStyle_Dot", ltdrawingJNI.DashStyle_Dot_get());
  public final static DashStyle DashStyle_DashDot = new DashStyle("DashStyle_DashDot", ltdrawingJNI.DashStyle_DashDot_get());
  public final static DashStyle DashStyle_DashDotDot = new DashStyle("DashStyle_DashDotDot", ltdrawingJNI.DashStyle_DashDotDot_get());
  public final static DashStyle DashStyle_Custom = new DashStyle("DashStyle_Custom", ltdrawingJNI.DashStyle_Custom_get());

  public final int swigValue() {
    return swigValue;
  }

  public String toString() {
    return swigName;
  }

  public static DashStyle swigToEnum(int swigValue) {
    // A negative value fails the second check before it could be used as an index.
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (int i = 0; i < swigValues.length; i++)
      if (swigValues[i].swigValue == swigValue)
        return swigValues[i];
    // Codes with no matching constant here end with this exception rather than a null result.
    throw new IllegalArgumentException("No enum " + DashStyle.class + " with value " + swigValue);
  }

  /**
   * Assigns the current counter value, then advances swigNext; none of the constants above use it.
   */
  private DashStyle(String swigName) {
    this.swigName = swigName;
    this.swigValue = swigNext++;
  }

  private DashStyle(String swigName, int swigValue) {
    this.swigName = swigName;
    this.swigValue = swigValue;
    swigNext = swigValue+1;
  }

  private DashStyle(String swigName, DashStyle swigEnum) {
    this.swigName = swigName;
    this.swigValue = swigEnum.swigValue;
    swigNext = this.swigValue+1;
  }

  private static DashStyle[] swigValues = { DashStyle_Solid, DashStyle_Dash, DashStyle_Dot, DashStyle_DashDot, DashStyle_DashDotDot, DashStyle_Custom };
  private static int swigNext = 0;
  private final int swigValue;
  private final String swigName;
}
