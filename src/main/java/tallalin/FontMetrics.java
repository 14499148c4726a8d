/*
 * Wraps a native font-metrics record held at the address in swigCPtr, with each get/set pair
 * reading or writing one integer field through ltdrawingJNI. The no-argument constructor allocates
 * a record it owns, while the two-argument form adopts an existing address with the given
 * ownership. delete, which finalize also runs, frees the record only when swigCMemOwn is set and
 * then clears the address.
 */
package tallalin;

public class FontMetrics {
  private long swigCPtr;
  public boolean swigCMemOwn;

  /**
   * Stores the address and ownership flag as given, with no allocation here; cMemoryOwn true makes
   * delete responsible for freeing cPtr.
   */
  public FontMetrics(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  /**
   * Returns 0 for null so callers can pass an absent object as a zero address.
   */
  public static long getCPtr(FontMetrics obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @Override
  public void finalize() {
    delete();
  }

  /**
   * Synchronized and guarded by the zero check so a second call, or a finalize after an explicit
   * delete, frees nothing twice; ownership is cleared before the native free.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        ltdrawingJNI.delete_FontMetrics(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void setHeight(int value) {
    ltdrawingJNI.FontMetrics_Height_set(swigCPtr, this, value);
  }

  public int getHeight() {
    return ltdrawingJNI.FontMetrics_Height_get(swigCPtr, this);
  }

  public void setAscent(int value) {
    ltdrawingJNI.FontMetrics_Ascent_set(swigCPtr, this, value);
  }

  public int getAscent() {
    return ltdrawingJNI.FontMetrics_Ascent_get(swigCPtr, this);
  }

  public void setDescent(int value) {
    ltdrawingJNI.FontMetrics_Descent_set(swigCPtr, this, value);
  }

  public int getDescent() {
    return ltdrawingJNI.FontMetrics_Descent_get(swigCPtr, this);
  }

  public void setExternalLeading(int value) {
    ltdrawingJNI.FontMetrics_ExternalLeading_set(swigCPtr, this, value);
  }

  public int getExternalLeading() {
    return ltdrawingJNI.FontMetrics_ExternalLeading_get(swigCPtr, this);
  }

  public void setInternalLeading(int value) {
    ltdrawingJNI.FontMetrics_InternalLeading_set(swigCPtr, this, value);
  }

  public int getInternalLeading() {
    return ltdrawingJNI.FontMetrics_InternalLeading_get(swigCPtr, this);
  }

  public void setAverageCharacterWidth(int value) {
    ltdrawingJNI.FontMetrics_AverageCharacterWidth_set(swigCPtr, this, value);
  }

  public int getAverageCharacterWidth() {
    return ltdrawingJNI.FontMetrics_AverageCharacterWidth_get(swigCPtr, this);
  }

  public void setLineGap(int value) {
    ltdrawingJNI.FontMetrics_LineGap_set(swigCPtr, this, value);
  }

  public int getLineGap() {
    return ltdrawingJNI.FontMetrics_LineGap_get(swigCPtr, this);
  }

  public void setOutlineAscent(int value) {
    ltdrawingJNI.FontMetrics_OutlineAscent_set(swigCPtr, this, value);
  }

  public int getOutlineAscent() {
    return ltdrawingJNI.FontMetrics_OutlineAscent_get(swigCPtr, this);
  }

  public void setOutlineDescent(int value) {
    ltdrawingJNI.FontMetrics_OutlineDescent_set(swigCPtr, this, value);
  }

  public int getOutlineDescent() {
    return ltdrawingJNI.FontMetrics_OutlineDescent_get(swigCPtr, this);
  }

  public FontMetrics() {
    this(ltdrawingJNI.new_FontMetrics(), true);
  }

}
