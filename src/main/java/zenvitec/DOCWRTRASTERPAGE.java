/*
 * Wraps a native raster-page record through a raw pointer, exposing its overlay field as a bare
 * long and its page field as a nested wrapper. It uses the same owner flag and idempotent delete
 * as the other record wrappers.
 */
package zenvitec;

public class DOCWRTRASTERPAGE {
  private long swigCPtr;
  public boolean swigCMemOwn;

  public DOCWRTRASTERPAGE(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(DOCWRTRASTERPAGE obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @SuppressWarnings("deprecation")
  public void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        zenvitecJNI.delete_DOCWRTRASTERPAGE(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  /**
   * The long is returned as the native layer gives it, with no wrapping or ownership attached.
   */
  public long getPOverlayBitmap() {
    return zenvitecJNI.DOCWRTRASTERPAGE_pOverlayBitmap_get(swigCPtr, this);
  }

  /**
   * Returns a non-owning view, or null when the native pointer is 0.
   */
  public DOCWRTPAGE getPage() {
    long cPtr = zenvitecJNI.DOCWRTRASTERPAGE_Page_get(swigCPtr, this);
    return (cPtr == 0) ? null : new DOCWRTPAGE(cPtr, false);
  }

  public void setPOverlayBitmap(long value) {
    zenvitecJNI.DOCWRTRASTERPAGE_pOverlayBitmap_set(swigCPtr, this, value);
  }

  public void setPage(DOCWRTPAGE value) {
    zenvitecJNI.DOCWRTRASTERPAGE_Page_set(swigCPtr, this, DOCWRTPAGE.getCPtr(value), value);
  }

  public DOCWRTRASTERPAGE() {
    this(zenvitecJNI.new_DOCWRTRASTERPAGE(), true);
  }

}
