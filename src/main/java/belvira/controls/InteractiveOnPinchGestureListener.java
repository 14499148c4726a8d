package belvira.controls;

/**
 * Receives the two-pointer pinch gestures of an {@link InteractiveService}.
 */
public interface InteractiveOnPinchGestureListener {
    void onStarted(Object sender, PinchGestureEvent e);

    void onWorking(Object sender, PinchGestureEvent e);

    void onCompleted(Object sender, PinchGestureEvent e);
}
