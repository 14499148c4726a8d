/*
 * A forward-only cursor over an OcrPageCollection, working like the zone-character enumerator.
 * _index is the next position or -1 when done. _current holds the collection's backing list as a
 * sentinel while no page is selected. getCurrent throws InvalidOperationException in that state,
 * so moveNext must return true before getCurrent is read.
 */
package belvira.ocr;

import belvira.InvalidOperationException;

public class OcrPageCollectionEnumerator
{
    private int _index;
    private OcrPageCollection _collection;
    private Object _current;
    private OcrPage _currentPage;

    /**
     * Both branches throw the same exception, whether moveNext was never called or the end was
     * passed.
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

    public OcrPage getCurrent()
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
            return _currentPage;
        }
    }

    public void dispose()
    {
        // do nothing
    }

    /**
     * Stores the page at _index, then steps forward and switches to -1 once the last index has
     * been used. For example, with three pages the calls return true, true, true and then false.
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

            // A null entry leaves _currentPage null without throwing.
            _currentPage = _collection.get(_index) instanceof OcrPage ? _collection.get(_index) : null;
            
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
        // Sends an empty collection straight to the exhausted state.
        _index = _collection.size() == 0 ? -1 : 0;
        _current = _collection._list;
    }

    public OcrPageCollectionEnumerator(OcrPageCollection pageCollection)
    {
        // Runs before any field is set, so if this check throws, no enumerator is produced.
        pageCollection.checkIfOk();
        _collection = pageCollection;

        _current = _collection._list;
        _index = _collection.size() > 0 ? 0 : -1;
    }

}
