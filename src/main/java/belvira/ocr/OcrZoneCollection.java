package belvira.ocr;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;

import belvira.ArgumentNullException;
import belvira.InvalidOperationException;
import belvira.L_ERROR;
import belvira.imageprocessing.core.LeadZone;

/**
 * Class to manage OCR Zones
 */
public class OcrZoneCollection implements List<OcrZone> {
	// data
	private OcrPage _owner;
	private ArrayList<OcrZone> _list;
	public ArrayList<LeadZone> _leadZones;

	/**
	 * Create a default instance
	 */
	private OcrZoneCollection() {
	}

	/**
	 * Zones live in the owner page's native zone list, reached through its page handle.
	 */
	public OcrZoneCollection(OcrPage owner) {
		_owner = owner;
		_list = new ArrayList<OcrZone>();
		_leadZones = new ArrayList<LeadZone>();
	}

	/**
	 * Not supported
	 * @param collection collection of OcrZone
	 */
	public boolean addAll(Collection<? extends OcrZone> collection) {
		throw new java.lang.UnsupportedOperationException();
	}
	
	/**
	 * Not supported
	 * @param index insertion index
	 * @param collection collection of OcrZone
	 */
	public boolean addAll(int index, Collection<? extends OcrZone> collection) {
		throw new java.lang.UnsupportedOperationException();
	}

	/**
	 * Every native-backed member runs this first. Once resetOwner has cleared the owner, calls
	 * throw here instead of using a stale page handle.
	 */
	public final void checkIfOk() {
		// checking must be done in the page
		if (_owner == null)
			throw new InvalidOperationException("Zone collection is not part of a valid page");
		_owner.checkIfOk();
	}

	/**
	 * Remove All Zone
	 */
	public void clear() {
		checkIfOk();
		// remove all
		int resultCode = Ltocr.OcrPageClearZones(_owner.getOcrPageHandle());
		ExceptionHelper.check(resultCode);
	}

	/**
	 * Check whether the collection contain a specific OcrZone
	 * @param object object
	 * @return true if found the OcrZone in the collection
	 */
	public boolean contains(Object object) {
		checkIfOk();
		return getIndexOfZone((OcrZone)object) != -1;
	}

	/**
	 * Check whether the collection contain specific list of OcrZone
	 * @param collection collection
	 * @return true if found the required list of OcrZone in the collection
	 */
	public boolean containsAll(Collection<?> collection) {
		checkIfOk();
		if (collection == null)
			return false;
			
		// The argument must be an OcrZoneCollection, or this cast throws ClassCastException. An
		// empty argument leaves contain false, so the result is false.
		OcrZoneCollection child =(OcrZoneCollection)collection;
		int count = child.size();
		boolean contain = false;
		for(int i = 0; i < count; i++) {
			contain = contains( child.get(i));			
			if (contain == false)
				break;
			
		}
		return contain;
	}

	

	/**
	 * Copy to an array
	 * @param array array
	 * @param arrayIndex arrayIndex
	 */
	public void copyTo(ArrayList<OcrZone> array, int arrayIndex) {
		if (array == null)
			throw new ArgumentNullException("array");
		checkIfOk();
		// keep iterating until error
		int[] count = new int[1];
		int[] resultCode = new int[1];
		resultCode[0] = Ltocr.OcrPageGetZoneCount(_owner.getOcrPageHandle(), count);
		int arrayOffset = 0;
		for(int i = 0; i < count[0] && resultCode[0] == L_ERROR.SUCCESS.getValue(); i++) {
			OcrZone zone = Helper.convertZone(_owner.getOcrPageHandle(), i, resultCode);
			if (resultCode[0] == L_ERROR.SUCCESS.getValue()) {
				int target = arrayIndex + (arrayOffset ++);
				if (target < array.size())
					array.set(target, zone);
				else
					array.add(target, zone);
			}
		}
		ExceptionHelper.check(resultCode[0]);
	}

	/**
	 * Get index of OcrZone
	 * @param item item
	 * @return The index 
	 */
	public int getIndexOfZone(OcrZone item) {
		checkIfOk();
		// The index is preset to -1, and that value is returned unless the native lookup writes
		// one. Only the zone id is passed, so other fields of the item play no part.
		LTOcrZone zone = new LTOcrZone();
		zone._Id = item.getId();
		int[] index = new int[1];
		index[0] = -1;
		Ltocr.OcrPageIndexOfZone(_owner.getOcrPageHandle(), zone, index);
		return index[0];
	}

