package belvira.annotations.engine;

import belvira.LeadEvent;
import belvira.LeadRectD;

/**
 * Provides data for the AnnAutomation.editTextStatus event.
 */
public class AnnEditTextEvent extends LeadEvent {
	private static final long serialVersionUID = 6105661412274372582L;

	private boolean cancel = false;
	private LeadRectD bounds;
	private AnnTextObject textObject;

	/**
	 * Initializes a new instance of the AnnEditTextEvent class.
	 * @param textObject An AnnTextObject object to be edited.
	 * @param bounds A LeadRectD object that represents the boundary rectangle within which the text is edited.
	 */
	public AnnEditTextEvent(Object source, AnnTextObject textObject, LeadRectD bounds){
		// Bounds and text object are kept as passed, without copying or null checks.
		super(source);
		this.bounds = bounds;
		this.textObject = textObject;
	}
	
	/**
	 * Factory equivalent to the constructor. The event starts uncancelled.
	 */
	public static AnnEditTextEvent create(Object source, AnnTextObject textObject, LeadRectD bounds){
		return new AnnEditTextEvent(source, textObject, bounds);
	}

	/**
	 * Gets a LeadRectD object that represents the boundary rectangle within which the text is edited.
	 * @return A LeadRectD object that represents the boundary rectangle within which the text is edited.
	 */
	public LeadRectD getBounds() {
		return bounds;
	}

	/**
	 * Specifies whether or not the modification operation is cancelled.
	 * @return Set to true to cancel the modification operation; otherwise, false.
	 */
	public boolean getCancel() {
		return cancel;
	}

	/**
	 * Gets an AnnTextObject object to be edited.
	 * @return An AnnTextObject object to be edited.
	 */
	public AnnTextObject getTextObject() {
		return textObject;
	}

	/**
	 * Only records the request. The code raising the event decides what cancelling does.
	 */
	public void setCancel(boolean value) {
		cancel = value;
	}

}
