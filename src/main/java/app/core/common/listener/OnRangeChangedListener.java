package app.core.common.listener;

import com.ixmevex.presentation.rangeseekbar.RangeSeekBar;

/**
 * Told when the selected range of a {@link RangeSeekBar} changes and when the user starts and
 * stops dragging one of its thumbs.
 */
public interface OnRangeChangedListener {
    /**
     * The range is now {@code min} to {@code max}; {@code fromUser} is true when a drag moved it.
     */
    void onRangeChanged(RangeSeekBar view, float min, float max, boolean fromUser);

    /**
     * The user put a finger on the left ({@code isLeft}) or the right thumb.
     */
    void onStartTrackingTouch(RangeSeekBar view, boolean isLeft);

    /**
     * The user lifted the finger from the thumb.
     */
    void onStopTrackingTouch(RangeSeekBar view, boolean isLeft);
}
