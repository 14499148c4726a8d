package belvira.imageprocessing.core;

import java.util.Iterator;
import java.util.NoSuchElementException;

import belvira.RasterException;

/**
 * Class responsible of iterating through a linked list of type {@link belvira.imageprocessing.core.ExObjSegmentList}. This iterator is read-only.
 */
public class ExObjSegmentListIterator implements Iterator<ExObjSegment>
{
	private long _Current = 0;
	private boolean _First = false;

	/**
	 * Asks the native layer for the segment after _Current. Zero means there is none, and a
	 * failing code is thrown as a RasterException.
	 */
	private long UnmanagedNext ()
	{
		long[] next = {0};
		RasterException.checkErrorCode (ltimgcor.ExObjSegmentNext (_Current, next));
		return next[0];
	}

	/**
	 * Create an instance of a {@link belvira.imageprocessing.core.ExObjSegmentListIterator} structure
	 *
	 * @param pHead = The pointer to the first element in the linked list
	 */
	public ExObjSegmentListIterator (long pHead)
	{
		_Current = pHead;
		_First = true;
	}

	@Override public boolean hasNext ()
	{
		// Until next() is first called, the head is the pending element, so a zero head means no
		// segments.
		if (_First) return _Current != 0;
		return UnmanagedNext () != 0;
	}

	@Override public void remove ()
	{
		throw new UnsupportedOperationException ();
	}

	@Override public ExObjSegment next ()
	{
		if (!hasNext ()) throw new NoSuchElementException ();
		// The head is returned without stepping. Every later call moves one link forward first.
		if (!_First) _Current = UnmanagedNext ();
		_First = false;

		ExObjSegment segment = new ExObjSegment ();
		segment.fromUnmanaged (_Current);
		return segment;
	}
	
	@Override
	public String toString ()
	{
		return "Extract Objects Segment List Iterator";
	}

}
