/*
 * Keeps a managed copy of a native EXOBJ_OBJECT record. The owner constructor binds the record,
 * takes the data and owner handles, then refreshFromUnmanaged copies flags, bounds and counts and
 * wraps the outline, region, child and sibling pointers in list objects. Setters change the
 * managed field; setTotalBounds, setNext and setPrev also write one field back with toUnmanaged,
 * selected by a flag. The count setters touch only the cached record, and the other setters stay
 * managed-only. prepareForUnmanaged builds a fresh record from the managed fields. An object made
 * with the no-argument constructor has no record, so getUnmanaged returns 0 and no setter writes
 * to native memory.
 */
package belvira.imageprocessing.core;

import belvira.LeadRect;

public class ExObjObject {
	
	private ExObjObjectList _Children ;
	public ExObjObjectList getChildren() {
		return _Children;
	}
	
	private long _Data;
	private int _ImmediateChildCount;

	private int _ImmediatePixelCount;
	public int getImmediatePixelCount() {
		return _ImmediatePixelCount;
	}

	private ExObjObject _Next;
	public ExObjObject getNext() {
		return _Next;
	}
	
	private ExObjOutlinePointList _Outline;
	public ExObjOutlinePointList getOutline() {
		return _Outline;
	}
	private long _Owner;
	public long getOwner() {
		return _Owner;
	}
	private ExObjObject _Prev;
	public ExObjObject getPrev() {
		return _Prev;
	}
	private ExObjSegmentList _RegionHorizontal;
	public ExObjSegmentList getRegionHorizontal() {
		return _RegionHorizontal;
	}
	private ExObjSegmentList _RegionVertical;
	public ExObjSegmentList getRegionVertical() {
		return _RegionVertical;
	}
	private ExObjObjectList _Siblings;
	public ExObjObjectList getSiblings() {
		return _Siblings;
	}
	private LeadRect _TotalBounds;
	public LeadRect getTotalBounds() {
		// Returns a clone, so callers cannot change the stored bounds.
		return _TotalBounds.clone();
	}
	private EXOBJ_OBJECT _unmanagedCached;
	public long getUnmanaged() {
		// Zero means no native record is bound.
		return _unmanagedCached == null ? 0 : _unmanagedCached.unmanaged;
	}
	private boolean _WhiteOnBlack;
	public boolean isWhiteOnBlack() {
		return _WhiteOnBlack;
	}

	public int getImmediateChildCount() {
		return _ImmediateChildCount;
	}

	public ExObjObject() {
		_Children = null;
		_Data = 0;
		_Next =  null;
		_Outline = null;
		_Owner = 0;
		_Prev = null;
		_RegionHorizontal = null;
		_RegionVertical = null;
		_Siblings = null;
		_TotalBounds = LeadRect.getEmpty();
		_WhiteOnBlack = false;
		_unmanagedCached = null;		
	}

    public ExObjObject(ExObjObjectList owner, long pUnmanaged)
    {
        // The first read passes flag 0; the full read with Update_ALL happens in
        // refreshFromUnmanaged.
        _unmanagedCached = EXOBJ_OBJECT.fromUnmanaged(pUnmanaged, 0);
        // Get immutable information
        _Data = owner.getData();
        _Owner = owner.getUnmanaged();
        refreshFromUnmanaged();
    }
    
    public EXOBJ_OBJECT prepareForUnmanaged()
    {         
    	// Absent lists become zero pointers; pixel counts and the next and previous links are not
    	// copied into the new record.
    	EXOBJ_OBJECT obj = new EXOBJ_OBJECT();
    	obj.bWhiteOnBlack = _WhiteOnBlack;
        obj.rcTotalBounds = _TotalBounds.clone();
        obj.pOutline = _Outline == null ? 0 : _Outline.getUnmanaged();
        obj.pRegionHorizontal = _RegionHorizontal == null ? 0 : _RegionHorizontal.getUnmanaged();
        obj.pRegionVertical = _RegionVertical == null ? 0 : _RegionVertical.getUnmanaged();
        obj.pChildren = _Children == null ? 0 : _Children.getUnmanaged();
        obj.pSiblings = _Siblings == null ? 0 : _Siblings.getUnmanaged();
                    	
    	return obj;
    }

