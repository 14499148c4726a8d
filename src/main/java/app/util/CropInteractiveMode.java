/*
 * Lets the user drag the four corners of a cheque outline drawn over an image viewer. start
 * registers gestureListener, copies the viewer's image into snapshot for the magnifier, and adds
 * overlayView, which paints a closed path through the four corner points on every redraw. A
 * touch-down within reach of a corner stores that corner in dragged and begins work. Each move
 * writes the touch into that same PointF object, updates the magnifier and repaints, and touch-up
 * ends the work. The setters, moveCorner and onDraw all share the four PointF fields. stop
 * disposes snapshot and, only if the mode was started, unregisters the listener and removes the
 * overlay.
 */
package app.util;

import android.app.Activity;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.ixmevex.util.ThumbPreviewView;

import belvira.LeadEvent;
import belvira.RasterImage;
import belvira.controls.ImageViewer;
import belvira.controls.ImageViewerInteractiveMode;
import belvira.controls.InteractiveSimpleOnGestureListener;
import belvira.controls.RasterImageViewer;

/**
 * Interactive mode that outlines the detected cheque as a four-cornered shape over the viewer.
 * The corners are in control (view) coordinates, and each one can be dragged; while a corner is
 * dragged, the magnifier thumbnail shows the image under the finger.
 */
public class CropInteractiveMode extends ImageViewerInteractiveMode {
    /**
     * Used only to build the PreviewRenderer.
     */
    public Activity activity;
    public View overlayView;
    public PointF leftTop = new PointF();
    public PointF rightTop = new PointF();
    public PointF rightBottom = new PointF();
    public PointF leftBottom = new PointF();
    /**
     * Holds one of the four corner objects themselves, not a copy, so set() on it moves that
     * corner and moveCorner can tell upper corners apart with ==.
     */
    public PointF dragged;
    public boolean selectionVisible = true;
    /**
     * Image the magnifier samples while dragging; it is set in start and disposed in stop.
     */
    public RasterImage snapshot;
    public Paint strokePaint;
    public Paint handlePaint;
    public PreviewRenderer previewRenderer;

    public CropInteractiveMode(Activity act) {
        super();
        activity = act;
        strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setColor(Color.parseColor("#FFFFFF"));
        strokePaint.setStrokeWidth(2);

        handlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        handlePaint.setStyle(Paint.Style.FILL_AND_STROKE);
        handlePaint.setColor(Color.parseColor("#FFFFFF"));
    }

    /**
     * Places the top-left corner; {@code redraw} repaints the outline at once.
     */
    public void setLeftTop(PointF point, boolean redraw) {
        placeCorner(leftTop, point, redraw);
    }

    public void setRightTop(PointF point, boolean redraw) {
        placeCorner(rightTop, point, redraw);
    }

    public void setRightBottom(PointF point, boolean redraw) {
        placeCorner(rightBottom, point, redraw);
    }

    public void setLeftBottom(PointF point, boolean redraw) {
        placeCorner(leftBottom, point, redraw);
    }

    /**
     * Copies the coordinates into the existing corner object, so dragged and the overlay keep
     * pointing at the same corners; the caller's point is not kept.
     */
    private void placeCorner(PointF corner, PointF point, boolean redraw) {
        corner.set(point);
        if (redraw) {
            invalidateInteractiveView();
        }
    }

    /**
     * Hides the outline, as before the selected area is processed.
     */
    public void hideSelection() {
        selectionVisible = false;
        invalidateInteractiveView();
    }

    /**
     * Without this call previewRenderer stays null and drags move corners with no magnifier.
     */
    public void createPreviewRenderer(ThumbPreviewView thumbView) {
        previewRenderer = new PreviewRenderer(activity, this, thumbView);
    }

    public void invalidateInteractiveView() {
        // Before start, or after stop, there is no overlay, so corners can be placed early and are
        // drawn once the overlay exists.
        if (overlayView != null) {
            overlayView.invalidate();
        }
    }

    /**
     * The corner within 50 px of the point, or null.
     */
    public final PointF hitTest(PointF point) {
        // The first corner in this order within strictly under 50 px wins; with leftTop at
        // (100,100) and rightTop at (130,100), a touch at (115,100) is 15 px from both and picks
        // leftTop.
        for (PointF corner : new PointF[]{leftTop, rightTop, leftBottom, rightBottom}) {
            if (OcrTextUtils.distance(point, corner) < 50) {
                return corner;
            }
        }
        return null;
    }

