/*
 * Keeps a Java-side doubly linked chain of ExObjObject wrappers in step with a native object list
 * reached through a handle. Each mutating call first changes the native list through ltimgcor. It
 * then calls trackAdditions or trackRemovals, which reread the native header and walk the cached
 * chain beside the native pNext chain, splicing wrappers in or out until both counts agree. An
 * object belongs to this list when its owner equals the list's native handle, and contains tests
 * exactly that. move calls trackRemovals and then the destination's trackAdditions, passing one
 * shared map of moved wrappers between them.
 */
package belvira.imageprocessing.core;

import java.lang.reflect.Array;
import java.util.Collection;
import java.util.Hashtable;
import java.util.Iterator;

import belvira.RasterException;
import belvira.RasterExceptionCode;

/**
Extract Objects Object List
 **/
public class ExObjObjectList implements Collection<ExObjObject>
{
	/**
	 * Handle passed first to every native add, remove and move call; any child or sibling list
	 * built by move is given the same value.
	 */
	private long _Data;
	/**
	 * Cached copy of the native list header; its unmanaged handle also serves as the owner value
	 * stamped on member objects.
	 */
	private EXOBJ_OBJECTLIST _unmanagedCached;
	/**
	 * Number of linked wrappers; reconciliation compares it with the native uCount and throws
	 * INTERNAL when they still differ at the end.
	 */
	private long _CountUnsigned;
	private ExObjObject _Head;
	private ExObjObject _Tail;

	/**
	 * With forRead false only the handle is kept and the chain stays empty, so a later
	 * trackAdditions treats every native entry as new. With forRead true the header is reread and
	 * uCount wrappers are built by following pNext from pHead; for uCount 3 the head is built and
	 * the loop runs twice.
	 */
	public ExObjObjectList(long data, long unmanaged, boolean forRead)
	{
		_Data = data;

		_unmanagedCached = EXOBJ_OBJECTLIST.fromUnmanaged(unmanaged, 0);
		if (!forRead)
			return;

		_unmanagedCached = EXOBJ_OBJECTLIST.fromUnmanaged(_unmanagedCached.unmanaged, ExObjObjectList_Flags.Update_ALL.getValue());
		_CountUnsigned = _unmanagedCached.uCount;
		if (_CountUnsigned == 0)
			return;

		_Head = new ExObjObject(this, _unmanagedCached.pHead);
		ExObjObject first = _Head;

		long count = _unmanagedCached.uCount - 1;
		// The second native record is read before the loop, so each pass wraps record and then
		// steps it to its pNext.
		long current = EXOBJ_OBJECT.fromUnmanaged(_unmanagedCached.pHead, ExObjObject_Flags.Update_pNext.getValue()).pNext;
		EXOBJ_OBJECT record = EXOBJ_OBJECT.fromUnmanaged(current, ExObjObject_Flags.Update_pNext.getValue());

		while (count > 0)
		{
			final ExObjObject second = new ExObjObject(this, record.unmanaged);
			first.setNext(second);
			second.setPrev(first);
			count--;
			record = EXOBJ_OBJECT.fromUnmanaged(record.pNext, ExObjObject_Flags.Update_pNext.getValue());
			first = second;
		}

		// The last wrapper built becomes the tail; for uCount 1 the loop never runs and head and
		// tail are the same wrapper.
		_Tail = first;
	}

	/**
	 * Refuses a wrapper that already has an owner or a native handle, and an anchor owned by
	 * another list; a null currentNode leaves placement to location alone.
	 */
	private void addOne(ExObjObject item, ExObjObject currentNode, ExObjLocation location)
	{
		if (item == null)
			throw new NullPointerException();
		else if (item.getOwner() != 0 || item.getUnmanaged() != 0 || (currentNode != null && currentNode.getOwner() != _unmanagedCached.unmanaged))
			throw new IllegalArgumentException();

		final EXOBJ_OBJECT record = item.prepareForUnmanaged();
		final long[] pItem = new long[1];
		// The native call writes the new object's handle into this one-slot array.
		pItem[0] = item.getUnmanaged();

		int result = ltimgcor.ExtractObjectsAddObject(_Data, _unmanagedCached.unmanaged, record, currentNode != null ? currentNode.getUnmanaged() : 0, location.getValue(), pItem);

		// The handle is stored before the error check, so the wrapper keeps whatever the call
		// wrote even when checkErrorCode throws.
		item.setUnmanaged(pItem[0]);
		RasterException.checkErrorCode(result);

		// Keyed by the new handle so trackAdditions can match the wrapper to the native entry it
		// finds.
		Hashtable<Long, ExObjObject> list = new Hashtable<Long, ExObjObject>();
		list.put(new Long(item.getUnmanaged()), item);
		trackAdditions(list);

		// The anchor's native links changed, so its cached fields are reread.
		if (currentNode != null)
			currentNode.refreshFromUnmanaged();
	}

