/*
 * Shows a glass while a finger is down. The gesture listener, registered in start, adds a view the
 * size of the viewer on down, follows the finger on move and removes the view on up. The view
 * paints only a square centered on the finger: white, then the subclass content from onDrawImage,
 * clipped to the square. Each shown glass pairs one onWorkStarted with one onWorkCompleted, on up
 * or in stop.
 */
package belvira.controls;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import belvira.LeadEvent;
import belvira.LeadRectD;
import belvira.LeadSizeD;

/**
 * An interactive mode that shows a glass under the touching finger while it is down; subclasses draw the glass
 * content in {@link #onDrawImage(ImageViewerSpyGlassDrawImageEvent)}.
 */
public abstract class ImageViewerSpyGlassInteractiveMode extends ImageViewerInteractiveMode {
    /** The tag of the glass view, so the glass can leave itself out of what it shows. */
    public static final String VIEW_TAG = "ImageViewr_SpyGlassInteractiveMode_ViewTag";

    /**
     * Control pixels; glassRectangle centers this size on the last touch point.
     */
    private LeadSizeD mSize = LeadSizeD.create(200, 200);
    private View mGlassView;
    private float mX;
    private float mY;
    private final Paint mBorderPaint = new Paint();

    public ImageViewerSpyGlassInteractiveMode() {
        mBorderPaint.setStyle(Paint.Style.STROKE);
        mBorderPaint.setColor(Color.DKGRAY);
        mBorderPaint.setStrokeWidth(2);
    }

    /**
     * Gets the size of the glass in control pixels.
     */
    public LeadSizeD getSize() {
        return mSize;
    }

    public void setSize(LeadSizeD value) {
        mSize = value;
    }

    @Override
    public void start(ImageViewer viewer) {
        super.start(viewer);
        getInteractiveService().addSimpleGuestureListener(mGestureListener);
    }

    @Override
    public void stop(ImageViewer viewer) {
        // Stopping a mode that has not started does nothing.
        if (isStarted()) {
            // The mode stopped while the glass was up: take it down and end the work, so the
            // workStarted already sent still gets its workCompleted.
            if (mGlassView != null) {
                hideGlass();
                onWorkCompleted(LeadEvent.getEmpty(ImageViewerSpyGlassInteractiveMode.this));
            }
            getInteractiveService().removeSimpleGuestureListener(mGestureListener);
            super.stop(viewer);
        }
    }

    /**
     * Draws the glass content; this draws the glass border.
     */
    public void onDrawImage(ImageViewerSpyGlassDrawImageEvent event) {
        LeadRectD rect = event.getDestinationRectangle();
        event.getCanvas().drawRect((float) rect.getLeft(), (float) rect.getTop(), (float) rect.getRight(),
                (float) rect.getBottom(), mBorderPaint);
    }

    private LeadRectD glassRectangle() {
        // For a touch at (300, 400) and size 200 by 200: left 200, top 300, width 200, height 200.
        return LeadRectD.create(mX - mSize.getWidth() / 2, mY - mSize.getHeight() / 2, mSize.getWidth(),
                mSize.getHeight());
    }

    private void hideGlass() {
        if (mGlassView != null) {
            // ImageViewer.onViewRemoved also takes the view out of the interactive service's user
            // views.
            getImageViewer().removeView(mGlassView);
            mGlassView = null;
        }
    }

    private final InteractiveSimpleOnGestureListener mGestureListener = new InteractiveSimpleOnGestureListener() {
        @Override
        public void onDown(Object sender, MotionEvent e) {
            // Only one glass at a time: a down while it shows is ignored, as is a touch
            // canStartWork refuses.
            if (mGlassView != null || !canStartWork(e)) {
                return;
            }
            mX = e.getX();
            mY = e.getY();
            onWorkStarted(LeadEvent.getEmpty(ImageViewerSpyGlassInteractiveMode.this));
            // The view covers the whole viewer, so the glass can follow the finger anywhere
            // without moving the view; only the clipped square gets painted.
            mGlassView = new View(getImageViewer().getContext()) {
                @Override
                protected void onDraw(Canvas canvas) {
                    LeadRectD rect = glassRectangle();
                    // The clip holds only until restoreToCount, so drawing after the glass is not
                    // clipped.
                    int saved = canvas.save();
                    canvas.clipRect((float) rect.getLeft(), (float) rect.getTop(), (float) rect.getRight(),
                            (float) rect.getBottom());
                    // Hides the image under the square before the content is drawn.
                    canvas.drawColor(Color.WHITE);
                    onDrawImage(new ImageViewerSpyGlassDrawImageEvent(ImageViewerSpyGlassInteractiveMode.this,
                            canvas, rect));
                    canvas.restoreToCount(saved);
                }
            };
            mGlassView.setTag(VIEW_TAG);
            // ImageViewer.onViewAdded makes this view one of the interactive service's user views.
            getImageViewer().addView(mGlassView, FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.MATCH_PARENT);
        }

        @Override
        public void onMove(Object sender, MotionEvent e) {
            if (mGlassView != null) {
                mX = e.getX();
                mY = e.getY();
                // The view is redrawn, so the square moves with the finger.
                mGlassView.invalidate();
            }
        }

        @Override
        public void onUp(Object sender, MotionEvent e) {
            if (mGlassView != null) {
                hideGlass();
                onWorkCompleted(LeadEvent.getEmpty(ImageViewerSpyGlassInteractiveMode.this));
            }
        }
    };
}
