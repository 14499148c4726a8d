/*
 * Drives the image viewer off screen with a fixed 200 by 100 layout, reading shown colors by
 * drawing it into a bitmap and checking conversions between image and control coordinates. The
 * tests cover fit and zoom scaling, zooming about a point so that the point stays put, and freeing
 * replaced images only when auto-free is on. They also check the viewer's role as an annotation
 * automation control, with a transform, a resolution, scroll notices and first pick of touches.
 * The last test adds a gesture listener to the interactive service before any mode has started it.
 */
package belvira.controls;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import belvira.LTLibrary;
import belvira.LeadMatrix;
import belvira.LeadPoint;
import belvira.LeadPointD;
import belvira.LeadRect;
import belvira.Platform;
import belvira.RasterColor;
import belvira.RasterImage;
import belvira.annotations.engine.AnnPointerEvent;
import belvira.annotations.engine.AnnPointerListener;
import belvira.annotations.engine.IAnnAutomationControl;
import belvira.converters.RasterImageConverter;

/**
 * An image shown in the viewer as the scan screens show the loaded cheque: fitted, then zoomed.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RasterImageViewerTest {
    /**
     * Fills the bottom-right quadrant of the test image and is compared, as packed RGB, against
     * drawn pixels.
     */
    private static final RasterColor BLUE = new RasterColor(30, 60, 220);

    private RasterImageViewer viewer;

    @Before
    public void createViewer() {
        Platform.loadLibrary(LTLibrary.BELVIRA);
        viewer = new RasterImageViewer(RuntimeEnvironment.getApplication());
        // Gives the viewer its 200 by 100 size before any image is set or zoomed, since the fit
        // and conversion numbers below depend on it.
        layout();
    }

    private void layout() {
        viewer.measure(View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY));
        viewer.layout(0, 0, 200, 100);
    }

    /**
     * Lays the viewer out again so that the latest image and zoom are applied, then draws it into
     * a fresh bitmap. The alpha byte is masked off so the result compares directly with rgb().
     */
    private int shownColorAt(int x, int y) {
        layout();
        Bitmap screen = Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888);
        viewer.draw(new Canvas(screen));
        return screen.getPixel(x, y) & 0xFFFFFF;
    }

    /**
     * Packs a color as 0xRRGGBB; for example, (30, 60, 220) becomes 0x1E3CDC.
     */
    private static int rgb(RasterColor color) {
        return (color.r() << 16) | (color.g() << 8) | color.b();
    }

    @Test
    public void imageIsShownFittedAndZoomKeepsItsOriginInPlace() {
        RasterImage image = RasterImage.create(64, 48, 24, 96, RasterColor.WHITE);
        // setPixelColor takes the row first, so rows 24 to 47 and columns 32 to 63 turn the
        // bottom-right quadrant blue.
        for (int row = 24; row < 48; row++) {
            for (int column = 32; column < 64; column++) {
                image.setPixelColor(row, column, BLUE);
            }
        }
        // The converted bitmap is indexed x first, so (40, 30) lies in the blue quadrant and must
        // be opaque blue.
        Bitmap bitmap = RasterImageConverter.convertToBitmap(image, 100);
        assertEquals(0xFF000000 | rgb(BLUE), bitmap.getPixel(40, 30));

        viewer.setImage(image);
        // FIT is limited by the height here: 100 / 48 ≈ 2.083, so the image is shown about 133
        // wide, with (200 − 133) / 2 ≈ 33 of margin on the left.
        viewer.zoom(ImageViewerSizeMode.FIT, 1.0, viewer.getDefaultZoomOrigin());

        assertEquals(100.0 / 48, viewer.getCurrentScaleFactor(), 1e-9);
        LeadPointD topLeft = viewer.convertPoint(CoordinateType.IMAGE, CoordinateType.CONTROL, LeadPointD.create(0, 0));
        assertEquals(33, topLeft.getX(), 0.5);
        assertEquals(0, topLeft.getY(), 0.5);
        // The control strip 33 to 133 by 0 to 100 must map back to the whole image rectangle.
        LeadRect shown = viewer.convertRect(CoordinateType.CONTROL, CoordinateType.IMAGE,
                belvira.LeadRectD.create(33, 0, 133, 100)).toLeadRect();
        assertEquals(LeadRect.create(0, 0, 64, 48), shown);
        // Control (150, 80) maps to about image (56, 38), which is blue; control (50, 20) maps to
        // about (8, 10), which is white.
        assertEquals(rgb(BLUE), shownColorAt(150, 80));
        assertEquals(rgb(RasterColor.WHITE), shownColorAt(50, 20));

        // Before the zoom, control (120, 60) maps to about image (41.8, 28.8), in the blue
        // quadrant. After a 4x zoom about that origin, the same image point must sit within one
        // control pixel of (120, 60).
        LeadPointD origin = LeadPointD.create(120, 60);
        LeadPointD imagePoint = viewer.convertPoint(CoordinateType.CONTROL, CoordinateType.IMAGE, origin);
        viewer.zoom(ImageViewerSizeMode.NONE, 4.0, origin);
        LeadPointD after = viewer.convertPoint(CoordinateType.IMAGE, CoordinateType.CONTROL, imagePoint);
        assertEquals(4.0, viewer.getCurrentScaleFactor(), 1e-9);
        assertEquals(origin.getX(), after.getX(), 1.0);
        assertEquals(origin.getY(), after.getY(), 1.0);
        assertEquals(rgb(BLUE), shownColorAt(120, 60));
        // After the zoom, control (20, 5) maps to about image (41.8 + (20 − 120) / 4, 28.8 + (5 −
        // 60) / 4) = (16.8, 15.1), which is white.
        assertEquals(rgb(RasterColor.WHITE), shownColorAt(20, 5));

        // With auto-free off, replacing an image leaves the old one alive. With auto-free on, the
        // replaced image is disposed, and setting null disposes the current one.
        RasterImage next = RasterImage.create(10, 10, 24, 96, BLUE);
        viewer.setAutoFreeImages(false);
        viewer.setImage(next);
        assertFalse(image.isDisposed());
        viewer.setAutoFreeImages(true);
        viewer.setImage(image);
        assertTrue(next.isDisposed());
        viewer.setImage(null);
        assertTrue(image.isDisposed());
    }

    /**
     * The viewer as annotation automation's control (the automation itself stays behind the licence): it maps image
     * pixels to the view at the zoom and scroll, tells of scrolling, and hands touches to the automation first.
     */
    @Test
    public void automationControlMapsImagePixelsAndGetsTouchesFirst() {
        // The 150 given here comes back below as the automation's x resolution.
        viewer.setImage(RasterImage.create(64, 48, 24, 150, RasterColor.WHITE));
        IAnnAutomationControl control = viewer;
        List<String> seen = new ArrayList<>();
        control.addAutomationTransformChangedListener(e -> seen.add("transform"));
        viewer.zoom(ImageViewerSizeMode.NONE, 4.0, viewer.getDefaultZoomOrigin());
        // Clearing the list after the zoom makes the check below depend only on scrollBy.
        seen.clear();
        viewer.scrollBy(LeadPoint.create(10, 5));
        assertTrue(seen.contains("transform"));

        // The automation transform must map image points exactly as the image-to-control
        // conversion does, at the current zoom and scroll.
        LeadMatrix transform = control.getAutomationTransform();
        LeadPointD imagePoint = LeadPointD.create(20, 30);
        LeadPointD expected = viewer.convertPoint(CoordinateType.IMAGE, CoordinateType.CONTROL, imagePoint);
        assertEquals(expected.getX(), transform.transformPoint(imagePoint).getX(), 1e-9);
        assertEquals(expected.getY(), transform.transformPoint(imagePoint).getY(), 1e-9);
        assertEquals(150.0, control.getAutomationXResolution(), 0);

        seen.clear();
        // The reported location is the raw control position (30, 40), not an image point. Because
        // this listener marks the down as handled, the viewer's own touch listener misses the down
        // but still gets the move and the up, each after the automation. The second down comes 100
        // ms after the up at nearly the same spot and is reported as a down followed by a double
        // tap, with no viewer call.
        control.addAutomationTouchListener(new AnnPointerListener() {
            @Override
            public void onPointerDown(AnnPointerEvent e) {
                seen.add("down " + e.getLocation().getX() + "," + e.getLocation().getY());
                e.setHandled(true);
            }

            @Override
            public void onPointerMove(AnnPointerEvent e) {
                seen.add("move");
            }

            @Override
            public void onPointerUp(AnnPointerEvent e) {
                seen.add("up");
            }

            @Override
            public void onPointerDoubleTap(AnnPointerEvent e) {
                seen.add("double tap");
            }
        });
        viewer.setOnTouchListener((v, e) -> seen.add("viewer " + MotionEvent.actionToString(e.getAction())));
        viewer.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 30, 40, 0));
        viewer.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_MOVE, 31, 40, 0));
        viewer.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, 31, 40, 0));
        viewer.dispatchTouchEvent(MotionEvent.obtain(150, 150, MotionEvent.ACTION_DOWN, 31, 41, 0));
        assertEquals(List.of("down 30.0,40.0", "move", "viewer ACTION_MOVE", "up", "viewer ACTION_UP",
                "down 31.0,41.0", "double tap"), seen);
    }

    @Test
    public void gestureListenerAddedBeforeAnyModeIsKeptAndCalled() {
        List<String> seen = new ArrayList<>();
        InteractiveService service = viewer.getInteractiveService();
        // NullPointerException here before the mend: the listener lists were made only by startListening
        service.addSimpleGuestureListener(new InteractiveSimpleOnGestureListener() {
            @Override
            public void onDown(Object sender, MotionEvent e) {
                seen.add("down " + e.getX() + "," + e.getY());
            }
        });
        // onDown is called directly, with no mode started, and must still reach the listener with
        // the event's coordinates.
        service.onDown(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 30, 40, 0));
        assertEquals(List.of("down 30.0,40.0"), seen);
    }
}