	private void removeOne(ExObjObject item)
	{
		int result = ltimgcor.ExtractObjectsRemoveObject(_Data, _unmanagedCached.unmanaged, item.getUnmanaged());
		RasterException.checkErrorCode(result);
	}

	@Override
	public boolean add(ExObjObject e)
	{
		// Always returns true; failures surface as exceptions instead.
		add(e, null, ExObjLocation.AFTER);
		return true;
	}

	@Override
	public boolean addAll(Collection<? extends ExObjObject> c)
	{
		if (c == null)
			throw new NullPointerException();
		else if (c == this)
			throw new UnsupportedOperationException();

		// Wrappers added so far stay in the map, so the finally block still reconciles after a
		// failure partway through c.
		Hashtable<Long, ExObjObject> list = new Hashtable<Long, ExObjObject>();

		try
		{
			for (ExObjObject item : c)
			{
				add(item, null, ExObjLocation.AFTER);
				list.put(item.getUnmanaged(), item);
			}
		}
		finally
		{
			if (!list.isEmpty())
				trackAdditions(list);
		}
		return true;
	}

	@Override
	public void clear()
	{
		// Each pass removes the current head natively, unlinks it in the cache and clears its
		// owner so contains no longer reports it. The count drops by one per pass, without a
		// trackRemovals call.
		if (_CountUnsigned == 0)
			return;

		ExObjObject currentNode = _Head;
		while (currentNode != null)
		{
			ExObjObject nextNode = currentNode.getNext();
			removeOne(_Head);
			_Head.setOwner(0);
			_Head.updateCachedNext(null);
			_Head = nextNode;
			if (_Head != null)
				_Head.updateCachedPrev(null);
			_CountUnsigned--;
			currentNode = nextNode;
		}

		_Tail = null;
	}

	@Override
	public boolean contains(Object o)
	{
		if (o == null)
			throw new NullPointerException();
		else if (!(o instanceof ExObjObject))
			throw new ClassCastException();

		ExObjObject item = (ExObjObject)o;
		// Membership rests on the owner alone, without walking the chain; null or a
		// non-ExObjObject argument throws instead of returning false.
		return (item.getOwner() == _unmanagedCached.unmanaged);
	}

	@Override
	public boolean containsAll(Collection<?> c)
	{
		if (c == null)
			throw new NullPointerException();

		// Stops at the first miss; an empty c yields true, and a null element throws from
		// contains.
		boolean allFound = true;
		for (Object o : c)
		{
			if (!contains(o))
			{
				allFound = false;
				break;
			}
		}

		return allFound;
	}

	public long getData()
	{
		return _Data;
	}

	public ExObjObject getHead()
	{
		return _Head;
	}

	public ExObjObject getTail()
	{
		return _Tail;
	}

	public long getUnmanaged()
	{
		return _unmanagedCached.unmanaged;
	}

	@Override
	public boolean isEmpty()
	{
		return _CountUnsigned == 0;
	}

	@Override
	public Iterator<ExObjObject> iterator()
	{
		// Follows the cached next links, so it sees only what the last reconciliation linked.
		return new ExObjObjectListIterator(_Head);
	}

