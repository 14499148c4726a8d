/*
 * Wraps a native document-info record with a type, a page count and a struct size, read and
 * written through zenvitecJNI. The type field is stored natively as an integer and converted to
 * DOCWRTLTDDOCUMENTTYPE on the way out.
 */
package zenvitec;

public class LTDINFO {
  public transient boolean swigCMemOwn;
  private transient long swigCPtr;

  public LTDINFO(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(LTDINFO obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        zenvitecJNI.delete_LTDINFO(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void finalize() {
    delete();
  }

  public DOCWRTLTDDOCUMENTTYPE getType() {
    // The conversion uses that type's swigToEnum on the raw native integer.
    return DOCWRTLTDDOCUMENTTYPE.swigToEnum(zenvitecJNI.LTDINFO_Type_get(swigCPtr, this));
  }

  public long getUPageCount() {
    return zenvitecJNI.LTDINFO_uPageCount_get(swigCPtr, this);
  }

  public long getUStructSize() {
    return zenvitecJNI.LTDINFO_uStructSize_get(swigCPtr, this);
  }

  public void setType(DOCWRTLTDDOCUMENTTYPE value) {
    // Because value.swigValue() is called here, a null type throws NullPointerException before any
    // native call.
    zenvitecJNI.LTDINFO_Type_set(swigCPtr, this, value.swigValue());
  }

  public void setUPageCount(long value) {
    zenvitecJNI.LTDINFO_uPageCount_set(swigCPtr, this, value);
  }

  public void setUStructSize(long value) {
    zenvitecJNI.LTDINFO_uStructSize_set(swigCPtr, this, value);
  }

  public LTDINFO() {
    this(zenvitecJNI.new_LTDINFO(), true);
  }

}
