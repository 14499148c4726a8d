package belvira.imageprocessing.core;

import belvira.RasterException;

/** The Extract Object Data structure. */
public class EXOBJ_DATA {
	
	public long unmanaged;

	/** Pointer to first object in list */
	public long pHead;

	/** Pointer to last object in list */
	public long pTail;

	/** Number of objects in list */
	public long uCount;

	public EXOBJ_DATA() {
		unmanaged = 0L;
		pHead = 0L;
		pTail = 0L;
		uCount = 0L;
	}

	/**
	 * A zero handle yields null. Otherwise the fields are read through the native call, which
	 * throws on a failing error code.
	 */
	public static EXOBJ_DATA fromUnmanaged(long handle) {
		if (handle == 0) {
			return null;
		} else {
			EXOBJ_DATA value = new EXOBJ_DATA();
			RasterException.checkErrorCode(ltimgcor.ExObjDataFromUnmanaged(handle, value));
			value.unmanaged = handle;
			return value;
		}
	}
}
