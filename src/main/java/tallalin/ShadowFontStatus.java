/*
 * Defines three status singletons, NotTried, Tried and Success, numbered in Java rather than by
 * ltdrawingJNI, with swigToEnum mapping a code back to its shared object.
 */
package tallalin;

public final class ShadowFontStatus {
  /**
   * These use the name-only constructor, and swigNext still holds its default 0 because its
   * initializer appears later, so the codes come out 0, 1 and 2.
   */
  public final static ShadowFontStatus ShadowFontStatus_NotTried = new ShadowFontStatus("ShadowFontStatus_NotTried");
  public final static ShadowFontStatus ShadowFontStatus_Tried = new ShadowFontStatus("ShadowFontStatus_Tried");
  public final static ShadowFontStatus ShadowFontStatus_Success = new ShadowFontStatus("ShadowFontStatus_Success");

  public final int swigValue() {
    return swigValue;
  }

  public String toString() {
    return swigName;
  }

  /**
   * Since codes 0 to 2 equal their array positions, every valid code returns through the index
   * check.
   */
  public static ShadowFontStatus swigToEnum(int swigValue) {
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (int i = 0; i < swigValues.length; i++)
      if (swigValues[i].swigValue == swigValue)
        return swigValues[i];
    throw new IllegalArgumentException("No enum " + ShadowFontStatus.class + " with value " + swigValue);
  }

  private ShadowFontStatus(String swigName) {
    this.swigName = swigName;
    this.swigValue = swigNext++;
  }

  private ShadowFontStatus(String swigName, int swigValue) {
    this.swigName = swigName;
    this.swigValue = swigValue;
    swigNext = swigValue+1;
  }

  private ShadowFontStatus(String swigName, ShadowFontStatus swigEnum) {
    this.swigName = swigName;
    this.swigValue = swigEnum.swigValue;
    swigNext = this.swigValue+1;
  }

  private static ShadowFontStatus[] swigValues = { ShadowFontStatus_NotTried, ShadowFontStatus_Tried, ShadowFontStatus_Success };
  private static int swigNext = 0;
  private final int swigValue;
  private final String swigName;
}
