package belvira.imageprocessing.core;

import java.lang.reflect.Array;
import java.util.Collection;
import java.util.Iterator;
import java.util.Objects;

import belvira.LeadRect;

/**
 * Class responsible of representing a list of segments. It holds the size/area of the list, and provides an iterator to go through it.
 *
 * <p>This class doesn't support changes, i.e. you cannot add/remove segments, it's a read-only list.</p>
 */
public class ExObjSegmentList implements Collection<ExObjSegment>
{
	private final EXOBJ_SEGMENTLIST _unmanagedCached;
	private final long _CountUnsigned;
	private final long _TotalArea;

	/**
	* Initializes a new EXOBJ_SEGMENTLIST from a pointer of the unmanaged memory.
	*
	* @param unmanaged - The pointer in the unmanaged memory of the object.
	*/
	public ExObjSegmentList (long unmanaged)
	{
		// Count and total area are copied once here and never re-read.
		_unmanagedCached = EXOBJ_SEGMENTLIST.fromUnmanaged (unmanaged);
		_CountUnsigned = _unmanagedCached.uCount;
		_TotalArea = _unmanagedCached.uTotalArea;
	}
	
	@Override public boolean addAll (Collection<? extends ExObjSegment> values)
	{
		throw new UnsupportedOperationException ();
	}

	@Override public void clear ()
	{
		throw new UnsupportedOperationException ();
	}

	@Override public boolean contains (Object o)
	{
		// Null throws NullPointerException and a non-segment throws ClassCastException; neither
		// returns false.
		Objects.requireNonNull (o);
		if (!(o instanceof ExObjSegment)) throw new ClassCastException ();
		LeadRect bounds = ((ExObjSegment) o).getBounds ();

		// Matching is by bounds only and walks the whole native list. Two segments with equal
		// rectangles count as the same.
		for (ExObjSegment segment : this) if (segment.getBounds ().equals (bounds)) return true;

		return false;
	}
	
	@Override public boolean containsAll (Collection<?> values)
	{
		Objects.requireNonNull (values);
		// Stops at the first value not found. An empty collection returns true.
		for (Object value : values) if (!contains (value)) return false;
		return true;
	}

	/**
	 * Sum of all the segments' area in the list.
	 */
	public long getTotalArea ()
	{
		return _TotalArea;
	}

	public long getUnmanaged ()
	{
		return _unmanagedCached.unmanaged;
	}

	@Override public boolean isEmpty ()
	{
		// Uses the cached count, not the head pointer.
		return _CountUnsigned == 0;
	}

	@Override public Iterator<ExObjSegment> iterator ()
	{
		return new ExObjSegmentListIterator (_unmanagedCached.pHead);
	}

	@Override public boolean remove (Object o)
	{
		throw new UnsupportedOperationException ();
	}
	
	@Override public boolean removeAll (Collection<?> values)
	{
		throw new UnsupportedOperationException ();
	}

	@Override public boolean retainAll (Collection<?> c)
	{
		throw new UnsupportedOperationException ();
	}

	@Override public int size ()
	{
		// The native count is unsigned and held in a long. Above Integer.MAX_VALUE the cast wraps.
		return (int) _CountUnsigned;
	}

	@Override public Object[] toArray ()
	{
		// The array's runtime type is ExObjSegment[], not plain Object[].
		return toArray (new ExObjSegment[size ()]);
	}

	@Override public boolean add (ExObjSegment element)
	{
		throw new UnsupportedOperationException ();
	}

	@Override public <T> T[] toArray (T[] value)
	{
		// A new array of the caller's component type is made only when the given one is too short.
		if (value.length < size ())
		{
			@SuppressWarnings ("unchecked")
			T[] newArray = (T[]) Array.newInstance (value.getClass ().getComponentType (), size ());
			value = newArray;
		}

		int i = 0;
		// The array is sized from the cached count, but the element count comes from walking the
		// list.
		for (Iterator<ExObjSegment> iterator = iterator (); iterator.hasNext (); i++)
		{
			value[i] = (T) iterator.next ();
		}

		// As the Collection contract requires, a longer array gets null right after the last
		// element.
		if (value.length > size ()) value[size ()] = null;

		return value;
	}
	
	@Override
	public String toString ()
	{
		return "Extract Objects Segment List";
	}

}
