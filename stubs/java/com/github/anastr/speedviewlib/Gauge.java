// Stand-in for com.github.anastr:speedviewlib (not served): a gauge view whose speed moves
// between a minimum and a maximum, split into coloured sections.
package com.github.anastr.speedviewlib;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.github.anastr.speedviewlib.components.Section;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

/**
 * A gauge: a speed between {@code minSpeed} and {@code maxSpeed} (0 and 100 at first), moved by
 * {@link #speedTo} in an animation. The speed-change listener is called each time the whole
 * number of the speed changes, with this gauge, whether the speed goes up, and false (the needle
 * does not tremble here).
 */
public abstract class Gauge extends View {

    private float minSpeed = 0f;
    private float maxSpeed = 100f;
    private float currentSpeed = 0f;
    private boolean withTremble = true;
    private final List<Section> sections = new ArrayList<>();
    private Function3<? super Gauge, ? super Boolean, ? super Boolean, Unit> onSpeedChangeListener;
    private ValueAnimator speedAnimator;

    public Gauge(Context context) {
        this(context, null);
    }

    public Gauge(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public Gauge(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** Sets the maximum speed. */
    public void setMaxSpeed(float maxSpeed) {
        this.maxSpeed = maxSpeed;
        setSpeed(Math.min(currentSpeed, maxSpeed));
    }

    /** Sets the minimum speed. */
    public void setMinSpeed(float minSpeed) {
        this.minSpeed = minSpeed;
        setSpeed(Math.max(currentSpeed, minSpeed));
    }

    /** Sets whether the needle may tremble around the speed; it never does here. */
    public void setWithTremble(boolean withTremble) {
        this.withTremble = withTremble;
    }

    /** @return the current speed as a percentage of the range, 0 to 100 */
    public float getPercentSpeed() {
        return (currentSpeed - minSpeed) * 100f / (maxSpeed - minSpeed);
    }

    /** @return the current speed as a fraction of the range, 0 to 1 */
    protected float getOffsetSpeed() {
        return (currentSpeed - minSpeed) / (maxSpeed - minSpeed);
    }

    /** Adds sections. */
    public void addSections(Section... sections) {
        this.sections.addAll(Arrays.asList(sections));
        invalidate();
    }

    /** Removes all sections. */
    public void clearSections() {
        sections.clear();
        invalidate();
    }

    /** @return the first section that holds the current speed, or null */
    public Section getCurrentSection() {
        float offset = getOffsetSpeed();
        for (Section section : sections) {
            if (offset >= section.getStartOffset() && offset <= section.getEndOffset()) {
                return section;
            }
        }
        return null;
    }

    /** Sets the listener of speed changes, or null for none. */
    public void setOnSpeedChangeListener(Function3<? super Gauge, ? super Boolean, ? super Boolean, Unit> listener) {
        this.onSpeedChangeListener = listener;
    }

    /**
     * Moves the speed to the given value (kept within the range) in an animation.
     *
     * @param moveDuration the animation's length in milliseconds
     */
    public void speedTo(float speed, long moveDuration) {
        float target = Math.max(minSpeed, Math.min(maxSpeed, speed));
        if (speedAnimator != null) {
            speedAnimator.cancel();
        }
        speedAnimator = ValueAnimator.ofFloat(currentSpeed, target);
        speedAnimator.setDuration(moveDuration);
        speedAnimator.addUpdateListener(animation -> setSpeed((Float) animation.getAnimatedValue()));
        speedAnimator.start();
    }

    private void setSpeed(float speed) {
        boolean speedUp = speed > currentSpeed;
        int before = (int) currentSpeed;
        currentSpeed = speed;
        invalidate();
        if ((int) speed != before && onSpeedChangeListener != null) {
            onSpeedChangeListener.invoke(this, speedUp, Boolean.FALSE);
        }
    }
}
