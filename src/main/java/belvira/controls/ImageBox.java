package belvira.controls;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

/**
 * The view inside an {@link ImageViewer}'s {@link PanLayout} that draws the image at the viewer's scale. Its
 * minimum size is the scaled image size.
 */
public class ImageBox extends View {
    /** The tag by which the {@link PanLayout} finds the box. */
    public static final String TAG = "Belvira.Controls.ImageBoxView";

    private final Paint mPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private Bitmap mBitmap;
    private double mScale = 1.0;

    public ImageBox(Context context) {
        super(context);
        setTag(TAG);
    }

    /**
     * Sets the image to draw, or null.
     */
    public void setBitmap(Bitmap bitmap) {
        mBitmap = bitmap;
        update();
    }

    public Bitmap getBitmap() {
        return mBitmap;
    }

    public boolean hasImage() {
        return mBitmap != null;
    }

    /**
     * Sets the scale at which the image is drawn.
     */
    public void setScale(double scale) {
        mScale = scale;
        update();
    }

    /**
     * Takes the scaled image size as the box's minimum size and asks for a new layout.
     */
    public void update() {
        setMinimumWidth(mBitmap != null ? (int) Math.round(mBitmap.getWidth() * mScale) : 0);
        setMinimumHeight(mBitmap != null ? (int) Math.round(mBitmap.getHeight() * mScale) : 0);
        requestLayout();
    }

    /**
     * Redraws the box after its position or scale changed.
     */
    public void onTransformChanged() {
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getMinimumWidth(), getMinimumHeight());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mBitmap != null && !mBitmap.isRecycled()) {
            canvas.drawBitmap(mBitmap, null, new Rect(0, 0, getWidth(), getHeight()), mPaint);
        }
    }
}