	/**
	 * Get LeadZones
	 * @return The list of LeadZone
	 */
	public final ArrayList<LeadZone> getLeadZones() {
		return _leadZones;
	}

	/**
	 * Get The owner OcrPage
	 * @return The owner OcrPage
	 */
	public final OcrPage getOwner() {
		return _owner;
	}

	/**
	 * Get List Of OcrZoneCell
	 * @param zone a OcrZone
	 * @return The list of OcrZoneCell
	 */
	public ArrayList<OcrZoneCell> getZoneCells(OcrZone zone) {
		// Returns null when the zone is not on this page. A native failure throws inside check, so
		// the SUCCESS test after it always passes.
		int index = getIndexOfZone(zone);
		if (index != -1) {
			int[] resultCode = new int[1];
			LTOcrZoneCell[] ltcells = Ltocr.OcrPageGetZoneCells(_owner.getOcrPageHandle(), index, resultCode);
			ExceptionHelper.check(resultCode[0]);
			if (resultCode[0] == L_ERROR.SUCCESS.getValue()) {
				ArrayList<OcrZoneCell> cells = new ArrayList<OcrZoneCell>();
				for(int i = 0; i < ltcells.length; i++)
					cells.add(Helper.convertZoneCell(ltcells[i]));
				return cells;
			}
		}
		return null;
	}

	/**
	 * get Index of OcrZone in the collection
	 * @param item a OcrZone
	 * @return collection index
	 */
	public int indexOf(Object item) {
		checkIfOk();
		return getIndexOfZone((OcrZone)item);
	}

	/**
	 * Check if the collection is empty
	 * @return if the collection is empty return true else return false
	 */
	public boolean isEmpty() {
		return size() == 0;
	}

	/**
	 * Check if the collection is readonly collection
	 * @return if the collection is in readonly return true else return false
	 */
	public boolean isReadOnly() {
		checkIfOk();
		return false;
	}

	/**
	 * get The Iterator of the collection
	 * @return ArrayList Iterator
	 */
	public Iterator<OcrZone> iterator() {
		return subList(0, size()).iterator();
	}

	/**
	 * Get the last index of an OcrZone in the collection
	 * @param o a OcrZone
	 * @return index of the OcrZone
	 */
	public int lastIndexOf(Object o) {
		checkIfOk();
		return indexOf(o);
	}

	/**
	 * Get The ListIterator of the collection
	 * @return ListIterator
	 */
	public ListIterator<OcrZone> listIterator() {
		return subList(0, size()).listIterator();
	}

	/**
	 * Get The ListIterator of the collection, starting at index
	 * @return ListIterator
	 */
	public ListIterator<OcrZone> listIterator(int index) {
		return subList(0, size()).listIterator(index);
	}
	
	/**
	 * Removes all the zones specified from the collection
	 * @param collection a OcrZone list
	 * @return false if the collection is null, otherwise true
	 */
	public boolean removeAll(Collection<?> collection) {
		checkIfOk();
		if (collection == null)
			return false;
		// The argument is copied to an array and its items are removed from last to first. Results
		// of the individual removals are not collected, so any non-null argument returns true.
		Object[] array = collection.toArray();
		for(int i = array.length - 1; i >= 0; i--)
			remove(array[i]);
		return true;
	}

	/**
	 * Reset owner
	 */
	public void resetOwner() {
		_owner = null;
	}

	/**
	 * Retains only the OcrZone in the collection that are in the specified collection
	 * @param collection a OcrZone list
	 * @return true if the collection changed
	 */
	public boolean retainAll(Collection<?> collection) {
		checkIfOk();
		List<Object> ids = new ArrayList<Object>();
		for (Object item : collection)
			ids.add(((OcrZone)item).getId());
		boolean changed = false;
		for (int i = size() - 1; i >= 0; i--) {
			if (!ids.contains(get(i).getId())) {
				remove(i);
				changed = true;
			}
		}
		return changed;
	}

	/**
	 * Set List Of OcrZoneCell
	 * @param zone a OcrZone
	 * @param cells the list of OcrZoneCell
	 */
	public void setZoneCells(OcrZone zone, ArrayList<OcrZoneCell> cells) {
		int index = getIndexOfZone(zone);
		// Nothing happens for a zone not on this page or for null cells. Cells are converted with
		// the owner page's DPI.
		if (index != -1)
		{
			int dpiX = _owner.getDpiX();
			int dpiY = _owner.getDpiY();
			
			if (cells != null)
			{
				LTOcrZoneCell[] ltcells = new LTOcrZoneCell[cells.size()];
				for( int i = 0; i < ltcells.length; i++)
					ltcells[i] = Helper.convertZoneCell(cells.get(i), dpiX, dpiY);

				int resultCode = Ltocr.OcrPageSetZoneCells(_owner.getOcrPageHandle(), index, ltcells);
				ExceptionHelper.check(resultCode);
			}
		}
	}

