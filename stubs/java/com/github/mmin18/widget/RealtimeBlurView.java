// Stand-in for com.github.mmin18:realtimeblurview (not served): a view that shows a blurred copy
// of what lies behind it, under a translucent white overlay.
package com.github.mmin18.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 * Before each frame of its window, draws the window's content behind its bounds at a quarter of
 * the size and blurs it with a box blur of 10 dp; draws that, scaled up, under the overlay colour.
 * It redraws itself only when the blurred content changed.
 */
public class RealtimeBlurView extends View {

    private static final float DOWNSAMPLE_FACTOR = 4f;
    private static final int OVERLAY_COLOR = 0xAAFFFFFF;

    /** Set while the window is drawn into a blur bitmap, so that no blur view draws itself into it. */
    private static boolean capturing;

    private final float blurRadius;
    private final Paint bitmapPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private final Rect destination = new Rect();
    private final ViewTreeObserver.OnPreDrawListener preDrawListener = () -> {
        if (isShown() && getWidth() > 0 && getHeight() > 0 && blurBackground()) {
            invalidate();
        }
        return true;
    };
    private Bitmap bitmap;

    public RealtimeBlurView(Context context, AttributeSet attrs) {
        super(context, attrs);
        blurRadius = 10f * context.getResources().getDisplayMetrics().density;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        getViewTreeObserver().addOnPreDrawListener(preDrawListener);
    }

    @Override
    protected void onDetachedFromWindow() {
        getViewTreeObserver().removeOnPreDrawListener(preDrawListener);
        super.onDetachedFromWindow();
    }

    @Override
    public void draw(Canvas canvas) {
        if (capturing) {
            return;
        }
        super.draw(canvas);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (bitmap != null) {
            destination.set(0, 0, getWidth(), getHeight());
            canvas.drawBitmap(bitmap, null, destination, bitmapPaint);
        }
        canvas.drawColor(OVERLAY_COLOR);
    }

    /**
     * Draws the window behind this view into a small bitmap and blurs it.
     *
     * @return whether the result differs from the one drawn last
     */
    private boolean blurBackground() {
        int width = Math.max(1, (int) (getWidth() / DOWNSAMPLE_FACTOR));
        int height = Math.max(1, (int) (getHeight() / DOWNSAMPLE_FACTOR));
        Bitmap next = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        View root = getRootView();
        int[] rootLocation = new int[2];
        int[] location = new int[2];
        root.getLocationInWindow(rootLocation);
        getLocationInWindow(location);
        Canvas bitmapCanvas = new Canvas(next);
        bitmapCanvas.scale(1f / DOWNSAMPLE_FACTOR, 1f / DOWNSAMPLE_FACTOR);
        bitmapCanvas.translate(rootLocation[0] - location[0], rootLocation[1] - location[1]);
        capturing = true;
        try {
            root.draw(bitmapCanvas);
        } finally {
            capturing = false;
        }
        boxBlur(next, Math.max(1, Math.round(blurRadius / DOWNSAMPLE_FACTOR)));
        if (bitmap != null && bitmap.sameAs(next)) {
            next.recycle();
            return false;
        }
        bitmap = next;
        return true;
    }

    /** Blurs the bitmap in place: a horizontal then a vertical running mean over 2r+1 pixels. */
    private static void boxBlur(Bitmap bitmap, int radius) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        int[] temp = new int[pixels.length];
        blurPass(pixels, temp, width, height, radius, 1, width);
        blurPass(temp, pixels, height, width, radius, width, 1);
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
    }

    /**
     * One pass over {@code lines} lines of {@code length} pixels; {@code step} is the distance of
     * neighbours within a line, {@code lineStep} that of the lines' first pixels.
     */
    private static void blurPass(int[] in, int[] out, int length, int lines, int radius, int step, int lineStep) {
        for (int line = 0; line < lines; line++) {
            int base = line * lineStep;
            for (int i = 0; i < length; i++) {
                int a = 0, r = 0, g = 0, b = 0, n = 0;
                for (int k = Math.max(0, i - radius); k <= Math.min(length - 1, i + radius); k++) {
                    int p = in[base + k * step];
                    a += p >>> 24;
                    r += (p >> 16) & 0xFF;
                    g += (p >> 8) & 0xFF;
                    b += p & 0xFF;
                    n++;
                }
                out[base + i * step] = ((a / n) << 24) | ((r / n) << 16) | ((g / n) << 8) | (b / n);
            }
        }
    }
}
