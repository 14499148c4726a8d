/*
 * Hands the multi-pointer parts of MotionEvent on as static calls: the pointer down and up action
 * values, and the pointer count and coordinates, each read straight from the event.
 */
package belvira.controls;

import android.view.MotionEvent;

/**
 * The multi-touch parts of {@link MotionEvent}.
 */
public final class LeadMultiTouchHelper {
    public static final int ACTION_POINTER_DOWN = MotionEvent.ACTION_POINTER_DOWN;
    public static final int ACTION_POINTER_UP = MotionEvent.ACTION_POINTER_UP;

    private LeadMultiTouchHelper() {
    }

    public static int getPointerCount(MotionEvent e) {
        return e.getPointerCount();
    }

    /**
     * pointerIndex runs from 0 to getPointerCount minus 1.
     */
    public static float getX(MotionEvent e, int pointerIndex) {
        return e.getX(pointerIndex);
    }

    public static float getY(MotionEvent e, int pointerIndex) {
        return e.getY(pointerIndex);
    }
}
