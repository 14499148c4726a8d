package belvira.document.writer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.fail;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import belvira.InvalidOperationException;
import belvira.RasterException;
import belvira.RasterExceptionCode;

/**
 * The document writer: a document begun, paged and ended on the engine, whose writing is
 * licensed.
 */
public class DocumentWriterTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void documentIsBegunPagedAndEndedOnTheEngine() throws Exception {
        DocumentWriter writer = new DocumentWriter();
        DocumentWriterEmptyPage page = new DocumentWriterEmptyPage();
        try {
            writer.addPage(page);
            fail("a page was added with no document begun");
        } catch (InvalidOperationException expected) {
        }

        String output = folder.getRoot().getPath() + "/cheque.pdf";
        writer.beginDocument(output, DocumentFormat.PDF);
        assertNotEquals(0, writer._hDocument);
        writer.addPage(page);
        writer.insertPage(page, 1);
        try {
            writer.endDocument();
            fail("the document was written without a licence");
        } catch (RasterException ex) {
            assertEquals(RasterExceptionCode.BASIC_NOT_ENABLED, ex.getCode());
        }
        // The writer is free again for the next document.
        assertEquals(0, writer._hDocument);
        writer.beginDocument(output, DocumentFormat.DOCX);
        assertNotEquals(0, writer._hDocument);
    }
}