    public InteractiveSimpleOnGestureListener gestureListener = new InteractiveSimpleOnGestureListener() {
        @Override
        public void onDown(Object sender, MotionEvent e) {
            if (!canStartWork(e) || !selectionVisible) {
                return;
            }
            dragged = hitTest(new PointF(e.getX(), e.getY()));
            // The isWorking check keeps a second touch-down from starting work again during a
            // drag.
            if (dragged != null && !isWorking()) {
                onWorkStarted(LeadEvent.getEmpty(this));
                if (previewRenderer != null) {
                    previewRenderer.onDragStart();
                }
                // Snaps the corner to the finger on touch-down, so the first move does not jump.
                moveCorner(e);
            }
        }

        @Override
        public void onMove(Object sender, MotionEvent e) {
            if (isWorking()) {
                moveCorner(e);
            }
        }

        @Override
        public void onUp(Object sender, MotionEvent e) {
            if (isWorking()) {
                onWorkCompleted(LeadEvent.getEmpty(this));
                dragged = null;
                invalidateInteractiveView();
            }
            // onDragEnd runs on every touch-up, even when no corner was dragged.
            if (previewRenderer != null) {
                previewRenderer.onDragEnd();
            }
        }
    };

    /**
     * Moves the dragged corner to the touch; the magnifier goes to the bottom while an upper
     * corner is dragged and to the top otherwise.
     */
    public void moveCorner(MotionEvent e) {
        PointF point = new PointF(e.getX(), e.getY());
        dragged.set(point);
        if (previewRenderer != null) {
            // Dragging rightTop gives position 1 and dragging leftBottom gives 0.
            previewRenderer.setPosition(dragged == leftTop || dragged == rightTop ? 1 : 0);
            previewRenderer.renderPreview(snapshot, point);
        }
        invalidateInteractiveView();
    }

    @Override
    public String getName() {
        return "Crop";
    }

    @Override
    public void start(ImageViewer viewer) {
        super.start(viewer);
        getInteractiveService().addSimpleGuestureListener(gestureListener);

        RasterImageViewer imageViewer = (RasterImageViewer) viewer;
        // With no image, no snapshot or overlay is made; the listener stays registered, and stop
        // copes with both being null.
        if (imageViewer.getImage() == null) {
            return;
        }
        setWorkOnImageRectangle(false);
        imageViewer.setAutoFreeImages(false);
        snapshot = imageViewer.getImage().clone();

        overlayView = new View(viewer.getContext()) {
            @Override
            public void onDraw(Canvas canvas) {
                if (!selectionVisible) {
                    return;
                }
                // The path is rebuilt from the current corner values on each draw and follows the
                // perimeter order, so corners laid out clockwise give a shape whose sides do not
                // cross.
                Path outline = new Path();
                outline.moveTo(leftTop.x, leftTop.y);
                outline.lineTo(rightTop.x, rightTop.y);
                outline.lineTo(rightBottom.x, rightBottom.y);
                outline.lineTo(leftBottom.x, leftBottom.y);
                outline.close();
                canvas.drawPath(outline, strokePaint);
                for (PointF corner : new PointF[]{leftTop, rightTop, rightBottom, leftBottom}) {
                    // Handles have a 10 px radius, while hitTest accepts touches up to 50 px away.
                    canvas.drawCircle(corner.x, corner.y, 10, handlePaint);
                }
            }
        };
        overlayView.setBackgroundColor(Color.TRANSPARENT);
        // Because the overlay fills the viewer, touch coordinates, corner values and drawing share
        // one coordinate space.
        viewer.addView(overlayView, FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
    }

    @Override
    public void stop(ImageViewer viewer) {
        // Frees the snapshot before the started check, so even a stop on a mode that was never
        // started releases it.
        if (snapshot != null && !snapshot.isDisposed()) {
            snapshot.dispose();
            snapshot = null;
        }
        if (!isStarted()) {
            return;
        }
        getInteractiveService().removeSimpleGuestureListener(gestureListener);
        if (overlayView != null) {
            viewer.removeView(overlayView);
            overlayView = null;
        }
        // Repaints the viewer after the overlay is gone, before the base class stops.
        viewer.postInvalidate();
        super.stop(viewer);
    }
}