	public void move(ExObjObject item, ExObjObjectList destinationList, ExObjObject anchorObject, ExObjLocation anchorLocation)
	{
		// The item must already be in this list with a native handle; the anchor-owner check
		// applies only when both anchor and destination are given.
		if (!contains(item) || item.getUnmanaged() == 0 || anchorObject != null && destinationList != null && anchorObject.getOwner() != destinationList._unmanagedCached.unmanaged)
			throw new IllegalArgumentException();

		int result = ltimgcor.ExtractObjectsMoveObject(_Data, _unmanagedCached.unmanaged, item.getUnmanaged(), destinationList != null ? destinationList._unmanagedCached.unmanaged : 0, anchorObject != null ? anchorObject.getUnmanaged() : 0, anchorLocation.getValue());
		RasterException.checkErrorCode(result);

		Hashtable<Long, ExObjObject> newlist = new Hashtable<Long, ExObjObject>();

		// A move before or after an anchor within one list needs no removal pass. trackMove unlinks
		// the node and reinserts it where the native list now holds it.
		if (destinationList == this && (anchorLocation == ExObjLocation.AFTER || anchorLocation == ExObjLocation.BEFORE))
		{
			trackMove(newlist, item);
			return;
		}
		else if (anchorLocation == ExObjLocation.CHILD && anchorObject.getChildren() == null)
		{
			final EXOBJ_OBJECT anchorObject_unmanaged = EXOBJ_OBJECT.fromUnmanaged(anchorObject.getUnmanaged(), ExObjObject_Flags.Update_pChildren.getValue());
			anchorObject.updateChildren(new ExObjObjectList(_Data, anchorObject_unmanaged.pChildren, false));
		}
		else if (anchorLocation == ExObjLocation.SIBLING && anchorObject.getSiblings() == null)
		{
			final EXOBJ_OBJECT anchorObject_unmanaged = EXOBJ_OBJECT.fromUnmanaged(anchorObject.getUnmanaged(), ExObjObject_Flags.Update_pSiblings.getValue());
			anchorObject.updateSiblings(new ExObjObjectList(_Data, anchorObject_unmanaged.pSiblings, false));
		}

		// Must run before the destination's trackAdditions, because it fills newlist with the
		// wrapper dropped from this list, and that is the map the destination consumes.
		trackRemovals(newlist);

		switch (anchorLocation)
		{
			case AFTER:
			case BEFORE:
				destinationList.trackAdditions(newlist);
			break;

			case CHILD:
				anchorObject.getChildren().trackAdditions(newlist);
			break;

			case SIBLING:
				anchorObject.getSiblings().trackAdditions(newlist);
			break;
		}
	}

	@Override
	public boolean remove(Object o)
	{
		// Returns false when the object's owner is another list; a fresh map is enough because
		// remove does not report which wrapper left.
		if (!contains(o))
			return false;
		else
		{
			removeOne((ExObjObject)o);
			trackRemovals(new Hashtable<Long, ExObjObject>());
			return true;
		}
	}

	@Override
	public boolean removeAll(Collection<?> c)
	{
		if (c == null)
			throw new NullPointerException();
		else if (c == this)
			throw new UnsupportedOperationException();

		// removeOne changes only the native list, so every removal happens first, and a single
		// pass in finally brings the cache in line even after a partial failure.
		boolean changed = false;

		try
		{
			for (Object o : c)
			{
				if (contains(o))
				{
					removeOne((ExObjObject)o);
					changed = true;
				}
			}
		}
		finally
		{
			if (changed)
				trackRemovals(new Hashtable<Long, ExObjObject>());
		}

		return changed;
	}

	@Override
	public boolean retainAll(Collection<?> c)
	{
		if (c == null)
			throw new NullPointerException();

		boolean changed = false;
		if (c == this)
			return changed;

		try
		{
			// Cached links stay intact during removeOne, so the walk continues over them; objects
			// are kept when c.contains matches, not by owner.
			for (ExObjObject currentNode = _Head; currentNode != null;)
			{
				ExObjObject nextNode = currentNode.getNext();
				if (!c.contains(currentNode))
				{
					removeOne(currentNode);
					changed = true;
				}

				currentNode = nextNode;
			}
		}
		finally
		{
			if (changed)
				trackRemovals(new Hashtable<Long, ExObjObject>());
		}

		return changed;
	}

	public void setData(long value)
	{
		_Data = value;
	}

	public void setHead(ExObjObject value)
	{
		_Head = value;
		// Updates the cached header and writes back only the pHead field; null stores handle 0.
		_unmanagedCached.pHead = value == null ? 0 : value.getUnmanaged();
		_unmanagedCached.toUnmanaged(ExObjObjectList_Flags.Update_pHead.getValue());
	}

	public void setTail(ExObjObject value)
	{
		_Tail = value;
		// Same as setHead, for the pTail field.
		_unmanagedCached.pTail = value == null ? 0 : value.getUnmanaged();
		_unmanagedCached.toUnmanaged(ExObjObjectList_Flags.Update_pTail.getValue());
	}

	@Override
	public int size()
	{
		// The cast keeps only the low 32 bits, so a count above Integer.MAX_VALUE would wrap.
		return (int)_CountUnsigned;
	}

	@Override
	public Object[] toArray()
	{
		return toArray(new ExObjObject[size()]);
	}

