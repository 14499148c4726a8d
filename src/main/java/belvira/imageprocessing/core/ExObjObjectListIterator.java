/*
 * Steps through ExObjObject wrappers by their cached next links, starting at a given head; a null
 * head gives an empty iteration, and remove is unsupported.
 */
package belvira.imageprocessing.core;

import java.util.Iterator;
import java.util.NoSuchElementException;

/**
Extract Objects Object List Iterator
 **/
public class ExObjObjectListIterator implements Iterator<ExObjObject>
{
	private ExObjObject _Current = null;
	private boolean _First = false;

	public ExObjObjectListIterator(ExObjObject Head)
	{
		_Current = Head;
		_First = true;
	}

	@Override
	public boolean hasNext()
	{
		// Before the first next only a head is needed; afterwards the current node needs a
		// successor. For two nodes: head, successor, then hasNext is false.
		if (_First)
			return (_Current == null ? false : true);

		return (_Current.getNext() == null ? false : true);
	}

	@Override
	public void remove()
	{
		throw new UnsupportedOperationException();
	}

	@Override
	public ExObjObject next()
	{
		if (!hasNext())
			throw new NoSuchElementException();

		if (!_First)
			_Current = _Current.getNext();
		_First = false;

		return _Current;
	}

	@Override
	public String toString()
	{
		return "Extract Objects Object List Iterator";
	}
}
