package belvira.annotations.designers;

import belvira.LeadLengthD;
import belvira.LeadMatrix;
import belvira.LeadPointD;
import belvira.annotations.engine.AnnContainer;
import belvira.annotations.engine.AnnContainerMapper;
import belvira.annotations.engine.AnnObject;
import belvira.annotations.engine.AnnPointerEvent;
import belvira.annotations.engine.AnnPolylineObject;
import belvira.annotations.engine.IAnnAutomationControl;
import belvira.annotations.engine.Utils;

/**
 * Draws a two-point line from press to release.
 */
public class AnnLineDrawDesigner extends AnnPolylineDrawDesigner {
	private LeadPointD startPoint = LeadPointD.getEmpty();
	private LeadPointD endPoint = LeadPointD.getEmpty();

	public AnnLineDrawDesigner(IAnnAutomationControl automationControl, AnnContainer container, AnnPolylineObject targetObject) {
		super(automationControl, container, targetObject);

		// objects with id -9 carry a pointer arrow whose length is converted to container coordinates
		if (targetObject.getId() == -9) {
			// An identity transform keeps the view rotation out of the converted arrow length.
			AnnContainerMapper mp = container.getMapper().clone();
			mp.updateTransform(LeadMatrix.getIdentity());
			Utils.setPointerArrowLength(targetObject, mp.lengthToContainerCoordinates(Utils.getPointerArrowLength(targetObject).getValue()));
		}
	}

	private void setEndpoints(AnnObject annObject, LeadPointD sp, LeadPointD ep) {
		// An empty point keeps the existing one. The object must already hold two points, since
		// set is used rather than add.
		annObject.getPoints().set(0, sp.isEmpty() ? annObject.getPoints().get(0) : sp);
		annObject.getPoints().set(1, ep.isEmpty() ? annObject.getPoints().get(1) : ep);
	}

	/**
	 * Handle double tap
	 * 
	 * @param container container being acted upon
	 * @param ev mouse event
	 * @return true if the designer was affected
	 */

	@Override
	public boolean onPointerDoubleTap(AnnContainer container, AnnPointerEvent ev) {
		return super.onPointerDoubleTap(container, ev);
	}

	/**
	 * Begin a line at ev location
	 * 
	 * @param container container being acted upon
	 * @param	ev mouse event
	 * @return true if the designer was affected
	 */

	@Override
	public boolean onPointerDown(AnnContainer container, AnnPointerEvent ev) {
		boolean res = super.onPointerDown(container, ev);
		if (hasStarted()) {
			// Both ends start at the press location, which gives a zero-length line.
			startPoint = endPoint = clipPoint(ev.getLocation(), getClipRectangle());
			setEndpoints(getTargetObject(), startPoint, endPoint);
			startWorking();
		}
		return res;
	}

	/**
	 * Sets end point
	 * 
	 * @param container container being acted upon
	 * @param ev mouse event
	 * @return true if we handled the event
	 */

	@Override
	public boolean onPointerMove(AnnContainer container, AnnPointerEvent ev) {
		if (startPoint == null || endPoint == null)
			return false;
		boolean res = super.onPointerMove(container, ev);
		if (hasStarted()) {
			if (getTargetObject() != null) {
				LeadPointD ClippedLocation = clipPoint(ev.getLocation(), getClipRectangle());
				// working runs only when the end point actually moved, which avoids redundant
				// repaints.
				if (ClippedLocation.getX() != endPoint.getX() || ClippedLocation.getY() != endPoint.getY()) {
					endPoint = ClippedLocation;
					setEndpoints(getTargetObject(), LeadPointD.getEmpty(), endPoint);
					working();
				}
				res = true;
			}
		}
		return res;
	}

	/**
	 * Finished drawing
	 * 
	 * @param container container being acted upon
	 * @param ev mouse event
	 * @return false once the line was ended or canceled
	 */

	@Override
	public boolean onPointerUp(AnnContainer container, AnnPointerEvent ev) {
		boolean res = false;
		if (startPoint == null || endPoint == null)
			return res;

		res = super.onPointerUp(container, ev);
		if (hasStarted()) {
			if (getTargetObject() != null) {
				// In container units. A line smaller than this in both width and height is
				// dropped.
				double threshold = 1;
				if (getTargetObject().getId() == -9) {
					LeadLengthD arrowLength = Utils.getPointerArrowLength((AnnPolylineObject) getTargetObject());
					// With arrow length 20, a line under 21 in both width and height is canceled.
					if (Math.abs(getTargetObject().getBounds().getWidth()) < arrowLength.getValue() + threshold && Math.abs(getTargetObject().getBounds().getHeight()) < arrowLength.getValue() + threshold)
						cancel();
					else
						endWorking();
				} else {
					if (Math.abs(getTargetObject().getBounds().getWidth()) < threshold && Math.abs(getTargetObject().getBounds().getHeight()) < threshold)
						cancel();
					else
						endWorking();
				}
				_started = false;
				// False is returned once the line has been ended or canceled.
				res = false;
			}
		}
		return res;
	}
}
