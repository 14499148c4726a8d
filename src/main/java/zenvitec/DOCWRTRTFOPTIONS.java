/*
 * Wraps a native RTF-options record by pointer, reading and writing its text mode, flags and
 * nested options through zenvitecJNI accessors. The owner flag decides whether delete frees the
 * record.
 */
package zenvitec;

public class DOCWRTRTFOPTIONS {
  private long swigCPtr;
  public boolean swigCMemOwn;

  public DOCWRTRTFOPTIONS(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(DOCWRTRTFOPTIONS obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @SuppressWarnings("deprecation")
  public void finalize() {
    delete();
  }

  /**
   * A second call finds the pointer already 0 and does nothing.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        zenvitecJNI.delete_DOCWRTRTFOPTIONS(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  /**
   * Returns a non-owning wrapper, or null; deleting it leaves the record intact.
   */
  public DOCWRTOPTIONS getOptions() {
    long cPtr = zenvitecJNI.DOCWRTRTFOPTIONS_Options_get(swigCPtr, this);
    return (cPtr == 0) ? null : new DOCWRTOPTIONS(cPtr, false);
  }

  public DOCWRTTEXTMODE getTextMode() {
    return DOCWRTTEXTMODE.swigToEnum(zenvitecJNI.DOCWRTRTFOPTIONS_TextMode_get(swigCPtr, this));
  }

  public long getUFlags() {
    return zenvitecJNI.DOCWRTRTFOPTIONS_uFlags_get(swigCPtr, this);
  }

  public void setOptions(DOCWRTOPTIONS value) {
    zenvitecJNI.DOCWRTRTFOPTIONS_Options_set(swigCPtr, this, DOCWRTOPTIONS.getCPtr(value), value);
  }

  /**
   * A null mode throws NullPointerException at swigValue() before reaching native code.
   */
  public void setTextMode(DOCWRTTEXTMODE value) {
    zenvitecJNI.DOCWRTRTFOPTIONS_TextMode_set(swigCPtr, this, value.swigValue());
  }

  public void setUFlags(long value) {
    zenvitecJNI.DOCWRTRTFOPTIONS_uFlags_set(swigCPtr, this, value);
  }

  /**
   * Allocates and owns a new native record.
   */
  public DOCWRTRTFOPTIONS() {
    this(zenvitecJNI.new_DOCWRTRTFOPTIONS(), true);
  }

}
