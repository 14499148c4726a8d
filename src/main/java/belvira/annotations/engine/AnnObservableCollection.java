/*
 * List that forwards the base collection's change notifications to its own listeners as
 * AnnNotifyCollectionChangedEvent objects. The overridden base hook copies the action, the new and
 * old items and both starting indexes into a new event sourced from this collection. It notifies
 * these listeners first and then calls the base hook. Listeners are kept in registration order
 * without duplicates.
 */
package belvira.annotations.engine;

import java.util.ArrayList;

import belvira.LeadCollection;
import belvira.NotifyLeadCollectionChangedEvent;

public class AnnObservableCollection<E> extends LeadCollection<E> implements IAnnNotifyCollectionChanged {

	/**
	 * Registered listeners, notified in the order they were added.
	 */
	private ArrayList<AnnNotifyCollectionChangedListener<E>> listeners;

	public AnnObservableCollection() {
		super();
		listeners = new ArrayList<AnnNotifyCollectionChangedListener<E>>();
	}

	public AnnObservableCollection(E[] items) {

		// This must run first so the listener list exists before addAll adds the array's items.
		this();
		// Convert the Array to a List
		ArrayList<E> itemList = new ArrayList<E>();
		for (E item : items) {
			itemList.add(item);
		}

		// Add all as a batch
		addAll(itemList);
	}

	private void notifyListeners(AnnNotifyCollectionChangedEvent<E> e)
	{
		for(AnnNotifyCollectionChangedListener<E> l : listeners)
		{
			// A listener that throws stops the loop, so later listeners are not called.
			l.collectionChanged(e);
		}
	}	

	public void addCollectionChangedListener(AnnNotifyCollectionChangedListener<E> listener) {
		// contains relies on equals, so adding the same listener twice registers it only once.
		if(!listeners.contains(listener))
			listeners.add(listener);
		
	}

	public void onCollectionChanged(AnnNotifyCollectionChangedEvent<E> e) {
		notifyListeners(e);
		
	}

	public void removeCollectionChangedListener(AnnNotifyCollectionChangedListener<E> listener) {
		if(listeners.contains(listener))
		{
			listeners.remove(listener);	
		}
		
	}

	/**
	 * The base event's fields are copied into an Ann event whose source is this collection. Ann
	 * listeners hear about the change before the base hook runs.
	 */
	@Override
	public void onCollectionChanged(NotifyLeadCollectionChangedEvent<E> e) {
		AnnNotifyCollectionChangedEvent<E> event = new AnnNotifyCollectionChangedEvent<E>(this);
		event.setAction(e.getAction());
		event.setNewItems(e.getNewItems());
		event.setOldItems(e.getOldItems());
		event.setNewStartingIndex(e.getNewStartingIndex());
		event.setOldStartingIndex(e.getOldStartingIndex());
	
		this.onCollectionChanged(event);
		super.onCollectionChanged(e);
	}	

}
