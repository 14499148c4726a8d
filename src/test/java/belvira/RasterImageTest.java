/*
 * Exercises kernel bitmaps after loading the BELVIRA library: pixel writes, rectangle clones,
 * multipage images, regions and their combination and transfer, the allocate callback plumbing,
 * and turning a direct NV21 frame indirect. Images built in a test are disposed there. The
 * before-method runs ahead of every test, so each test finds the library loaded.
 */
package belvira;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import belvira.internal.ALLOCATEBITMAPCALLBACKDATA;

/**
 * Kernel bitmap memory: pixels, copies, pages and regions held by the native stand-in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RasterImageTest {
    /**
     * These fills differ from WHITE and BLACK, so each pixel assertion can tell which write
     * reached that pixel.
     */
    private static final RasterColor RED = new RasterColor(200, 10, 20);
    private static final RasterColor GRAY = new RasterColor(90, 90, 90);

    @Before
    public void loadEngine() {
        Platform.loadLibrary(LTLibrary.BELVIRA);
    }

    @Test
    public void pixelsCopiesAndPagesKeepTheirOwnMemory() {
        // The arguments are width 10, height 6, 24 bits, 150 dpi and a fill colour. setPixelColor
        // takes row then column, so (2, 3) is row 2, column 3.
        RasterImage image = RasterImage.create(10, 6, 24, 150, GRAY);
        image.setPixelColor(2, 3, RED);

        // This clones the rectangle at column 3, row 2, that is 4 wide and 3 high. Its (0, 0) is
        // the source's row 2, column 3, which is the RED pixel.
        RasterImage part = image.clone(LeadRect.create(3, 2, 4, 3));
        // After the page is added, both the source page and the clone are written to. Page 2 still
        // reads RED at (0, 0), which shows it holds memory of its own, separate from both.
        image.addPage(part);
        image.setPixelColor(2, 3, RasterColor.WHITE);
        part.setPixelColor(0, 0, RasterColor.BLACK);

        assertEquals(4, part.getWidth());
        assertEquals(3, part.getHeight());
        assertEquals(150, part.getXResolution());
        assertEquals(2, image.getPageCount());
        // Pages are numbered from 1. Selecting page 2 also makes getWidth report that page's width
        // of 4.
        image.setPage(2);
        assertEquals(4, image.getWidth());
        assertEquals(RED, image.getPixelColor(0, 0));
        image.setPage(1);
        assertEquals(RasterColor.WHITE, image.getPixelColor(2, 3));
        // Row 5, column 9 is the last pixel of the 6 by 10 page, which no write touched.
        assertEquals(GRAY, image.getPixelColor(5, 9));

        // This is a one-bit image 9 pixels wide. Writing column 8 and then reading both it and its
        // neighbour at column 7 shows the write set only its own bit.
        RasterImage bilevel = RasterImage.create(9, 3, 1, 300, RasterColor.WHITE);
        bilevel.setPixelColor(1, 8, RasterColor.BLACK);
        assertEquals(RasterColor.BLACK, bilevel.getPixelColor(1, 8));
        assertEquals(RasterColor.WHITE, bilevel.getPixelColor(1, 7));

        image.dispose();
        part.dispose();
        bilevel.dispose();
        // Only image is checked, but all three images are disposed first.
        assertTrue(image.isDisposed());
    }

    @Test
    public void regionsCombineAndTravelAsRegionData() {
        RasterImage image = RasterImage.create(20, 10, 24, 96, GRAY);
        image.setPixelColor(8, 15, RED);

        // SET replaces any region with the 4 by 2 block at (1, 1), which is 8 pixels. OR then adds
        // the 3 by 3 block at (10, 5), which is 9 pixels and does not overlap. The total is 17,
        // and the bounds run from (1, 1) to right 13 and bottom 8.
        image.addRectangleToRegion(null, LeadRect.create(1, 1, 4, 2), RasterRegionCombineMode.SET);
        image.addRectangleToRegion(null, LeadRect.create(10, 5, 3, 3), RasterRegionCombineMode.OR);
        assertEquals(8 + 9, image.calculateRegionArea());
        assertEquals(LeadRect.fromLTRB(1, 1, 13, 8), image.getRegionBounds(null));

        // The region is written out as GDI region data and replayed with SET onto a second image
        // that has no region, which must then cover the same 17 pixels.
        byte[] data = RasterRegionConverter.getGdiRegionData(image, null);
        RasterImage other = RasterImage.create(20, 10, 24, 96, GRAY);
        RasterRegionConverter.addGdiDataToRegion(other, null, data, 0, RasterRegionCombineMode.SET);
        assertEquals(17, other.calculateRegionArea());

        // The strip covering rows 0 to 2 contains the whole first block, rows 1 and 2, so only the
        // 9 pixels of the second block remain.
        image.addRectangleToRegion(null, LeadRect.create(0, 0, 20, 3), RasterRegionCombineMode.AND_NOT_REGION);
        assertEquals(9, image.calculateRegionArea());
        // SET_NOT selects every pixel that is not RED. Only row 8, column 15 is RED, so the region
        // is 20 × 10 − 1 = 199 pixels.
        image.addColorToRegion(RED, RasterRegionCombineMode.SET_NOT);
        assertEquals(199, image.calculateRegionArea());
        // With both colour bounds at zero, the wand from (0, 0) takes only exact GRAY pixels
        // connected to that start. That is every pixel but the RED one, so the area stays 199.
        image.addMagicWandToRegion(0, 0, new RasterColor(0, 0, 0), new RasterColor(0, 0, 0),
                RasterRegionCombineMode.SET);
        assertEquals(199, image.calculateRegionArea());

        image.makeRegionEmpty();
        assertFalse(image.hasRegion());
        image.dispose();
        other.dispose();
    }

    @Test
    public void allocateCallbackHandsItsMemoryFlagsBackToTheEngine() {
        // The lambda stands for the engine's allocate request. It writes flags into the data
        // object it is handed, and createDataCallbacks wraps the callbacks in a handle that the
        // static entry point resolves.
        RasterImageDataCallbacks callbacks = new RasterImageDataCallbacks();
        callbacks.setAllocateCallback((data, userState) -> {
            data.setMemoryFlags(0x12);
            return RasterExceptionCode.SUCCESS;
        });
        long handle = RasterImageDataCallbacks.createDataCallbacks(callbacks);
        ALLOCATEBITMAPCALLBACKDATA engineData = new ALLOCATEBITMAPCALLBACKDATA();
        // Memory starts at 1, a value different from what the callback writes, so the final
        // assertion can only pass if the value written in the callback reached this struct.
        engineData.Memory = 1;

        // The handle is deleted only after the call that uses it.
        RasterImageDataCallbacks.AllocateBitmapDataCallback(0, engineData, handle);
        RasterImageDataCallbacks.deleteDataCallbacks(handle);

        assertEquals(0x12, engineData.Memory);
    }

    @Test
    public void directNv21FrameMadeIndirectKeepsItsBytesAndReleasesTheFrame() {
        // NV21 at 6 by 4 takes 24 luma bytes plus 12 interleaved chroma bytes, which gives the 36
        // bytes here. Each byte holds its own index, so a shifted or reordered copy would not
        // match.
        List<Object> released = new ArrayList<>();
        Object frame = new Object();
        byte[] bytes = new byte[6 * 4 * 3 / 2];
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = (byte) i;
        }
        // Only plane 0 is given, holding all 36 bytes with 6 bytes per line and a pixel stride of
        // 1. The direct frame's release callback records the frame it receives.
        YUVImage image = new YUVImage.Builder()
                .setFormat(RasterYUVFormat.NV21).setWidth(6).setHeight(4)
                .setPlaneByteBuffer(0, ByteBuffer.wrap(bytes)).setPlaneBytesPerLine(0, 6).setPlanePixelStride(0, 1)
                .setDirect(true, released::add, frame)
                .build();

        image.makeIndirect(); // NullPointerException on the empty plane slots 1 and 2 before the mend

        // Once made indirect, the image's plane holds the same bytes, and the release callback has
        // received the frame exactly once, since the list must equal a single-element list.
        assertFalse(image.isDirect());
        assertArrayEquals(bytes, image.getPlanes()[0].getData());
        assertEquals(Collections.singletonList(frame), released);
    }
}
