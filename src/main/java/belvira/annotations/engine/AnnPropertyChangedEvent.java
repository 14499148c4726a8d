package belvira.annotations.engine;

import belvira.LeadEvent;

/**
 * Represents an event when a property changes.
 */
public class AnnPropertyChangedEvent extends LeadEvent {
	
	private static final long serialVersionUID = -2819638005690940764L;
	
	/**
	 * Defaults to false. Setters read it only after the BEFORE raise, so setting it during the
	 * AFTER raise does not change the stored value.
	 */
	private boolean cancel; 
	private String propertyName;
	private Object oldValue; 
	private Object newValue;
	private PropertyChangedStatus status;
	
	/**
	 * Initializes a new instance of the class.
	 * @param obj The source of the event.
	 * @param propertyName The name of the property.
	 * @param status The status of the property change.
	 * @param oldValue The old value of the property.
	 * @param newValue The new value of the property.
	 */
	public AnnPropertyChangedEvent(Object obj, String propertyName, PropertyChangedStatus status, Object oldValue, Object newValue)
	{
		super(obj);
		
		this.propertyName = propertyName;
		this.oldValue = oldValue;
		this.newValue = newValue;
		this.status = status;
	}
	
	/**
	 * Gets a value indicating whether to cancel the property change.
	 */
	public boolean getCancel() {
		return cancel;
	}
	
	/**
	 * Gets the property new value.
	 */
	public Object getNewValue() {
		return newValue;
	}
	
	/**
	 * Gets the property old value.
	 */
	public Object getOldValue() {
		return oldValue;
	}
	
	/**
	 * Gets the name of the property.
	 */
	public String getPropertyName() {
		return propertyName;
	}

	/**
	 * Gets the status of the property change.
	 */
	public PropertyChangedStatus getStatus() {
		return status;
	}
	
	/**
	 * Sets a value indicating whether the change should be cancelled.
	 */
	public void setCancel(boolean cancel) {
		this.cancel = cancel;
	}

	/**
	 * Sets the status of the property change.
	 * 
	 * @param status The value of the enumeration.
	 */
	public void setStatus(PropertyChangedStatus status) {
		// Setters reuse one instance and switch it from BEFORE to AFTER here. A handler that keeps
		// the event will later see the new status.
		this.status = status;
	}
	
}
