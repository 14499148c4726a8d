package zenvitec;

/**
 * Native compressions of 1-bit images in PDF output. FLATE takes its value from the native layer
 * and the rest count up from it.
 */
public final class DOCWRT1BITIMGCOMP {
  public final static DOCWRT1BITIMGCOMP DOCWRT1BITIMGCOMP_FLATE = new DOCWRT1BITIMGCOMP("DOCWRT1BITIMGCOMP_FLATE", zenvitecJNI.DOCWRT1BITIMGCOMP_FLATE_get());
  public final static DOCWRT1BITIMGCOMP DOCWRT1BITIMGCOMP_FAX_G31D = new DOCWRT1BITIMGCOMP("DOCWRT1BITIMGCOMP_FAX_G31D");
  public final static DOCWRT1BITIMGCOMP DOCWRT1BITIMGCOMP_FAX_G32D = new DOCWRT1BITIMGCOMP("DOCWRT1BITIMGCOMP_FAX_G32D");
  public final static DOCWRT1BITIMGCOMP DOCWRT1BITIMGCOMP_FAX_G4 = new DOCWRT1BITIMGCOMP("DOCWRT1BITIMGCOMP_FAX_G4");
  public final static DOCWRT1BITIMGCOMP DOCWRT1BITIMGCOMP_LZW = new DOCWRT1BITIMGCOMP("DOCWRT1BITIMGCOMP_LZW");
  public final static DOCWRT1BITIMGCOMP DOCWRT1BITIMGCOMP_JBIG2 = new DOCWRT1BITIMGCOMP("DOCWRT1BITIMGCOMP_JBIG2");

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
  public static DOCWRT1BITIMGCOMP swigToEnum(int swigValue) {
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (int i = 0; i < swigValues.length; i++)
      if (swigValues[i].swigValue == swigValue)
        return swigValues[i];
    throw new IllegalArgumentException("No enum " + DOCWRT1BITIMGCOMP.class + " with value " + swigValue);
  }

  private DOCWRT1BITIMGCOMP(String swigName) {
    this.swigName = swigName;
    this.swigValue = swigNext++;
  }

  private DOCWRT1BITIMGCOMP(String swigName, int swigValue) {
    this.swigName = swigName;
    this.swigValue = swigValue;
    swigNext = swigValue+1;
  }

  private static DOCWRT1BITIMGCOMP[] swigValues = { DOCWRT1BITIMGCOMP_FLATE, DOCWRT1BITIMGCOMP_FAX_G31D, DOCWRT1BITIMGCOMP_FAX_G32D, DOCWRT1BITIMGCOMP_FAX_G4, DOCWRT1BITIMGCOMP_LZW, DOCWRT1BITIMGCOMP_JBIG2 };
  private static int swigNext = 0;
  private final int swigValue;
  private final String swigName;
}
