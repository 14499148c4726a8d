package belvira.controls;

import android.view.MotionEvent;

import belvira.LeadPointD;

/**
 * Detects a pinch: two pointers down (started), moving (working, with the scale of their distance to the
 * distance they started at) and one lifted (completed).
 */
public class InteractivePinchGestureDetector {
    private final InteractiveOnPinchGestureListener mListener;
    private boolean mIsWorking;
    private double mStartDistance;

    public InteractivePinchGestureDetector(InteractiveOnPinchGestureListener listener) {
        mListener = listener;
    }

    /**
     * Gets a value that indicates whether a pinch is going on.
     */
    public boolean isWorking() {
        return mIsWorking;
    }

    private PinchGestureEvent event(MotionEvent e) {
        LeadPointD p1 = new LeadPointD(LeadViewersHelper.getX(e, 0), LeadViewersHelper.getY(e, 0));
        LeadPointD p2 = new LeadPointD(LeadViewersHelper.getX(e, 1), LeadViewersHelper.getY(e, 1));
        double dx = p2.getX() - p1.getX();
        double dy = p2.getY() - p1.getY();
        double distance = Math.sqrt(dx * dx + dy * dy);
        double scale = mStartDistance > 0 ? distance / mStartDistance : 1.0;
        return new PinchGestureEvent(p1, p2, scale, distance, Math.toDegrees(Math.atan2(dy, dx)));
    }

    /**
     * Takes a touch event.
     *
     * @return true when the event belongs to a pinch.
     */
    public boolean onTouchEvent(MotionEvent e) {
        int action = e.getActionMasked();
        int pointers = LeadViewersHelper.getPointerCount(e);
        if (action == LeadViewersHelper.getActionPointerDownValue() && pointers == 2 && !mIsWorking) {
            mStartDistance = 0;
            PinchGestureEvent started = event(e);
            mStartDistance = started.getDistance();
            mIsWorking = true;
            mListener.onStarted(this, started);
            return true;
        }
        if (!mIsWorking) {
            return false;
        }
        if (action == MotionEvent.ACTION_MOVE && pointers >= 2) {
            mListener.onWorking(this, event(e));
        } else if (action == LeadViewersHelper.getActionPointerUpValue() || action == MotionEvent.ACTION_UP
                || action == MotionEvent.ACTION_CANCEL) {
            mIsWorking = false;
            mListener.onCompleted(this, pointers >= 2 ? event(e) : null);
        }
        return true;
    }
}
