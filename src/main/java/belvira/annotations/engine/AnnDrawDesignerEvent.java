package belvira.annotations.engine;

import belvira.LeadEvent;

/**
 * Provides data for the AnnAutomation.drawDesignerStatus event.
 */
public class AnnDrawDesignerEvent extends LeadEvent {
	/**
	 * Changing this value makes previously serialized instances of this event unreadable.
	 */
	private static final long serialVersionUID = -8296670379621762153L;

	private boolean cancel;
	private AnnObject object;
	private AnnDesignerOperationStatus operationStatus;
	
	/**
	 * The event starts uncancelled. The object and status are stored as passed, with no null
	 * check.
	 */
	public AnnDrawDesignerEvent(Object source, AnnObject annObject, AnnDesignerOperationStatus annOperationStatus) {
		super(source);
		object = annObject;
		operationStatus = annOperationStatus;
		cancel = false;
	}
	
	/**
	 * Creates a new instance of the AnnDrawDesignerEvent class with the AnnObject and DesignerOperationStatus objects.
	 * 
	 * @param annObject	The AnnObject being drawn.
	 * @param annOperationStatus A DesignerOperationStatus object.
	 */
	public static AnnDrawDesignerEvent create(Object source, AnnObject annObject, AnnDesignerOperationStatus annOperationStatus){
		return new AnnDrawDesignerEvent(source, annObject, annOperationStatus);
	}
	

	/**
	 * Gets a value specifying whether or not the operation is cancelled.
	 * 
	 * @return Set to true to cancel the operation; otherwise, false.
	 */
	public boolean getCancel() {
		return cancel;
	}
	
	/**
	 * Gets the AnnObject being drawn.
	 * 
	 * @return An AnnObject object.
	 */
	public AnnObject getObject() {
		return object;
	}

	/**
	 * Gets a DesignerOperationStatus object containing the operation being performed on a BelviRa.Annotations.Engine.AnnDesigner object.
	 * 
	 * @return A DesignerOperationStatus object containing the operation being performed on a BelviRa.Annotations.Engine.AnnDesigner object.
	 */
	public AnnDesignerOperationStatus getOperationStatus() {
		return operationStatus;
	}

	/**
	 * Specifies whether or not the operation is cancelled.
	 * @param value Set to true to cancel the operation; otherwise, false.
	 */
	public void setCancel(boolean value) {
		// The event only carries this flag. Whatever happens on cancel is up to the code that
		// raised the event and reads getCancel afterwards.
		cancel = value;
	}
}
