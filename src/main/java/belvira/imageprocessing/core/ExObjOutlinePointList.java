/*
 * Read-only Collection view over a native outline point list, read once at construction, so count,
 * head handle and bounds all come from that snapshot. Every mutating method throws
 * UnsupportedOperationException.
 */
package belvira.imageprocessing.core;

import java.lang.reflect.Array;
import java.util.Collection;
import java.util.Iterator;

import belvira.LeadPoint;
import belvira.LeadRect;

public class ExObjOutlinePointList implements Collection<ExObjOutlinePoint>
{
	/**
	 * Never refreshed, so size and isEmpty report the count seen at construction.
	 */
	private final EXOBJ_OUTLINE_POINTLIST _unmanagedCached;
	private LeadRect _Bounds;

	public ExObjOutlinePointList(long unmanaged)
	{
		_unmanagedCached = EXOBJ_OUTLINE_POINTLIST.fromUnmanaged(unmanaged);
		// The bounds are cloned here and again in getBounds, so callers cannot alter the stored
		// rectangle.
		_Bounds = _unmanagedCached.rcBounds.clone();
	}

	@Override
	public boolean add(ExObjOutlinePoint e)
	{
		throw new UnsupportedOperationException();
	}

	@Override
	public boolean addAll(Collection<? extends ExObjOutlinePoint> c)
	{
		throw new UnsupportedOperationException();
	}

	@Override
	public void clear()
	{
		throw new UnsupportedOperationException();
	}

	@Override
	public boolean contains(Object o)
	{
		if (o == null)
			throw new NullPointerException();
		else if (!(o instanceof ExObjOutlinePoint))
			throw new ClassCastException();

		ExObjOutlinePoint item = (ExObjOutlinePoint)o;

		ExObjDirection direction = item.getDirection();
		LeadPoint position = item.getPosition();

		// Linear scan that needs both direction and position to match; null or a non-point
		// argument throws instead of returning false.
		for (ExObjOutlinePoint curItem : this)
		{
			if (!curItem.getDirection().equals(direction))
				continue;

			if (!curItem.getPosition().equals(position))
				continue;

			return true;
		}

		return false;
	}

	@Override
	public boolean containsAll(Collection<?> c)
	{
		if (c == null)
			throw new NullPointerException();

		// An empty c yields true; the first miss returns false.
		for (Object o : c)
		{
			if (!contains(o))
				return false;
		}

		return true;
	}

	public LeadRect getBounds()
	{
		return _Bounds.clone();
	}

	public long getUnmanaged()
	{
		return _unmanagedCached.unmanaged;
	}

	@Override
	public boolean isEmpty()
	{
		return _unmanagedCached.uCount == 0;
	}

	@Override
	public Iterator<ExObjOutlinePoint> iterator()
	{
		return new ExObjOutlinePointListIterator(_unmanagedCached.pHead);
	}

	@Override
	public boolean remove(Object o)
	{
		throw new UnsupportedOperationException();
	}

	@Override
	public boolean removeAll(Collection<?> c)
	{
		throw new UnsupportedOperationException();
	}

	@Override
	public boolean retainAll(Collection<?> c)
	{
		throw new UnsupportedOperationException();
	}

	@Override
	public int size()
	{
		// The cast keeps only the low 32 bits of uCount.
		return (int)_unmanagedCached.uCount;
	}

	@Override
	public Object[] toArray()
	{
		return toArray(new ExObjOutlinePoint[size()]);
	}

	@Override
	public <T> T[] toArray(T[] a)
	{
		// Same array contract as the object list: a new array when too short, and a null
		// terminator when longer.
		if (a.length < size())
			a = (T[])Array.newInstance(a.getClass().getComponentType(), size());

		int i = 0;
		for (ExObjOutlinePoint o : this)
		{
			a[i] = (T)o;
			i++;
		}

		if (a.length > size())
			a[size()] = null;

		return a;
	}

	@Override
	public String toString()
	{
		return "Extract Objects Outline Point List";
	}
}
