/*
 * Gives the PDF page-mode choices as six fixed instances, each pairing the name returned by
 * toString with the native int returned by swigValue; swigToEnum maps an int back to its instance.
 */
package zenvitec;

/**
 * Native page modes of PDF output. PAGEONLY takes its value from the native layer and the rest
 * count up from it.
 */
public final class DOCWRTPAGEMODETYPE {
  /**
   * The native getter fixes this first value and FULLSCREEN through ATTACHMENTSANDPAGE follow it
   * one by one, so a base of 0 gives 0 to 5 and every lookup takes the direct path.
   */
  public final static DOCWRTPAGEMODETYPE DOCWRTPAGEMODETYPE_PAGEONLY = new DOCWRTPAGEMODETYPE("DOCWRTPAGEMODETYPE_PAGEONLY", zenvitecJNI.DOCWRTPAGEMODETYPE_PAGEONLY_get());
  public final static DOCWRTPAGEMODETYPE DOCWRTPAGEMODETYPE_FULLSCREEN = new DOCWRTPAGEMODETYPE("DOCWRTPAGEMODETYPE_FULLSCREEN");
  public final static DOCWRTPAGEMODETYPE DOCWRTPAGEMODETYPE_BOOKMARKSANDPAGE = new DOCWRTPAGEMODETYPE("DOCWRTPAGEMODETYPE_BOOKMARKSANDPAGE");
  public final static DOCWRTPAGEMODETYPE DOCWRTPAGEMODETYPE_THUMBNAILANDPAGE = new DOCWRTPAGEMODETYPE("DOCWRTPAGEMODETYPE_THUMBNAILANDPAGE");
  public final static DOCWRTPAGEMODETYPE DOCWRTPAGEMODETYPE_LAYERANDPAGE = new DOCWRTPAGEMODETYPE("DOCWRTPAGEMODETYPE_LAYERANDPAGE");
  public final static DOCWRTPAGEMODETYPE DOCWRTPAGEMODETYPE_ATTACHMENTSANDPAGE = new DOCWRTPAGEMODETYPE("DOCWRTPAGEMODETYPE_ATTACHMENTSANDPAGE");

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
  public static DOCWRTPAGEMODETYPE swigToEnum(int swigValue) {
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (int i = 0; i < swigValues.length; i++)
      if (swigValues[i].swigValue == swigValue)
        return swigValues[i];
    throw new IllegalArgumentException("No enum " + DOCWRTPAGEMODETYPE.class + " with value " + swigValue);
  }

  /**
   * Post-increment: the constant gets the current counter and the counter moves on, so declaration
   * order sets the values.
   */
  private DOCWRTPAGEMODETYPE(String swigName) {
    this.swigName = swigName;
    this.swigValue = swigNext++;
  }

  /**
   * Sets the counter to one past the native value so the constants declared after it continue from
   * there.
   */
  private DOCWRTPAGEMODETYPE(String swigName, int swigValue) {
    this.swigName = swigName;
    this.swigValue = swigValue;
    swigNext = swigValue+1;
  }

  /**
   * Must list the constants in declaration order, since the fast path of swigToEnum relies on each
   * index matching its value; out of order, the scan still finds them.
   */
  private static DOCWRTPAGEMODETYPE[] swigValues = { DOCWRTPAGEMODETYPE_PAGEONLY, DOCWRTPAGEMODETYPE_FULLSCREEN, DOCWRTPAGEMODETYPE_BOOKMARKSANDPAGE, DOCWRTPAGEMODETYPE_THUMBNAILANDPAGE, DOCWRTPAGEMODETYPE_LAYERANDPAGE, DOCWRTPAGEMODETYPE_ATTACHMENTSANDPAGE };
  private static int swigNext = 0;
  private final int swigValue;
  private final String swigName;
}
