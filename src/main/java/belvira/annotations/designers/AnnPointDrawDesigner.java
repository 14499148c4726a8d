/*
 * Finishes a point annotation with a single pointer down. The clipped and grid-snapped location
 * becomes the point's centre, and then the whole draw life cycle of the base designer runs at
 * once. No move or up handling is needed.
 */
package belvira.annotations.designers;

import belvira.annotations.engine.AnnContainer;
import belvira.annotations.engine.AnnPointObject;
import belvira.annotations.engine.AnnPointerEvent;
import belvira.annotations.engine.IAnnAutomationControl;

public class AnnPointDrawDesigner extends AnnDrawDesigner {
	public AnnPointDrawDesigner(IAnnAutomationControl automationControl, AnnContainer container, AnnPointObject targetObject) {
		super(automationControl, container, targetObject);
	}

	/**
	 * Handle mouse down
	 * 
	 * @param	container	container being acted upon
	 * @param	ev			mouse event
	 * @return true if the designer was affected
	 */

	@Override
	public boolean onPointerDown(AnnContainer container, AnnPointerEvent ev) {
		boolean result = super.onPointerDown(container, ev);
		if (getTargetObject() != null) {
			AnnPointObject pointObject = null;
			if (getTargetObject() instanceof AnnPointObject)
				pointObject = (AnnPointObject) getTargetObject();
			// clipPoint keeps the point inside the clip rectangle when restriction is on, and
			// snaps it to the grid.
			pointObject.setCenterPoint(this.clipPoint(ev.getLocation(), this.getClipRectangle()));
			
			// A listener that cancels the START phase skips the WORKING and END phases.
			if (startWorking()) {
				working();
				endWorking();
			}
			// Reports the event as handled whenever a target exists, even if drawing was canceled.
			return true;
		}
		return result;
	}
}
