package zenvitec;

/**
 * Handle to a native MOBI options struct: the general options and a reserved pointer.
 */
public class DOCWRTMOBIOPTIONS {
  private long swigCPtr;
  public boolean swigCMemOwn;

  public DOCWRTMOBIOPTIONS(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(DOCWRTMOBIOPTIONS obj) {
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
        zenvitecJNI.delete_DOCWRTMOBIOPTIONS(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  /**
   * Non-owning view of the embedded struct; it must not outlive this object.
   */
  public DOCWRTOPTIONS getOptions() {
    long cPtr = zenvitecJNI.DOCWRTMOBIOPTIONS_Options_get(swigCPtr, this);
    return (cPtr == 0) ? null : new DOCWRTOPTIONS(cPtr, false);
  }

  public void setPReserved(long value) {
    zenvitecJNI.DOCWRTMOBIOPTIONS_pReserved_set(swigCPtr, this, value);
  }

  public DOCWRTMOBIOPTIONS() {
    this(zenvitecJNI.new_DOCWRTMOBIOPTIONS(), true);
  }
}