    public void refreshFromUnmanaged()
    {
        // Objects without a bound record keep their managed values.
        if (_unmanagedCached == null)
            return;

        _unmanagedCached = EXOBJ_OBJECT.fromUnmanaged(_unmanagedCached.unmanaged, ExObjObject_Flags.Update_ALL.getValue());

        // Update internal structure
        _WhiteOnBlack = _unmanagedCached.bWhiteOnBlack;
        _TotalBounds = _unmanagedCached.rcTotalBounds.clone();
        // A zero pointer leaves whatever list was held before in place rather than clearing it.
        if (_unmanagedCached.pOutline != 0) _Outline = new ExObjOutlinePointList(_unmanagedCached.pOutline);
        if (_unmanagedCached.pRegionHorizontal != 0) _RegionHorizontal = new ExObjSegmentList(_unmanagedCached.pRegionHorizontal);
        if (_unmanagedCached.pRegionVertical != 0) _RegionVertical =  new ExObjSegmentList(_unmanagedCached.pRegionVertical);
        _ImmediatePixelCount = _unmanagedCached.uImmediatePixelCount;
        // Child and sibling lists are built with the shared data handle and flag true, unlike the
        // removed list in ExObjData.filterList, which passes false.
        if (_unmanagedCached.pChildren != 0) _Children =  new ExObjObjectList(_Data, _unmanagedCached.pChildren, true);
        _ImmediateChildCount = _unmanagedCached.uImmediateChildCount;
        if (_unmanagedCached.pSiblings != 0) _Siblings = new ExObjObjectList(_Data, _unmanagedCached.pSiblings, true);
    }

    // Use for managed code updates
    public void setWhiteOnBlack(boolean value)
    {
        _WhiteOnBlack = value;
    }

    public void setTotalBounds(LeadRect rc)
    {
        _TotalBounds = rc.clone();
        // The rectangle is cloned for each copy, so neither one shares the caller's object.
        if (_unmanagedCached != null)
        {
        	_unmanagedCached.rcTotalBounds = rc.clone();
        	_unmanagedCached.toUnmanaged(ExObjObject_Flags.Update_rcTotalBounds.getValue());
        }
    }

    public void setImmediatePixelCount(int value)
    {
        _ImmediatePixelCount = value;
        // Only the cached record changes; there is no toUnmanaged call here, so native memory is
        // not written.
        if (_unmanagedCached != null)
            _unmanagedCached.uImmediatePixelCount = value;
    }

    public void updateChildren(ExObjObjectList value)
    {
        // Managed only: the native pChildren pointer is not changed.
        _Children = value;
    }

    public void setImmediateChildCount(int value)
    {
        _ImmediateChildCount = value;
        if (_unmanagedCached != null)
            _unmanagedCached.uImmediateChildCount = value;
    }

    public void updateSiblings(ExObjObjectList value)
    {
        _Siblings = value;
    }

    // Friending method
    public void updateCachedNext(ExObjObject value)
    {
        // Unlike setNext, this writes nothing back to the native record.
        _Next = value;
    }

    public void setNext(ExObjObject value)
    {
        _Next = value;
        if (_unmanagedCached != null)
        {
            // Null writes a zero link; a non-null value must have its own bound record, because
            // its cached pointer is read here.
            _unmanagedCached.pNext = value == null ? 0 : value._unmanagedCached.unmanaged;
            _unmanagedCached.toUnmanaged(ExObjObject_Flags.Update_pNext.getValue());
        }
    }

    // Friending method
    public void updateCachedPrev(ExObjObject value)
    {
        _Prev = value;
    }

    public void setPrev(ExObjObject value)
    {
        _Prev = value;
        if (_unmanagedCached != null)
        {
            _unmanagedCached.pPrev = value == null ? 0 : value._unmanagedCached.unmanaged;
            _unmanagedCached.toUnmanaged(ExObjObject_Flags.Update_pPrev.getValue());
        }
    }

    public void setOwner(long value)
    {
        _Owner = value;
    }

    public void setUnmanaged(long unmanaged)
    {
        // Rebinds to another native record without reloading the managed fields; call
        // refreshFromUnmanaged to pick up its values.
        _unmanagedCached = EXOBJ_OBJECT.fromUnmanaged(unmanaged, 0);
    }

    @Override
    public String toString() {
		return "Extract Objects Object";
	}	 	
    
}
