package belvira.annotations.engine;

import belvira.LeadEvent;
import belvira.LeadRectD;

/**
 * Provides data for the AnnAutomation.editContent event.
 */
public class AnnEditContentEvent extends LeadEvent {
	private static final long serialVersionUID = -6327321408711086563L;

	/**
	 * Starts false, so the operation goes ahead unless a listener calls setCancel(true).
	 */
	private boolean cancel = false;
	private LeadRectD bounds;
	private AnnObject targetObject;

	/**
	 * Initializes a new instance of the AnnEditContentEvent object.
	 * @param targetObject An AnnObject object containing the AnnObject object that is being modified.
	 * @param bounds A LeadRectD object that represents the boundary rectangle of the AnnObject object being modified.
	 */
	public AnnEditContentEvent(Object source, AnnObject targetObject, LeadRectD bounds) {
		super(source);
		// The bounds reference is stored as passed. A change made through the caller's rectangle
		// shows up in getBounds.
		this.bounds = bounds;
		this.targetObject = targetObject;
	}

	/**
	 * Factory equivalent to the constructor. The event starts uncancelled.
	 */
	public static AnnEditContentEvent create(Object source, AnnObject targetObject, LeadRectD bounds){
		return new AnnEditContentEvent(source, targetObject, bounds);
	}

	/**
	 * Gets a LeadRectD object that represents the boundary rectangle of the AnnObject object being modified.
	 * @return A LeadRectD object that represents the boundary rectangle of the AnnObject object being modified.
	 */
	public LeadRectD getBounds() {
		return bounds;
	}

	/**
	 * Specifies whether or not the modification operation is cancelled.
	 * @return Specifies whether or not the modification operation is cancelled.
	 */
	public boolean getCancel() {
		return cancel;
	}

	/**
	 * Gets a AnnObject object containing the AnnObject object that is being modified.
	 * @return A AnnObject object containing the AnnObject object that is being modified.
	 */
	public AnnObject getTargetObject() {
		return targetObject;
	}

	/**
	 * Only records the request. Acting on it is left to the code that raised the event.
	 */
	public void setCancel(boolean value) {
		cancel = value;
	}

}
