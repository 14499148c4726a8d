package belvira.imageprocessing.core;

import belvira.RasterException;

/** The Extract Object Result structure. */
public class EXOBJ_RESULT {
	
	public long unmanaged;

	/** List of objects */
	public long pObjects;

	/** List of small noise objects */
	public long pSmallNoise;

	/** List of large noise objects */
	public long pLargeNoise;

	/** List of containers */
	public long pContainers;
	
	public EXOBJ_RESULT() {
		unmanaged = 0L;
		pObjects = 0L;
		pSmallNoise = 0L;
		pLargeNoise = 0L;
		pContainers = 0L;
	}

	/**
	 * A zero handle yields null. Otherwise the four list pointers are read natively, and a failing
	 * error code throws.
	 */
	static public EXOBJ_RESULT fromUnmanaged(long handle) {
		if (handle == 0) {
			return null;
		} else {
			EXOBJ_RESULT value = new EXOBJ_RESULT();
			RasterException.checkErrorCode(ltimgcor.ExObjResultFromUnmanaged(handle, value));
			value.unmanaged = handle;
			return value;
		}
	}
}
