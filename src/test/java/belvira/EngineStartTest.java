/*
 * Starts the engine the way the app's activities do, with the shared library path set and every
 * library loaded, but with no valid licence, and checks that licensed work is refused with a code.
 * The first test readies an SVG load, a native rectangle draw and the end of a PDF, then runs each
 * one as a job that must fail. The second test offers the licence resource with two keys and then
 * checks that every support type stays locked and an interactive mode cannot be built.
 */
package belvira;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Application;
import android.content.Context;

import java.io.ByteArrayInputStream;

import org.junit.Rule;
import org.junit.Test;
import org.junit.function.ThrowingRunnable;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import belvira.controls.ImageViewerPanZoomInteractiveMode;
import belvira.demos.Support;
import belvira.demos.Utils;
import belvira.document.writer.DocumentFormat;
import belvira.document.writer.DocumentWriter;
import belvira.document.writer.DocumentWriterEmptyPage;
import belvira.drawing.internal.DrwDashStyle;
import belvira.drawing.internal.DrwEngine;
import belvira.drawing.internal.DrwEngineType;
import belvira.drawing.internal.DrwPen;
import belvira.drawing.internal.DrwSolidBrush;
import belvira.svg.SvgDocument;
import belvira.svg.SvgLoadOptions;

/**
 * The engine start as the app's activities do it: the libraries through Platform, then the licence,
 * which the engine's licensed jobs (SVG, drawing, document writing) meet.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class EngineStartTest {

    /**
     * JUnit gives each test a fresh directory and deletes it afterwards, so the PDF path below
     * never collides between runs.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void svgDrawingAndDocumentWritingAreRefusedWithoutLicence() throws Exception {
        // The path is set before any library is loaded, in the same order the activities use.
        Platform.setLibPath(Utils.getSharedLibsPath(RuntimeEnvironment.getApplication()));
        // Every LTLibrary value is loaded, so the refusals below come from the licence check
        // rather than from a library that was never loaded.
        for (LTLibrary library : LTLibrary.values()) {
            Platform.loadLibrary(library);
        }
        byte[] svg = "<svg xmlns=\"http://www.w3.org/2000/svg\" width=\"10\" height=\"10\"/>".getBytes("UTF-8");
        DrwEngine drawing = new DrwEngine(DrwEngineType.NATIVE);
        DrwPen pen = drawing.newPen(RasterColor.BLACK, 2, DrwDashStyle.SOLID);
        DrwSolidBrush brush = drawing.newSolidBrush(RasterColor.WHITE);
        DocumentWriter writer = new DocumentWriter();
        String output = folder.getRoot().getPath() + "/cheque.pdf";
        // The document is begun and given an empty page here, outside the jobs, so that of the
        // writer's steps only endDocument has to meet the gate.
        writer.beginDocument(output, DocumentFormat.PDF);
        writer.addPage(new DocumentWriterEmptyPage());

        // assertThrows runs each job and returns the RasterException it threw. A job that throws
        // nothing, or throws another type, fails the test before its code is compared.
        ThrowingRunnable[] jobs = { () -> SvgDocument.loadFromStream(new ByteArrayInputStream(svg), new SvgLoadOptions()),
                () -> drawing.drawRectangle(pen, brush, 10, 10, 100, 50), writer::endDocument };
        for (ThrowingRunnable job : jobs) {
            assertEquals(RasterExceptionCode.BASIC_NOT_ENABLED, assertThrows(RasterException.class, job).getCode());
        }
        // The refused document is ended: the writer begins the next one.
        writer.beginDocument(output, DocumentFormat.DOCX);
    }

    @Test
    public void licenceFileWithoutKeyLeavesEveryFeatureLocked() {
        Context context = RuntimeEnvironment.getApplication();

        // Both an empty key and a non-empty wrong key make setLicense return false, so the licence
        // resource alone unlocks nothing.
        assertFalse(Support.setLicense(context, com.ixmevex.app.R.raw.license, ""));
        assertFalse(Support.setLicense(context, com.ixmevex.app.R.raw.license, "some key"));

        // The type's name is the assertion message, so a failure names the support type that was
        // unexpectedly open.
        for (RasterSupportType type : RasterSupportType.values()) {
            assertTrue(type.toString(), RasterSupport.isLocked(type));
        }
        // The constructor itself meets the gate. If it returns, fail() reports it, and any
        // exception other than RasterException propagates.
        try {
            new ImageViewerPanZoomInteractiveMode();
            fail("an interactive mode started without a licence");
        } catch (RasterException ex) {
            assertEquals(RasterExceptionCode.BASIC_NOT_ENABLED, ex.getCode());
        }
    }
}
