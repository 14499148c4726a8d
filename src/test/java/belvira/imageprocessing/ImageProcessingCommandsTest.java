/*
 * Runs image-processing commands from several packages on one test image and checks either their
 * pixel work or the engine's refusal. Before each test, the core library is loaded, and a white
 * 120 x 80 bitmap with a red block is drawn, saved as PNG in a temporary folder and loaded through
 * RasterCodecs. Copy and fill change or copy real pixels and return RasterImageChangedFlags. The
 * other commands are expected either to throw RasterException with BASIC_NOT_ENABLED and leave the
 * pixels as they were, or to return normally with no result. The image is disposed after every
 * test.
 */
package belvira.imageprocessing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import android.graphics.Bitmap;
import android.graphics.Color;

import belvira.LTLibrary;
import belvira.LeadRect;
import belvira.Platform;
import belvira.RasterColor;
import belvira.RasterException;
import belvira.RasterExceptionCode;
import belvira.RasterImage;
import belvira.RasterImageChangedFlags;
import belvira.codecs.RasterCodecs;
import belvira.imageprocessing.color.ColorLevelCommand;
import belvira.imageprocessing.color.ColorThresholdCommand;
import belvira.imageprocessing.color.HistogramCommand;
import belvira.imageprocessing.color.HistogramCommandFlags;
import belvira.imageprocessing.core.MICRCodeDetectionCommand;
import belvira.imageprocessing.effects.CombineCommand;
import belvira.imageprocessing.kernel.DetectDocumentCommand;

/**
 * Commands of each image-processing package run on an image loaded through RasterCodecs and end in
 * the engine stand-in's answer: real kernel memory work, or the unlicensed engine's refusal.
 */
@RunWith(RobolectricTestRunner.class)
public class ImageProcessingCommandsTest {

    /**
     * Each test gets a fresh folder, which JUnit deletes afterwards, so the PNG written in setup
     * does not outlive the test.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * Set in setup and disposed in teardown; JUnit builds a new instance for each test, so no test
     * sees another's changes.
     */
    private RasterImage image;

