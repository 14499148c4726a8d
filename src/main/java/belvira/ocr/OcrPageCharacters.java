/*
 * A fixed-content List view over the per-zone character collections of one OcrPage. Read methods
 * hand off to the backing list given at construction. Every add, remove, set, clear and retain
 * method declared here throws UnsupportedOperationException. The iterators and subList come
 * straight from the backing list. The backing list is a public field because
 * OcrPageCharactersEnumerator reads it directly, using its identity as a "no current element"
 * marker. Character replacement is handed to OcrWordUpdater along with this collection.
 */
package belvira.ocr;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;

import belvira.ArgumentNullException;
import belvira.LeadRect;
import belvira.ocr.internal.OcrWordUpdater;

public class OcrPageCharacters implements List<OcrZoneCharacters>
{
    private OcrPage _page;
    /**
     * Public so OcrPageCharactersEnumerator can compare its cursor against this exact reference;
     * replacing it while an enumerator is live would break that comparison.
     */
    public List<OcrZoneCharacters> _list;
    
    /**
     * Private and never called, so every instance must be built with a page and a list.
     */
    @SuppressWarnings("unused")
    private OcrPageCharacters()
    {
        // no default ctor
    }

    /**
     * Keeps the given list reference rather than a copy, so later changes made through that list
     * by its owner show up here.
     */
    public OcrPageCharacters(OcrPage page, List<OcrZoneCharacters> list)
    {
        _page = page;
        _list = list;
    }
        
    /**
     * Adding is refused; the contents can only change through the backing list, not through this
     * view.
     */
    public boolean add(OcrZoneCharacters zoneCharacters)
    {
        throw new UnsupportedOperationException();
    }
    
    public boolean addAll(Collection<? extends OcrZoneCharacters> collection)
    {
        throw new UnsupportedOperationException();
    }
    
    public boolean addAll(int index, Collection<? extends OcrZoneCharacters> collection)
    {
        throw new UnsupportedOperationException();
    }
    
    public void clear()
    {
        throw new UnsupportedOperationException();
    }
    
    /**
     * A null argument throws ArgumentNullException instead of returning false as plain
     * List.contains would.
     */
    public boolean contains(Object zoneCharacters)
    {
        if (zoneCharacters == null)
        {
            throw new ArgumentNullException("zoneCharacters");
        }
        
        return _list.contains(zoneCharacters);
    }
    
    public boolean containsAll(Collection<?> collection)
    {
        if (collection == null)
        {
            throw new ArgumentNullException("collection");
        }
        
        return _list.containsAll(collection);
    }
    
    /**
     * Matches on each element's own zone index, not on its position, returning the first hit or
     * null. For example, with elements for zones 3 and 5, findZoneCharacters(5) returns the second
     * element, while get(5) asks the backing list for position 5.
     */
    public OcrZoneCharacters findZoneCharacters(int zoneIndex)
    {        
        for (OcrZoneCharacters zoneCharacters : _list)
        {
            if (zoneCharacters.getZoneIndex() == zoneIndex)
            {
                return zoneCharacters;
            }
        }
        
        return null;
    }
    
    public OcrZoneCharacters get(int zoneCharactersIndex)
    {
        return _list.get(zoneCharactersIndex);
    }
    
    public OcrPage getPage()
    {
        return _page;
    }
    
    /**
     * Null is rejected with an exception. Any other object that is not an OcrZoneCharacters gets
     * -1 without the backing list being searched.
     */
    public int indexOf(Object zoneCharacters)
    {
        if (zoneCharacters == null)
        {
            throw new ArgumentNullException("zoneCharacters");
        }
        
        if (zoneCharacters instanceof OcrZoneCharacters)
        {
            return _list.indexOf(zoneCharacters);
        }
        
        return -1;
    }
    
    public boolean isEmpty()
    {
        return _list.isEmpty();
    }
    
    public Iterator<OcrZoneCharacters> iterator()
    {
        return _list.iterator();
    }
    
    /**
     * Same null and type rules as indexOf, but searches from the end.
     */
    public int lastIndexOf(Object zoneCharacters)
    {
        if (zoneCharacters == null)
        {
            throw new ArgumentNullException("zoneCharacters");
        }
        
        if (zoneCharacters instanceof OcrZoneCharacters)
        {
            return _list.lastIndexOf(zoneCharacters);
        }
        
        return -1;
    }
    
    public ListIterator<OcrZoneCharacters> listIterator()
    {
        return _list.listIterator();
    }
    
    public ListIterator<OcrZoneCharacters> listIterator(int index)
    {
        return _list.listIterator(index);
    }
    
    public OcrZoneCharacters remove(int index)
    {
        throw new UnsupportedOperationException();
    }
    
    public boolean remove(Object o)
    {
        throw new UnsupportedOperationException();
    }
    
    public boolean removeAll(Collection<?> collection)
    {
        throw new UnsupportedOperationException();
    }
    
    /**
     * Delegates to OcrWordUpdater with this collection, forwarding minWidth unchanged; the boolean
     * result is whatever the updater returns.
     */
    public boolean replaceIntersectedCharacters(Iterable<LeadRect> rects, char newCharacter, int minWidth)
    {
        return OcrWordUpdater.replaceIntersectedCharacters(this, rects, newCharacter, minWidth);
    }
    
    /**
     * Same as the three-argument overload with a minWidth of 0.
     */
    public boolean replaceIntersectedCharacters(Iterable<LeadRect> rects, char newCharacter)
    {
        return OcrWordUpdater.replaceIntersectedCharacters(this, rects, newCharacter, 0);
    }
    
    public boolean retainAll(Collection<?> collection)
    {
        throw new UnsupportedOperationException();
    }
    
    public OcrZoneCharacters set(int index, OcrZoneCharacters element)
    {
        throw new UnsupportedOperationException();
    }
    
    public int size()
    {
        return _list.size();
    }
    
    /**
     * Returns the backing list's own sublist view, not one wrapped by this class.
     */
    public List<OcrZoneCharacters> subList(int fromIndex, int toIndex)
    {
        return _list.subList(fromIndex, toIndex);
    }
    
    public Object[] toArray()
    {
        return _list.toArray();
    }
    
    public <T> T[] toArray(T[] a)
    {
        return _list.toArray(a);
    }

	/**
	 * The positional add is refused like the other mutators.
	 */
	@Override
	public void add(int index, OcrZoneCharacters element) {
		throw new UnsupportedOperationException();
	}
}
