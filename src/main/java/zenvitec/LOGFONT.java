/*
 * Exposes a native font-description record to Java through a pointer, with one getter and setter
 * per field (height, width, escapement, orientation, weight, italic, underline, strike-out,
 * character set, precisions, quality, pitch and family, face name). Each accessor calls
 * zenvitecJNI directly on the pointer, so a read sees the latest native value. The no-argument
 * constructor allocates a record this object owns, and delete or finalize frees it.
 */
package zenvitec;

public class LOGFONT {
  /**
   * True when this wrapper is responsible for freeing the native record; delete clears it before
   * freeing so the free happens at most once.
   */
  public transient boolean swigCMemOwn;
  private transient long swigCPtr;

  /**
   * Wraps an existing record; with cMemoryOwn false, delete leaves the native memory alone.
   */
  public LOGFONT(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(LOGFONT obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  /**
   * Synchronized so two threads, such as a caller and the finalizer, cannot both see an owned
   * non-zero pointer and free it twice.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        zenvitecJNI.delete_LOGFONT(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void finalize() {
    delete();
  }

  public short getLfCharSet() {
    return zenvitecJNI.LOGFONT_lfCharSet_get(swigCPtr, this);
  }

  public short getLfClipPrecision() {
    return zenvitecJNI.LOGFONT_lfClipPrecision_get(swigCPtr, this);
  }

  public long getLfEscapement() {
    return zenvitecJNI.LOGFONT_lfEscapement_get(swigCPtr, this);
  }

  /**
   * The face name crosses the boundary as a Java String on each call.
   */
  public String getLfFaceName() {
    return zenvitecJNI.LOGFONT_lfFaceName_get(swigCPtr, this);
  }

  public long getLfHeight() {
    return zenvitecJNI.LOGFONT_lfHeight_get(swigCPtr, this);
  }

  public short getLfItalic() {
    return zenvitecJNI.LOGFONT_lfItalic_get(swigCPtr, this);
  }

  public long getLfOrientation() {
    return zenvitecJNI.LOGFONT_lfOrientation_get(swigCPtr, this);
  }

  public short getLfOutPrecision() {
    return zenvitecJNI.LOGFONT_lfOutPrecision_get(swigCPtr, this);
  }

  public short getLfPitchAndFamily() {
    return zenvitecJNI.LOGFONT_lfPitchAndFamily_get(swigCPtr, this);
  }

  public short getLfQuality() {
    return zenvitecJNI.LOGFONT_lfQuality_get(swigCPtr, this);
  }

  public short getLfStrikeOut() {
    return zenvitecJNI.LOGFONT_lfStrikeOut_get(swigCPtr, this);
  }

  public short getLfUnderline() {
    return zenvitecJNI.LOGFONT_lfUnderline_get(swigCPtr, this);
  }

  public long getLfWeight() {
    return zenvitecJNI.LOGFONT_lfWeight_get(swigCPtr, this);
  }

  public long getLfWidth() {
    return zenvitecJNI.LOGFONT_lfWidth_get(swigCPtr, this);
  }

  public void setLfCharSet(short value) {
    zenvitecJNI.LOGFONT_lfCharSet_set(swigCPtr, this, value);
  }

  public void setLfClipPrecision(short value) {
    zenvitecJNI.LOGFONT_lfClipPrecision_set(swigCPtr, this, value);
  }

  public void setLfEscapement(long value) {
    zenvitecJNI.LOGFONT_lfEscapement_set(swigCPtr, this, value);
  }

  /**
   * Writes the name into the native record through zenvitecJNI; the Java String is not kept in
   * this object.
   */
  public void setLfFaceName(String value) {
    zenvitecJNI.LOGFONT_lfFaceName_set(swigCPtr, this, value);
  }

  public void setLfHeight(long value) {
    zenvitecJNI.LOGFONT_lfHeight_set(swigCPtr, this, value);
  }

  public void setLfItalic(short value) {
    zenvitecJNI.LOGFONT_lfItalic_set(swigCPtr, this, value);
  }

  public void setLfOrientation(long value) {
    zenvitecJNI.LOGFONT_lfOrientation_set(swigCPtr, this, value);
  }

  public void setLfOutPrecision(short value) {
    zenvitecJNI.LOGFONT_lfOutPrecision_set(swigCPtr, this, value);
  }

  public void setLfPitchAndFamily(short value) {
    zenvitecJNI.LOGFONT_lfPitchAndFamily_set(swigCPtr, this, value);
  }

  public void setLfQuality(short value) {
    zenvitecJNI.LOGFONT_lfQuality_set(swigCPtr, this, value);
  }

  public void setLfStrikeOut(short value) {
    zenvitecJNI.LOGFONT_lfStrikeOut_set(swigCPtr, this, value);
  }

  public void setLfUnderline(short value) {
    zenvitecJNI.LOGFONT_lfUnderline_set(swigCPtr, this, value);
  }

  public void setLfWeight(long value) {
    zenvitecJNI.LOGFONT_lfWeight_set(swigCPtr, this, value);
  }

  public void setLfWidth(long value) {
    zenvitecJNI.LOGFONT_lfWidth_set(swigCPtr, this, value);
  }

  public LOGFONT() {
    this(zenvitecJNI.new_LOGFONT(), true);
  }

}
