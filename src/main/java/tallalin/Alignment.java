/*
 * Maps native alignment codes to Java constants, each pairing a name with the integer ltdrawingJNI
 * reports for it during class initialisation. swigToEnum turns a native integer back into its
 * constant, and swigValue gives the integer to pass back.
 */
package tallalin;

public final class Alignment {
  public final static Alignment Alignment_Near = new Alignment("Alignment_Near", ltdrawingJNI.Alignment_Near_get());
  public final static Alignment Alignment_Center = new Alignment("Alignment_Center", ltdrawingJNI.Alignment_Center_get());
  public final static Alignment Alignment_Far = new Alignment("Alignment_Far", ltdrawingJNI.Alignment_Far_get());
  public final static Alignment Alignment_Baseline = new Alignment("Alignment_Baseline", ltdrawingJNI.Alignment_Baseline_get());

  public final int swigValue() {
    return swigValue;
  }

  public String toString() {
    return swigName;
  }

  public static Alignment swigToEnum(int swigValue) {
    // The range checks run first so the array index stays in bounds. The fast hit needs a value
    // equal to its position, e.g. 2 at index 2.
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (int i = 0; i < swigValues.length; i++)
      if (swigValues[i].swigValue == swigValue)
        return swigValues[i];
    throw new IllegalArgumentException("No enum " + Alignment.class + " with value " + swigValue);
  }

  private Alignment(String swigName) {
    this.swigName = swigName;
    this.swigValue = swigNext++;
  }

  private Alignment(String swigName, int swigValue) {
    this.swigName = swigName;
    this.swigValue = swigValue;
    swigNext = swigValue+1;
  }

  private Alignment(String swigName, Alignment swigEnum) {
    this.swigName = swigName;
    this.swigValue = swigEnum.swigValue;
    swigNext = this.swigValue+1;
  }

  /**
   * Built after the constants in textual order, so it holds no nulls.
   */
  private static Alignment[] swigValues = { Alignment_Near, Alignment_Center, Alignment_Far, Alignment_Baseline };
  private static int swigNext = 0;
  private final int swigValue;
  private final String swigName;
}
