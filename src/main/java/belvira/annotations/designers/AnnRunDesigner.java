package belvira.annotations.designers;

import java.util.ArrayList;

import belvira.annotations.engine.AnnContainer;
import belvira.annotations.engine.AnnDesignerOperationStatus;
import belvira.annotations.engine.AnnObject;
import belvira.annotations.engine.AnnPointerEvent;
import belvira.annotations.engine.AnnRunDesignerEvent;
import belvira.annotations.engine.AnnRunDesignerListener;
import belvira.annotations.engine.ExceptionHelper;
import belvira.annotations.engine.IAnnAutomationControl;

/**
 * A base class that triggers events when an engine designer starts doing work
 * or while it is doing work.
 *
 */
public class AnnRunDesigner extends AnnDesigner {

	///#region Fields
	private ArrayList<AnnRunDesignerListener> listeners;
	/**
	 * Starts at 1. setHitTestBuffer rejects negative values, so zero is the smallest value it
	 * accepts.
	 */
	private int hitTestBuffer;
	///#endregion

	///#region Constructor
	/**
	 * Initializes a new instance of the AnnRunDesigner class.
	 * @param automationControl The automation control the designer belongs to.
	 * @param container The automation container the designer belongs to.
	 * @param targetObject The object the designer is working on.
	 */
	public AnnRunDesigner (IAnnAutomationControl automationControl, AnnContainer container, AnnObject targetObject) {
		super (automationControl, container, targetObject);

		this.listeners = new ArrayList<AnnRunDesignerListener>();
		this.hitTestBuffer = 1;
	}
	///#endregion

	///#region Public Methods
	/**
	 * Add the specified event handler to the listener list as a run designer default listener.
	 * @param listener The listener to add.
	 */
	public void addRunDesignerListener (AnnRunDesignerListener listener) {
		// Adding a listener that is already registered does nothing, so each listener gets each
		// event once.
		if (!listeners.contains(listener))
			listeners.add(listener);
	}

	/**
	 * Cancels current designer operation and raises the RunDesigner event
	 * with AnnDesignerOperationStatus.CANCELED as the Status value.
	 */
	@Override
	public void cancel () {
		// A designer that has not started ignores cancel: no CANCELED event is raised and end() is
		// not called.
		if (hasStarted()) {
			onRun(new AnnRunDesignerEvent(this, getTargetObject(), AnnDesignerOperationStatus.CANCELED));
			end();
		}
	}

	/**
	 * Ends process of working on the target object and raises the OnRun event
	 * with AnnDesignerOperationStatus.End as the Status value.
	 * @return True if this operation wasn't cancelled (AnnRunDesignerEvent.Cancel was not set to true), otherwise False.
	 */
	public boolean endWorking () {
		// Requires start() to have been called first. Otherwise the helper reports an invalid
		// operation.
		if (!hasStarted())
			ExceptionHelper.invalidOperationException("Designer not started. Call Start before calling this method");

		// end() runs after the END event is raised. When a listener sets Cancel, cancel() raises
		// CANCELED and ends the designer instead.
		AnnRunDesignerEvent evt = new AnnRunDesignerEvent(this, getTargetObject(), AnnDesignerOperationStatus.END);
		onRun(evt);

		if (evt.getCancel())
			cancel();
		else
			end();

		// Returns false when any listener set Cancel on the END event. cancel() has already been
		// called by then.
		return !evt.getCancel();
	}

	/**
	 * Gets hit test buffer.
	 * @return Hit test buffer as an int value.
	 */
	public int getHitTestBuffer () {
		return hitTestBuffer;
	}
	///#endregion

	///#region Event Handlers
	/**
	 * Handles the AnnPointerDoubleTapEvent method that is used to respond to users double-tapping on the surface.
	 * @param container The automation container the designer belongs to.
	 * @param e Pointer event arguments.
	 * @return True if event was handled; otherwise, False.
	 */
	@Override
	public boolean onPointerDoubleTap (AnnContainer container, AnnPointerEvent e) {
		return super.onPointerDoubleTap(container, e);
	}

