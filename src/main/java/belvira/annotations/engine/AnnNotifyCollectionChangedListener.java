package belvira.annotations.engine;

/**
 * Listens for the changes of an annotation collection.
 */
public interface AnnNotifyCollectionChangedListener<T> {
    /**
     * Called after items are added, removed, replaced or moved, or the collection is reset.
     *
     * @param e The action with the old and new items.
     */
    void collectionChanged(AnnNotifyCollectionChangedEvent<T> e);
}
