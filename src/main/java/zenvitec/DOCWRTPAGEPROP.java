package zenvitec;

/**
 * Handle to the native struct of page properties that can go with an added page.
 */
public class DOCWRTPAGEPROP {
  private long swigCPtr;
  public boolean swigCMemOwn;

  public DOCWRTPAGEPROP(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(DOCWRTPAGEPROP obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
}
