package belvira.imageprocessing.core;

import belvira.RasterException;

/** The Extract Object Segment List structure. */
public class EXOBJ_SEGMENTLIST {
	
	public long unmanaged;

	/** Pointer to first segment in linked list */
	public long pHead;

	/** Pointer to last segment in linked list */
	public long pTail;

	/** Number of segments in linked list */
	public long uCount;

	/** Total count of pixels in all segments */
	public long uTotalArea;

	public EXOBJ_SEGMENTLIST() { 
		unmanaged = 0;
		pHead = 0;
		pTail = 0;
		uCount = 0;
		uTotalArea = 0;
	}

	/**
	 * A zero handle yields null. Otherwise the count, pointers and total area are read natively,
	 * and a failing error code throws.
	 */
	static public EXOBJ_SEGMENTLIST fromUnmanaged(long handle) {
		if (handle == 0) {
			return null;
		} else {
			EXOBJ_SEGMENTLIST value = new EXOBJ_SEGMENTLIST();
			RasterException.checkErrorCode(ltimgcor.ExObjSegmentListFromUnmanaged(handle, value));
			value.unmanaged = handle;
			return value;
		}
	}
}
