/*
 * Defines the named output-profile constants, each pairing a name with an integer. The first takes
 * its integer from the native layer and the rest count up from it, and swigToEnum maps an integer
 * back to its constant.
 */
package zenvitec;

public final class DOCWRTPDFPROFILE {
  public final static DOCWRTPDFPROFILE DOCWRTPDFPROFILE_PDF = new DOCWRTPDFPROFILE("DOCWRTPDFPROFILE_PDF", zenvitecJNI.DOCWRTPDFPROFILE_PDF_get());
  public final static DOCWRTPDFPROFILE DOCWRTPDFPROFILE_PDFA = new DOCWRTPDFPROFILE("DOCWRTPDFPROFILE_PDFA");
  public final static DOCWRTPDFPROFILE DOCWRTPDFPROFILE_PDF12 = new DOCWRTPDFPROFILE("DOCWRTPDFPROFILE_PDF12");
  public final static DOCWRTPDFPROFILE DOCWRTPDFPROFILE_PDF13 = new DOCWRTPDFPROFILE("DOCWRTPDFPROFILE_PDF13");
  public final static DOCWRTPDFPROFILE DOCWRTPDFPROFILE_PDF15 = new DOCWRTPDFPROFILE("DOCWRTPDFPROFILE_PDF15");
  public final static DOCWRTPDFPROFILE DOCWRTPDFPROFILE_PDF16 = new DOCWRTPDFPROFILE("DOCWRTPDFPROFILE_PDF16");

  public final int swigValue() {
    return swigValue;
  }

  public String toString() {
    return swigName;
  }

  /**
   * Looks first at the slot indexed by the value and falls back to a full scan, so it still works
   * when numbering does not start at 0. Values that match no constant throw
   * IllegalArgumentException.
   */
  public static DOCWRTPDFPROFILE swigToEnum(int swigValue) {
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (int i = 0; i < swigValues.length; i++)
      if (swigValues[i].swigValue == swigValue)
        return swigValues[i];
    throw new IllegalArgumentException("No enum " + DOCWRTPDFPROFILE.class + " with value " + swigValue);
  }

  /**
   * Takes swigNext and then increments it: with PDF at 0 from native, PDFA is 1 and PDF16 is 5.
   */
  private DOCWRTPDFPROFILE(String swigName) {
    this.swigName = swigName;
    this.swigValue = swigNext++;
  }

  private DOCWRTPDFPROFILE(String swigName, int swigValue) {
    this.swigName = swigName;
    this.swigValue = swigValue;
    swigNext = swigValue+1;
  }

  private DOCWRTPDFPROFILE(String swigName, DOCWRTPDFPROFILE swigEnum) {
    this.swigName = swigName;
    this.swigValue = swigEnum.swigValue;
    swigNext = this.swigValue+1;
  }

  /**
   * Static fields initialize in textual order, so every constant above already exists here. The 0
   * for swigNext is assigned afterwards and does not alter the numbers already handed out.
   */
  private static DOCWRTPDFPROFILE[] swigValues = { DOCWRTPDFPROFILE_PDF, DOCWRTPDFPROFILE_PDFA, DOCWRTPDFPROFILE_PDF12, DOCWRTPDFPROFILE_PDF13, DOCWRTPDFPROFILE_PDF15, DOCWRTPDFPROFILE_PDF16 };
  private static int swigNext = 0;
  private final int swigValue;
  private final String swigName;
}
