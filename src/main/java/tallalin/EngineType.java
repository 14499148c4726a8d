/*
 * Maps integer codes for EngineType_Native, EngineType_OpenGL, EngineType_D2D and EngineType_Last,
 * each read from ltdrawingJNI when the class initializes, to fixed singleton objects. swigToEnum
 * turns a code back into its object, while swigValue and toString expose the code and the
 * constant's name.
 */
package tallalin;

public final class EngineType {
  public final static EngineType EngineType_Native = new EngineType("EngineType_Native", ltdrawingJNI.EngineType_Native_get());
  public final static EngineType EngineType_OpenGL = new EngineType("EngineType_OpenGL", ltdrawingJNI.EngineType_OpenGL_get());
  public final static EngineType EngineType_D2D = new EngineType("EngineType_D2D", ltdrawingJNI.EngineType_D2D_get());
  public final static EngineType EngineType_Last = new EngineType("EngineType_Last", ltdrawingJNI.EngineType_Last_get());

  public final int swigValue() {
    return swigValue;
  }

  public String toString() {
    return swigName;
  }

  /**
   * Tries the code as an array index first, which hits when codes match positions 0 to 3;
   * otherwise it scans all four entries and throws IllegalArgumentException if none matches.
   */
  public static EngineType swigToEnum(int swigValue) {
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (int i = 0; i < swigValues.length; i++)
      if (swigValues[i].swigValue == swigValue)
        return swigValues[i];
    throw new IllegalArgumentException("No enum " + EngineType.class + " with value " + swigValue);
  }

  private EngineType(String swigName) {
    this.swigName = swigName;
    this.swigValue = swigNext++;
  }

  private EngineType(String swigName, int swigValue) {
    this.swigName = swigName;
    this.swigValue = swigValue;
    swigNext = swigValue+1;
  }

  private EngineType(String swigName, EngineType swigEnum) {
    this.swigName = swigName;
    this.swigValue = swigEnum.swigValue;
    swigNext = this.swigValue+1;
  }

  private static EngineType[] swigValues = { EngineType_Native, EngineType_OpenGL, EngineType_D2D, EngineType_Last };
  private static int swigNext = 0;
  private final int swigValue;
  private final String swigName;
}
