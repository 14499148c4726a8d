// Stand-in for me.toptas.fancyshowcase:fancyshowcaseview (not served): an overlay over the whole
// window that darkens all but a hole around one view and holds a custom view.
package me.toptas.fancyshowcase;

import android.app.Activity;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import me.toptas.fancyshowcase.listener.DismissListener;
import me.toptas.fancyshowcase.listener.OnViewInflateListener;

/**
 * A showcase: made by its {@link Builder}, added over the activity's window by {@link #show()}
 * and taken away by {@link #hide()} or {@link #removeView()}, which tell the dismiss listener
 * once. While shown it takes every touch, except on the focused view when touches there are
 * enabled.
 */
public class FancyShowCaseView extends FrameLayout {

    private static final int BACKGROUND_COLOR = 0xBB000000;

    private final Activity activity;
    private final View focusView;
    private final boolean touchOnFocusedView;
    private final int customViewRes;
    private final OnViewInflateListener inflateListener;
    private final DismissListener dismissListener;
    private final FocusShape focusShape;
    private final int roundRectRadius;
    private final Paint clearPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF focusRect = new RectF();
    private boolean shown;

    private FancyShowCaseView(Builder builder) {
        super(builder.activity);
        activity = builder.activity;
        focusView = builder.focusView;
        touchOnFocusedView = builder.touchOnFocusedView;
        customViewRes = builder.customViewRes;
        inflateListener = builder.inflateListener;
        dismissListener = builder.dismissListener;
        focusShape = builder.focusShape;
        roundRectRadius = builder.roundRectRadius;
        clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setColor(builder.focusBorderColor);
        borderPaint.setStrokeWidth(builder.focusBorderSize);
        setWillNotDraw(false);
        setLayerType(LAYER_TYPE_SOFTWARE, null);
    }

    /**
     * Adds the showcase over the window, measures the focused view and inflates the custom view.
     * As in the library, a window shows one showcase at a time: while another is shown, nothing
     * is added.
     */
    public void show() {
        if (shown) {
            return;
        }
        ViewGroup root = (ViewGroup) activity.getWindow().getDecorView();
        for (int i = 0; i < root.getChildCount(); i++) {
            if (root.getChildAt(i) instanceof FancyShowCaseView) {
                return;
            }
        }
        if (focusView != null) {
            int[] rootLocation = new int[2];
            int[] location = new int[2];
            root.getLocationInWindow(rootLocation);
            focusView.getLocationInWindow(location);
            float left = location[0] - rootLocation[0];
            float top = location[1] - rootLocation[1];
            focusRect.set(left, top, left + focusView.getWidth(), top + focusView.getHeight());
        }
        root.addView(this, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        shown = true;
        if (customViewRes != 0) {
            View custom = LayoutInflater.from(activity).inflate(customViewRes, this, false);
            addView(custom);
            if (inflateListener != null) {
                inflateListener.onViewInflated(custom);
            }
        }
    }

    /**
     * Takes the showcase away.
     */
    public void hide() {
        removeView();
    }

    /**
     * Takes the showcase off the window and tells the dismiss listener, if it was shown.
     */
    public void removeView() {
        if (!shown) {
            return;
        }
        shown = false;
        ViewGroup parent = (ViewGroup) getParent();
        if (parent != null) {
            parent.removeView(this);
        }
        if (dismissListener != null) {
            dismissListener.onDismiss(null);
        }
    }

    /** @return the x of the focused view's centre, in the window */
    public int getFocusCenterX() {
        return (int) focusRect.centerX();
    }

    /** @return the y of the focused view's centre, in the window */
    public int getFocusCenterY() {
        return (int) focusRect.centerY();
    }

    /** @return the focused view's width */
    public int getFocusWidth() {
        return (int) focusRect.width();
    }

    /** @return the focused view's height */
    public int getFocusHeight() {
        return (int) focusRect.height();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (touchOnFocusedView && focusRect.contains(event.getX(), event.getY())) {
            return false;
        }
        super.dispatchTouchEvent(event);
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawColor(BACKGROUND_COLOR);
        if (focusView == null) {
            return;
        }
        if (focusShape == FocusShape.CIRCLE) {
            float radius = (float) Math.hypot(focusRect.width(), focusRect.height()) / 2f;
            canvas.drawCircle(focusRect.centerX(), focusRect.centerY(), radius, clearPaint);
            if (borderPaint.getStrokeWidth() > 0) {
                canvas.drawCircle(focusRect.centerX(), focusRect.centerY(), radius, borderPaint);
            }
        } else {
            canvas.drawRoundRect(focusRect, roundRectRadius, roundRectRadius, clearPaint);
            if (borderPaint.getStrokeWidth() > 0) {
                canvas.drawRoundRect(focusRect, roundRectRadius, roundRectRadius, borderPaint);
            }
        }
    }

    /**
     * Builds a showcase for an activity.
     */
    public static class Builder {

        private final Activity activity;
        private View focusView;
        private boolean touchOnFocusedView;
        private int customViewRes;
        private OnViewInflateListener inflateListener;
        private DismissListener dismissListener;
        private FocusShape focusShape = FocusShape.CIRCLE;
        private int roundRectRadius = 15;
        private int focusBorderColor;
        private int focusBorderSize;

        /**
         * @param activity the activity whose window the showcase covers
         */
        public Builder(Activity activity) {
            this.activity = activity;
        }

        /** Sets the view to cut the hole around. */
        public Builder focusOn(View view) {
            this.focusView = view;
            return this;
        }

        /** Lets touches on the focused view reach it. */
        public Builder enableTouchOnFocusedView(boolean enable) {
            this.touchOnFocusedView = enable;
            return this;
        }

        /** Sets the layout shown over the dark background, and who is told once it is inflated. */
        public Builder customView(int layoutResource, OnViewInflateListener listener) {
            this.customViewRes = layoutResource;
            this.inflateListener = listener;
            return this;
        }

        /** Sets who is told when the showcase goes. */
        public Builder dismissListener(DismissListener listener) {
            this.dismissListener = listener;
            return this;
        }

        /** Sets the hole's shape. */
        public Builder focusShape(FocusShape shape) {
            this.focusShape = shape;
            return this;
        }

        /** Sets the corner radius of a rounded-rectangle hole, in pixels. */
        public Builder roundRectRadius(int radius) {
            this.roundRectRadius = radius;
            return this;
        }

        /** Sets the width of the hole's border, in pixels; 0 draws none. */
        public Builder focusBorderSize(int size) {
            this.focusBorderSize = size;
            return this;
        }

        /** Sets the colour of the hole's border. */
        public Builder focusBorderColor(int color) {
            this.focusBorderColor = color;
            return this;
        }

        /** Turns off the focus animation; the hole never animates here. */
        public Builder disableFocusAnimation() {
            return this;
        }

        /** Sets the style and gravity of the title; this showcase draws no title. */
        public Builder titleStyle(int style, int titleGravity) {
            return this;
        }

        /** @return the showcase, not yet shown */
        public FancyShowCaseView build() {
            return new FancyShowCaseView(this);
        }
    }
}
