// Stand-in for com.github.anastr:speedviewlib (not served): a needle drawn from an image.
package com.github.anastr.speedviewlib.components.indicators;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

/**
 * A needle drawn from an image that points up, centred on the gauge and turned to the speed.
 */
public class ImageIndicator extends Indicator<ImageIndicator> {

    private final Drawable image;

    /**
     * @param image the needle image, pointing up; drawn at its own size (the gauge's size when it
     *              has none)
     */
    public ImageIndicator(Context context, Drawable image) {
        this.image = image;
    }

    @Override
    public void draw(Canvas canvas, float centerX, float centerY, float size, float degree) {
        if (image == null) {
            return;
        }
        int width = image.getIntrinsicWidth() > 0 ? image.getIntrinsicWidth() : (int) size;
        int height = image.getIntrinsicHeight() > 0 ? image.getIntrinsicHeight() : (int) size;
        canvas.save();
        canvas.rotate(degree + 90f, centerX, centerY);
        image.setBounds((int) (centerX - width / 2f), (int) (centerY - height / 2f),
                (int) (centerX + width / 2f), (int) (centerY + height / 2f));
        image.draw(canvas);
        canvas.restore();
    }
}
