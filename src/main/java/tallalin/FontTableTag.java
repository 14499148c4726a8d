/*
 * Defines thirteen singleton tags naming font tables, from FontTableTag_Head through
 * FontTableTag_Ttcf, each with an integer code read from ltdrawingJNI during class initialization.
 * Code that passes a tag onward uses swigValue, and code receiving a code back uses swigToEnum to
 * get the shared instance, so results can be compared with ==.
 */
package tallalin;

public final class FontTableTag {
  public final static FontTableTag FontTableTag_Head = new FontTableTag("FontTableTag_Head", ltdrawingJNI.FontTableTag_Head_get());
  public final static FontTableTag FontTableTag_Hhea = new FontTableTag("FontTableTag_Hhea", ltdrawingJNI.FontTableTag_Hhea_get());
  public final static FontTableTag FontTableTag_Loca = new FontTableTag("FontTableTag_Loca", ltdrawingJNI.FontTableTag_Loca_get());
  public final static FontTableTag FontTableTag_Maxp = new FontTableTag("FontTableTag_Maxp", ltdrawingJNI.FontTableTag_Maxp_get());
  public final static FontTableTag FontTableTag_Cvt = new FontTableTag("FontTableTag_Cvt", ltdrawingJNI.FontTableTag_Cvt_get());
  public final static FontTableTag FontTableTag_Prep = new FontTableTag("FontTableTag_Prep", ltdrawingJNI.FontTableTag_Prep_get());
  public final static FontTableTag FontTableTag_Glyf = new FontTableTag("FontTableTag_Glyf", ltdrawingJNI.FontTableTag_Glyf_get());
  public final static FontTableTag FontTableTag_Hmtx = new FontTableTag("FontTableTag_Hmtx", ltdrawingJNI.FontTableTag_Hmtx_get());
  public final static FontTableTag FontTableTag_Fpgm = new FontTableTag("FontTableTag_Fpgm", ltdrawingJNI.FontTableTag_Fpgm_get());
  public final static FontTableTag FontTableTag_Name = new FontTableTag("FontTableTag_Name", ltdrawingJNI.FontTableTag_Name_get());
  public final static FontTableTag FontTableTag_OS2 = new FontTableTag("FontTableTag_OS2", ltdrawingJNI.FontTableTag_OS2_get());
  public final static FontTableTag FontTableTag_Cmap = new FontTableTag("FontTableTag_Cmap", ltdrawingJNI.FontTableTag_Cmap_get());
  public final static FontTableTag FontTableTag_Ttcf = new FontTableTag("FontTableTag_Ttcf", ltdrawingJNI.FontTableTag_Ttcf_get());

  public final int swigValue() {
    return swigValue;
  }

  public String toString() {
    return swigName;
  }

  /**
   * Returns at once when the code equals its position in swigValues and that entry carries it;
   * otherwise it walks all thirteen entries in declaration order, and an unmatched code throws
   * IllegalArgumentException.
   */
  public static FontTableTag swigToEnum(int swigValue) {
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (int i = 0; i < swigValues.length; i++)
      if (swigValues[i].swigValue == swigValue)
        return swigValues[i];
    throw new IllegalArgumentException("No enum " + FontTableTag.class + " with value " + swigValue);
  }

  private FontTableTag(String swigName) {
    this.swigName = swigName;
    this.swigValue = swigNext++;
  }

  /**
   * Used by every constant here: takes the code from ltdrawingJNI and sets swigNext one past it,
   * which would number any later name-only constant.
   */
  private FontTableTag(String swigName, int swigValue) {
    this.swigName = swigName;
    this.swigValue = swigValue;
    swigNext = swigValue+1;
  }

  private FontTableTag(String swigName, FontTableTag swigEnum) {
    this.swigName = swigName;
    this.swigValue = swigEnum.swigValue;
    swigNext = this.swigValue+1;
  }

  /**
   * Must stay declared after the constants, because static initializers run in textual order and
   * an earlier array would capture nulls.
   */
  private static FontTableTag[] swigValues = { FontTableTag_Head, FontTableTag_Hhea, FontTableTag_Loca, FontTableTag_Maxp, FontTableTag_Cvt, FontTableTag_Prep, FontTableTag_Glyf, FontTableTag_Hmtx, FontTableTag_Fpgm, FontTableTag_Name, FontTableTag_OS2, FontTableTag_Cmap, FontTableTag_Ttcf };
  private static int swigNext = 0;
  private final int swigValue;
  private final String swigName;
}
