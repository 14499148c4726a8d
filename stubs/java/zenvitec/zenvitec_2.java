package zenvitec;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

import belvira.L_ERROR;

/**
 * Stand-in for the module class of the native document writer engine, which is not part of this
 * tree and is not rebuilt. The engine keeps each begun document under a handle with its status
 * callback and page count, so a document can be begun, paged and ended. Writing a
 * document out (finishing it, converting or appending an LTD file, building an editable document)
 * is the engine's licensed work: no licence is set, so those calls answer
 * ERROR_BASIC_NOT_ENABLED, as the other engine modules do, and write nothing.
 */
public class zenvitec_2 {

    /** A begun document: its status callback and the number of pages added. */
    private static final class Document {
        STATUSCALLBACK_jni callback;
        int pageCount;
    }

    private static final int SUCCESS = L_ERROR.SUCCESS.getValue();
    private static final int NOT_LICENSED = L_ERROR.ERROR_BASIC_NOT_ENABLED.getValue();
    private static final int INVALID = L_ERROR.ERROR_INV_PARAMETER.getValue();

    private static final Map<Long, Document> documents = new ConcurrentHashMap<Long, Document>();
    private static final AtomicLong lastHandle = new AtomicLong();

    private zenvitec_2() {
    }

    /** Begins a document that will be written to the file in the format. */
    public static int L_DocWriterInitA(long[] document, String fileName, int format, long options,
            STATUSCALLBACK_jni callback, long userData) {
        if (document == null || fileName == null) {
            return INVALID;
        }
        long handle = lastHandle.incrementAndGet();
        Document begun = new Document();
        begun.callback = callback;
        documents.put(handle, begun);
        document[0] = handle;
        return SUCCESS;
    }

    public static int L_DocWriterSetCallBack2(long document, STATUSCALLBACK_jni callback, long userData) {
        Document target = documents.get(document);
        if (target == null) {
            return INVALID;
        }
        target.callback = callback;
        return SUCCESS;
    }

    public static int L_DocWriterSetFonts2(long document, String[] fontNames, int fontCount) {
        return documents.containsKey(document) ? SUCCESS : INVALID;
    }

    public static int L_DocWriterAddPageA(long document, DOCWRTPAGETYPE pageType, long page) {
        return addPage(document, page);
    }

    public static int L_DocWriterInsertPage2(long document, DOCWRTPAGETYPE pageType, long page, int position) {
        return addPage(document, page);
    }

    public static int L_DocWriterAddRasterPage2(long document, int pageIndex, DOCWRTRASTERPAGE page,
            DOCWRTPAGEPROP properties) {
        return addPage(document, DOCWRTRASTERPAGE.getCPtr(page));
    }

    public static int L_DocWriterAddEmptyPage2(long document, int pageIndex, DOCWRTEMPTYPAGE page,
            DOCWRTPAGEPROP properties) {
        return addPage(document, DOCWRTEMPTYPAGE.getCPtr(page));
    }

    private static int addPage(long document, long page) {
        Document target = documents.get(document);
        if (target == null || page == 0) {
            return INVALID;
        }
        target.pageCount++;
        return SUCCESS;
    }

    /** Ends the document: the handle is released, and the writing is refused. */
    public static int L_DocWriterFinishA(long document) {
        return documents.remove(document) == null ? INVALID : NOT_LICENSED;
    }

    public static int L_DocWriterConvertInternal2(String ltdFileName, String outputFileName, int format, long options,
            STATUSCALLBACK_jni callback, long userData, int flags) {
        return NOT_LICENSED;
    }

    public static int L_DocWriterAppendLtdA(String sourceFileName, String destinationFileName) {
        return NOT_LICENSED;
    }

    public static int L_DocumentBuilder_Create(long[] documentBuilder, String sourceFileName, String destinationFileName,
            int format) {
        return NOT_LICENSED;
    }

    public static int L_DocumentBuilder_Destroy(long documentBuilder) {
        return SUCCESS;
    }
}
