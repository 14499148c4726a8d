package belvira;

import java.util.EventListener;

/**
 * Receives the change events of a {@link LeadCollection}.
 */
public interface LeadCollectionEventListener<T> extends EventListener {
    /**
     * Called after each change of the collection.
     */
    void onCollectionChanged(NotifyLeadCollectionChangedEvent<T> event);
}
