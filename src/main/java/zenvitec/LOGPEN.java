/*
 * Wraps a native pen record holding colour, style and a point-valued width, forwarding each access
 * to zenvitecJNI.
 */
package zenvitec;

import ltkrn.L_POINT;

public class LOGPEN {
  public transient boolean swigCMemOwn;
  private transient long swigCPtr;

  public LOGPEN(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(LOGPEN obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        zenvitecJNI.delete_LOGPEN(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void finalize() {
    delete();
  }

  public long getLopnColor() {
    return zenvitecJNI.LOGPEN_lopnColor_get(swigCPtr, this);
  }

  public long getLopnStyle() {
    return zenvitecJNI.LOGPEN_lopnStyle_get(swigCPtr, this);
  }

  public L_POINT getLopnWidth() {
    // The returned L_POINT is built with ownership false, so deleting it frees nothing; a 0
    // pointer from native gives null.
    long cPtr = zenvitecJNI.LOGPEN_lopnWidth_get(swigCPtr, this);
    return (cPtr == 0) ? null : new L_POINT(cPtr, false);
  }

  public void setLopnColor(long value) {
    zenvitecJNI.LOGPEN_lopnColor_set(swigCPtr, this, value);
  }

  public void setLopnStyle(long value) {
    zenvitecJNI.LOGPEN_lopnStyle_set(swigCPtr, this, value);
  }

  public void setLopnWidth(L_POINT value) {
    // L_POINT.getCPtr yields 0 for a null value, and the value object itself is passed alongside
    // its pointer.
    zenvitecJNI.LOGPEN_lopnWidth_set(swigCPtr, this, L_POINT.getCPtr(value), value);
  }

  public LOGPEN() {
    this(zenvitecJNI.new_LOGPEN(), true);
  }

}
