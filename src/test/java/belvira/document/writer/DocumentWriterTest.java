/*
 * Round-trips the document writer's per-format options through its XML save and load. Options for
 * DOCX, RTF, text and HTML are changed, saved to a byte stream, checked in the raw XML and read
 * into a new writer, where each changed value and one untouched default must come back. A
 * hand-written XML holding only a text section then checks what a partial document yields.
 */
package belvira.document.writer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import belvira.RasterColor;
import belvira.RasterImageFormat;

/**
 * The document writer's options saved as XML and loaded back (its writing is licensed:
 * belvira.EngineStartTest).
 */
@RunWith(RobolectricTestRunner.class)
public class DocumentWriterTest {
    @Test
    public void optionsOfEveryFormatAreSavedAsXmlAndLoadedBack() throws Exception {
        DocumentWriter writer = new DocumentWriter();
        ((DocxDocumentOptions) writer.getOptions(DocumentFormat.DOCX)).setDropObjects(5);
        ((RtfDocumentOptions) writer.getOptions(DocumentFormat.RTF)).setDropObjects(2);
        TextDocumentOptions text = (TextDocumentOptions) writer.getOptions(DocumentFormat.TEXT);
        text.setDocumentType(TextDocumentType.UTF8);
        text.setAddPageNumber(true);
        text.setFormatted(true);
        HtmlDocumentOptions html = (HtmlDocumentOptions) writer.getOptions(DocumentFormat.HTML);
        html.setUseBackgroundColor(true);
        html.setBackgroundColor(new RasterColor(255, 16, 32, 48));
        html.setEmbedImages(false);
        html.setImageType(RasterImageFormat.JPEG);

        ByteArrayOutputStream saved = new ByteArrayOutputStream();
        writer.saveOptions(saved);
        String xml = new String(saved.toByteArray(), StandardCharsets.UTF_8);
        // The XML must hold a docx element and a text_mode attribute of "Auto", a value none of
        // the settings above changes. The whole XML is passed as the failure message so it shows
        // when the check fails.
        assertTrue(xml, xml.contains("<docx>") && xml.contains("text_mode=\"Auto\""));

        DocumentWriter loaded = new DocumentWriter();
        loaded.loadOptions(new ByteArrayInputStream(saved.toByteArray()));
        // After loading, every supported format must have an options object that reports its own
        // format.
        for (DocumentFormat format : DocumentWriter.getSupportedFormats()) {
            assertEquals(format, loaded.getOptions(format).getFormat());
        }
        assertEquals(5, ((DocxDocumentOptions) loaded.getOptions(DocumentFormat.DOCX)).getDropObjects());
        assertEquals(2, ((RtfDocumentOptions) loaded.getOptions(DocumentFormat.RTF)).getDropObjects());
        TextDocumentOptions loadedText = (TextDocumentOptions) loaded.getOptions(DocumentFormat.TEXT);
        assertEquals(TextDocumentType.UTF8, loadedText.getDocumentType());
        assertTrue(loadedText.getAddPageNumber());
        // Page breaks were never set, so this option must load with its false default.
        assertFalse(loadedText.getAddPageBreak());
        assertTrue(loadedText.getFormatted());
        HtmlDocumentOptions loadedHtml = (HtmlDocumentOptions) loaded.getOptions(DocumentFormat.HTML);
        assertTrue(loadedHtml.getUseBackgroundColor());
        // The background color must come back with all four components equal to the saved ones.
        assertEquals(new RasterColor(255, 16, 32, 48), loadedHtml.getBackgroundColor());
        assertFalse(loadedHtml.getEmbedImages());
        assertEquals(RasterImageFormat.JPEG, loadedHtml.getImageType());

        // A format the XML leaves out gets its defaults.
        DocumentWriter partial = new DocumentWriter();
        // Only add_page_break is given for text, so that value comes from the XML, while DOCX,
        // which is absent, must read 0 drop objects.
        partial.loadOptions(new ByteArrayInputStream(
                "<doc version=\"1\"><text><value add_page_break=\"true\"/></text></doc>".getBytes(StandardCharsets.UTF_8)));
        assertTrue(((TextDocumentOptions) partial.getOptions(DocumentFormat.TEXT)).getAddPageBreak());
        assertEquals(0, ((DocxDocumentOptions) partial.getOptions(DocumentFormat.DOCX)).getDropObjects());
    }
}
