package belvira.annotations.engine;

import java.util.ArrayList;

public class AnnSerializeOptions {

	private ArrayList<AnnSerializeObjectListener> serializeObjectListeners;
	/**
	 * Defaults to false.
	 */
	private boolean saveLockPassword;

	public AnnSerializeOptions() {
		serializeObjectListeners = new ArrayList<AnnSerializeObjectListener>();
	}

	/**
	 * Adds a listener for a serialize object event.
	 * 
	 * @param serializeObjectListener
	 *            Callback method.
	 */
	public void addSerializeObjectListener(
			AnnSerializeObjectListener serializeObjectListener) {
		// A listener added twice is registered only once, so a single remove takes it out
		// completely.
		if (!this.serializeObjectListeners
				.contains(serializeObjectListener))
			this.serializeObjectListeners.add(serializeObjectListener);
	}

	/**
	 * Specifies if we save the password when serializing a locked object.
	 * 
	 * @return true if we save the password when serializing a locked object.
	 */
	public boolean getSaveLockPassword() {
		return saveLockPassword;
	}

	/**
	 * Call the event {@link AnnSerializeObjectListener#serializeObject}.
	 */
	public void onSerializeObject(AnnSerializeObjectEvent e) {
		// Listeners run in registration order on the same event, so each sees changes made by
		// earlier ones, such as skipObject. Adding or removing a listener inside a callback throws
		// ConcurrentModificationException.
		if (this.serializeObjectListeners != null) {
			for (AnnSerializeObjectListener next : this.serializeObjectListeners)
				next.serializeObject(e);
		}
	}

	/**
	 * Removes a listener from a serialize object event.
	 * 
	 * @param serializeObjectListener
	 *            Callback method.
	 */
	public void removeSerializeObjectListener(
			AnnSerializeObjectListener serializeObjectListener) {
		if (this.serializeObjectListeners
				.contains(serializeObjectListener))
			this.serializeObjectListeners.remove(serializeObjectListener);
	}

	/**
	 * Specifies if we save the password when serializing a locked object.
	 * 
	 * @param saveLockPassword
	 *            true to save the password of locked objects.
	 */
	public void setSaveLockPassword(boolean saveLockPassword) {
		this.saveLockPassword = saveLockPassword;
	}
}
