/*
 * Runs the drawing life cycle of a target object and reports each phase to registered listeners.
 * After start(), callers use startWorking once, working on each change and endWorking at the end,
 * or cancel to drop the object. startWorking puts the target into the container's children, and
 * cancel takes it out again. lastInvalidRect carries the last repainted area from one phase to the
 * next, so each repaint also covers where the object was before. Listeners can set cancel on the
 * event they receive, which makes the designer call cancel.
 */
package belvira.annotations.designers;

import java.util.ArrayList;

import belvira.LeadRectD;
import belvira.annotations.engine.AnnContainer;
import belvira.annotations.engine.AnnDesignerOperationStatus;
import belvira.annotations.engine.AnnDrawDesignerEvent;
import belvira.annotations.engine.AnnDrawDesignerListener;
import belvira.annotations.engine.AnnObject;
import belvira.annotations.engine.AnnSelectionObject;
import belvira.annotations.engine.ExceptionHelper;
import belvira.annotations.engine.IAnnAutomationControl;
import belvira.annotations.engine.IAnnObjectRenderer;

public abstract class AnnDrawDesigner extends AnnDesigner {
	/**
	 * Kept free of duplicates by addDrawDesignerListener, and notified in the order they were
	 * added.
	 */
	private ArrayList<AnnDrawDesignerListener> listeners;
	private AnnDesignerOperationStatus operationStatus;
	/**
	 * The area repainted by the previous phase. It starts empty, is set by startWorking and is
	 * replaced on every working call.
	 */
	private LeadRectD lastInvalidRect=LeadRectD.getEmpty();
	private boolean targetObjectAdded;

	public AnnDrawDesigner(IAnnAutomationControl automationControl, AnnContainer container, AnnObject targetObject) {
		super(automationControl, container, targetObject);
		listeners = new ArrayList<AnnDrawDesignerListener>();
	}

	/**
	 * Adds a drawing notification listener
	 * 
	 * @param listener drawing notification listener
	 */
	public void addDrawDesignerListener(AnnDrawDesignerListener listener) {
		if (!listeners.contains(listener))
			listeners.add(listener);
	}

	/**
	 * Interrupt drawing short of target
	 */
	@Override
	public void cancel() {
		if (getTargetObject() != null) {
			// Listeners get the CANCELED event while the target is still in the container.
			AnnDrawDesignerEvent ev = new AnnDrawDesignerEvent(this, getTargetObject(), AnnDesignerOperationStatus.CANCELED);
			onDraw(ev);
			if (getContainer().getChildren().contains(getTargetObject())) {
				getContainer().getChildren().remove(getTargetObject());
				targetObjectAdded = false;
			}
			IAnnObjectRenderer renderer = getRenderer();
			// A stateless engine repaints through automationInvalidate, so only a stateful
			// renderer is asked to drop the object.
			if (renderer != null && getTargetObject().getId() != -1 && renderer.getRenderingEngine() != null && renderer.getRenderingEngine().getStateless()==false ) {
				getRenderer().removeObject(getTargetObject());
			}
			// Repaints the last known area so the removed object disappears from the screen.
			invalidate(lastInvalidRect);
		}
	}

	/**
	 * Stop the designer operation
	 */
	@Override
	public void end() {
		super.end();
	}

	/**
	 * Ends the working state
	 * 
	 * @return true if the operation was canceled
	 */
	public boolean endWorking() {
		if (!hasStarted())
			ExceptionHelper.invalidOperationException("Designer not started. Call Start before calling this method");
		AnnDrawDesignerEvent ev = new AnnDrawDesignerEvent(this, getTargetObject(), AnnDesignerOperationStatus.END);
		onDraw(ev);
		if (ev.getCancel())
			cancel();
		// The rectangle is cloned so the union below cannot change the target's own invalidate
		// rectangle.
		LeadRectD box = getTargetObject().getInvalidateRect(getContainer().getMapper(), getRenderer()).clone();
		// An empty current box, for example after a cancel, falls back to repainting only the
		// previous area.
		invalidate(box.isEmpty()?lastInvalidRect:LeadRectD.unionRects(box, lastInvalidRect));
		// Unlike startWorking, this returns true when a listener canceled.
		return ev.getCancel();
	}

	public AnnDesignerOperationStatus getOperationStatus() {
		return this.operationStatus;
	}

	/**
	 * Is the final target add to the container?
	 * 
	 * @return if the target added to the container
	 */
	public boolean isTargetObjectAdded() {
		return targetObjectAdded;
	}

	/**
	 * Draw designer listeners
	 * 
	 * @param 	ev	drawing designer event args
	 */
	public void onDraw(AnnDrawDesignerEvent ev) {
		// Recorded before the listeners run, so getOperationStatus already shows the new phase
		// inside their handlers.
		operationStatus = ev.getOperationStatus();
		if (listeners != null) {
			for (AnnDrawDesignerListener i : listeners)
				i.onDrawDesigner(ev);
		}
	}

	/**
	 * Removes a drawing notification listener
	 * 
	 * @param listener drawing notification listener
	 */
	public void removeDrawDesignerListener(AnnDrawDesignerListener listener) {
		if (listeners.contains(listener))
			listeners.remove(listener);
	}

	/**
	 * Start the designer
	 */
	@Override
	public void start() {
		if (hasStarted()){}
		super.start();
	}

	/**
	 * Notify this instance to start working
	 * 
	 * @return true if the operation was not canceled
	 */
	public boolean startWorking() {
		if (hasStarted() == false)
			ExceptionHelper.invalidOperationException("Designer not started. Call Start before calling this method");
		AnnObject targetObject = getTargetObject();
		// Taken before the target is added, so the first working call also repaints the object's
		// starting area.
		lastInvalidRect = targetObject.getInvalidateRect(getContainer().getMapper(), getRenderer());
		// A selection object is marked as added without being put into the container's children.
		if(targetObject instanceof AnnSelectionObject) {
			targetObjectAdded = true;
		}else if (!getContainer().getChildren().contains(targetObject)) {
			getContainer().getChildren().add(targetObject);
			targetObjectAdded = true;
		}
		AnnDrawDesignerEvent ev = new AnnDrawDesignerEvent(this, getTargetObject(), AnnDesignerOperationStatus.START);
		onDraw(ev);
		if (ev.getCancel())
			cancel();
		LeadRectD rcTemp = targetObject.getBounds();
		invalidate(rcTemp);
		// Returns true when no listener canceled.
		return !ev.getCancel();		
	}

	/**
	 * The designer is working
	 * 
	 * @return true if the operation was canceled
	 */
	public boolean working() {
		if (hasStarted() == false)
			ExceptionHelper.invalidOperationException("Designer not started. Call Start before calling this method");
		AnnDrawDesignerEvent ev = new AnnDrawDesignerEvent(this, getTargetObject(), AnnDesignerOperationStatus.WORKING);
		onDraw(ev);
		if (ev.getCancel())
			cancel();
		LeadRectD newInvalidationRect = getTargetObject().getInvalidateRect(getContainer().getMapper(), getRenderer());
		LeadRectD rctClone = newInvalidationRect.clone();
		// Joins the new and old areas. If the object moves from one rectangle to another, both are
		// repainted, so no trace stays behind at the old place.
		invalidate(LeadRectD.unionRects(rctClone, lastInvalidRect));
		lastInvalidRect = newInvalidationRect;
		return ev.getCancel();
	}
	
}
