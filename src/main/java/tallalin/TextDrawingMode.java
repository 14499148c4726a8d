/*
 * Holds two text-drawing-mode singletons, Default and AllowPolylineText, with codes read from
 * ltdrawingJNI at class initialization, and converts codes back into these shared objects.
 */
package tallalin;

public final class TextDrawingMode {
  public final static TextDrawingMode TextDrawingMode_Default = new TextDrawingMode("TextDrawingMode_Default", ltdrawingJNI.TextDrawingMode_Default_get());
  public final static TextDrawingMode TextDrawingMode_AllowPolylineText = new TextDrawingMode("TextDrawingMode_AllowPolylineText", ltdrawingJNI.TextDrawingMode_AllowPolylineText_get());

  public final int swigValue() {
    return swigValue;
  }

  public String toString() {
    return swigName;
  }

  /**
   * Takes the index shortcut when a code equals its array position, otherwise scans both entries,
   * and throws IllegalArgumentException for an unknown code rather than returning null.
   */
  public static TextDrawingMode swigToEnum(int swigValue) {
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (int i = 0; i < swigValues.length; i++)
      if (swigValues[i].swigValue == swigValue)
        return swigValues[i];
    throw new IllegalArgumentException("No enum " + TextDrawingMode.class + " with value " + swigValue);
  }

  private TextDrawingMode(String swigName) {
    this.swigName = swigName;
    this.swigValue = swigNext++;
  }

  /**
   * Both constants use this form, each setting swigNext one past its own code.
   */
  private TextDrawingMode(String swigName, int swigValue) {
    this.swigName = swigName;
    this.swigValue = swigValue;
    swigNext = swigValue+1;
  }

  private TextDrawingMode(String swigName, TextDrawingMode swigEnum) {
    this.swigName = swigName;
    this.swigValue = swigEnum.swigValue;
    swigNext = this.swigValue+1;
  }

  private static TextDrawingMode[] swigValues = { TextDrawingMode_Default, TextDrawingMode_AllowPolylineText };
  private static int swigNext = 0;
  private final int swigValue;
  private final String swigName;
}
