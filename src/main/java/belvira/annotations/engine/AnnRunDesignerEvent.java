package belvira.annotations.engine;

import belvira.LeadEvent;

/**
 * Raised while a designer runs on an object. Cancel starts false for every new event, and any
 * listener may set it to stop the operation.
 */
public class AnnRunDesignerEvent extends LeadEvent {

	/**
	 * Keep this unchanged so serialized events stay compatible across builds.
	 */
	private static final long serialVersionUID = -6456936326765586448L;

	private boolean cancel;
	private AnnObject object;
	private AnnDesignerOperationStatus operationStatus;

	public AnnRunDesignerEvent(Object source, AnnObject object,
			AnnDesignerOperationStatus operationType) {
		super(source);

		this.object = object;
		this.operationStatus = operationType;

		cancel = false;
	}

	/**
	 * Create a Run Designer Event
	 * 
	 * @param source
	 *            The object which fired the event.
	 * @param object
	 *            Object being run in the designer.
	 * @param operationType
	 *            Specifies the current operation for the designer.
	 * @return A Run Designer Event.
	 */
	public static AnnRunDesignerEvent create(Object source, AnnObject object,
			AnnDesignerOperationStatus operationType) {
		// Same as the constructor; operationType is stored as the operation status.
		return new AnnRunDesignerEvent(source, object, operationType);
	}

	/**
	 * If true, cancels the transforming of the object.
	 */
	public boolean getCancel() {
		return cancel;
	}

	/**
	 * Gets the object being run in the designer.
	 * 
	 * @return Object being run in the designer.
	 */
	public AnnObject getObject() {
		return object;
	}

	/**
	 * Gets the current operation for the designer.
	 * 
	 * @return Specifies the current operation for the designer.
	 */
	public AnnDesignerOperationStatus getOperationStatus() {
		return operationStatus;
	}

	/**
	 * If true, cancels the transforming of the object.
	 * 
	 * @param cancel
	 *            Value that indicates if the operation is canceled or not.
	 */
	public void setCancel(boolean cancel) {
		this.cancel = cancel;
	}

}
