package zenvitec;

/**
 * Handle to the native general options struct that every format's options struct embeds.
 */
public class DOCWRTOPTIONS {
  private long swigCPtr;
  public boolean swigCMemOwn;

  public DOCWRTOPTIONS(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(DOCWRTOPTIONS obj) {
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
        zenvitecJNI.delete_DOCWRTOPTIONS(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void setUStructSize(long value) {
    zenvitecJNI.DOCWRTOPTIONS_uStructSize_set(swigCPtr, this, value);
  }

  public DOCWRTOPTIONS() {
    this(zenvitecJNI.new_DOCWRTOPTIONS(), true);
  }
}
