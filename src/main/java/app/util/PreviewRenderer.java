/*
 * Produces a thumbnail of the image area around a touch point on a background HandlerThread and
 * hands it to a ThumbPreviewView on the UI thread. renderPreview converts the point to image
 * coordinates on the calling thread, posts a crop job to the worker and sets rendering; new
 * requests are dropped until showImage clears that flag on the UI thread. onDragStart and
 * onDragEnd toggle visible, which decides whether a finished image is shown. stopThread ends the
 * worker, and the next getHandler call starts a new one.
 */
package app.util;

import android.app.Activity;
import android.graphics.PointF;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.view.View;

import com.ixmevex.util.ThumbPreviewView;

import java.util.UUID;

import belvira.LeadPointD;
import belvira.LeadRect;
import belvira.RasterColor;
import belvira.RasterImage;
import belvira.controls.CoordinateType;
import belvira.controls.ImageViewerInteractiveMode;
import belvira.imageprocessing.CopyRectangleCommand;
import belvira.imageprocessing.effects.CombineCommand;
import belvira.imageprocessing.effects.CombineCommandFlags;

public class PreviewRenderer {
    public Activity activity;
    /**
     * Set when a render is posted to the worker thread and cleared on the UI thread in showImage.
     * While it is true, renderPreview drops new requests.
     */
    public boolean rendering;
    public boolean visible;
    public ImageViewerInteractiveMode imageViewer;
    public ThumbPreviewView thumbView;
    public Handler handler;

    public PreviewRenderer(Activity a, ImageViewerInteractiveMode viewer, ThumbPreviewView tv) {
        activity = a;
        imageViewer = viewer;
        thumbView = tv;
    }

    public void stopThread() {
        if (handler == null)
            return;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            // quitSafely lets jobs that are already queued finish, but it exists only from API 18,
            // so older devices fall back to quit.
            handler.getLooper().quitSafely();
        } else {
            handler.getLooper().quit();
        }
        handler = null;
        rendering = false;
    }

    /**
     * Lazily starts a worker thread with a random unique name and binds the handler to its looper.
     */
    public final Handler getHandler() {
        if (handler == null) {
            String threadName = UUID.randomUUID().toString();
            HandlerThread handlerThread = new HandlerThread(threadName);
            handlerThread.start();
            handler = new Handler(handlerThread.getLooper());
        }

        return handler;
    }

    /**
     * The image is always set, but the view is made visible only while a drag is in progress.
     * Clearing rendering here, after the image is handed over, lets the next request through.
     */
    public void showImage(final RasterImage image) {
        activity.runOnUiThread(new Runnable(){
            public void run(){
                thumbView.setImage(image);
                if (visible)
                    thumbView.setVisibility(View.VISIBLE);
                rendering = false;
            }
        });
    }

    @Override
    public void finalize() throws Throwable {
        stopThread();

        super.finalize();
    }

    public boolean renderPreview(final RasterImage source, PointF point) {
        if (thumbView == null)
            return false;

        if (rendering)
            return false;

        // The point conversion and the view sizes are read before posting, so the worker job does
        // not query the viewer or the thumbnail view.
        final LeadPointD imagePoint = imageViewer.getImageViewer().convertPoint(CoordinateType.CONTROL, CoordinateType.IMAGE, LeadPointD.create(point.x, point.y));
        final int viewWidth = thumbView.getViewer().getWidth();
        final int viewHeight = thumbView.getViewer().getHeight();

        rendering = true;
        getHandler().post(new Runnable() {
            @Override
            public void run() {

                CopyRectangleCommand copyRectangleCommand = new CopyRectangleCommand();

                int sourceWidth = source.getWidth();
                int sourceHeight = source.getHeight();
                LeadRect bounds = LeadRect.create(0, 0, sourceWidth, sourceHeight);
                // A view-sized window centred on the image point, clipped to the image. Example: a
                // 300 x 300 view and point (100, 500) in a 2000 x 1000 image give x -50 and y 350,
                // which clip to x 0 to 250 and y 350 to 650.
                LeadRect previewRect = LeadRect.create((int) imagePoint.getX() - viewWidth / 2, (int) imagePoint.getY() - viewHeight / 2, viewWidth, viewHeight);
                previewRect.intersect(bounds);

                RasterImage target = RasterImage.create(viewWidth, viewHeight, 24, 150, new RasterColor(100, 100, 100));

                // A window lying entirely outside the image yields only the grey background.
                if (previewRect.getWidth() == 0 || previewRect.getHeight() == 0) {
                    showImage(target);
                } else {
                    copyRectangleCommand.setRectangle(previewRect);
                    copyRectangleCommand.run(source);

                    if (previewRect.getWidth() < viewWidth || previewRect.getHeight() < viewHeight) {
                        RasterImage preview = copyRectangleCommand.getDestinationImage();

                        // Merge command
                        CombineCommand combineCommand = new CombineCommand();
                        combineCommand.setFlags(CombineCommandFlags.SOURCE_COPY.getValue());
                        combineCommand.setSourceImage(copyRectangleCommand.getDestinationImage());

                        // When the window was clipped on the left or top, the crop is placed at
                        // the right or bottom of the grey target so the touch point stays centred:
                        // in the example above, x becomes 300 - 250 = 50 and the point lands at 50
                        // + 100 = 150. Clipping on the right or bottom leaves the offset at 0, and
                        // the grey strip ends up on that side.
                        int x = 0;
                        int y = 0;
                        if (imagePoint.getX() < viewWidth / 2) {
                            x = viewWidth - preview.getWidth();
                        }
                        if (imagePoint.getY() < viewHeight / 2) {
                            y = viewHeight - preview.getHeight();
                        }
                        combineCommand.setDestinationRectangle(LeadRect.create(x, y, preview.getWidth(), preview.getHeight()));
                        combineCommand.run(target);

                        showImage(target);
                        preview.dispose();
                    } else {
                        // A full-size crop is shown directly, so the unused grey target is
                        // disposed.
                        showImage(copyRectangleCommand.getDestinationImage());
                        target.dispose();
                    }
                }
            }
        });
        return true;
    }

    public void setPosition(int position) {
        thumbView.setPosition(position);
    }

    public void onDragStart() {
        visible = true;
    }

    public void onDragEnd() {
        visible = false;
        thumbView.setVisibility(View.INVISIBLE);
    }

}
