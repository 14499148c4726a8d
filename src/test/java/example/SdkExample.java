package example;

import android.app.Application;

import java.io.File;
import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import belvira.LTLibrary;
import belvira.LeadStreamFactory;
import belvira.Platform;
import belvira.RasterException;
import belvira.RasterImage;
import belvira.RasterImageFormat;
import belvira.annotations.engine.AnnContainer;
import belvira.codecs.CodecsImageInfo;
import belvira.codecs.RasterCodecs;

/**
 * The imaging SDK as a caller uses it, on the image file named by {@code -Dimage}: the file is read
 * through RasterCodecs and its information printed, saved in another format and read back, and an
 * annotation container (a licensed part) is asked for. Robolectric gives the SDK its Android graphics.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SdkExample {

    /** Runs the example; the README names the command. */
    @Test
    public void run() {
        Platform.loadLibrary(LTLibrary.BELVIRA);
        Platform.loadLibrary(LTLibrary.CODECS);
        RasterCodecs codecs = new RasterCodecs();
        String fileName = System.getProperty("image");
        print(fileName, codecs.getInformation(fileName, true));
        RasterImage image = codecs.load(fileName);

        RasterImageFormat other = image.getOriginalFormat() == RasterImageFormat.PNG
                ? RasterImageFormat.JPEG : RasterImageFormat.PNG;
        File saved = new File("target/sdk-example." + other.toString().toLowerCase(Locale.ROOT));
        codecs.save(image, LeadStreamFactory.create(saved.getPath()), other, 24);
        print(saved.getPath(), codecs.getInformation(saved.getPath(), true));
        RasterImage back = codecs.load(saved.getPath());
        int row = image.getHeight() / 4;
        int column = image.getWidth() / 4;
        System.out.println("pixel (" + column + ", " + row + "): " + image.getPixelColor(row, column) + " before, "
                + back.getPixelColor(row, column) + " read back");
        image.dispose();
        back.dispose();

        try {
            new AnnContainer();
            System.out.println("annotation container: made");
        } catch (RasterException ex) {
            System.out.println("annotation container: " + ex.getCode() + " (" + ex.getMessage() + ")");
        }
        codecs.dispose();
    }

    private static void print(String fileName, CodecsImageInfo info) {
        System.out.printf("%s: %s, %d x %d pixels, %d bits per pixel, %d x %d dpi, %d page(s)%n", fileName,
                info.getFormat(), info.getWidth(), info.getHeight(), info.getBitsPerPixel(), info.getXResolution(),
                info.getYResolution(), info.getTotalPages());
    }
}
