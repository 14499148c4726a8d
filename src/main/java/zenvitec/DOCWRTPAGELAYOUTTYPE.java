/*
 * Maps the PDF page-layout choices to native int values through a class with six fixed instances.
 * Each instance keeps the name returned by toString and the int returned by swigValue, which the
 * setters pass down; swigToEnum turns an int read back from native code into the matching
 * instance.
 */
package zenvitec;

/**
 * Native page layouts of PDF output. SINGLEPAGEDISPLAY takes its value from the native layer and
 * the rest count up from it.
 */
public final class DOCWRTPAGELAYOUTTYPE {
  /**
   * Only this constant asks the native layer; its constructor sets the shared counter, so if the
   * getter returned 2 the other five would be 3 to 7.
   */
  public final static DOCWRTPAGELAYOUTTYPE DOCWRTPAGELAYOUTTYPE_SINGLEPAGEDISPLAY = new DOCWRTPAGELAYOUTTYPE("DOCWRTPAGELAYOUTTYPE_SINGLEPAGEDISPLAY", zenvitecJNI.DOCWRTPAGELAYOUTTYPE_SINGLEPAGEDISPLAY_get());
  public final static DOCWRTPAGELAYOUTTYPE DOCWRTPAGELAYOUTTYPE_ONECOLUMNDISPLAY = new DOCWRTPAGELAYOUTTYPE("DOCWRTPAGELAYOUTTYPE_ONECOLUMNDISPLAY");
  public final static DOCWRTPAGELAYOUTTYPE DOCWRTPAGELAYOUTTYPE_TWOCOLUMNLEFTDISPLAY = new DOCWRTPAGELAYOUTTYPE("DOCWRTPAGELAYOUTTYPE_TWOCOLUMNLEFTDISPLAY");
  public final static DOCWRTPAGELAYOUTTYPE DOCWRTPAGELAYOUTTYPE_TWOCOLUMNRIGHTDISPLAY = new DOCWRTPAGELAYOUTTYPE("DOCWRTPAGELAYOUTTYPE_TWOCOLUMNRIGHTDISPLAY");
  public final static DOCWRTPAGELAYOUTTYPE DOCWRTPAGELAYOUTTYPE_TWOPAGELEFT = new DOCWRTPAGELAYOUTTYPE("DOCWRTPAGELAYOUTTYPE_TWOPAGELEFT");
  public final static DOCWRTPAGELAYOUTTYPE DOCWRTPAGELAYOUTTYPE_TWOPAGERIGHT = new DOCWRTPAGELAYOUTTYPE("DOCWRTPAGELAYOUTTYPE_TWOPAGERIGHT");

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
  public static DOCWRTPAGELAYOUTTYPE swigToEnum(int swigValue) {
    // The bounds test comes first so a negative or too-large value skips the array read; the fast
    // path works only while a value equals its position in swigValues.
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    // With a base of 2, swigToEnum(3) finds value 5 at index 3, so this scan runs and returns
    // ONECOLUMNDISPLAY from index 1.
    for (int i = 0; i < swigValues.length; i++)
      if (swigValues[i].swigValue == swigValue)
        return swigValues[i];
    throw new IllegalArgumentException("No enum " + DOCWRTPAGELAYOUTTYPE.class + " with value " + swigValue);
  }

  private DOCWRTPAGELAYOUTTYPE(String swigName) {
    this.swigName = swigName;
    this.swigValue = swigNext++;
  }

  private DOCWRTPAGELAYOUTTYPE(String swigName, int swigValue) {
    this.swigName = swigName;
    this.swigValue = swigValue;
    swigNext = swigValue+1;
  }

  private static DOCWRTPAGELAYOUTTYPE[] swigValues = { DOCWRTPAGELAYOUTTYPE_SINGLEPAGEDISPLAY, DOCWRTPAGELAYOUTTYPE_ONECOLUMNDISPLAY, DOCWRTPAGELAYOUTTYPE_TWOCOLUMNLEFTDISPLAY, DOCWRTPAGELAYOUTTYPE_TWOCOLUMNRIGHTDISPLAY, DOCWRTPAGELAYOUTTYPE_TWOPAGELEFT, DOCWRTPAGELAYOUTTYPE_TWOPAGERIGHT };
  /**
   * Static initialisers run in text order, so this reset happens after all six constants are built
   * and leaves their values unchanged.
   */
  private static int swigNext = 0;
  private final int swigValue;
  private final String swigName;
}
