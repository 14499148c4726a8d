package zenvitec;

/**
 * Handle to a native text options struct.
 */
public class DOCWRTTXTOPTIONS {
  private long swigCPtr;
  public boolean swigCMemOwn;

  public DOCWRTTXTOPTIONS(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(DOCWRTTXTOPTIONS obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @SuppressWarnings("deprecation")
  public void finalize() {
    delete();
  }

  /**
   * Frees the native struct only when this wrapper owns it; the pointer is zeroed either way.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        zenvitecJNI.delete_DOCWRTTXTOPTIONS(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  /**
   * Non-owning view of the embedded struct; it must not outlive this object.
   */
  public DOCWRTOPTIONS getOptions() {
    long cPtr = zenvitecJNI.DOCWRTTXTOPTIONS_Options_get(swigCPtr, this);
    return (cPtr == 0) ? null : new DOCWRTOPTIONS(cPtr, false);
  }

  public void setType(DOCWRTTXTTYPE value) {
    zenvitecJNI.DOCWRTTXTOPTIONS_Type_set(swigCPtr, this, value.swigValue());
  }

  public void setBAddPageNumber(int value) {
    zenvitecJNI.DOCWRTTXTOPTIONS_bAddPageNumber_set(swigCPtr, this, value);
  }

  public void setBAddPageBreak(int value) {
    zenvitecJNI.DOCWRTTXTOPTIONS_bAddPageBreak_set(swigCPtr, this, value);
  }

  public void setBFormatted(int value) {
    zenvitecJNI.DOCWRTTXTOPTIONS_bFormatted_set(swigCPtr, this, value);
  }

  public void setUFlags(long value) {
    zenvitecJNI.DOCWRTTXTOPTIONS_uFlags_set(swigCPtr, this, value);
  }

  public DOCWRTTXTOPTIONS() {
    this(zenvitecJNI.new_DOCWRTTXTOPTIONS(), true);
  }
}
