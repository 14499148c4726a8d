package belvira.imageprocessing.core;

import belvira.LeadRect;
import belvira.RasterException;

/** The Extract Object Outline Point List structure. */
public class EXOBJ_OUTLINE_POINTLIST {
	
	public long unmanaged;

	/** Pointer to first object in linked list */
	public long pHead;

	/** Pointer to last object in linked list */
	public long pTail;

	/** Number of indices in linked list */
	public long uCount;
	
	/** The outer bounding rectangle */
	public LeadRect rcBounds;

	public EXOBJ_OUTLINE_POINTLIST() {
		unmanaged = 0L;
		pHead = 0L;
		pTail = 0L;
		uCount = 0L;
		// Starts as the empty rectangle, not null, so rcBounds can be used before any native fill.
		rcBounds = LeadRect.getEmpty();
	}

	/**
	 * A zero handle yields null. A failing native read throws RasterException.
	 */
	static public EXOBJ_OUTLINE_POINTLIST fromUnmanaged(long handle) {
		if (handle == 0) {
			return null;
		} else {
			EXOBJ_OUTLINE_POINTLIST value = new EXOBJ_OUTLINE_POINTLIST();
			RasterException.checkErrorCode(ltimgcor.ExObjOutlinePointListFromUnmanaged(handle, value));
			value.unmanaged = handle;
			return value;
		}
	}
}
