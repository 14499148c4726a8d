/*
 * Draws and drives a two-thumb range selector. setRangeValues sets the selected pair and widens
 * the bounds, which stay NaN until its first call; until then onDraw draws nothing and
 * onTouchEvent ignores touch. xOf maps a value to a pixel and valueAt maps a pixel back to a
 * value, snapping to evenly spaced steps when two or more step drawables are set; onDraw and
 * onTouchEvent both go through them. A drag grabs the nearer thumb on down and moves it on each
 * move without letting it pass the other thumb. It reports start, change and stop to the listener.
 */
package com.ixmevex.presentation.rangeseekbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import app.core.common.listener.OnRangeChangedListener;

/**
 * A bar with two thumbs that select a range of values. The bounds are the widest range ever set
 * with {@link #setRangeValues}; with step drawables set, the thumbs stop only at the steps, which
 * split the bounds evenly and are drawn along the track.
 */
public class RangeSeekBar extends View {

    /**
     * NaN means no range has been set yet; setRangeValues replaces it with the first values and
     * after that only widens it.
     */
    public float minBound = Float.NaN;
    public float maxBound = Float.NaN;
    public float left;
    public float right;
    public final List<Drawable> stepDrawables = new ArrayList<>();
    public OnRangeChangedListener listener;
    /**
     * Null when no drag is in progress; otherwise true for the left thumb and false for the right
     * one.
     */
    public Boolean draggingLeft;
    public final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint rangePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint thumbPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public RangeSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        trackPaint.setColor(0xFFBDBDBD);
        trackPaint.setStrokeWidth(4 * density);
        rangePaint.setColor(0xFF00897B);
        rangePaint.setStrokeWidth(4 * density);
        thumbPaint.setColor(0xFF0B3D91);
    }

    /**
     * Draws the given drawables at the steps along the track and makes the thumbs stop at them.
     */
    public void setStepsDrawable(List<Integer> drawableIds) {
        stepDrawables.clear();
        for (int id : drawableIds) {
            stepDrawables.add(getContext().getDrawable(id));
        }
        invalidate();
    }

    public void setOnRangeChangedListener(OnRangeChangedListener listener) {
        this.listener = listener;
    }

    /**
     * Selects the range {@code min} to {@code max}, widening the bounds to it if needed, and tells
     * the listener.
     */
    public void setRangeValues(float min, float max) {
        minBound = Float.isNaN(minBound) ? min : Math.min(minBound, min);
        maxBound = Float.isNaN(maxBound) ? max : Math.max(maxBound, max);
        // The pair is ordered first, so setRangeValues(8, 2) selects 2 to 8.
        left = Math.min(min, max);
        right = Math.max(min, max);
        invalidate();
        if (listener != null) {
            listener.onRangeChanged(this, left, right, false);
        }
    }

    public float thumbRadius() {
        // The radius is 10 dp, capped at half the view height so that the thumbs fit vertically.
        return Math.min(getHeight() / 2f, 10 * getResources().getDisplayMetrics().density);
    }

    public float xOf(float value) {
        float r = thumbRadius();
        float span = maxBound - minBound;
        // Example: bounds 0 to 100, value 25, no padding, radius 10 and width 220 give 10 + 0.25 ×
        // 200 = 60 px; an empty span puts every value at the left end.
        float fraction = span > 0 ? (value - minBound) / span : 0;
        return getPaddingLeft() + r + fraction * (getWidth() - getPaddingLeft() - getPaddingRight() - 2 * r);
    }

    public float valueAt(float x) {
        float r = thumbRadius();
        float width = getWidth() - getPaddingLeft() - getPaddingRight() - 2 * r;
        float fraction = width > 0 ? (x - getPaddingLeft() - r) / width : 0;
        // Clamped to 0..1, so a finger past either end of the track yields that bound.
        fraction = Math.max(0, Math.min(1, fraction));
        int steps = stepDrawables.size() - 1;
        if (steps > 0) {
            // Rounds to the nearest step: with 5 drawables (4 steps), a fraction of 0.3 becomes
            // round(1.2) / 4 = 0.25.
            fraction = Math.round(fraction * steps) / (float) steps;
        }
        return minBound + fraction * (maxBound - minBound);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (Float.isNaN(minBound)) {
            return;
        }
        float y = getHeight() / 2f;
        canvas.drawLine(xOf(minBound), y, xOf(maxBound), y, trackPaint);
        int steps = stepDrawables.size() - 1;
        int size = (int) thumbRadius();
        // Uses one drawable per step point, so fewer than two drawables draws none, and the i-th
        // drawable sits at the i-th step.
        for (int i = 0; i <= steps && steps > 0; i++) {
            int x = (int) xOf(minBound + i * (maxBound - minBound) / steps);
            Drawable step = stepDrawables.get(i);
            step.setBounds(x - size / 2, (int) y - size / 2, x + size / 2, (int) y + size / 2);
            step.draw(canvas);
        }
        canvas.drawLine(xOf(left), y, xOf(right), y, rangePaint);
        canvas.drawCircle(xOf(left), y, thumbRadius(), thumbPaint);
        canvas.drawCircle(xOf(right), y, thumbRadius(), thumbPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (Float.isNaN(minBound)) {
            return false;
        }
        float value = valueAt(event.getX());
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // A touch equally far from both thumbs picks the left one.
                draggingLeft = Math.abs(event.getX() - xOf(left)) <= Math.abs(event.getX() - xOf(right));
                // Keeps a scrolling parent from taking over the drag.
                getParent().requestDisallowInterceptTouchEvent(true);
                if (listener != null) {
                    listener.onStartTrackingTouch(this, draggingLeft);
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                if (draggingLeft == null) {
                    return false;
                }
                if (draggingLeft) {
                    // Each thumb is clamped at the other, so the left thumb never passes the right
                    // one.
                    left = Math.min(value, right);
                } else {
                    right = Math.max(value, left);
                }
                invalidate();
                if (listener != null) {
                    listener.onRangeChanged(this, left, right, true);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (draggingLeft != null && listener != null) {
                    listener.onStopTrackingTouch(this, draggingLeft);
                }
                draggingLeft = null;
                return true;
            default:
                return false;
        }
    }
}
