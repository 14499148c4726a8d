package belvira.annotations.designers;

import belvira.annotations.engine.AnnContainer;
import belvira.annotations.engine.AnnPointerEvent;
import belvira.annotations.engine.AnnStickyNoteObject;
import belvira.annotations.engine.IAnnAutomationControl;

/**
 * A designer class that tracks the draw operation for creating sticky note annotations.
 *
 */
public class AnnStickyNoteDrawDesigner extends AnnDrawDesigner {

	///#region Constructor
	/**
	 * Initializes a new instance of the AnnStickyNoteDrawDesigner class.
	 * @param automationControl The automation control the designer belongs to.
	 * @param container The automation container the designer belongs to.
	 * @param targetObject The object the designer is working on.
	 */
	public AnnStickyNoteDrawDesigner (IAnnAutomationControl automationControl, AnnContainer container, AnnStickyNoteObject targetObject) {
		super(automationControl, container, targetObject);
	}
	///#endregion

	///#region Overridden Methods
	/**
	 * Handles the AnnPointerDown event that is used to respond to users clicking on the surface.
	 * @param container The automation container the designer belongs to.
	 * @param e Pointer event arguments.
	 * @return True if event was handled; otherwise, False.
	 */
	@Override
	public boolean onPointerDown (AnnContainer container, AnnPointerEvent e) {
		boolean retval = super.onPointerDown(container, e);

		if (getTargetObject() != null) {

			// Each press appends the clipped press point, so the note lands inside the clip
			// rectangle.
			getTargetObject().getPoints().add(clipPoint(e.getLocation(), getClipRectangle()));

			// One press raises START, WORKING and END with no drag needed. Only a cancelled START
			// skips the other two events.
			if (startWorking()) {
				working();

				// Automatically call EndWorking(). Since we do not need user's confirmation to
				// change the dimensions of the object.
				endWorking();
			}

			// Returns true whenever there is a target, whatever the base class returned.
			retval = true;
		}

		return retval;
	}
	///#endregion
}
