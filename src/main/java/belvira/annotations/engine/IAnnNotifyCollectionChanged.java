package belvira.annotations.engine;

/**
 * Marks an annotation collection that raises an event after each change.
 */
public interface IAnnNotifyCollectionChanged {
}
