package zenvitec;

/**
 * Handle to the native general page struct that every page struct embeds. It is only met as a
 * non-owning view of an embedded struct.
 */
public class DOCWRTPAGE {
  private long swigCPtr;
  public boolean swigCMemOwn;

  public DOCWRTPAGE(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(DOCWRTPAGE obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  public void setUStructSize(long value) {
    zenvitecJNI.DOCWRTPAGE_uStructSize_set(swigCPtr, this, value);
  }

  public void setUFlags(long value) {
    zenvitecJNI.DOCWRTPAGE_uFlags_set(swigCPtr, this, value);
  }
}