	@Override
	public <T> T[] toArray(T[] a)
	{
		// Follows the Collection contract: a too-short array is replaced by one of the same
		// component type, and a longer one gets null right after the last element, e.g. length 5
		// for size 3 sets index 3.
		if (a.length < size())
			a = (T[])Array.newInstance(a.getClass().getComponentType(), size());

		int i = 0;
		for (ExObjObject o : this)
		{
			a[i] = (T)o;
			i++;
		}

		if (a.length > size())
			a[size()] = null;

		return a;
	}

	// list = the newly added objects, keyed by their unmanaged handles
	public void trackAdditions(Hashtable<Long, ExObjObject> list)
	{
		// Rereads the whole header; equal counts mean nothing was added, and the walk is skipped.
		EXOBJ_OBJECTLIST statItem = EXOBJ_OBJECTLIST.fromUnmanaged(_unmanagedCached.unmanaged, ExObjObjectList_Flags.Update_ALL.getValue());
		_unmanagedCached = statItem;

		if (_CountUnsigned == statItem.uCount)
			return;

		ExObjObject linkNode = _Head;
		long currentUnmanaged = statItem.pHead;
		ExObjObject lastNewObject = null;
		EXOBJ_OBJECT currentObject = EXOBJ_OBJECT.fromUnmanaged(currentUnmanaged, ExObjObject_Flags.Update_pNext.getValue());

		// Walks cached wrappers and native records side by side. Equal handles advance both, and a
		// native record with no cached match must be a new object present in list, else INTERNAL.
		// Example: cached A,C, native A,B,C, list {B}: A matches, B meets C and is spliced between
		// A and C, then C matches.
		while (linkNode != null || currentObject != null)
		{
			EXOBJ_OBJECT linkObject = null;

			if (linkNode != null)
				linkObject = EXOBJ_OBJECT.fromUnmanaged(linkNode.getUnmanaged(), ExObjObject_Flags.Update_pNext.getValue());

			if (!(linkObject == null && currentObject == null) && !(linkObject != null && currentObject != null && linkObject.unmanaged == currentObject.unmanaged))
			{
				Long lKey = new Long(currentObject.unmanaged);
				if (!list.containsKey(lKey))
					throw new RasterException(RasterExceptionCode.INTERNAL);

				ExObjObject newObject = list.get(lKey);

				newObject.setOwner(_unmanagedCached.unmanaged);
				// With no earlier node the new wrapper becomes the head, and also the tail when
				// the chain was empty.
				if (lastNewObject == null)
				{
					newObject.updateCachedPrev(null);
					newObject.updateCachedNext(_Head);

					if (_Head != null)
						_Head.updateCachedPrev(newObject);

					_Head = newObject;

					if (_Tail == null)
						_Tail = newObject;
				}
				else

				if (linkNode == null)
				{
					// Past the end of the cached chain the new wrapper is appended after the tail.
					newObject.updateCachedPrev(_Tail);
					newObject.updateCachedNext(null);

					if (_Tail != null)
						_Tail.updateCachedNext(newObject);

					_Tail = newObject;

					if (_Head == null)
						_Head = newObject;
				}
				else
				{
					// Otherwise it goes between lastNewObject and linkNode.
					lastNewObject.updateCachedNext(newObject);

					newObject.updateCachedPrev(lastNewObject);
					newObject.updateCachedNext(linkNode);

					linkNode.updateCachedPrev(newObject);
				}

				_CountUnsigned++;

				if (currentObject != null)
					currentObject = EXOBJ_OBJECT.fromUnmanaged(currentObject.pNext, ExObjObject_Flags.Update_pNext.getValue());

				// Dropping the key lets the final check confirm that every supplied wrapper was
				// placed.
				list.remove(lKey);
				lastNewObject = newObject;
			}
			else
			{
				lastNewObject = linkNode;
				if (linkNode != null)
					linkNode = linkNode.getNext();
				if (currentObject != null)
					currentObject = EXOBJ_OBJECT.fromUnmanaged(currentObject.pNext, ExObjObject_Flags.Update_pNext.getValue());
			}
		}

		_unmanagedCached = EXOBJ_OBJECTLIST.fromUnmanaged(_unmanagedCached.unmanaged, ExObjObjectList_Flags.Update_uCount.getValue());

		// Leftover wrappers in list, or counts that still differ, throw INTERNAL.
		if (list.size() != 0 || _CountUnsigned != _unmanagedCached.uCount)
			throw new RasterException(RasterExceptionCode.INTERNAL);
	}

