package zenvitec;

/**
 * Handle to the native PDF bookmark struct embedded in the PDF options. It is only met as a
 * non-owning view.
 */
public class DOCWRTPDFBOOKMARK {
  private long swigCPtr;
  public boolean swigCMemOwn;

  public DOCWRTPDFBOOKMARK(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(DOCWRTPDFBOOKMARK obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
}
