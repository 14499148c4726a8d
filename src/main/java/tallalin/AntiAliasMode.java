/*
 * Wraps the three native anti-aliasing modes as fixed Java constants whose integers come from
 * ltdrawingJNI when the class loads. swigToEnum maps a native integer back to a constant and
 * throws IllegalArgumentException for an unknown one; swigValue returns the integer.
 */
package tallalin;

public final class AntiAliasMode {
  public final static AntiAliasMode AntiAliasMode_Default = new AntiAliasMode("AntiAliasMode_Default", ltdrawingJNI.AntiAliasMode_Default_get());
  public final static AntiAliasMode AntiAliasMode_Disabled = new AntiAliasMode("AntiAliasMode_Disabled", ltdrawingJNI.AntiAliasMode_Disabled_get());
  public final static AntiAliasMode AntiAliasMode_Enabled = new AntiAliasMode("AntiAliasMode_Enabled", ltdrawingJNI.AntiAliasMode_Enabled_get());

  public final int swigValue() {
    return swigValue;
  }

  public String toString() {
    return swigName;
  }

  public static AntiAliasMode swigToEnum(int swigValue) {
    // Tries direct indexing first: with values 0, 1, 2, a lookup of 1 returns swigValues[1]
    // without a scan.
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    // Reached when the value is negative, too large, or not equal to its position, so
    // non-contiguous native codes still resolve.
    for (int i = 0; i < swigValues.length; i++)
      if (swigValues[i].swigValue == swigValue)
        return swigValues[i];
    throw new IllegalArgumentException("No enum " + AntiAliasMode.class + " with value " + swigValue);
  }

  private AntiAliasMode(String swigName) {
    this.swigName = swigName;
    this.swigValue = swigNext++;
  }

  private AntiAliasMode(String swigName, int swigValue) {
    this.swigName = swigName;
    this.swigValue = swigValue;
    swigNext = swigValue+1;
  }

  private AntiAliasMode(String swigName, AntiAliasMode swigEnum) {
    this.swigName = swigName;
    this.swigValue = swigEnum.swigValue;
    swigNext = this.swigValue+1;
  }

  private static AntiAliasMode[] swigValues = { AntiAliasMode_Default, AntiAliasMode_Disabled, AntiAliasMode_Enabled };
  private static int swigNext = 0;
  private final int swigValue;
  private final String swigName;
}
