// Stand-in for com.github.anastr:speedviewlib (not served): a round gauge with a needle.
package com.github.anastr.speedviewlib;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

import com.github.anastr.speedviewlib.components.indicators.Indicator;

/**
 * A round gauge: the range runs clockwise over 270 degrees from the lower left (135 degrees) to
 * the lower right (405 degrees), and the needle points at the speed.
 */
public abstract class Speedometer extends Gauge {

    /** Angle of the minimum speed, clockwise from the positive x axis. */
    protected static final float START_DEGREE = 135f;
    /** Angle of the maximum speed. */
    protected static final float END_DEGREE = 405f;

    private Indicator<?> indicator;

    public Speedometer(Context context) {
        this(context, null);
    }

    public Speedometer(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public Speedometer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** Sets the needle. */
    public void setIndicator(Indicator<?> indicator) {
        this.indicator = indicator;
        invalidate();
    }

    /** @return the angle of a fraction of the range */
    protected float degreeAt(float offset) {
        return START_DEGREE + (END_DEGREE - START_DEGREE) * Math.max(0f, Math.min(1f, offset));
    }

    /** @return the drawing size: the smaller side less the padding */
    protected float getSize() {
        return Math.min(getWidth() - getPaddingLeft() - getPaddingRight(),
                getHeight() - getPaddingTop() - getPaddingBottom());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (indicator != null) {
            indicator.draw(canvas, getWidth() / 2f, getHeight() / 2f, getSize(), degreeAt(getOffsetSpeed()));
        }
    }
}
