/*
 * A list backed by an ArrayList that reports changes to registered listeners as
 * NotifyLeadCollectionChangedEvent objects. The List methods add, remove, set and clear route
 * through insertItem, removeItem, setItem and clearItems. Each of these changes the backing list
 * and then calls onCollectionChanged, which runs every listener on the caller's thread. Listener
 * registration and firing share the instance lock, but the list itself is not guarded by it.
 */
package belvira;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

public class LeadCollection<T> extends AbstractList<T> {

    private List<T> _list = new ArrayList<T>();
    /**
     * Adding a listener skips duplicates, so each listener is called once per change.
     */
    private Vector<LeadCollectionEventListener<T>> _collectionChanged = new Vector<LeadCollectionEventListener<T>>();

    private synchronized void fireCollectionChanged(final NotifyLeadCollectionChangedEvent<T> event) {
        // A listener that adds or removes listeners from inside its callback makes the Vector
        // iterator throw ConcurrentModificationException.
        for (LeadCollectionEventListener<T> lstener : _collectionChanged) {
            lstener.onCollectionChanged(event);
        }
    }

    @Override
    public void add(int index, T element) {
        insertItem(index, element);
    }

    public synchronized void addCollectionChangedListener(LeadCollectionEventListener<T> listener) {
        if (_collectionChanged.contains(listener)) {
            return;
        }
        _collectionChanged.addElement(listener);
    }

    @Override
    public void clear() {
        clearItems();
    }

    public void clearItems() {
        NotifyLeadCollectionChangedEvent<T> event = NotifyLeadCollectionChangedEvent.create(this,
                NotifyLeadCollectionChangedAction.RESET);
        // The RESET event lists every removed item as an old item, copied before the list is
        // cleared.
        for (T item : _list) {
            event.getOldItems().add(item);
        }
        _list.clear();
        onCollectionChanged(event);
    }

    @Override
    public T get(int index) {
        return _list.get(index);
    }

    public void insertItem(int index, T element) {
        // an index of -1 appends the element
        int insertIndex = (index != -1) ? index : this.size();
        // Any other out-of-range index makes ArrayList.add throw, so no event is fired.
        NotifyLeadCollectionChangedEvent<T> event = NotifyLeadCollectionChangedEvent.createAdd(this,
                insertIndex);
        event.getNewItems().add(element);
        _list.add(insertIndex, element);
        onCollectionChanged(event);
    }

    public void move(int oldIndex, int newIndex) {
        moveItem(oldIndex, newIndex);
    }

    public void moveItem(int oldIndex, int newIndex) {
        // newIndex counts positions after the removal: moving 0 to 2 in [a,b,c] gives [b,c,a].
        T item = this.get(oldIndex);
        _list.remove(oldIndex);
        _list.add(newIndex, item);
        NotifyLeadCollectionChangedEvent<T> event = NotifyLeadCollectionChangedEvent.createMove(this, oldIndex,
                newIndex);
        // The moved item is both the new and the old item of the MOVE event.
        event.getNewItems().add(item);
        event.getOldItems().add(item);
        onCollectionChanged(event);
    }

    /**
     * Runs after each change has been applied to the list.
     */
    public void onCollectionChanged(final NotifyLeadCollectionChangedEvent<T> event) {
        fireCollectionChanged(event);
    }

    @Override
    public T remove(final int index) {
        // The item is read first because removeItem returns nothing.
        T item = this.get(index);
        removeItem(index);
        return item;
    }

    public synchronized void removeCollectionChangedListener(LeadCollectionEventListener<T> listener) {
        if (!_collectionChanged.contains(listener)) {
            return;
        }
        _collectionChanged.removeElement(listener);
    }

    public void removeItem(final int index) {
        T item = this.get(index);
        NotifyLeadCollectionChangedEvent<T> event = NotifyLeadCollectionChangedEvent.createRemove(this, index);
        event.getOldItems().add(item);
        _list.remove(index);
        onCollectionChanged(event);
    }

    @Override
    public T set(int index, T element) {
        T oldItem = _list.get(index);
        setItem(index, element);
        return oldItem;
    }

    public void setItem(int index, T item) {
        // ArrayList.set returns the replaced element, which becomes the REPLACE event's old item.
        T old = _list.set(index, item);
        NotifyLeadCollectionChangedEvent<T> event = NotifyLeadCollectionChangedEvent.createReplace(this, index);
        event.getOldItems().add(old);
        event.getNewItems().add(item);
        onCollectionChanged(event);
    }

    @Override
    public int size() {
        return _list.size();
    }
}
