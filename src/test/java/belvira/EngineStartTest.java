package belvira;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Application;
import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import belvira.controls.ImageViewerPanZoomInteractiveMode;
import belvira.demos.Support;
import belvira.demos.Utils;

/**
 * The engine start as the app's activities do it: the libraries through Platform, then the licence.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class EngineStartTest {

    @Test
    public void librariesLoadAndTheKernelNativesAnswer() {
        Platform.setLibPath(Utils.getSharedLibsPath(RuntimeEnvironment.getApplication()));
        for (LTLibrary library : LTLibrary.values()) {
            Platform.loadLibrary(library);
        }

        RasterImage image = RasterImage.create(8, 4, 24, 96, RasterColor.WHITE);
        assertEquals(8, image.getWidth());
        assertEquals(RasterColor.WHITE, image.getPixelColor(3, 7));
        image.dispose();
        try {
            RasterImage.create(0, 4, 24, 96, RasterColor.WHITE);
            fail("the engine made an image of width 0");
        } catch (RasterException ex) {
            assertEquals(RasterExceptionCode.INVALID_PARAMETER, ex.getCode());
        }
    }

    @Test
    public void licenceFileWithoutKeyLeavesEveryFeatureLocked() {
        Context context = RuntimeEnvironment.getApplication();

        assertFalse(Support.setLicense(context, com.ixmevex.app.R.raw.license, ""));
        assertFalse(Support.setLicense(context, com.ixmevex.app.R.raw.license, "some key"));

        for (RasterSupportType type : RasterSupportType.values()) {
            assertTrue(type.toString(), RasterSupport.isLocked(type));
        }
        try {
            new ImageViewerPanZoomInteractiveMode();
            fail("an interactive mode started without a licence");
        } catch (RasterException ex) {
            assertEquals(RasterExceptionCode.BASIC_NOT_ENABLED, ex.getCode());
        }
    }
}
