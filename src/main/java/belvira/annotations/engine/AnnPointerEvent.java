/*
 * Carries a pointer location and a handled flag for annotation input. The location is cloned on
 * construction, on get and on set, so callers never share the stored point with the event.
 */
package belvira.annotations.engine;

import belvira.LeadEvent;
import belvira.LeadPointD;

public class AnnPointerEvent extends LeadEvent {

	private static final long serialVersionUID = -2900429505241266333L;
	private LeadPointD location;
    private boolean handled;

    public AnnPointerEvent(Object source, LeadPointD location) {
        super(source);
        this.location = location.clone();
        this.handled = false;
    }

    public static AnnPointerEvent create(Object source, LeadPointD location) {
        return new AnnPointerEvent(source, location);
    }

    public LeadPointD getLocation() {
        return this.location.clone();
    }

    public boolean isHandled() {
        return this.handled;
    }

    public void setHandled(boolean value) {
        this.handled = value;
    }

    public void setLocation(LeadPointD value) {
        this.location = value.clone();
    }

    @Override
    public AnnPointerEvent clone() {
        // create clones the location again, and the handled flag is copied afterwards because
        // construction resets it to false.
        AnnPointerEvent newPointerEvent = AnnPointerEvent.create(getSource(), this.location);
        newPointerEvent.handled = this.handled;

        return newPointerEvent;
    }
}
