/*
 * Holds a native options record that nests a DOCWRTOPTIONS block and a reserved handle value, both
 * read and written by JNI calls on the raw handle. An owning wrapper frees the record once, on
 * delete or finalize.
 */
package zenvitec;

public class DOCWRTEPUBOPTIONS {
	private long swigCPtr;
	public boolean swigCMemOwn;
	
	public DOCWRTEPUBOPTIONS(long cPtr, boolean cMemoryOwn) {
		swigCMemOwn = cMemoryOwn;
		swigCPtr = cPtr;
	}
	
	public static long getCPtr(DOCWRTEPUBOPTIONS obj) {
		return (obj == null) ? 0 : obj.swigCPtr;
	}
	
	public synchronized void delete() {
		if (swigCPtr != 0) {
			if (swigCMemOwn) {
				swigCMemOwn = false;
				zenvitecJNI.delete_DOCWRTEPUBOPTIONS(swigCPtr);
			}
			swigCPtr = 0;
		}
	}
	
	public void finalize() {
		delete();
	}
	
	public DOCWRTOPTIONS getOptions() {
		long cPtr = zenvitecJNI.DOCWRTEPUBOPTIONS_Options_get(swigCPtr, this);
		return (cPtr == 0) ? null : new DOCWRTOPTIONS(cPtr, false);
	}
	
	public long getPReserved() {
		return zenvitecJNI.DOCWRTEPUBOPTIONS_pReserved_get(swigCPtr, this);
	}
	
	/**
	 * DOCWRTOPTIONS.getCPtr sends a null value as handle 0. The wrapper object itself is passed
	 * alongside it.
	 */
	public void setOptions(DOCWRTOPTIONS value) {
		zenvitecJNI.DOCWRTEPUBOPTIONS_Options_set(swigCPtr, this, DOCWRTOPTIONS.getCPtr(value), value);
	}
	
	public void setPReserved(long value) {
		zenvitecJNI.DOCWRTEPUBOPTIONS_pReserved_set(swigCPtr, this, value);
	}
	
	public DOCWRTEPUBOPTIONS() {
		this(zenvitecJNI.new_DOCWRTEPUBOPTIONS(), true);
	}
}
