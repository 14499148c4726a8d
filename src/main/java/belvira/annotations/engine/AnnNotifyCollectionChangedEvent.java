package belvira.annotations.engine;

import belvira.NotifyLeadCollectionChangedEvent;

/**
 * Contains the data of the change event of an annotation collection: the action, the old and new
 * items and their starting indices.
 */
public class AnnNotifyCollectionChangedEvent<T> extends NotifyLeadCollectionChangedEvent<T> {

    private static final long serialVersionUID = 1L;

    /**
     * Creates an event with no action and empty item lists.
     *
     * @param source The collection that changed.
     */
    public AnnNotifyCollectionChangedEvent(Object source) {
        super(source);
    }
}
