/*
 * Lets the user drag a rectangle over an image shown in a RasterImageViewer, either by its four
 * corners or by its body, and reports a double tap inside it to a listener. start clones the
 * viewer's image into snapshot, sets a default rect and adds a transparent overlay view that dims
 * everything outside the rect and draws corner handles. Touches flow from gestureListener through
 * canStartWork, which picks the handle with hitTest, into moveSelection, which updates
 * selectionRect in control coordinates and mirrors it into selectionImageRect in image
 * coordinates. While a corner is dragged, an optional PreviewRenderer shows a thumbnail cut from
 * snapshot around the finger. stop frees snapshot and removes the overlay and the listener.
 */
package app.util;

import android.app.Activity;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.RectF;
import android.graphics.Region;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.ixmevex.util.ThumbPreviewView;

import belvira.LeadEvent;
import belvira.LeadPointD;
import belvira.LeadRect;
import belvira.LeadRectD;
import belvira.LeadSizeD;
import belvira.RasterImage;
import belvira.controls.CoordinateType;
import belvira.controls.ImageViewer;
import belvira.controls.ImageViewerInteractiveMode;
import belvira.controls.InteractiveSimpleOnGestureListener;
import belvira.controls.RasterImageViewer;

public class AreaSelectMode extends ImageViewerInteractiveMode {
    public Activity activity;

    public interface SelectionListener {
        void onAreaSelected(AreaSelectMode interactiveMode);
    }

    /**
     * Transparent child view of the viewer that paints the dimming, the border and the handles; it
     * is null while the overlay has not been created or has been destroyed.
     */
    public View overlayView;
    public SelectionListener listener;
    /**
     * Selection in viewer (control) pixel coordinates; every change is followed by recomputing
     * selectionImageRect, so the two stay in step.
     */
    public RectF selectionRect;
    /**
     * Copy of the viewer's image made in start; the preview renderer crops from it, and stop
     * disposes it.
     */
    public RasterImage snapshot;
    public LeadRectD selectionImageRect;
    /**
     * Which part of the rect the current drag moves; canStartWork sets it on touch down and onUp
     * resets it to NONE.
     */
    public CropHandle handle;
    /**
     * Last touch position, updated after each move, so a body drag adds only the step since the
     * previous event.
     */
    public PointF dragStart;
    public Paint strokePaint;
    public Paint handlePaint;
    /**
     * Created only by createPreviewRenderer; every use checks it for null, so the mode works
     * without a preview.
     */
    public PreviewRenderer previewRenderer;

    public AreaSelectMode(Activity act) {
        super();

        activity = act;
        strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setColor(Color.parseColor("#FFFFFF"));
        strokePaint.setStrokeWidth(2);

        handlePaint =  new Paint(Paint.ANTI_ALIAS_FLAG);
        handlePaint.setStyle(Paint.Style.FILL_AND_STROKE);
        handlePaint.setColor(Color.parseColor("#FFFFFF"));

        selectionRect = new RectF();
        selectionImageRect = new LeadRectD();
        handle = CropHandle.NONE;
    }

    /**
     * Accepts a touch only if the base class allows it, an image is loaded and the point hits a
     * handle or the rect body; as a side effect it stores the hit handle for moveSelection.
     */
    @Override
    public boolean canStartWork(MotionEvent e) {
        boolean result = super.canStartWork(e);
        if (!result)
            return false;

        RasterImageViewer viewer = (RasterImageViewer) getImageViewer();
        RasterImage image = viewer.getImage();
        if (image == null) {
            return false;
        }

        CropHandle h = hitTest(new PointF(e.getX(), e.getY()));
        if (h == CropHandle.NONE)
            return false;

        handle = h;
        return true;
    }

