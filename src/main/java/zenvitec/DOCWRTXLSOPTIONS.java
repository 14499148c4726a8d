package zenvitec;

/**
 * Handle to a native XLS options struct.
 */
public class DOCWRTXLSOPTIONS {
  private long swigCPtr;
  public boolean swigCMemOwn;

  public DOCWRTXLSOPTIONS(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(DOCWRTXLSOPTIONS obj) {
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
        zenvitecJNI.delete_DOCWRTXLSOPTIONS(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  /**
   * Non-owning view of the embedded struct; it must not outlive this object.
   */
  public DOCWRTOPTIONS getOptions() {
    long cPtr = zenvitecJNI.DOCWRTXLSOPTIONS_Options_get(swigCPtr, this);
    return (cPtr == 0) ? null : new DOCWRTOPTIONS(cPtr, false);
  }

  public void setUFlags(long value) {
    zenvitecJNI.DOCWRTXLSOPTIONS_uFlags_set(swigCPtr, this, value);
  }

  public void setPReserved(long value) {
    zenvitecJNI.DOCWRTXLSOPTIONS_pReserved_set(swigCPtr, this, value);
  }

  public DOCWRTXLSOPTIONS() {
    this(zenvitecJNI.new_DOCWRTXLSOPTIONS(), true);
  }
}
