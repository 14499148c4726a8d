package zenvitec;

/**
 * Handle to a native SVG options struct: the general options and a reserved pointer.
 */
public class DOCWRTSVGOPTIONS {
  private long swigCPtr;
  public boolean swigCMemOwn;

  public DOCWRTSVGOPTIONS(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(DOCWRTSVGOPTIONS obj) {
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
        zenvitecJNI.delete_DOCWRTSVGOPTIONS(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  /**
   * Non-owning view of the embedded struct; it must not outlive this object.
   */
  public DOCWRTOPTIONS getOptions() {
    long cPtr = zenvitecJNI.DOCWRTSVGOPTIONS_Options_get(swigCPtr, this);
    return (cPtr == 0) ? null : new DOCWRTOPTIONS(cPtr, false);
  }

  public void setPReserved(long value) {
    zenvitecJNI.DOCWRTSVGOPTIONS_pReserved_set(swigCPtr, this, value);
  }

  public DOCWRTSVGOPTIONS() {
    this(zenvitecJNI.new_DOCWRTSVGOPTIONS(), true);
  }
}
