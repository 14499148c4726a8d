/*
 * Provides six hatch-pattern singletons, such as HatchStyle_Cross and HatchStyle_Vertical, whose
 * codes are fetched from ltdrawingJNI when the class initializes. Values leave as swigValue() and
 * come back through swigToEnum, which yields one of these six shared objects or throws.
 */
package tallalin;

public final class HatchStyle {
  public final static HatchStyle HatchStyle_Cross = new HatchStyle("HatchStyle_Cross", ltdrawingJNI.HatchStyle_Cross_get());
  public final static HatchStyle HatchStyle_DiagonalCross = new HatchStyle("HatchStyle_DiagonalCross", ltdrawingJNI.HatchStyle_DiagonalCross_get());
  public final static HatchStyle HatchStyle_BackwardDiagonal = new HatchStyle("HatchStyle_BackwardDiagonal", ltdrawingJNI.HatchStyle_BackwardDiagonal_get());
  public final static HatchStyle HatchStyle_ForwardDiagonal = new HatchStyle("HatchStyle_ForwardDiagonal", ltdrawingJNI.HatchStyle_ForwardDiagonal_get());
  public final static HatchStyle HatchStyle_Horizontal = new HatchStyle("HatchStyle_Horizontal", ltdrawingJNI.HatchStyle_Horizontal_get());
  public final static HatchStyle HatchStyle_Vertical = new HatchStyle("HatchStyle_Vertical", ltdrawingJNI.HatchStyle_Vertical_get());

  public final int swigValue() {
    return swigValue;
  }

  public String toString() {
    return swigName;
  }

  /**
   * With six entries the index shortcut covers codes 0 to 5 when each sits at its own position;
   * any other code falls to the linear scan.
   */
  public static HatchStyle swigToEnum(int swigValue) {
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (int i = 0; i < swigValues.length; i++)
      if (swigValues[i].swigValue == swigValue)
        return swigValues[i];
    throw new IllegalArgumentException("No enum " + HatchStyle.class + " with value " + swigValue);
  }

  /**
   * Takes the next code from swigNext and then increments it, continuing the sequence left by the
   * previous constructor call.
   */
  private HatchStyle(String swigName) {
    this.swigName = swigName;
    this.swigValue = swigNext++;
  }

  private HatchStyle(String swigName, int swigValue) {
    this.swigName = swigName;
    this.swigValue = swigValue;
    swigNext = swigValue+1;
  }

  private HatchStyle(String swigName, HatchStyle swigEnum) {
    this.swigName = swigName;
    this.swigValue = swigEnum.swigValue;
    swigNext = this.swigValue+1;
  }

  private static HatchStyle[] swigValues = { HatchStyle_Cross, HatchStyle_DiagonalCross, HatchStyle_BackwardDiagonal, HatchStyle_ForwardDiagonal, HatchStyle_Horizontal, HatchStyle_Vertical };
  private static int swigNext = 0;
  private final int swigValue;
  private final String swigName;
}
