/*
 * Gives Java access to a native character-width record through a raw pointer, reading and writing
 * its width and pre/post spacing with calls into ltdrawingJNI. The no-argument constructor
 * allocates and owns a new native record, and delete frees it only when owned.
 */
package tallalin;

public class CharWidthInfo {
  public transient boolean swigCMemOwn;
  private transient long swigCPtr;

  public CharWidthInfo(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(CharWidthInfo obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  public synchronized void delete() {
    // The pointer is zeroed after the first call, so later calls to delete or finalize do nothing.
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        ltdrawingJNI.delete_CharWidthInfo(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void finalize() {
    delete();
  }

  public int getCharPostSpace() {
    return ltdrawingJNI.CharWidthInfo_CharPostSpace_get(swigCPtr, this);
  }

  public int getCharPreSpace() {
    return ltdrawingJNI.CharWidthInfo_CharPreSpace_get(swigCPtr, this);
  }

  public long getCharWidth() {
    return ltdrawingJNI.CharWidthInfo_CharWidth_get(swigCPtr, this);
  }

  public void setCharPostSpace(int value) {
    ltdrawingJNI.CharWidthInfo_CharPostSpace_set(swigCPtr, this, value);
  }

  public void setCharPreSpace(int value) {
    ltdrawingJNI.CharWidthInfo_CharPreSpace_set(swigCPtr, this, value);
  }

  public void setCharWidth(long value) {
    ltdrawingJNI.CharWidthInfo_CharWidth_set(swigCPtr, this, value);
  }

  public CharWidthInfo() {
    this(ltdrawingJNI.new_CharWidthInfo(), true);
  }

}
