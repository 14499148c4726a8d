package belvira.svg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;

import org.junit.Test;

import belvira.LTLibrary;
import belvira.Platform;
import belvira.RasterException;
import belvira.RasterExceptionCode;

/**
 * An SVG document is loaded by the native SVG engine, which refuses the work without a licence.
 */
public class SvgDocumentTest {
    @Test
    public void documentLoadReachesTheEngineWhichRefusesWithoutLicence() {
        Platform.loadLibrary(LTLibrary.BELVIRA);
        byte[] svg = "<svg xmlns=\"http://www.w3.org/2000/svg\" width=\"10\" height=\"10\"/>"
                .getBytes(StandardCharsets.UTF_8);
        try {
            SvgDocument.loadFromStream(new ByteArrayInputStream(svg), new SvgLoadOptions());
            fail("an SVG document was loaded without a licence");
        } catch (RasterException ex) {
            assertEquals(RasterExceptionCode.BASIC_NOT_ENABLED, ex.getCode());
        }
    }
}
