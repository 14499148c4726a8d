package belvira.imageprocessing.core;

import belvira.LeadRect;
import belvira.RasterException;

/** The Extract Object Object structure. */
public class EXOBJ_OBJECT {

	/** Keep track of the internal structure pointer */
	public long unmanaged;
	
	/** Pointer to previous object in linked lists */
	public long pPrev;

	/** Pointer to next object in linked lists */
	public long pNext;

	/** If TRUE, the object is white on black */
	public boolean bWhiteOnBlack;

	/** Outer rectangle of the object */
	public LeadRect rcTotalBounds;

	/** Pointer to outline */
	public long pOutline;

	/** Pointer to horizontal coalesced runs list */
	public long pRegionHorizontal;

	/** Pointer to vertical coalesced runs list */
	public long pRegionVertical;

	/** Pointer to first child in list */
	public long pChildren;

	/** Pointer to first sibling in list */
	public long pSiblings;

	/** Number of on-pixels immediately within the object */
	public int uImmediatePixelCount;

	/** Number of immediate children */
	public int uImmediateChildCount;

	public EXOBJ_OBJECT() {
		unmanaged = 0L;
		pPrev = 0L;
		pNext = 0L;
		bWhiteOnBlack = false;
		rcTotalBounds = LeadRect.getEmpty();
		pOutline = 0L;
		pRegionHorizontal = 0L;
		pRegionVertical = 0L;
		pChildren = 0L;
		pSiblings = 0L;
		uImmediatePixelCount = 0;
		uImmediateChildCount = 0;
	}

	/**
	 * A zero handle yields null. A failing native read throws.
	 */
	public static EXOBJ_OBJECT fromUnmanaged(long handle, int flags) {
		if (handle == 0) {
			return null;
		} else {
			EXOBJ_OBJECT value = new EXOBJ_OBJECT();
			// With zero flags nothing is read, so the fields keep their constructor defaults and
			// only the handle is stored.
			if (flags != 0)
				RasterException.checkErrorCode(ltimgcor.ExObjObjectFromUnmanaged(handle, value, flags));
			value.unmanaged = handle;
			return value;
		}
	}
	
	/**
	 * Writes these fields back through unmanaged. After the default constructor that handle is
	 * still zero.
	 */
	public void toUnmanaged(int flags) {
		RasterException.checkErrorCode(ltimgcor.ExObjObjectToUnmanaged(unmanaged, this, flags));
	}
}
