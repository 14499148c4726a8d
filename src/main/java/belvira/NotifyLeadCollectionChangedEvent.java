package belvira;

import java.util.ArrayList;
import java.util.List;

/**
 * Contains event data for the NotifyLeadCollectionChanged event.
 * @tparam T The type of objects in the collection
 */
public class NotifyLeadCollectionChangedEvent<T> extends LeadEvent {
	
	private static final long serialVersionUID = 1L;
	
	public NotifyLeadCollectionChangedEvent(Object source)
	{
		super(source);
	}
	
	/**
	 * Create a NotifyLeadCollectionChangedEvent with the specified action.
	 * @param action The action that caused the event.
	 */
	public static <T> NotifyLeadCollectionChangedEvent<T> create(Object source, NotifyLeadCollectionChangedAction action) {
		// Only the action is set; both starting indices stay 0 and both item lists stay empty.
		NotifyLeadCollectionChangedEvent<T> e = new NotifyLeadCollectionChangedEvent<T>(source);
		e._action = action;
		return e;
	}

	public static <T> NotifyLeadCollectionChangedEvent<T> createAdd(Object source, int index) {
		NotifyLeadCollectionChangedEvent<T> e = new NotifyLeadCollectionChangedEvent<T>(source);
		e._action = NotifyLeadCollectionChangedAction.ADD;
		// oldStartingIndex is left at 0, not -1. No items are added here; callers fill them
		// through setNewItems or the list from getNewItems.
		e._newStartingIndex = index;
		return e;
	}
	
	public static <T> NotifyLeadCollectionChangedEvent<T> createMove(Object source, int oldIndex, int newIndex) {
		NotifyLeadCollectionChangedEvent<T> e = new NotifyLeadCollectionChangedEvent<T>(source);
		e._action = NotifyLeadCollectionChangedAction.MOVE;
		e._oldStartingIndex = oldIndex;
		e._newStartingIndex = newIndex;
		return e;
	}
	
	public static <T> NotifyLeadCollectionChangedEvent<T> createRemove(Object source, int index) {
		NotifyLeadCollectionChangedEvent<T> e = new NotifyLeadCollectionChangedEvent<T>(source);
		e._action = NotifyLeadCollectionChangedAction.REMOVE;
		e._oldStartingIndex = index;
		// Remove is the only factory that marks the absent new index with -1.
		e._newStartingIndex = -1;
		return e;
	}
	
	public static <T> NotifyLeadCollectionChangedEvent<T> createReplace(Object source, int index) {
		NotifyLeadCollectionChangedEvent<T> e = new NotifyLeadCollectionChangedEvent<T>(source);
		e._action = NotifyLeadCollectionChangedAction.REPLACE;
		e._oldStartingIndex = index;
		// A replace keeps the item at its position, so the old and new index are the same.
		e._newStartingIndex = index;
		return e;
	}
	
	public static <T> NotifyLeadCollectionChangedEvent<T> createReset(Object source) {
		NotifyLeadCollectionChangedEvent<T> e = new NotifyLeadCollectionChangedEvent<T>(source);
		e._action = NotifyLeadCollectionChangedAction.RESET;
		// Both indices end up 0 for a reset, and no items are listed.
		e._oldStartingIndex = 0;
		return e;
	}
		
	
	/**
	 *  Tells you what action caused the event.
	 *  @return The action that caused the event.
	 */
	public NotifyLeadCollectionChangedAction getAction() {
		return _action;
	}
	
	/**
	 * Gets the items affected by the change
	 * @return the new collection	  
	 */
	public List<T> getNewItems() {
		return _newItems;
	}
	
	/**
	 * Gets the starting index in the array
	 * @return the index of the new starting point  
	 */
	public int getNewStartingIndex() {
		return _newStartingIndex;
	}
	
	/**
	 * Gets the items affected by the change
	 * @return the old collection   
	 */
	public List<T> getOldItems() {
		return _oldItems;
	}
	
	/**
	 * Gets the starting index in the array
	 * @return The index of the old starting point  
	 */
	public int getOldStartingIndex() {
		return _oldStartingIndex;
	}
	
	
	//--Properties--//
	
	/**
	 * Sets the action that caused the event.
	 * @param value the action that caused the event.
	 */
	public void setAction(NotifyLeadCollectionChangedAction value) {
		this._action = value;
	}
	
	/**
	 * Sets the items affected by the change
	 * @param value the new collection
	 */
	public void setNewItems(List<T> value) {
		this._newItems = value;
	}
	
	/**
	 * Sets the starting index in the array
	 * @param value the index of the new starting point  
	 */
	public void setNewStartingIndex(int value) {
		this._newStartingIndex = value;
	}
	
	/**
	 * Sets the items affected by the change
	 * @param value the old collection   
	 */
	public void setOldItems(List<T> value) {
		this._oldItems = value;
	}

	/**
	 * Sets the starting index in the array
	 * @param value the index of the old starting point  
	*/
	public void setOldStartingIndex(int value) {
		this._oldStartingIndex = value;
	}	
	
	//---MEMVARS---//
	
	private NotifyLeadCollectionChangedAction _action;

	private List<T> _newItems;
	private int _newStartingIndex;
	private List<T> _oldItems;
	private int _oldStartingIndex;
	
	{
		// Every instance starts with empty ArrayLists, so the item getters return null only after
		// a setter is given null. The getters return these same lists, so changes to them show in
		// the event.
		_newItems = new ArrayList<T>();
		_oldItems = new ArrayList<T>();
	}
}
