package belvira.annotations.engine;

/**
 * Listens for the event raised when an object is about to be serialized or deserialized, or its deserialization failed.
 */
public interface AnnSerializeObjectListener {
    /**
     * Called for each object; the listener may skip it, replace it or set an error.
     *
     * @param e The event data.
     */
    void serializeObject(AnnSerializeObjectEvent e);
}
