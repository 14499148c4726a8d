/*
 * A forward-only cursor over an OcrPageCharacters collection. Call moveNext, and only read
 * getCurrent after it has returned true. _index holds the position of the next element, or -1 once
 * nothing is left. _current is set to the collection's backing list itself as a sentinel meaning
 * "not on an element", both before the first moveNext and after the end. In those states
 * getCurrent throws InvalidOperationException.
 */
package belvira.ocr;

import belvira.InvalidOperationException;

public class OcrPageCharactersEnumerator
{
    private int _index;
    private OcrPageCharacters _collection;
    /**
     * Either the element last visited or the sentinel reference to _collection._list.
     */
    private Object _current;
    private OcrZoneCharacters _currentZoneCharacters;

    /**
     * The before-start and past-end cases throw the same exception; the _index test does not
     * change the outcome.
     */
    private Object getCurrentObject()
    {
        if (_current == _collection._list)
        {
            if (_index == 0)
            {
                throw new InvalidOperationException(null);
            }
            else
            {
                throw new InvalidOperationException(null);
            }
        }
        else
        {
            return _current;
        }
    }

    public OcrZoneCharacters getCurrent()
    {
        if (_current == _collection._list)
        {
            if (_index == 0)
            {
                throw new InvalidOperationException(null);
            }
            else
            {
                throw new InvalidOperationException(null);
            }
        }
        else
        {
            return _currentZoneCharacters;
        }
    }

    public void dispose()
    {
    }

    /**
     * For a two-element collection: the first call yields element 0 and sets _index to 1. The
     * second yields element 1; _index becomes 2, which equals size, so it drops to -1. The third
     * call restores the sentinel and returns false.
     */
    public boolean moveNext()
    {
        if (_index < 0)
        {
            _current = _collection._list;
            return false;
        }
        else
        {
            _current = _collection.get(_index);

            // A null element fails the instanceof test and is stored as null. _current is then
            // null too, not the sentinel, so getCurrent returns null instead of throwing.
            _currentZoneCharacters = _collection.get(_index) instanceof OcrZoneCharacters ? _collection.get(_index) : null;
            
            _index++;
            if (_index == _collection.size())
            {
                _index = -1;
            }
            return true;
        }
    }

    public void reset()
    {
        // An empty collection starts at -1, so the first moveNext returns false right away.
        _index = _collection.size() == 0 ? -1 : 0;
        _current = _collection._list;
    }

    public OcrPageCharactersEnumerator(OcrPageCharacters zoneCharactersCollection)
    {
        _collection = zoneCharactersCollection;

        _current = _collection._list;
        // The constructor sets up the same start state as reset.
        _index = _collection.size() > 0 ? 0 : -1;
    }

}