    /** A white 120 x 80 PNG with a red 20 x 10 block at (30, 40), loaded through the codecs. */
    @Before
    public void loadImage() throws Exception {
        // Loaded first, before the codecs load and any command runs.
        Platform.loadLibrary(LTLibrary.IMAGE_PROCESSING_CORE);
        Bitmap bitmap = Bitmap.createBitmap(120, 80, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.WHITE);
        // Rows y 40 to 49 and columns x 30 to 49 turn red. The tests read pixels as row then
        // column, so (45, 35) is y 45, x 35, inside the block.
        for (int y = 40; y < 50; y++) {
            for (int x = 30; x < 50; x++) {
                bitmap.setPixel(x, y, Color.RED);
            }
        }
        File file = folder.newFile("cheque.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the exact red and white values come back, and the tests'
            // equality checks on RGB depend on that.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        image = new RasterCodecs().load(file.getPath());
    }

    @After
    public void disposeImage() {
        image.dispose();
    }

    @Test
    public void copyRectangleCopiesThePixelsIntoANewImage() {
        CopyRectangleCommand command = new CopyRectangleCommand();
        // Left 25, top 35, 30 wide and 20 high. Copy row 5, column 5 is source y 40, x 30, the
        // block's first red pixel; copy (0, 0) is source (25, 35), which is white.
        command.setRectangle(LeadRect.create(25, 35, 30, 20));

        // The source is not changed, so the run reports no change.
        assertEquals(RasterImageChangedFlags.NONE, command.run(image));

        // The copy is a separate image the test must dispose itself; disposing the source in
        // teardown does not cover it.
        RasterImage copy = command.getDestinationImage();
        assertEquals(30, copy.getWidth());
        assertEquals(20, copy.getHeight());
        assertEquals(new RasterColor(255, 0, 0).toRgb(), copy.getPixelColor(5, 5).toRgb());
        assertEquals(new RasterColor(255, 255, 255).toRgb(), copy.getPixelColor(0, 0).toRgb());
        copy.dispose();
    }

    @Test
    public void fillChangesThePixelsAndRaisesTheImageChangedEvent() {
        final List<Integer> changes = new ArrayList<Integer>();
        // Records the flags of every change event, so the count check below shows that one fill
        // raises exactly one event.
        image.addChangedListener(event -> changes.add(event.getFlags()));

        assertEquals(RasterImageChangedFlags.DATA, new FillCommand(new RasterColor(0, 0, 255)).run(image));

        // Row 45, column 35 was red before the fill, so blue there shows the fill covered the
        // block as well as the white background.
        assertEquals(new RasterColor(0, 0, 255).toRgb(), image.getPixelColor(45, 35).toRgb());
        assertEquals(1, changes.size());
        assertEquals(RasterImageChangedFlags.DATA, (int) changes.get(0));
    }

    @Test
    public void detectDocumentTurnsTheRefusalIntoNoDocument() {
        DetectDocumentCommand command = new DetectDocumentCommand();

        // The engine's refusal is not an error of this command: the run ends normally.
        assertEquals(RasterImageChangedFlags.DATA, command.run(image));
        // No area is found, and the getter returns null rather than throwing.
        assertNull(command.getDocumentArea());
    }

    @Test
    public void micrDetectionIsRefusedAndFindsNoZone() {
        MICRCodeDetectionCommand command = new MICRCodeDetectionCommand();
        // Searches the bottom 20 rows, y 60 to 79, across the full width.
        command.setSearchingZone(LeadRect.create(0, 60, 120, 20));

        RasterException refused = assertThrows(RasterException.class, () -> command.run(image));
        assertEquals(RasterExceptionCode.BASIC_NOT_ENABLED, refused.getCode());
        // After the refusal, the zone getter returns an empty rectangle rather than null, so
        // isEmpty can be called directly.
        assertTrue(command.getMICRZone().isEmpty());
    }

    @Test
    public void colorAndEffectCommandsAreRefusedAndLeaveThePixels() {
        RasterException color = assertThrows(RasterException.class, () -> new ColorLevelCommand().run(image));
        assertEquals(RasterExceptionCode.BASIC_NOT_ENABLED, color.getCode());

        CombineCommand combine = new CombineCommand();
        // The combine source is a clone, a separate image that the test disposes after the run.
        combine.setSourceImage(image.clone());
        combine.setDestinationRectangle(LeadRect.create(0, 0, 10, 10));
        RasterException effect = assertThrows(RasterException.class, () -> combine.run(image));
        assertEquals(RasterExceptionCode.BASIC_NOT_ENABLED, effect.getCode());
        combine.getSourceImage().dispose();

        // Still red at row 45, column 35: neither refused command changed the image.
        assertEquals(new RasterColor(255, 0, 0).toRgb(), image.getPixelColor(45, 35).toRgb());
    }

    @Test
    public void defaultColorThresholdReachesTheEngine() {
        // A default-constructed command is not rejected for its settings; the refusal code comes
        // from the engine.
        RasterException refused = assertThrows(RasterException.class, () -> new ColorThresholdCommand().run(image));
        assertEquals(RasterExceptionCode.BASIC_NOT_ENABLED, refused.getCode());
    }

    @Test
    public void histogramRunKeepsTheForce256Flag() {
        // The channel combines the RED and FORCE256 bits with a bitwise OR.
        int channel = HistogramCommandFlags.RED.getValue() | HistogramCommandFlags.FORCE256.getValue();
        HistogramCommand command = new HistogramCommand(channel);

        assertThrows(RasterException.class, () -> command.run(image));
        // Both bits are still set after the failed run, so the run did not strip FORCE256 from the
        // channel.
        assertEquals(channel, command.getChannel());
    }
}
