/*
 * Represents the six native combine modes (replace, intersect, union, xor, exclude, complement) as
 * singleton Java constants whose integer codes are read from ltdrawingJNI at class load. Code
 * passes swigValue to native calls and converts returned integers with swigToEnum, which throws
 * IllegalArgumentException when no constant matches.
 */
package tallalin;

public final class CombineMode {
  public final static CombineMode CombineMode_Replace = new CombineMode("CombineMode_Replace", ltdrawingJNI.CombineMode_Replace_get());
  public final static CombineMode CombineMode_Intersect = new CombineMode("CombineMode_Intersect", ltdrawingJNI.CombineMode_Intersect_get());
  public final static CombineMode CombineMode_Union = new CombineMode("CombineMode_Union", ltdrawingJNI.CombineMode_Union_get());
  public final static CombineMode CombineMode_Xor = new CombineMode("CombineMode_Xor", ltdrawingJNI.CombineMode_Xor_get());
  public final static CombineMode CombineMode_Exclude = new CombineMode("CombineMode_Exclude", ltdrawingJNI.CombineMode_Exclude_get());
  public final static CombineMode CombineMode_Complement = new CombineMode("CombineMode_Complement", ltdrawingJNI.CombineMode_Complement_get());

  public final int swigValue() {
    return swigValue;
  }

  public String toString() {
    return swigName;
  }

  public static CombineMode swigToEnum(int swigValue) {
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (int i = 0; i < swigValues.length; i++)
      if (swigValues[i].swigValue == swigValue)
        return swigValues[i];
    throw new IllegalArgumentException("No enum " + CombineMode.class + " with value " + swigValue);
  }

  private CombineMode(String swigName) {
    this.swigName = swigName;
    this.swigValue = swigNext++;
  }

  /**
   * Used by every constant here; it also sets swigNext to one past that value, so a name-only
   * constant declared next would take the following integer.
   */
  private CombineMode(String swigName, int swigValue) {
    this.swigName = swigName;
    this.swigValue = swigValue;
    swigNext = swigValue+1;
  }

  private CombineMode(String swigName, CombineMode swigEnum) {
    this.swigName = swigName;
    this.swigValue = swigEnum.swigValue;
    swigNext = this.swigValue+1;
  }

  /**
   * Order here matches declaration order, and swigToEnum's fast path needs a constant's value to
   * equal its index, e.g. CombineMode_Union at index 2 hits directly only if its native code is 2.
   */
  private static CombineMode[] swigValues = { CombineMode_Replace, CombineMode_Intersect, CombineMode_Union, CombineMode_Xor, CombineMode_Exclude, CombineMode_Complement };
  private static int swigNext = 0;
  private final int swigValue;
  private final String swigName;
}
