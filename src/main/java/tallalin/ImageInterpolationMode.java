/*
 * Offers three interpolation-mode singletons, None, Bilinear and Bicubic, each carrying an integer
 * code read from ltdrawingJNI at class initialization, and maps codes back to them through
 * swigToEnum.
 */
package tallalin;

public final class ImageInterpolationMode {
  public final static ImageInterpolationMode ImageInterpolationMode_None = new ImageInterpolationMode("ImageInterpolationMode_None", ltdrawingJNI.ImageInterpolationMode_None_get());
  public final static ImageInterpolationMode ImageInterpolationMode_Bilinear = new ImageInterpolationMode("ImageInterpolationMode_Bilinear", ltdrawingJNI.ImageInterpolationMode_Bilinear_get());
  public final static ImageInterpolationMode ImageInterpolationMode_Bicubic = new ImageInterpolationMode("ImageInterpolationMode_Bicubic", ltdrawingJNI.ImageInterpolationMode_Bicubic_get());

  public final int swigValue() {
    return swigValue;
  }

  public String toString() {
    return swigName;
  }

  /**
   * If Bicubic's code were 2, index 2 holds Bicubic and the shortcut returns it; a code of 7
   * misses both the three-entry array and the scan, ending in IllegalArgumentException.
   */
  public static ImageInterpolationMode swigToEnum(int swigValue) {
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (int i = 0; i < swigValues.length; i++)
      if (swigValues[i].swigValue == swigValue)
        return swigValues[i];
    throw new IllegalArgumentException("No enum " + ImageInterpolationMode.class + " with value " + swigValue);
  }

  private ImageInterpolationMode(String swigName) {
    this.swigName = swigName;
    this.swigValue = swigNext++;
  }

  private ImageInterpolationMode(String swigName, int swigValue) {
    this.swigName = swigName;
    this.swigValue = swigValue;
    swigNext = swigValue+1;
  }

  /**
   * Gives a new name the same code as an existing constant and continues numbering after it.
   */
  private ImageInterpolationMode(String swigName, ImageInterpolationMode swigEnum) {
    this.swigName = swigName;
    this.swigValue = swigEnum.swigValue;
    swigNext = this.swigValue+1;
  }

  /**
   * The shortcut in swigToEnum hits without scanning only while this order matches the codes'
   * positions.
   */
  private static ImageInterpolationMode[] swigValues = { ImageInterpolationMode_None, ImageInterpolationMode_Bilinear, ImageInterpolationMode_Bicubic };
  private static int swigNext = 0;
  private final int swigValue;
  private final String swigName;
}
