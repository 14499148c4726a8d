package belvira.annotations.engine;

import java.util.ArrayList;

/**
 * Holds the listeners notified while annotation objects are deserialized. Normal and error
 * listeners share the AnnSerializeObjectListener type.
 */
public class AnnDeserializeOptions {

	private ArrayList<AnnSerializeObjectListener> deserializeListeners;
	private ArrayList<AnnSerializeObjectListener> deserializeErrorListeners;

	public AnnDeserializeOptions() {
		deserializeListeners = new ArrayList<AnnSerializeObjectListener>();
		deserializeErrorListeners = new ArrayList<AnnSerializeObjectListener>();
	}

	/** 
	 Adds a deserialize object listener to the Options.
	 
	 @param listener the listener to add.
	 */
	public void addDeserializeObjectListener(AnnSerializeObjectListener listener) {
		// Duplicates are ignored, so each listener is notified at most once per event.
		if (!deserializeListeners.contains(listener)) {
			deserializeListeners.add(listener);
		}
	}

	/** 
	 Removes a deserialize object listener from the Options.
	 
	 @param listener the listener to remove.
	 */
	public void removeDeserializeObjectListener(AnnSerializeObjectListener listener) {
		if (deserializeListeners.contains(listener)) {
			deserializeListeners.remove(listener);
		}
	}

	/** 
	 Add a deserialize error listener to the Options.
	 
	 @param listener The listener to add.
	 */
	public void addDeserializeObjectErrorListener(AnnSerializeObjectListener listener) {
		if (!deserializeErrorListeners.contains(listener)) {
			deserializeErrorListeners.add(listener);
		}
	}

	/** 
	 Removes a deserialize error listener from the Options.
	 
	 @param listener The listener to remove.
	 */
	public void removeDeserializeObjectErrorListener(AnnSerializeObjectListener listener) {
		if (deserializeErrorListeners.contains(listener)) {
			deserializeErrorListeners.remove(listener);
		}
	}

	/** 
	 Notifies the deserialize object listeners.
	 
	 @param e The event data.
	 */
	public void onDeserializeObject(AnnSerializeObjectEvent e) {
		if (deserializeListeners != null) {
			// The ArrayList is iterated directly; adding or removing a listener from inside a
			// callback throws ConcurrentModificationException.
			for (AnnSerializeObjectListener listener : deserializeListeners) {
				// Listeners are called in registration order through serializeObject, the same
				// method the error list uses.
				listener.serializeObject(e);
			}
		}
	}

	/** 
	 Notifies the deserialize error listeners.
	 
	 @param e The event data.
	 */
	public void onDeserializeObjectError(AnnSerializeObjectEvent e) {
		if (deserializeErrorListeners != null) {
			for (AnnSerializeObjectListener listener : deserializeErrorListeners) {
				listener.serializeObject(e);
			}
		}
	}
}
