/*
 * Defines a fixed set of named constants, each pairing a display name with an integer. Java code
 * uses swigValue and swigToEnum to map the native layer's encryption-mode integers to objects and
 * back.
 */
package zenvitec;

public final class DOCWRTPDFENCRYPTIONMODE {
  public final static DOCWRTPDFENCRYPTIONMODE DOCWRTPDFENCRYPTIONMODE_RC40BIT = new DOCWRTPDFENCRYPTIONMODE("DOCWRTPDFENCRYPTIONMODE_RC40BIT", zenvitecJNI.DOCWRTPDFENCRYPTIONMODE_RC40BIT_get());
  public final static DOCWRTPDFENCRYPTIONMODE DOCWRTPDFENCRYPTIONMODE_RC128BIT = new DOCWRTPDFENCRYPTIONMODE("DOCWRTPDFENCRYPTIONMODE_RC128BIT");

  public final int swigValue() {
    return swigValue;
  }

  public String toString() {
    return swigName;
  }

  /**
   * Tries the array slot at the given value first, which matches when values equal their
   * positions, then scans every constant. An integer matching none of them throws
   * IllegalArgumentException.
   */
  public static DOCWRTPDFENCRYPTIONMODE swigToEnum(int swigValue) {
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (int i = 0; i < swigValues.length; i++)
      if (swigValues[i].swigValue == swigValue)
        return swigValues[i];
    throw new IllegalArgumentException("No enum " + DOCWRTPDFENCRYPTIONMODE.class + " with value " + swigValue);
  }

  /**
   * Numbers a constant one past the previous one: if the native call gives RC40BIT the value 0,
   * RC128BIT gets 1.
   */
  private DOCWRTPDFENCRYPTIONMODE(String swigName) {
    this.swigName = swigName;
    this.swigValue = swigNext++;
  }

  private DOCWRTPDFENCRYPTIONMODE(String swigName, int swigValue) {
    this.swigName = swigName;
    this.swigValue = swigValue;
    swigNext = swigValue+1;
  }

  private DOCWRTPDFENCRYPTIONMODE(String swigName, DOCWRTPDFENCRYPTIONMODE swigEnum) {
    this.swigName = swigName;
    this.swigValue = swigEnum.swigValue;
    swigNext = this.swigValue+1;
  }

  private static DOCWRTPDFENCRYPTIONMODE[] swigValues = { DOCWRTPDFENCRYPTIONMODE_RC40BIT, DOCWRTPDFENCRYPTIONMODE_RC128BIT };
  private static int swigNext = 0;
  private final int swigValue;
  private final String swigName;
}
