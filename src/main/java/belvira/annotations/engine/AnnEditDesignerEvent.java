package belvira.annotations.engine;

import belvira.LeadEvent;

/**
 * Provides data for the AnnAutomation.editDesignerStatus event.
 */
public class AnnEditDesignerEvent extends LeadEvent {
	private static final long serialVersionUID = -3183990487509174491L;

	private boolean cancel;
	private int moveThumbIndex;
	private AnnDesignerOperationStatus operationStatus;
	private AnnEditDesignerOperation operation;
	private AnnObject object;

	/**
	 * Initializes a new instance of the AnnEditDesignerEvent object with the AnnObject, EditDesignerOperation,
	 * MoveThumbIndex and DesignerOperationStatus specified.
	 * @param object An AnnObject containing the BelviRa.Annotations.Engine.AnnObject object that is being edited.
	 * @param operation An EditDesignerOperation value representing the edit operation being performed.
	 * @param moveThumbIndex Integer value representing the thumb being moved.
	 * @param operationStatus A DesignerOperationStatus object containing the operation being performed on a BelviRa.Annotations.Engine.AnnDesigner object.
	 */
	public AnnEditDesignerEvent(Object source, AnnObject object, AnnEditDesignerOperation operation, int moveThumbIndex, 
		AnnDesignerOperationStatus operationStatus) {
		// All values are stored as given with no validation. moveThumbIndex is not checked against
		// the operation or against any thumb count.
		super(source);
		this.object = object;
		this.operation = operation;
		this.moveThumbIndex = moveThumbIndex;
		this.operationStatus = operationStatus;
		// Every new event starts uncancelled. A listener must call setCancel(true) to stop the
		// edit.
		cancel = false;	
	}
	
	/**
	 * Factory equivalent to the constructor, taking the same arguments in the same order.
	 */
	public static AnnEditDesignerEvent create(Object source, AnnObject object, AnnEditDesignerOperation operation, int moveThumbIndex, 
		AnnDesignerOperationStatus operationStatus){
		return new AnnEditDesignerEvent(source, object, operation, moveThumbIndex, operationStatus);
	}

	/**
	 * Gets a value specifying whether to cancel the operation.
	 * @return Set to true to cancel the operation; otherwise, false.
	 */
	public boolean getCancel() {
		return cancel;
	}

	/**
	 * Gets an index of the move thumb.
	 * @return An index of the move thumb.
	 */
	public int getMoveThumbIndex() {
		return moveThumbIndex;
	}

	/**
	 * Gets a AnnObject object containing the BelviRa.Annotations.Engine.AnnObject object that is being edited.
	 * @return A AnnObject object containing the BelviRa.Annotations.Engine.AnnObject object that is being edited.
	 */
	public AnnObject getObject() {
		return object;
	}

	/**
	 * Gets a value representing the edit operation being performed.
	 * @return A value representing the edit operation being performed.
	 */
	public AnnEditDesignerOperation getOperation() {
		return operation;
	}

	/**
	 * Gets a DesignerOperationStatus object containing the operation being performed on a BelviRa.Annotations.Engine.AnnDesigner object.
	 * @return A DesignerOperationStatus object containing the operation being performed on a BelviRa.Annotations.Engine.AnnDesigner object.
	 */
	public AnnDesignerOperationStatus getOperationStatus() {
		return operationStatus;
	}

	/**
	 * Sets a value specifying whether to cancel the operation.
	 * @param value Set to true to cancel the operation; otherwise, false.
	 */
	public void setCancel(boolean value) {
		// Only records the request. The raiser of the event decides what cancelling does.
		cancel = value;
	}

}
