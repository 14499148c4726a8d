package zenvitec;

/**
 * Handle to a native DOCX options struct.
 */
public class DOCWRTDOCXOPTIONS {
  private long swigCPtr;
  public boolean swigCMemOwn;

  public DOCWRTDOCXOPTIONS(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(DOCWRTDOCXOPTIONS obj) {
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
        zenvitecJNI.delete_DOCWRTDOCXOPTIONS(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  /**
   * Non-owning view of the embedded struct; it must not outlive this object.
   */
  public DOCWRTOPTIONS getOptions() {
    long cPtr = zenvitecJNI.DOCWRTDOCXOPTIONS_Options_get(swigCPtr, this);
    return (cPtr == 0) ? null : new DOCWRTOPTIONS(cPtr, false);
  }

  public void setTextMode(DOCWRTTEXTMODE value) {
    zenvitecJNI.DOCWRTDOCXOPTIONS_TextMode_set(swigCPtr, this, value.swigValue());
  }

  public long getUFlags() {
    return zenvitecJNI.DOCWRTDOCXOPTIONS_uFlags_get(swigCPtr, this);
  }

  public void setUFlags(long value) {
    zenvitecJNI.DOCWRTDOCXOPTIONS_uFlags_set(swigCPtr, this, value);
  }

  public DOCWRTDOCXOPTIONS() {
    this(zenvitecJNI.new_DOCWRTDOCXOPTIONS(), true);
  }
}
