// Stand-in for com.github.anastr:speedviewlib (not served): a speedometer drawn as a tube that
// fills up to the speed.
package com.github.anastr.speedviewlib;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.github.anastr.speedviewlib.components.Section;

/**
 * A speedometer drawn as a thick arc: the whole arc in the back colour, and the part up to the
 * speed in the colour of the section that holds the speed.
 */
public class TubeSpeedometer extends Speedometer {

    private final Paint tubePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF arcBounds = new RectF();
    private int speedometerBackColor = 0xFF757575;

    public TubeSpeedometer(Context context) {
        this(context, null);
    }

    public TubeSpeedometer(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TubeSpeedometer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        tubePaint.setStyle(Paint.Style.STROKE);
    }

    /** Sets the colour of the tube's unfilled part. */
    public void setSpeedometerBackColor(int color) {
        this.speedometerBackColor = color;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float size = getSize();
        float stroke = size / 10f;
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float radius = (size - stroke) / 2f;
        arcBounds.set(cx - radius, cy - radius, cx + radius, cy + radius);
        tubePaint.setStrokeWidth(stroke);
        tubePaint.setColor(speedometerBackColor);
        canvas.drawArc(arcBounds, START_DEGREE, END_DEGREE - START_DEGREE, false, tubePaint);
        Section current = getCurrentSection();
        if (current != null) {
            tubePaint.setColor(current.getColor());
            canvas.drawArc(arcBounds, START_DEGREE, degreeAt(getOffsetSpeed()) - START_DEGREE, false, tubePaint);
        }
        super.onDraw(canvas);
    }
}
