/*
 * Creates an engine through OcrEngineManager and calls startup with a fresh runtime folder and no
 * other arguments. The call must throw OcrException with ERROR_OCR_NOT_ENABLED and its message.
 * Afterwards the engine must not be started and must have no codecs instance, and it is still
 * disposed.
 */
package belvira.ocr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The OCR engine is licensed: without a licence it refuses to start, as the app's scan flow starts
 * it.
 */
public class OcrEngineLicenceTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void engineRefusesToStartWithoutLicence() throws Exception {
        OcrEngine engine = OcrEngineManager.createEngine(OcrEngineType.LEAD);
        try {
            // The first three arguments are null; only the runtime path is given, a new folder
            // inside the temporary folder.
            engine.startup(null, null, null, folder.newFolder("runtime").getPath());
            fail("the engine started without a licence");
        } catch (OcrException ex) {
            assertEquals(DefineConstants.ERROR_OCR_NOT_ENABLED, ex.getCode());
            assertEquals("OCR not enabled", ex.getMessage());
        }
        // Checked after the failed startup, so a refused start leaves no half-started state
        // behind.
        assertFalse(engine.isStarted());
        assertNull(engine.getRasterCodecsInstance());
        engine.dispose();
    }
}