    /**
     * Adds the overlay only once; a second call while it exists does nothing, so the view is never
     * added twice.
     */
    public final void createInteractiveDrawingView(final ImageViewer viewer) {
        if (overlayView != null)
            return;

        overlayView = new View(viewer.getContext()) {
            @Override
            public void onDraw(Canvas canvas) {
                canvas.save();
                // Clipping out the selection before the half-transparent grey fill dims only the
                // area outside the rect; restore then removes the clip, so the border and handles
                // draw on top of it.
                canvas.clipRect(selectionRect, Region.Op.DIFFERENCE);

                canvas.drawARGB(128, 128, 128, 128);

                canvas.restore();

                canvas.drawRect(selectionRect, strokePaint);

                // Each handle is a 20 x 20 px square centred on a corner; hitTest accepts touches
                // much farther from the corner than this.
                final float handleLen = 10;

                canvas.drawRect(selectionRect.left - handleLen,
                        selectionRect.top - handleLen,
                        selectionRect.left + handleLen,
                        selectionRect.top + handleLen,
                        handlePaint);

                canvas.drawRect(selectionRect.left - handleLen,
                        selectionRect.bottom - handleLen,
                        selectionRect.left + handleLen,
                        selectionRect.bottom + handleLen,
                        handlePaint);

                canvas.drawRect(selectionRect.right - handleLen,
                        selectionRect.top - handleLen,
                        selectionRect.right + handleLen,
                        selectionRect.top + handleLen,
                        handlePaint);

                canvas.drawRect(selectionRect.right - handleLen,
                        selectionRect.bottom - handleLen,
                        selectionRect.right + handleLen,
                        selectionRect.bottom + handleLen,
                        handlePaint);
            }

            // When the overlay is laid out or resized, the rect is replaced by a full-width band,
            // so the default rect from start keeps only its height.
            @Override
            public void onSizeChanged(int w, int h, int oldw, int oldh) {
                super.onSizeChanged(w, h, oldw, oldh);

                RasterImageViewer viewer = (RasterImageViewer) getImageViewer();
                RasterImage image = viewer.getImage();
                if (image == null) {
                    return;
                }

                double padding = 20;
                // Spans the full width minus 20 px padding on each side and is centred on the
                // viewer's vertical middle. The height is kept from the previous rect. Example:
                // viewer height 1920 with an old rect height of 200 gives top = 960 - 100 =
                // 860 and bottom = 960 + 100 = 1060.
                selectionRect = new RectF(
                        (float) padding,
                        viewer.getHeight() / 2 - selectionRect.height() / 2,
                        w - (float) padding,
                        viewer.getHeight() / 2 + selectionRect.height() / 2);
                // Keeps the image-space copy in step with the new control-space rect.
                selectionImageRect = viewer.convertRect(CoordinateType.CONTROL, CoordinateType.IMAGE,
                        LeadRectD.fromLTRB(selectionRect.left, selectionRect.top, selectionRect.right, selectionRect.bottom));
            }
        };

        overlayView.setBackgroundColor(Color.TRANSPARENT);
        viewer.addView(overlayView, FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
    }

    /**
     * Removes and forgets the overlay, so a later createInteractiveDrawingView builds a fresh one;
     * does nothing if there is no overlay.
     */
    public final void destroyInteractiveDrawingView(final ImageViewer viewer) {
        if (overlayView == null)
            return;

        viewer.removeView(overlayView);
        overlayView = null;
    }

    public void invalidateInteractiveView() {
        if (overlayView == null)
            return;
        overlayView.invalidate();
    }

    /**
     * Checks the corners first, in the order top-left, top-right, bottom-left, bottom-right, and
     * only then the body, so a touch near a corner but inside the rect grabs the corner. A corner
     * matches when OcrTextUtils.distance to it is below 50; if two corners both match, the earlier
     * one in this order wins.
     */
    public final CropHandle hitTest(PointF point) {
        double handleRadius = 50;

        // Top-left
        if (OcrTextUtils.distance(point, new PointF(selectionRect.left, selectionRect.top)) < handleRadius) {
            return CropHandle.TOP_LEFT;
        }

        // Top-right
        if (OcrTextUtils.distance(point, new PointF(selectionRect.right, selectionRect.top)) < handleRadius) {
            return CropHandle.TOP_RIGHT;
        }

        // Bottom-left
        if (OcrTextUtils.distance(point, new PointF(selectionRect.left, selectionRect.bottom)) < handleRadius) {
            return CropHandle.BOTTOM_LEFT;
        }

        // Bottom-right
        if (OcrTextUtils.distance(point, new PointF(selectionRect.right, selectionRect.bottom)) < handleRadius) {
            return CropHandle.BOTTOM_RIGHT;
        }

        if (selectionRect.contains(point.x, point.y))
            return CropHandle.RECT_BODY;

        return CropHandle.NONE;
    }

    /**
     * Returns the image-space selection as last computed by start, onSizeChanged or moveSelection.
     */
    public LeadRect getImageRect() {
        return selectionImageRect.toLeadRect();
    }

    /**
     * Registered with the interactive service in start and removed in stop; it drives drags and
     * the double-tap callback.
     */
    public InteractiveSimpleOnGestureListener gestureListener = new InteractiveSimpleOnGestureListener() {
        @Override
        public void onDown(Object sender, MotionEvent e) {
            if (!canStartWork(e))
                return;

            RasterImageViewer viewer = (RasterImageViewer) getImageViewer();
            RasterImage image = viewer.getImage();
            if (image == null) {
                return;
            }

            // dragStart must be set before moveSelection, so a body drag starts with a zero step.
            dragStart = new PointF(e.getX(), e.getY());

            // Work is started only once per gesture; the immediate moveSelection call applies the
            // touch point at once, so a grabbed corner jumps to the finger.
            if (!isWorking()) {
                onWorkStarted(LeadEvent.getEmpty(this));
                if (previewRenderer != null) {
                    previewRenderer.onDragStart();
                }
                moveSelection(e);
            }
        }

        @Override
        public void onMove(Object sender, MotionEvent e) {
            if (isWorking()) {
                moveSelection(e);
            }
        }

        // The preview is hidden on every touch up, even when no drag was started.
        @Override
        public void onUp(Object sender, MotionEvent e) {
            if (isWorking()) {
                onWorkCompleted(LeadEvent.getEmpty(this));
                handle = CropHandle.NONE;
                invalidateInteractiveView();
            }
            if (previewRenderer != null) {
                previewRenderer.onDragEnd();
            }
        }

        // Fires the listener only for double taps inside the current rect; it does not go through
        // canStartWork.
        @Override
        public void onDoubleTap(Object sender, MotionEvent e) {
            if (listener == null)
                return;

            float x = e.getX();
            float y = e.getY();
            if (selectionRect.contains(x, y)) {
                listener.onAreaSelected(AreaSelectMode.this);
            }
        }
    };

    public void createPreviewRenderer(ThumbPreviewView thumbView) {
        previewRenderer = new PreviewRenderer(activity, this, thumbView);
    }

    /**
     * Applies the touch point to the edges named by handle, then accepts the vertical and
     * horizontal parts separately: each pair of edges is kept only if it stays strictly inside the
     * image area in control coordinates and is not inverted. For corner handles it also requests a
     * preview crop around the finger, with position 1 for the top-left corner and 0 for the other
     * corners.
     */
    public void moveSelection(MotionEvent e) {
        ImageViewer viewer = getImageViewer();

        float x = e.getX();
        float y = e.getY();
        PointF point = new PointF(e.getX(), e.getY());

        LeadSizeD imageSize = viewer.getImageSize();
        // The image bounds converted to control coordinates serve as the limit for the new edges.
        LeadRectD clipRect = viewer.convertRect(CoordinateType.IMAGE, CoordinateType.CONTROL,
                new LeadRectD(0, 0, imageSize.getWidth(), imageSize.getHeight()));

        RectF newRect = new RectF(selectionRect);
        switch (handle) {
            case TOP_LEFT:
                newRect.top = y;
                newRect.left = x;
                if (previewRenderer != null) {
                    previewRenderer.setPosition(1);
                    previewRenderer.renderPreview(snapshot, point);
                }
                break;
            case TOP_RIGHT:
                newRect.top = y;
                newRect.right = x;
                if (previewRenderer != null) {
                    previewRenderer.setPosition(0);
                    previewRenderer.renderPreview(snapshot, point);
                }
                break;
            case BOTTOM_LEFT:
                newRect.bottom = y;
                newRect.left = x;
                if (previewRenderer != null) {
                    previewRenderer.setPosition(0);
                    previewRenderer.renderPreview(snapshot, point);
                }
                break;
            case BOTTOM_RIGHT:
                newRect.bottom = y;
                newRect.right = x;
                if (previewRenderer != null) {
                    previewRenderer.setPosition(0);
                    previewRenderer.renderPreview(snapshot, point);
                }
                break;
            case RECT_BODY:
                // The step since the previous event moves all four edges, so the rect keeps its
                // size.
                float dx = x - dragStart.x;
                float dy = y - dragStart.y;
                newRect.top += dy;
                newRect.bottom += dy;
                newRect.left += dx;
                newRect.right += dx;
                break;
            default:
                break;
        }

        // Example: with the image spanning y 100 to 1100 on screen, dragging the top-left corner
        // to y 80 fails the first test, so top and bottom keep their old values, while left and
        // right may still change in the check below.
        if (newRect.top > clipRect.getTop() && newRect.bottom < clipRect.getBottom()) {
            if (newRect.top < newRect.bottom) {
                selectionRect.top = newRect.top;
                selectionRect.bottom = newRect.bottom;
            }
        }
        if (newRect.left > clipRect.getLeft() && newRect.right < clipRect.getRight()) {
            if (newRect.left < newRect.right) {
                selectionRect.left = newRect.left;
                selectionRect.right = newRect.right;
            }
        }

        selectionImageRect = viewer.convertRect(CoordinateType.CONTROL, CoordinateType.IMAGE,
                LeadRectD.fromLTRB(selectionRect.left, selectionRect.top, selectionRect.right, selectionRect.bottom));

        // Storing the current point makes the next RECT_BODY step relative to this event.
        dragStart = new PointF(x, y);
        invalidateInteractiveView();
    }

    @Override
    public String getName() {
        return "Select Area";
    }

    /**
     * The gesture listener is registered before the image check, so with no image the listener
     * stays attached but no rect, snapshot or overlay is set up.
     */
    @Override
    public void start(ImageViewer viewer) {
        super.start(viewer);

        super.getInteractiveService().addSimpleGuestureListener(gestureListener);

        RasterImageViewer imageViewer = (RasterImageViewer)viewer;

        if (imageViewer.getImage() == null)
        {
            return;
        }

        setWorkOnImageRectangle(false);

        // When there is no usable rect, it defaults to the middle half of the image: for a 2000 x
        // 1000 image the corners are image points (500, 250) and (1500, 750), converted to control
        // coordinates.
        if (selectionRect == null || (selectionRect != null && selectionRect.isEmpty()))
        {
            double imageWidth = (imageViewer.getImage().getWidth());
            double imageHeight = (imageViewer.getImage().getHeight());
            LeadPointD leftTop = viewer.convertPoint(CoordinateType.IMAGE, CoordinateType.CONTROL, LeadPointD.create(imageWidth * 0.25, imageHeight * 0.25));
            LeadPointD rightBottom = viewer.convertPoint(CoordinateType.IMAGE, CoordinateType.CONTROL, LeadPointD.create(imageWidth * 0.75, imageHeight * 0.75));
            selectionRect = new RectF((float)leftTop.getX(), (float)leftTop.getY(), (float)rightBottom.getX(), (float)rightBottom.getY());
        }

        imageViewer.setAutoFreeImages(false);
        snapshot = imageViewer.getImage().clone();
        // Sets the image-space rect from the control-space rect before the overlay is created.
        selectionImageRect = imageViewer.convertRect(CoordinateType.CONTROL, CoordinateType.IMAGE, LeadRectD.create((double)selectionRect.left, (double)selectionRect.top, (double)selectionRect.width(), (double)selectionRect.height()));

        createInteractiveDrawingView(imageViewer);
    }

    /**
     * Disposes snapshot first, even if the mode was never started; removing the listener and
     * overlay and calling the base stop happen only for a started mode.
     */
    @Override
    public void stop(ImageViewer viewer) {
        if (snapshot != null && snapshot.isDisposed() == false) {
            snapshot.dispose();
            snapshot = null;
        }

        if (!isStarted())
            return;

        super.getInteractiveService().removeSimpleGuestureListener(gestureListener);

        destroyInteractiveDrawingView(viewer);
        viewer.postInvalidate();

        super.stop(viewer);
    }
}
