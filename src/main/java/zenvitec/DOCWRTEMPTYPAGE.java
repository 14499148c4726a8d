/*
 * Exposes a native page record's height, width, X and Y resolution and its embedded DOCWRTPAGE
 * through paired getters and setters. Each of these is a JNI call carrying the raw handle. Only an
 * owning instance frees the handle, and only once.
 */
package zenvitec;

public class DOCWRTEMPTYPAGE {
	private long swigCPtr;
	public boolean swigCMemOwn;
	
	public DOCWRTEMPTYPAGE(long cPtr, boolean cMemoryOwn) {
		swigCMemOwn = cMemoryOwn;
		swigCPtr = cPtr;
	}
	
	/**
	 * Returns 0 for null, so setters elsewhere can pass an absent object as a zero handle.
	 */
	public static long getCPtr(DOCWRTEMPTYPAGE obj) {
		return (obj == null) ? 0 : obj.swigCPtr;
	}
	
	public synchronized void delete() {
		if (swigCPtr != 0) {
			if (swigCMemOwn) {
				swigCMemOwn = false;
				zenvitecJNI.delete_DOCWRTEMPTYPAGE(swigCPtr);
			}
			swigCPtr = 0;
		}
	}
	
	public void finalize() {
		delete();
	}
	
	public double getDPageHeight() {
		return zenvitecJNI.DOCWRTEMPTYPAGE_dPageHeight_get(swigCPtr, this);
	}
	
	public double getDPageWidth() {
		return zenvitecJNI.DOCWRTEMPTYPAGE_dPageWidth_get(swigCPtr, this);
	}
	
	public int getNXResolution() {
		return zenvitecJNI.DOCWRTEMPTYPAGE_nXResolution_get(swigCPtr, this);
	}
	
	public int getNYResolution() {
		return zenvitecJNI.DOCWRTEMPTYPAGE_nYResolution_get(swigCPtr, this);
	}
	
	/**
	 * Each call builds a new non-owning wrapper, so two calls give distinct Java objects for the
	 * same handle.
	 */
	public DOCWRTPAGE getPage() {
		long cPtr = zenvitecJNI.DOCWRTEMPTYPAGE_Page_get(swigCPtr, this);
		return (cPtr == 0) ? null : new DOCWRTPAGE(cPtr, false);
	}
	
	public void setDPageHeight(double value) {
		zenvitecJNI.DOCWRTEMPTYPAGE_dPageHeight_set(swigCPtr, this, value);
	}
	
	public void setDPageWidth(double value) {
		zenvitecJNI.DOCWRTEMPTYPAGE_dPageWidth_set(swigCPtr, this, value);
	}
	
	public void setNXResolution(int value) {
		zenvitecJNI.DOCWRTEMPTYPAGE_nXResolution_set(swigCPtr, this, value);
	}
	
	public void setNYResolution(int value) {
		zenvitecJNI.DOCWRTEMPTYPAGE_nYResolution_set(swigCPtr, this, value);
	}
	
	public void setPage(DOCWRTPAGE value) {
		zenvitecJNI.DOCWRTEMPTYPAGE_Page_set(swigCPtr, this, DOCWRTPAGE.getCPtr(value), value);
	}
	
	/**
	 * Asks native code for a fresh record and marks it owned, so that delete or finalize will
	 * release it.
	 */
	public DOCWRTEMPTYPAGE() {
		this(zenvitecJNI.new_DOCWRTEMPTYPAGE(), true);
	}
}
