/*
 * Holds a pointer to a native RGBA colour record and forwards each channel get and set to
 * ltdrawingJNI, so no channel value is kept in a Java field.
 */
package tallalin;

public class Color {
  public transient boolean swigCMemOwn;
  private transient long swigCPtr;

  /**
   * Wraps an existing pointer; pass false for cMemoryOwn when the native side keeps
   * responsibility, so delete then only clears the pointer.
   */
  public Color(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  /**
   * Gives 0 for a null argument instead of throwing.
   */
  public static long getCPtr(Color obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        ltdrawingJNI.delete_Color(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void finalize() {
    delete();
  }

  public short getA() {
    return ltdrawingJNI.Color_A_get(swigCPtr, this);
  }

  public short getB() {
    return ltdrawingJNI.Color_B_get(swigCPtr, this);
  }

  public short getG() {
    return ltdrawingJNI.Color_G_get(swigCPtr, this);
  }

  public short getR() {
    return ltdrawingJNI.Color_R_get(swigCPtr, this);
  }

  public void setA(short value) {
    ltdrawingJNI.Color_A_set(swigCPtr, this, value);
  }

  public void setB(short value) {
    ltdrawingJNI.Color_B_set(swigCPtr, this, value);
  }

  public void setG(short value) {
    ltdrawingJNI.Color_G_set(swigCPtr, this, value);
  }

  public void setR(short value) {
    ltdrawingJNI.Color_R_set(swigCPtr, this, value);
  }

  public Color() {
    this(ltdrawingJNI.new_Color(), true);
  }

}
