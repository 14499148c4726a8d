/*
 * Wraps a native extract-objects data handle as a read-only collection of ExObjResult. The
 * constructor reads the result count and head pointer, then walks the native linked list through
 * ExObjResultNext to build an unmodifiable list. Read methods delegate to that list, and every
 * mutating Collection method throws UnsupportedOperationException. calculateContentBound,
 * calculateRegion and filterList pass the handle and the native pointers of the given objects to
 * native calls, then check the returned error code. dispose frees the native data, and finalize
 * does the same without dropping the list.
 */
package belvira.imageprocessing.core;

import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;

import belvira.RasterException;
import belvira.RasterExceptionCode;

public class ExObjData implements Collection<ExObjResult> {
	private long _unmanaged;
	private List<ExObjResult> _List = null;
	
	/**
	 * Reads the pointer that follows pResult through a one-element out array; a native error code
	 * makes checkErrorCode throw, which aborts construction.
	 */
	private long unmanagedNext(long pResult) {
		long[] ppResult = new long[1];
		ppResult[0] = 0;
		int ret = ltimgcor.ExObjResultNext(pResult, ppResult);
		
		RasterException.checkErrorCode(ret);
		
		return ppResult[0];
	}
	
	public ExObjData(long pData) {
		_unmanaged = pData;
		EXOBJ_DATA sData  = EXOBJ_DATA.fromUnmanaged(pData);
		long count =  sData.uCount; 
		// The array is sized from the native count; for uCount 3 the loop wraps pHead and two
		// followers, calling unmanagedNext after every element, including the last.
		ExObjResult[] _al = new ExObjResult[(int)count];
		long pResult = sData.pHead;
		int index = 0;
		while (count > 0) {
			_al[index] = new ExObjResult(sData.unmanaged, pResult);
				
			count--;
			pResult = unmanagedNext(pResult);
            index ++;
		}
		
		// The array is wrapped, then made unmodifiable, so the iterator's remove also throws.
		_List = Arrays.asList(_al);
		_List = Collections.unmodifiableList(_List);	
		
	}

	@Override
	public boolean addAll(Collection<? extends ExObjResult> c) {
		
		throw new java.lang.UnsupportedOperationException();
	}

	public void calculateContentBound(
			Collection<ExObjContentBound> bounds, ExObjContentBoundOptions options) {
		
		// An empty bounds collection or null options is rejected before any native call.
		if (bounds == null || bounds.size() == 0 || options == null)
			throw new RasterException(RasterExceptionCode.INVALID_PARAMETER);
		
		// A null objects-of-interest list is allowed and passed as a null array, but an empty one
		// is rejected.
		if ((options.getObjectsOfInterest() != null) &&  options.getObjectsOfInterest().size() == 0)
			throw new RasterException(RasterExceptionCode.INVALID_PARAMETER);
		
		ExObjContentBound[] sa = bounds.toArray(new ExObjContentBound[bounds.size()]);
		long[] ppObjectsOfInterset =  options.getObjectsOfInterest() == null ? null : new long[options.getObjectsOfInterest().size()];
		int index = 0;
		if (options.getObjectsOfInterest() != null) {
			for(ExObjObject o: options.getObjectsOfInterest()) {
				// Each object contributes its native pointer, in the collection's iteration order.
				ppObjectsOfInterset[index] = o.getUnmanaged();
				index ++;
			}			
		}
		
		int ret = ltimgcor.ExtractObjectsCalculateContentBound(_unmanaged, sa, ppObjectsOfInterset, options);
		
		RasterException.checkErrorCode(ret);
		
	}

	public void calculateRegion(Collection<ExObjObject> objects,
			ExObjRegionOptions options) {
		if (objects == null || objects.size() == 0 || options == null)
			throw new RasterException(RasterExceptionCode.INVALID_PARAMETER);
		
		long[] ppObjects = new long[objects.size()];
		int index = 0;
		for(ExObjObject o: objects) {
			ppObjects[index] = o.getUnmanaged();
			index ++;
		}		
		
		int ret = ltimgcor.ExtractObjectsCalculateRegion(_unmanaged, ppObjects, options);
		
		// Objects are reloaded before the error check, so they are refreshed even when the native
		// call returned an error.
		for(ExObjObject obj: objects) {
            obj.refreshFromUnmanaged();
		}		
		
		RasterException.checkErrorCode(ret);
		
	}


	@Override
	public void clear() {
		throw new java.lang.UnsupportedOperationException();
	}

	@Override
	public boolean contains(Object object) {
		return _List.contains(object);
	}

	@Override
	public boolean containsAll(Collection<?> c) {
		return _List.containsAll(c);
	}


	public void dispose() {
		dispose(true);
		
	}
	public void filterList(ExObjObjectList list,ExObjFilterOptions options) {
		if (list == null || options == null)
			throw new RasterException(RasterExceptionCode.INVALID_PARAMETER);
		
		long[] ppRemoved = new long[1];
		ppRemoved[0] = 0;
		int ret = ltimgcor.ExtractObjectsFilterList(_unmanaged, list.getUnmanaged(), options, ppRemoved);
		
		// One table is shared by the source list's trackRemovals and the removed list's
		// trackAdditions.
		Hashtable<Long, ExObjObject> objs = new Hashtable<Long, ExObjObject>();
		list.trackRemovals(objs);
		if (options.isReportRemovedObjects()) {
			// The removed list is built from the pointer written into ppRemoved[0]; it is only
			// created when the options ask for it.
			options.setRemoved( new ExObjObjectList(_unmanaged, ppRemoved[0], false));
			options.getRemoved().trackAdditions(objs);
		}
		
		// The error check comes last, so the tracking above runs even if the native filter failed.
		RasterException.checkErrorCode(ret);
		
	}
	//finalizer
	@Override
	public void finalize() throws Throwable {
		// Passes false so only native memory is freed and the managed list is kept.
		dispose(false);
		super.finalize();
	}	

	@Override
	public boolean isEmpty() {
		return _List.isEmpty();
	}	
	@Override
	public Iterator<ExObjResult> iterator() {
		return _List.iterator();
	}	
	@Override
	public boolean remove(Object object) {
		throw new java.lang.UnsupportedOperationException();
	}

	@Override
	public boolean removeAll(Collection<?> c) {
		throw new java.lang.UnsupportedOperationException();
	}

	@Override
	public boolean retainAll(Collection<?> c) {
		throw new java.lang.UnsupportedOperationException();
	}

	@Override
	public int size() {
		return _List.size();
	}

	@Override
	public Object[] toArray() {
		return _List.toArray();
	}

	@Override
	public <T> T[] toArray(T[] array) {
		return _List.toArray(array);
	}

	@Override
	public boolean add(ExObjResult object) {
		
		throw new java.lang.UnsupportedOperationException();
	}
	
	public void dispose(boolean disposing) {
		// After dispose(true) the list is null, so the collection methods must not be called
		// again.
		if (disposing) {
			_List = null;
		}
		if (_unmanaged != 0) {
            long[] data = new long[] { _unmanaged };
            int ret = ltimgcor.ExtractObjectsFreeData(data);
            // The handle value written back by the native free is stored, so a zero written back
            // makes later dispose calls skip the free.
            _unmanaged = data[0];
            RasterException.checkErrorCode(ret);
		}			
		
	}
	
	@Override
	public String toString() {
		return "Extract Objects Data";
	}	 	 
}
