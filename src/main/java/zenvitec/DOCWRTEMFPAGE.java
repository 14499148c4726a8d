/*
 * Wraps a native record behind a raw handle and reads or writes each field with one zenvitecJNI
 * call that passes the handle and this wrapper. The ownership flag decides cleanup: delete frees
 * the record only when this wrapper owns it, and finalize falls back to delete.
 */
package zenvitec;

public class DOCWRTEMFPAGE {
	private long swigCPtr;
	public boolean swigCMemOwn;
	
	/**
	 * Adopts an existing handle, and cMemoryOwn set to true makes this wrapper the one that frees
	 * it.
	 */
	public DOCWRTEMFPAGE(long cPtr, boolean cMemoryOwn) {
		swigCMemOwn = cMemoryOwn;
		swigCPtr = cPtr;
	}
	
	public static long getCPtr(DOCWRTEMFPAGE obj) {
		return (obj == null) ? 0 : obj.swigCPtr;
	}
	
	/**
	 * The method is synchronized so that two callers cannot both free the record. Clearing
	 * swigCMemOwn before the native free, and then zeroing the handle, turns any later call into a
	 * no-op, including the one from finalize.
	 */
	public synchronized void delete() {
		if (swigCPtr != 0) {
			if (swigCMemOwn) {
				swigCMemOwn = false;
				zenvitecJNI.delete_DOCWRTEMFPAGE(swigCPtr);
			}
			swigCPtr = 0;
		}
	}
	
	public void finalize() {
		delete();
	}
	
	public long getHAnnObject() {
		return zenvitecJNI.DOCWRTEMFPAGE_hAnnObject_get(swigCPtr, this);
	}
	
	public long getHEmf() {
		return zenvitecJNI.DOCWRTEMFPAGE_hEmf_get(swigCPtr, this);
	}
	
	public long getPData() {
		return zenvitecJNI.DOCWRTEMFPAGE_pData_get(swigCPtr, this);
	}
	
	public long getPOverlayBitmap() {
		return zenvitecJNI.DOCWRTEMFPAGE_pOverlayBitmap_get(swigCPtr, this);
	}
	
	/**
	 * The wrapper it returns is built with false, so deleting it frees nothing. A zero handle
	 * yields null.
	 */
	public DOCWRTPAGE getPage() {
		long cPtr = zenvitecJNI.DOCWRTEMFPAGE_Page_get(swigCPtr, this);
		return (cPtr == 0) ? null : new DOCWRTPAGE(cPtr, false);
	}
	
	public double[] getPdwTextScale() {
		return zenvitecJNI.DOCWRTEMFPAGE_pdwTextScale_get(swigCPtr, this);
	}
	
	public void setHAnnObject(long value) {
		zenvitecJNI.DOCWRTEMFPAGE_hAnnObject_set(swigCPtr, this, value);
	}
	
	public void setHEmf(long value) {
		zenvitecJNI.DOCWRTEMFPAGE_hEmf_set(swigCPtr, this, value);
	}
	
	public void setPData(long value) {
		zenvitecJNI.DOCWRTEMFPAGE_pData_set(swigCPtr, this, value);
	}
	
	public void setPOverlayBitmap(long value) {
		zenvitecJNI.DOCWRTEMFPAGE_pOverlayBitmap_set(swigCPtr, this, value);
	}
	
	public void setPage(DOCWRTPAGE value) {
		zenvitecJNI.DOCWRTEMFPAGE_Page_set(swigCPtr, this, DOCWRTPAGE.getCPtr(value), value);
	}
	
	public void setPdwTextScale(double[] value) {
		zenvitecJNI.DOCWRTEMFPAGE_pdwTextScale_set(swigCPtr, this, value);
	}
	
	public DOCWRTEMFPAGE() {
		this(zenvitecJNI.new_DOCWRTEMFPAGE(), true);
	}
}