	/**
	 * Same preconditions as addOne, which throws NullPointerException or IllegalArgumentException
	 * before any native call.
	 */
	public void add(ExObjObject item, ExObjObject currentNode, ExObjLocation location)
	{
		addOne(item, currentNode, location);

		Hashtable<Long, ExObjObject> list = new Hashtable<Long, ExObjObject>();
		list.put(item.getUnmanaged(), item);
		trackAdditions(list);

		if (currentNode != null)
			currentNode.refreshFromUnmanaged();
	}

	/**
	 * Serves a move within this list. The node is unlinked from the cache by hand, leaving the
	 * cached count one below the native one. trackAdditions then finds where the native list now
	 * holds the node and links it there. Unlinking a middle node assumes it has both neighbours.
	 */
	public void trackMove(Hashtable<Long, ExObjObject> list, ExObjObject node)
	{
		// Update this list.

		if (_Head == node)
		{
			_Head = _Head.getNext();
			if (_Head != null)
				_Head.updateCachedPrev(null);

			node.updateCachedNext(null);

			// Head equal to tail means a one-node chain, which becomes empty.
			if (_Tail == node)
				_Tail = null;
		}
		else if (_Tail == node)
		{
			_Tail = _Tail.getPrev();
			_Tail.updateCachedNext(null);

			node.updateCachedPrev(null);
		}
		else
		{
			node.getPrev().updateCachedNext(node.getNext());
			node.getNext().updateCachedPrev(node.getPrev());

			node.updateCachedPrev(null);
			node.updateCachedNext(null);
		}

		node.setOwner(0);
		_CountUnsigned--;

		// Update destination list.

		list.put(new Long(node.getUnmanaged()), node);

		trackAdditions(list);
	}

	/**
	 * Mirror of trackAdditions: on a mismatch, the cached wrapper is the one gone from the native
	 * list, so it is unlinked, its owner cleared and it is put in removals, and only the cached
	 * side advances. Example: cached A,B,C, native A,C: B meets C and is unlinked, A links to C,
	 * then C matches. move relies on removals being filled.
	 */
	public void trackRemovals(Hashtable<Long, ExObjObject> removals)
	{
		EXOBJ_OBJECTLIST statItem = EXOBJ_OBJECTLIST.fromUnmanaged(_unmanagedCached.unmanaged, ExObjObjectList_Flags.Update_ALL.getValue());
		_unmanagedCached = statItem;

		if (_CountUnsigned == statItem.uCount)
			return;

		ExObjObject linkNode = _Head;
		long currentUnmanaged = statItem.pHead;
		ExObjObject lastNewObject = null;
		EXOBJ_OBJECT currentObject = EXOBJ_OBJECT.fromUnmanaged(currentUnmanaged, ExObjObject_Flags.Update_pNext.getValue());

		while (linkNode != null || currentObject != null)
		{
			EXOBJ_OBJECT linkObject = null;

			if (linkNode != null)
				linkObject = EXOBJ_OBJECT.fromUnmanaged(linkNode.getUnmanaged(), ExObjObject_Flags.Update_pNext.getValue());

			if (!(linkObject == null && currentObject == null) && !(linkObject != null && currentObject != null && linkObject.unmanaged == currentObject.unmanaged))
			{
				ExObjObject removed = linkNode;

				removals.put(new Long(removed.getUnmanaged()), removed);

				removed.setOwner(0);

				linkNode = linkNode.getNext();

				if (lastNewObject == null)
					_Head = linkNode;
				else
					lastNewObject.updateCachedNext(linkNode);

				removed.updateCachedPrev(null);
				removed.updateCachedNext(null);

				if (linkNode == null)
					_Tail = lastNewObject;
				else
					linkNode.updateCachedPrev(lastNewObject);

				_CountUnsigned--;
			}
			else
			{
				lastNewObject = linkNode;
				if (linkNode != null)
					linkNode = linkNode.getNext();
				if (currentObject != null)
					currentObject = EXOBJ_OBJECT.fromUnmanaged(currentObject.pNext, ExObjObject_Flags.Update_pNext.getValue());
			}
		}

		_unmanagedCached = EXOBJ_OBJECTLIST.fromUnmanaged(_unmanagedCached.unmanaged, ExObjObjectList_Flags.Update_uCount.getValue());

		// Counts that differed mean something must have been removed, so an empty removals map
		// throws INTERNAL, as does a remaining count mismatch.
		if (removals.size() == 0 || _CountUnsigned != _unmanagedCached.uCount)
			throw new RasterException(RasterExceptionCode.INTERNAL);
	}

	@Override
	public String toString()
	{
		return "Extract Objects Object List";
	}

}
