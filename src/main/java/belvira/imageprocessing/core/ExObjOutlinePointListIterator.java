package belvira.imageprocessing.core;

import java.util.Iterator;
import java.util.NoSuchElementException;

import belvira.RasterException;

/**
 * Class responsible of iterating through a linked list of {@link belvira.imageprocessing.core.ExObjOutlinePoint} elements. This iterator is read-only.
 */
public class ExObjOutlinePointListIterator implements Iterator<ExObjOutlinePoint>
{
	private long _Current = 0;
	private boolean _First = false;

	/**
	 * Asks the native layer for the element after _Current. A zero result marks the end of the
	 * list, and a failing code is thrown as a RasterException.
	 */
	private long UnmanagedNext ()
	{
		long[] next = {0};
		RasterException.checkErrorCode (ltimgcor.ExObjOutlinePointNext (_Current, next));
		return next[0];
	}

	/**
	 * Create an instance of a {@link belvira.imageprocessing.core.ExObjOutlinePointListIterator} structure
	 *
	 * @param pHead = The pointer to the first element in the linked list
	 */
	public ExObjOutlinePointListIterator (long pHead)
	{
		_Current = pHead;
		_First = true;
	}

	@Override public boolean hasNext ()
	{
		// Before the first next(), the head itself is the pending element, so a zero head means an
		// empty list.
		if (_First) return _Current != 0;
		return UnmanagedNext () != 0;
	}

	@Override public void remove ()
	{
		throw new UnsupportedOperationException ();
	}

	@Override public ExObjOutlinePoint next ()
	{
		if (!hasNext ()) throw new NoSuchElementException ();
		// The first call returns the head as it is. Later calls step one link forward first.
		if (!_First) _Current = UnmanagedNext ();
		_First = false;

		ExObjOutlinePoint point = new ExObjOutlinePoint ();
		point.fromUnmanaged (_Current);
		return point;
	}
	
	@Override
	public String toString ()
	{
		return "Extract Objects Outline Point List Iterator";
	}

}
