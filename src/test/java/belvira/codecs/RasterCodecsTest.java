/*
 * Checks that the codec engine reads a picture's format, size and page count, loads PNG and JPEG
 * files into images whose quadrant colors match what was drawn, saves and reloads them, and
 * reports asynchronous loads through listener events on the main thread. Each test gets a fresh
 * RasterCodecs from startEngine, which first loads the native libraries and sets the license.
 * stopEngine disposes the codecs and puts the executor in RasterDefaults back to null.
 */
package belvira.codecs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import belvira.LTLibrary;
import belvira.LeadStreamFactory;
import belvira.Platform;
import belvira.RasterColor;
import belvira.RasterDefaults;
import belvira.RasterException;
import belvira.RasterExceptionCode;
import belvira.RasterImage;
import belvira.RasterImageFormat;
import belvira.demos.Support;

/**
 * Loading, saving and reading files through RasterCodecs, as the app's scan screens load the picked picture.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RasterCodecsTest {
    /** The colors of the four quadrants of the test picture: top-left, top-right, bottom-left, bottom-right. */
    private static final int[] QUADRANTS = { Color.rgb(200, 30, 40), Color.rgb(20, 160, 60), Color.rgb(30, 60, 220),
            Color.rgb(240, 240, 240) };

    /**
     * Each test gets a new directory, removed afterwards, which holds both the generated inputs
     * and the saved outputs.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private RasterCodecs codecs;

    @Before
    public void startEngine() {
        Platform.loadLibrary(LTLibrary.BELVIRA);
        Platform.loadLibrary(LTLibrary.CODECS);
        Support.setLicense(RuntimeEnvironment.getApplication(), com.ixmevex.app.R.raw.license, "");
        codecs = new RasterCodecs();
    }

    @After
    public void stopEngine() {
        // The loadAsync test sets an executor and then shuts it down, so the executor is reset
        // here and later tests do not inherit it.
        codecs.dispose();
        RasterDefaults.setExecutorService(null);
    }

    /**
     * Draws a 64 by 48 bitmap as four 32 by 24 blocks in QUADRANTS order and compresses it at
     * quality 100 into a new file. For example, i = 3 gives i % 2 = 1 and i / 2 = 1, so that
     * rectangle spans x 32 to 64 and y 24 to 48, the bottom-right block.
     */
    private File picture(String name, Bitmap.CompressFormat format) throws IOException {
        Bitmap bitmap = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint();
        for (int i = 0; i < 4; i++) {
            paint.setColor(QUADRANTS[i]);
            canvas.drawRect((i % 2) * 32, (i / 2) * 24, (i % 2) * 32 + 32, (i / 2) * 24 + 24, paint);
        }
        File file = folder.newFile(name);
        // Closing the stream here makes sure the whole file is written before the engine reads it.
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(format, 100, out);
        }
        return file;
    }

    /**
     * getPixelColor takes the row first, then the column, so for i = 1 (top-right) it samples row
     * 12, column 48, the centre of that block. Each channel must lie within the tolerance, and a
     * tolerance of 0 demands the exact drawn value.
     */
    private static void assertPicture(RasterImage image, int tolerance) {
        assertEquals(64, image.getWidth());
        assertEquals(48, image.getHeight());
        for (int i = 0; i < 4; i++) {
            RasterColor color = image.getPixelColor((i / 2) * 24 + 12, (i % 2) * 32 + 16);
            assertEquals(Color.red(QUADRANTS[i]), color.r(), tolerance);
            assertEquals(Color.green(QUADRANTS[i]), color.g(), tolerance);
            assertEquals(Color.blue(QUADRANTS[i]), color.b(), tolerance);
        }
    }

    @Test
    public void pngAndJpegLoadAsTheFileHoldsThemAndSurviveSaveAndReload() throws IOException {
        // Each case pairs the Android compression format with the engine's format and a
        // per-channel tolerance: 0 for lossless PNG and 8 for lossy JPEG.
        Object[][] cases = { { Bitmap.CompressFormat.PNG, RasterImageFormat.PNG, 0 },
                { Bitmap.CompressFormat.JPEG, RasterImageFormat.JPEG, 8 } };
        for (Object[] c : cases) {
            RasterImageFormat format = (RasterImageFormat) c[1];
            int tolerance = (Integer) c[2];
            File file = picture("in." + format, (Bitmap.CompressFormat) c[0]);

            // The header read must already report the format, the 64 pixel width and a single page
            // before the full load is made.
            CodecsImageInfo info = codecs.getInformation(file.getPath(), true);
            assertEquals(format, info.getFormat());
            assertEquals(64, info.getWidth());
            assertEquals(1, info.getTotalPages());
            RasterImage image = codecs.load(LeadStreamFactory.create(file.getPath()));
            assertEquals(format, image.getOriginalFormat());
            assertPicture(image, tolerance);

            File saved = new File(folder.getRoot(), "out." + format);
            codecs.save(image, LeadStreamFactory.create(saved.getPath()), format, 24);
            // The first image is disposed before the reload, so the reloaded picture comes only
            // from the saved file.
            image.dispose();
            RasterImage reloaded = codecs.load(saved.getPath());
            // The image has been compressed twice by this point, so the tolerance is doubled: 16
            // for JPEG and still 0 for PNG.
            assertPicture(reloaded, 2 * tolerance);
            reloaded.dispose();
        }
    }

    @Test
    public void loadAsyncReportsTheImageOrTheErrorOnTheMainThread() throws Exception {
        // With one worker thread the two loads run one after the other, and the asserts expect
        // their events in the same order, "a" then "b".
        ExecutorService executor = Executors.newSingleThreadExecutor();
        RasterDefaults.setExecutorService(executor);
        final List<CodecsLoadAsyncCompletedEvent> events = new ArrayList<CodecsLoadAsyncCompletedEvent>();
        codecs.addLoadAsyncCompletedListener(new CodecsLoadAsyncCompletedListener() {
            @Override
            public void onLoadAsyncCompleted(CodecsLoadAsyncCompletedEvent event) {
                assertTrue(Looper.getMainLooper().isCurrentThread());
                events.add(event);
            }
        });
        // The file has a .png name but holds plain text, so the load must fail on its content
        // rather than its extension.
        File notAnImage = folder.newFile("note.png");
        try (FileOutputStream out = new FileOutputStream(notAnImage)) {
            out.write("not a picture".getBytes("US-ASCII"));
        }

        codecs.loadAsync(LeadStreamFactory.create(picture("async.png", Bitmap.CompressFormat.PNG).getPath()), "a");
        codecs.loadAsync(LeadStreamFactory.create(notAnImage.getPath()), "b");
        // Waits up to 10 seconds for both loads to finish. The listener checks that it runs on the
        // main looper, so the looper is idled to deliver the queued events before the asserts.
        executor.shutdown();
        assertTrue(executor.awaitTermination(10, TimeUnit.SECONDS));
        shadowOf(Looper.getMainLooper()).idle();

        // The good load carries user state "a", no error and the decoded picture. The failed load
        // carries no image, and its error is a RasterException with INVALID_FORMAT.
        assertEquals(2, events.size());
        assertEquals("a", events.get(0).getUserState());
        assertNull(events.get(0).getError());
        assertPicture(events.get(0).getImage(), 0);
        assertNull(events.get(1).getImage());
        assertEquals(RasterExceptionCode.INVALID_FORMAT, ((RasterException) events.get(1).getError()).getCode());
    }
}
