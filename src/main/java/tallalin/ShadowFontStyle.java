/*
 * Defines five font-style singletons where only ShadowFontStyle_All takes its code from
 * ltdrawingJNI and the rest follow in sequence after it. swigToEnum maps a code back to its shared
 * object.
 */
package tallalin;

public final class ShadowFontStyle {
  /**
   * Sets swigNext one past All's code, so if All were 5, Regular, Bold, Italic and BoldItalic
   * would get 6, 7, 8 and 9.
   */
  public final static ShadowFontStyle ShadowFontStyle_All = new ShadowFontStyle("ShadowFontStyle_All", ltdrawingJNI.ShadowFontStyle_All_get());
  public final static ShadowFontStyle ShadowFontStyle_Regular = new ShadowFontStyle("ShadowFontStyle_Regular");
  public final static ShadowFontStyle ShadowFontStyle_Bold = new ShadowFontStyle("ShadowFontStyle_Bold");
  public final static ShadowFontStyle ShadowFontStyle_Italic = new ShadowFontStyle("ShadowFontStyle_Italic");
  public final static ShadowFontStyle ShadowFontStyle_BoldItalic = new ShadowFontStyle("ShadowFontStyle_BoldItalic");

  public final int swigValue() {
    return swigValue;
  }

  public String toString() {
    return swigName;
  }

  /**
   * Only when All's code is 0 do the codes match array positions for the index shortcut; otherwise
   * each lookup goes through the scan.
   */
  public static ShadowFontStyle swigToEnum(int swigValue) {
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (int i = 0; i < swigValues.length; i++)
      if (swigValues[i].swigValue == swigValue)
        return swigValues[i];
    throw new IllegalArgumentException("No enum " + ShadowFontStyle.class + " with value " + swigValue);
  }

  private ShadowFontStyle(String swigName) {
    this.swigName = swigName;
    this.swigValue = swigNext++;
  }

  private ShadowFontStyle(String swigName, int swigValue) {
    this.swigName = swigName;
    this.swigValue = swigValue;
    swigNext = swigValue+1;
  }

  private ShadowFontStyle(String swigName, ShadowFontStyle swigEnum) {
    this.swigName = swigName;
    this.swigValue = swigEnum.swigValue;
    swigNext = this.swigValue+1;
  }

  private static ShadowFontStyle[] swigValues = { ShadowFontStyle_All, ShadowFontStyle_Regular, ShadowFontStyle_Bold, ShadowFontStyle_Italic, ShadowFontStyle_BoldItalic };
  /**
   * Its initializer runs after the constants are built, so it resets to 0 once numbering is
   * finished.
   */
  private static int swigNext = 0;
  private final int swigValue;
  private final String swigName;
}
