package belvira.annotations.designers;

import belvira.annotations.engine.AnnContainer;
import belvira.annotations.engine.AnnPointerEvent;
import belvira.annotations.engine.AnnPolylineObject;
import belvira.annotations.engine.IAnnAutomationControl;

/**
 * Builds a polyline from pointer samples while the pointer is held down.
 */
public class AnnFreehandDrawDesigner extends AnnDrawDesigner {
	/**
	 * Counted in move events, not distance: with 2, every second move adds a point.
	 */
	private int spacing = 2;
	private int moveCounter = 0;
	private boolean drawing = false;

	public AnnFreehandDrawDesigner(IAnnAutomationControl automationControl, AnnContainer container, AnnPolylineObject targetObject) {
		super(automationControl, container, targetObject);
	}

	/*
	 * Ends drawing if the polyline has more than two points, otherwise cancels it
	 */
	private void finishDrawing() {
		AnnPolylineObject polylineObject = null;
		boolean cancel = false;
		if (getTargetObject() != null) {
			if (getTargetObject() instanceof AnnPolylineObject)
				polylineObject = (AnnPolylineObject) getTargetObject();
			
			// A stroke needs more than two points. A tap or a very short drag is canceled instead
			// of kept.
			if (polylineObject.getPoints().size() > 2){
				cancel = false;
				endWorking();
			}else{
				cancel = true;
			}
		}else
			cancel = true;
		
		if(cancel)
			this.cancel();
	}

	/**
	 * Distance between each point when captured by designer
	 * 
	 * @return spacing between captured points
	 */
	public int getSpacing() {
		return spacing;
	}

	/**
	 * Begin a line at ev location
	 * 
	 * @param	container	container being acted upon
	 * @param	ev			mouse event
	 * @return true if the designer was affected
	 */
	@Override
	public boolean onPointerDown(AnnContainer container, AnnPointerEvent ev) {
		super.onPointerDown(container, ev);
		AnnPolylineObject polylineObject = null;
		if (getTargetObject() instanceof AnnPolylineObject)
			polylineObject = (AnnPolylineObject) getTargetObject();
		// The first point is added before startWorking so the initial invalidation covers it.
		polylineObject.getPoints().add(this.clipPoint(ev.getLocation(), this.getClipRectangle()));
		startWorking();
		drawing = true;
		return true;
	}

	/**
	 * Adds a point every spacing moves
	 * 
	 * @param	container	container being acted upon
	 * @param	ev			mouse event
	 * @return true if we handled the event
	 */
	@Override
	public boolean onPointerMove(AnnContainer container, AnnPointerEvent ev) {
		boolean result = super.onPointerMove(container, ev);
		if (drawing && getTargetObject() != null) {
			moveCounter++;
			// A value of 1 or less adds a point on every move.
			if (moveCounter >= getSpacing()) {
				AnnPolylineObject polylineObject = null;
				if (getTargetObject() instanceof AnnPolylineObject)
					polylineObject = (AnnPolylineObject) getTargetObject();
				polylineObject.getPoints().add(this.clipPoint(ev.getLocation(), this.getClipRectangle()));
				working();
				moveCounter = 0;
				result = true;
			}
		}
		return result;
	}

	/**
	 * Finished drawing
	 * 
	 * @param	container	container being acted upon
	 * @param	ev			mouse event
	 * @return true if we handled the event
	 */
	@Override
	public boolean onPointerUp(AnnContainer container, AnnPointerEvent ev) {
		boolean result = super.onPointerUp(container, ev);
		if (getTargetObject() != null) {
			// Reset so the next stroke starts counting from zero.
			moveCounter = 0;
			drawing = false;
			finishDrawing();
			result = true;
		}
		return result;
	}

	/**
	 * Distance between each point when captured by designer
	 * 
	 * @param	value	spacing between captured points
	 */
	public void setSpacing(int value) {
		spacing = value;
	}
}