	/**
	 * Handles the AnnPointerDown event that is used to respond to users clicking on the surface.
	 * @param container The automation container the designer belongs to.
	 * @param e Pointer event arguments.
	 * @return True if event was handled; otherwise, False.
	 */
	@Override
	public boolean onPointerDown (AnnContainer container, AnnPointerEvent e) {
		boolean retVal = super.onPointerDown(container, e);

		// Claims the press only when the base did not handle it, the designer has started and the
		// target is unlocked. One press then raises START, WORKING and END in order, and stops at
		// the first one a listener cancels.
		if (hasStarted() && !getTargetObject().isLocked() && !retVal) {
			retVal = true;
			if (startWorking()) {
				if (working())
					endWorking();
			}
		}

		return retVal;
	}

	/**
	 * Handles the AnnPointerMove event that is used to respond to users moving the pointer on the surface.
	 * @param container The automation container the designer belongs to.
	 * @param e Pointer event arguments.
	 * @return True if event was handled; otherwise, False.
	 */
	@Override
	public boolean onPointerMove (AnnContainer container, AnnPointerEvent e) {
		return super.onPointerMove(container, e);
	}

	/**
	 * Handles the AnnPointerUp event that is used to respond to users releasing the pointer on the surface.
	 * @param container The automation container the designer belongs to.
	 * @param e Pointer event arguments.
	 * @return True if event was handled; otherwise, False.
	 */
	@Override
	public boolean onPointerUp (AnnContainer container, AnnPointerEvent e) {
		return super.onPointerUp(container, e);
	}

	/**
	 * Invokes the methods in the listeners list sequentially: OnRun(AnnRunDesignerEvent).
	 * @param e An AnnRunDesignerEvent object.
	 */
	public void onRun (AnnRunDesignerEvent e) {
		// Set in the constructor, so it is non-null in practice. Listeners are called in the order
		// they were added.
		if (listeners != null) {
			// This loop walks the live ArrayList. A listener that adds or removes run listeners
			// while handling the event makes the iterator throw ConcurrentModificationException.
			for (AnnRunDesignerListener item : listeners) {
				item.onRunDesigner(e);
			}
		}
	}
	///#endregion

	///#region Public Methods
	/**
	 * Removes the specified listener from the listener list.
	 * @param listener The listener to remove.
	 */
	public void removeRunDesignerListener (AnnRunDesignerListener listener) {
		if (listeners.contains(listener))
			listeners.remove(listener);
	}
	///#endregion

	///#region Public Methods
	/**
	 * Sets the hit test buffer used to locate the designer's target object.
	 * @param buffer Hit test buffer
	 */
	public void setHitTestBuffer (int buffer) {
		// Zero is allowed. Only negative values are refused.
		if (buffer < 0) {
			ExceptionHelper.invalidOperationException("Hit test buffer must be a value greater than or equal to 0");
		}

		hitTestBuffer = buffer;
	}

	/**
	 * Starts the process of working on the target object and raises the OnRun event
	 * with AnnDesignerOperationStatus.Start as the Status value.
	 * @return True if this operation wasn't cancelled (AnnRunDesignerEvent.Cancel was not set to true), otherwise False.
	 */
	public boolean startWorking () {
		if (!hasStarted()) {
			ExceptionHelper.invalidOperationException("Designer not started. Call Start before calling this method");
		}

		AnnRunDesignerEvent evt = new AnnRunDesignerEvent(this, getTargetObject(), AnnDesignerOperationStatus.START);
		onRun(evt);

		// A cancelled START calls cancel(), which raises CANCELED and ends the designer before
		// this method returns false.
		if (evt.getCancel())
			cancel();

		return !evt.getCancel();
	}

	/**
	 * Raises the OnRun event with AnnDesignerOperationStatus.WORKING as the status value.
	 * @return True if this operation wasn't cancelled (AnnRunDesignerEvent.Cancel was not set to true), otherwise False.
	 */
	public boolean working () {
		if (!hasStarted()) {
			ExceptionHelper.invalidOperationException("Designer not started. Call Start before calling this method");
		}

		AnnRunDesignerEvent evt = new AnnRunDesignerEvent(this, getTargetObject(), AnnDesignerOperationStatus.WORKING);
		onRun(evt);

		// A cancelled WORKING event also cancels the whole run, not just this step.
		if (evt.getCancel())
			cancel();

		return !evt.getCancel();
	}
	///#endregion
}