	/**
	 * Get The count of the collection
	 * @return the count of the collection
	 */
	public int size() {
		checkIfOk();
		int[] count = new int[1];
		Ltocr.OcrPageGetZoneCount(_owner.getOcrPageHandle(), count);
		return count[0];
	}

	/**
	 * Get the OcrZone starting at a specific index
	 * @param fromIndex From Index
	 * @param toIndex To Index
	 * @return The list of OcrZone that We required
	 */
	public List<OcrZone> subList(int fromIndex, int toIndex) {
		checkIfOk();
		// keep iterating until error
		int[] resultCode = new int[1];
		resultCode[0] = L_ERROR.SUCCESS.getValue();
		int[] count = new int[1];
		resultCode[0] = Ltocr.OcrPageGetZoneCount(_owner.getOcrPageHandle(), count);
		List<OcrZone> array = new ArrayList<OcrZone>();

		// Zones are read from fromIndex up to toIndex, bounded by the page's zone count. For example,
		// fromIndex 1 and toIndex 4 on a page with 4 zones yields zones 1, 2 and 3. A failed
		// conversion ends the loop early and throws.
		for (int i = fromIndex, arrayIndex = 0; i < toIndex && i < count [0] && resultCode [0] == L_ERROR.SUCCESS.getValue(); i++, arrayIndex++) {
			OcrZone zone = Helper.convertZone(_owner.getOcrPageHandle(), i, resultCode);
			if (resultCode[0] == L_ERROR.SUCCESS.getValue()) {
				array.add(arrayIndex, zone);
			}
		}
		ExceptionHelper.check(resultCode[0]);

		return array;
	}

	public Object[] toArray() {
		return subList(0, size()).toArray();
	}

	public <T> T[] toArray(T[] array) {
		if (array == null)
			throw new ArgumentNullException("array");
		checkIfOk();
		return subList(0, size()).toArray(array);
	}

	public OcrZone get(int index) {
		checkIfOk();

		int[] resultCode = new int[1];
		resultCode[0] = L_ERROR.SUCCESS.getValue();
		// get zone
		OcrZone value = Helper.convertZone(_owner.getOcrPageHandle(), index, resultCode);
		ExceptionHelper.check(resultCode[0]);
		return value;
	}

	public OcrZone set(int index, OcrZone item) {
		checkIfOk();
		// set zone
		LTOcrZone zone = Helper.convertZone(item, _owner.getDpiX(), _owner.getDpiY());
		int resultCode = Ltocr.OcrPageSetZoneAt(_owner.getOcrPageHandle(), index, zone);
		ExceptionHelper.check(resultCode);
		return item;
	}

	public boolean add( OcrZone item) {
		checkIfOk();
		// add zone
		LTOcrZone zone = Helper.convertZone(item, _owner.getDpiX(), _owner.getDpiY());
		int resultCode = Ltocr.OcrPageAddZone(_owner.getOcrPageHandle(), zone);
		ExceptionHelper.check(resultCode);
		// Check throws on any failure, so this returns true whenever it returns.
		return resultCode == L_ERROR.SUCCESS.getValue();
	}

	/**
	 * Zones are matched by id only. A native failure returns false here instead of throwing.
	 */
	public boolean remove( Object item) {
		checkIfOk();
		LTOcrZone zone = new LTOcrZone();
		zone._Id = ((OcrZone)item).getId();
		// remove
		int resultCode = Ltocr.OcrPageRemoveZone(_owner.getOcrPageHandle(), zone);
		return resultCode == L_ERROR.SUCCESS.getValue();
	}

	public void add(int index,  OcrZone item) {
		checkIfOk();
		// insert
		LTOcrZone zone = Helper.convertZone(item, _owner.getDpiX(), _owner.getDpiY());
		int resultCode = Ltocr.OcrPageInsertZone(_owner.getOcrPageHandle(), index, zone);
		ExceptionHelper.check(resultCode);
	}

	public OcrZone remove(int index) {
		checkIfOk();
		OcrZone value = get(index);
		// remove
		int resultCode = Ltocr.OcrPageRemoveZoneAt(_owner.getOcrPageHandle(), index);
		ExceptionHelper.check(resultCode);
		// The removed zone is read before removal and returned.
		return value;
	}
}
