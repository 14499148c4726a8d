package belvira.controls;

import android.view.MotionEvent;

/**
 * Receives the single-pointer gestures of an {@link InteractiveService}. Every method does nothing here; a
 * listener overrides the ones it needs.
 */
public class InteractiveSimpleOnGestureListener {

    public InteractiveSimpleOnGestureListener() {
    }

    public void onDoubleTap(Object sender, MotionEvent e) {
    }

    public void onDown(Object sender, MotionEvent e) {
    }

    public void onFling(Object sender, MotionEvent e1, MotionEvent e2, double velocityX, double velocityY) {
    }

    public void onLongPress(Object sender, MotionEvent e) {
    }

    public void onMove(Object sender, MotionEvent e) {
    }

    public void onShowPress(Object sender, MotionEvent e) {
    }

    public void onSingleTap(Object sender, MotionEvent e) {
    }

    public void onSingleTapUp(Object sender, MotionEvent e) {
    }

    public void onUp(Object sender, MotionEvent e) {
    }
}
