package zenvitec;

/**
 * Handle to a native SVG page struct: an SVG document handle, an optional overlay bitmap and
 * the page size.
 */
public class DOCWRTSVGPAGE {
  private long swigCPtr;
  public boolean swigCMemOwn;

  public DOCWRTSVGPAGE(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(DOCWRTSVGPAGE obj) {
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
        zenvitecJNI.delete_DOCWRTSVGPAGE(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  /**
   * Non-owning view of the embedded struct; it must not outlive this object.
   */
  public DOCWRTPAGE getPage() {
    long cPtr = zenvitecJNI.DOCWRTSVGPAGE_Page_get(swigCPtr, this);
    return (cPtr == 0) ? null : new DOCWRTPAGE(cPtr, false);
  }

  public long getHSvgHandle() {
    return zenvitecJNI.DOCWRTSVGPAGE_hSvgHandle_get(swigCPtr, this);
  }

  public void setHSvgHandle(long value) {
    zenvitecJNI.DOCWRTSVGPAGE_hSvgHandle_set(swigCPtr, this, value);
  }

  public long getPOverlayBitmap() {
    return zenvitecJNI.DOCWRTSVGPAGE_pOverlayBitmap_get(swigCPtr, this);
  }

  public void setPOverlayBitmap(long value) {
    zenvitecJNI.DOCWRTSVGPAGE_pOverlayBitmap_set(swigCPtr, this, value);
  }

  public double getDPageWidth() {
    return zenvitecJNI.DOCWRTSVGPAGE_dPageWidth_get(swigCPtr, this);
  }

  public void setDPageWidth(double value) {
    zenvitecJNI.DOCWRTSVGPAGE_dPageWidth_set(swigCPtr, this, value);
  }

  public double getDPageHeight() {
    return zenvitecJNI.DOCWRTSVGPAGE_dPageHeight_get(swigCPtr, this);
  }

  public void setDPageHeight(double value) {
    zenvitecJNI.DOCWRTSVGPAGE_dPageHeight_set(swigCPtr, this, value);
  }

  public DOCWRTSVGPAGE() {
    this(zenvitecJNI.new_DOCWRTSVGPAGE(), true);
  }
}
