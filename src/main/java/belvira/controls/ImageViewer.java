package belvira.controls;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import belvira.LeadPoint;
import belvira.LeadPointD;
import belvira.LeadRectD;
import belvira.LeadSizeD;

/**
 * A view that shows an image at a zoom: the image is drawn by an {@link ImageBox} inside a scrolling
 * {@link PanLayout}, centered while it is smaller than the view. Views added by the application lie over the image
 * and are the interactive service's user views. Touch input goes to the {@link #getTouchInteractiveMode()
 * interactive mode}.
 * <p>
 * Control coordinates are the view's pixels; image coordinates are the image's pixels.
 */
public class ImageViewer extends FrameLayout {
    private final PanLayout mPanLayout;
    private final ImageBox mImageBox;
    private final InteractiveService mInteractiveService;
    private ImageViewerInteractiveMode mTouchInteractiveMode;
    private ImageViewerSizeMode mSizeMode = ImageViewerSizeMode.NONE;
    private double mScaleFactor = 1.0;
    private double mCurrentScale = 1.0;

    public ImageViewer(Context context) {
        this(context, null);
    }

    public ImageViewer(Context context, AttributeSet attrs) {
        super(context, attrs);
        mInteractiveService = new InteractiveService(this);
        mPanLayout = new PanLayout(context);
        mImageBox = new ImageBox(context);
        mPanLayout.addView(mImageBox, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        addView(mPanLayout, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mPanLayout.setOnScrollChangeListener(new View.OnScrollChangeListener() {
            @Override
            public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                onTransformChanged();
            }
        });
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        if (child != mPanLayout) {
            mInteractiveService.getUserViews().add(child);
        }
    }

    @Override
    public void onViewRemoved(View child) {
        super.onViewRemoved(child);
        mInteractiveService.getUserViews().remove(child);
    }

    /**
     * Shows a bitmap (null for none) at the current size mode and scale factor.
     */
    protected void setDisplayBitmap(Bitmap bitmap) {
        mImageBox.setBitmap(bitmap);
        mPanLayout.scrollTo(0, 0);
        applyZoom(null);
    }

    /**
     * Gets the bitmap shown, or null.
     */
    protected Bitmap getDisplayBitmap() {
        return mImageBox.getBitmap();
    }

    /**
     * Gets a value that indicates whether the viewer shows an image.
     */
    public boolean hasImage() {
        return mImageBox.hasImage();
    }

    /**
     * Gets the size of the image in image pixels (0 by 0 without an image).
     */
    public LeadSizeD getImageSize() {
        Bitmap bitmap = mImageBox.getBitmap();
        return bitmap != null ? LeadSizeD.create(bitmap.getWidth(), bitmap.getHeight()) : LeadSizeD.create(0, 0);
    }

    // ------------------------------------------------------------------ zoom

    public ImageViewerSizeMode getSizeMode() {
        return mSizeMode;
    }

    /**
     * Sets the size mode, keeping the scale factor and the center of the view.
     */
    public void setSizeMode(ImageViewerSizeMode value) {
        zoom(value, mScaleFactor, getDefaultZoomOrigin());
    }

    /**
     * Gets the scale at which the image is shown: control pixels per image pixel.
     */
    public double getCurrentScaleFactor() {
        return mCurrentScale;
    }

    /**
     * Gets the center of the view in control coordinates.
     */
    public LeadPointD getImageControlCenter() {
        return LeadPointD.create(getWidth() / 2.0, getHeight() / 2.0);
    }

    /**
     * Gets the point that zooming keeps in place by default: the center of the view.
     */
    public LeadPointD getDefaultZoomOrigin() {
        return getImageControlCenter();
    }

    /**
     * Zooms the image: the scale becomes the size mode's scale (1 for NONE and ACTUAL_SIZE, the whole image for
     * FIT, the width for FIT_WIDTH) times the scale factor, and the image point under origin stays there.
     *
     * @param origin A point in control coordinates.
     */
    public void zoom(ImageViewerSizeMode sizeMode, double scaleFactor, LeadPointD origin) {
        if (sizeMode == null) {
            throw new IllegalArgumentException("'sizeMode' cannot be null");
        }
        if (scaleFactor <= 0) {
            throw new IllegalArgumentException("'scaleFactor' must be greater than 0");
        }
        mSizeMode = sizeMode;
        mScaleFactor = scaleFactor;
        applyZoom(origin);
    }

    private double sizeModeScale() {
        Bitmap bitmap = mImageBox.getBitmap();
        if (bitmap == null || getWidth() == 0 || getHeight() == 0) {
            return 1.0;
        }
        double fitWidth = (double) getWidth() / bitmap.getWidth();
        double fitHeight = (double) getHeight() / bitmap.getHeight();
        switch (mSizeMode) {
        case FIT:
            return Math.min(fitWidth, fitHeight);
        case FIT_WIDTH:
            return fitWidth;
        default:
            return 1.0;
        }
    }

    private void applyZoom(LeadPointD origin) {
        LeadPointD imagePoint = origin != null && hasImage()
                ? convertPoint(CoordinateType.CONTROL, CoordinateType.IMAGE, origin) : null;
        mCurrentScale = sizeModeScale() * mScaleFactor;
        mImageBox.setScale(mCurrentScale);
        LeadSizeD scaled = scaledSize();
        mPanLayout.setGravity((scaled.getWidth() < getWidth() ? Gravity.CENTER_HORIZONTAL : Gravity.LEFT)
                | (scaled.getHeight() < getHeight() ? Gravity.CENTER_VERTICAL : Gravity.TOP));
        if (imagePoint != null) {
            mPanLayout.scrollTo((int) Math.round(imagePoint.getX() * mCurrentScale - origin.getX()),
                    (int) Math.round(imagePoint.getY() * mCurrentScale - origin.getY()));
        }
        mImageBox.onTransformChanged();
        invalidate();
        onTransformChanged();
    }

    /**
     * Called after the zoom or the scroll position changed, that is, the way image pixels map to control pixels.
     */
    protected void onTransformChanged() {
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        applyZoom(null);
    }

    private LeadSizeD scaledSize() {
        return LeadSizeD.create(mImageBox.getMinimumWidth(), mImageBox.getMinimumHeight());
    }

    // ------------------------------------------------------------------ scrolling

    /**
     * Scrolls the image by a number of control pixels (within the image).
     */
    public void scrollBy(LeadPoint offset) {
        mPanLayout.scrollBy(offset.getX(), offset.getY());
    }

    /**
     * Gets how far the image is scrolled, in control pixels.
     */
    public LeadPoint getScrollOffset() {
        return LeadPoint.create(mPanLayout.getScrollX(), mPanLayout.getScrollY());
    }

    /**
     * Scrolls so that a point of the scrolled content (control coordinates plus the scroll offset) comes to the
     * center of the view, as far as the image allows.
     */
    public void centerAtPoint(LeadPointD point) {
        mPanLayout.scrollTo((int) Math.round(point.getX() - getWidth() / 2.0),
                (int) Math.round(point.getY() - getHeight() / 2.0));
    }

    // ------------------------------------------------------------------ coordinates

    private double imageLeft() {
        double width = mImageBox.getMinimumWidth();
        return width < getWidth() ? (getWidth() - mImageBox.getMinimumWidth()) / 2 : -mPanLayout.getScrollX();
    }

    private double imageTop() {
        double height = mImageBox.getMinimumHeight();
        return height < getHeight() ? (getHeight() - mImageBox.getMinimumHeight()) / 2 : -mPanLayout.getScrollY();
    }

    /**
     * Gets the rectangle of the view where the image is shown, in control coordinates.
     *
     * @param clipped true to clip it to the view.
     */
    public RectF imageControlRectangle(boolean clipped) {
        RectF rect = new RectF((float) imageLeft(), (float) imageTop(),
                (float) (imageLeft() + mImageBox.getMinimumWidth()), (float) (imageTop() + mImageBox.getMinimumHeight()));
        if (clipped && !rect.intersect(0, 0, getWidth(), getHeight())) {
            rect.setEmpty();
        }
        return rect;
    }

    /**
     * Converts a point between control and image coordinates.
     */
    public LeadPointD convertPoint(CoordinateType sourceType, CoordinateType destinationType, LeadPointD point) {
        if (sourceType == destinationType) {
            return point.clone();
        }
        if (sourceType == CoordinateType.IMAGE) {
            return LeadPointD.create(imageLeft() + point.getX() * mCurrentScale,
                    imageTop() + point.getY() * mCurrentScale);
        }
        return LeadPointD.create((point.getX() - imageLeft()) / mCurrentScale,
                (point.getY() - imageTop()) / mCurrentScale);
    }

    /**
     * Converts a rectangle between control and image coordinates.
     */
    public LeadRectD convertRect(CoordinateType sourceType, CoordinateType destinationType, LeadRectD rect) {
        LeadPointD topLeft = convertPoint(sourceType, destinationType, rect.getTopLeft());
        LeadPointD bottomRight = convertPoint(sourceType, destinationType, rect.getBottomRight());
        return LeadRectD.fromLTRB(topLeft.getX(), topLeft.getY(), bottomRight.getX(), bottomRight.getY());
    }

    // ------------------------------------------------------------------ interaction

    /**
     * Gets the service that turns touches on the viewer into gestures.
     */
    public InteractiveService getInteractiveService() {
        return mInteractiveService;
    }

    public ImageViewerInteractiveMode getTouchInteractiveMode() {
        return mTouchInteractiveMode;
    }

    /**
     * Stops the current interactive mode and starts another (null for none).
     */
    public void setTouchInteractiveMode(ImageViewerInteractiveMode mode) {
        if (mTouchInteractiveMode != null) {
            mTouchInteractiveMode.stop(this);
            mInteractiveService.stopListening();
        }
        mTouchInteractiveMode = mode;
        if (mode != null) {
            mInteractiveService.startListening();
            mode.start(this);
        }
    }
}
