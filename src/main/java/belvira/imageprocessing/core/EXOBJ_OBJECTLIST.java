package belvira.imageprocessing.core;

import belvira.RasterException;

/** The Extract Object Object List structure. */
public class EXOBJ_OBJECTLIST {
	
	public long unmanaged;

	/** Pointer to first object in the list */
	public long pHead;

	/** Pointer to last object in the list */
	public long pTail;

	/** Number of objects in the list */
	public long uCount;

	public EXOBJ_OBJECTLIST() {
		unmanaged = 0L;
		pHead = 0L;
		pTail = 0L;
		uCount = 0L;
	}
	
	/**
	 * A zero handle yields null.
	 */
	public static EXOBJ_OBJECTLIST fromUnmanaged(long handle, int flags) {
		if (handle == 0) {
			return null;
		} else {
			EXOBJ_OBJECTLIST value = new EXOBJ_OBJECTLIST();
			// Zero flags skip the native read, so only the handle is kept.
			if (flags != 0)
				RasterException.checkErrorCode(ltimgcor.ExObjObjectListFromUnmanaged(handle, value, flags));
			value.unmanaged = handle;
			return value;
		}
	}
	
	/**
	 * Writes back through unmanaged, which is zero unless this came from fromUnmanaged.
	 */
	public void toUnmanaged(int flags) {
		RasterException.checkErrorCode(ltimgcor.ExObjObjectListToUnmanaged(unmanaged, this, flags));
	}
}
