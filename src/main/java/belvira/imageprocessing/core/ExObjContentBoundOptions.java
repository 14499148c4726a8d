package belvira.imageprocessing.core;

/**
 * Options used when finding content bounds of extracted objects.
 * 
 */
public class ExObjContentBoundOptions {
	/** Margin around the object */
	private long _FullObjectMargin;
	
	/** Handle of the internal cache, 0 if none */
	private long _InternalCache;
	
	/**
	 * Null until set, and the stored reference is handed out as is.
	 */
	private java.util.Collection<ExObjObject> _ObjectsOfInterest;
	private boolean _OptimizedForRepetition;
	
	/**
	 * Clear out the saved internal cache
	 */
	public void clearInternalCache() { 
		// Only zeroes the stored handle. Nothing in this method releases what it referred to.
		_InternalCache = 0; 
	}
	
	/**
	 * Margin around the object
	 * @return
	 */
	public long getFullObjectMargin() { 
		return _FullObjectMargin; 
	}
	
	/**
	 * Handle of the internal cache, 0 if none
	 * @return
	 */
	public long getInternalCache() {
		return _InternalCache; 
	}
	
	/**
	 * Get the collection of objects of interest
	 * @return
	 */
	public java.util.Collection<ExObjObject> getObjectsOfInterest() { 
		// Returns the stored reference itself, which is null unless setObjectsOfInterest was
		// called.
		return _ObjectsOfInterest; 
	}
	
	public boolean getOptimizedForRepetition() {
		return _OptimizedForRepetition; 
	}
	
	/**
	 * Margin around the object
	 * @param margin
	 */
	public void setFullObjectMargin(long margin) {
		// Accepted range is 0 through 4294967294, and anything outside it throws.
		if (margin < 0 || margin >= 4294967295L)
			throw new IllegalArgumentException("value must be between 0 and 0xFFFFFFFF");
		_FullObjectMargin = margin; 
	}
	
	/**
	 * Handle of the internal cache, 0 if none
	 * @param cache
	 */
	public void setInternalCache(long cache) { 
		// Any value is stored, and zero reads back as no cache.
		_InternalCache = cache; 
	}
	
	/**
	 * Set the collection of objects of interest
	 * @param newVal
	 */
	public void setObjectsOfInterest(java.util.Collection<ExObjObject> newVal) { 
		// Stores the reference, not a copy, so later changes to the collection are seen here.
		_ObjectsOfInterest = newVal; 
	}
	
	/**
	 * Set whether the processing is optimized for repetition
	 * @param newVal
	 */
	public void setOptimizedForRepetition(boolean newVal) { 
		_OptimizedForRepetition = newVal; 
	}
	public ExObjContentBoundOptions() {
		_FullObjectMargin = 0;
		_InternalCache = 0;
		_ObjectsOfInterest = null;
		_OptimizedForRepetition = false;
	}
	@Override
	public String toString() { 
		return "Extract Objects Content Bound Options"; 
	}
}
