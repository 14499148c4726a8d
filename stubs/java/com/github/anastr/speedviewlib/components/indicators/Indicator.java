// Stand-in for com.github.anastr:speedviewlib (not served): the needle of a speedometer.
package com.github.anastr.speedviewlib.components.indicators;

import android.graphics.Canvas;

/**
 * A speedometer's needle.
 *
 * @param <I> the indicator's own type
 */
public abstract class Indicator<I extends Indicator<I>> {

    /**
     * Draws the needle around the gauge's centre.
     *
     * @param size   the gauge's drawing size in pixels
     * @param degree the needle's angle, clockwise from the positive x axis
     */
    public abstract void draw(Canvas canvas, float centerX, float centerY, float size, float degree);
}
