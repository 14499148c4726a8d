/*
 * Runs native invoice row segmentation on one page and turns the native output into Java objects.
 * The constructor only stores references. runCommand converts the stored table info and the first
 * ocrWordsCount OCR words into native structures, then calls ltimgcor.InvoiceSegmenter with the
 * page handle it is given. It converts the native rows back into an InvoiceResult. getResult
 * returns that result, and it stays null until runCommand reaches the native call.
 */
package belvira.imageprocessing.core.internal;

import java.util.ArrayList;

import belvira.L_ERROR;
import belvira.LeadRect;
import belvira.RasterImage;
import belvira.RasterImageChangedFlags;
import belvira.imageprocessing.RasterCommand;
import belvira.imageprocessing.core.ltimgcor;
import belvira.internal.LeadRectCollection;

public class InvoiceSegmenterCommand extends RasterCommand {

    private CLI_TableBody _CLI_TableBody;
    private InvoiceResult _InvoiceResult ;

    private java.util.List<AttributeOcrWord> _OcrWords;
    private int _OcrWordsCount ;
    private InvoiceTableInfo _TableInfo;
    private int _Flags;
    private long _PageHandle;

    
    /**
     * ocrWordsCount, not the list size, decides how many words are converted, so the list must
     * hold at least that many entries.
     */
    public InvoiceSegmenterCommand(InvoiceTableInfo tableInfo, java.util.List<AttributeOcrWord> ocrWords,
                                   int ocrWordsCount, CLI_TableBody tableBody, long pageInfoHandle, int flags){
        _TableInfo = tableInfo;
        _OcrWords = ocrWords;
        _OcrWordsCount = ocrWordsCount;
        _CLI_TableBody = tableBody;
        _PageHandle = pageInfoHandle;
        _Flags = flags;
    }

    
    /**
     * Sizes each native array from its count getter and fills it by index. The OMR index list and
     * the column boundary list must therefore hold at least that many entries. A count of 0 gives
     * empty arrays.
     */
    private static void convertInfoToUnmanaged(InvoiceTableInfo info, InVoice_Table_Info inVoice_Table_Info) {
        inVoice_Table_Info.HeaderZone = info.getHeaderZone();
        inVoice_Table_Info.MainIDIdx = info.getIDColumnIndex();
        inVoice_Table_Info.nEndOfTable = info.getEndOfTable();
        inVoice_Table_Info.uFlags = info.getFlags();
        inVoice_Table_Info.pOMRFieldsCount = info.getOMRFieldsCount();
        inVoice_Table_Info.pOMRFielsIndcies = new int[info.getOMRFieldsCount()];

        for (int i = 0; i < info.getOMRFieldsCount(); i++)
            inVoice_Table_Info.pOMRFielsIndcies[i] = info.getOMRFieldIndices().get(i);

        inVoice_Table_Info.ColumnsCount = info.getColumnsCount();
        inVoice_Table_Info.ColumnsBoundary = new InVoice_ColumnBoundaries[info.getColumnsCount()];

        for (int i = 0; i < info.getColumnsCount(); i++) {
            inVoice_Table_Info.ColumnsBoundary[i] = new InVoice_ColumnBoundaries();
            // Right maps to End and Left maps to Start; for example, a column spanning 100 to 250
            // gives Start 100 and End 250.
            inVoice_Table_Info.ColumnsBoundary[i].End = info.getColumnBoundaries().get(i).getRight();
            inVoice_Table_Info.ColumnsBoundary[i].Start = info.getColumnBoundaries().get(i).getLeft();
        }
    }

    /**
     * Sets the row count first, because the loop is bounded by it. cResult.RowsInfo must hold at
     * least RowsNumber entries, and each row is converted into a new InvoiceRowResult in native
     * order.
     */
    private static void convertInvoiceResultToManaged(InvoiceResult rResult, InVoice_Result cResult) {
        rResult.setRowCount(cResult.RowsNumber);
        rResult.setRowsInfo(new ArrayList<belvira.imageprocessing.core.internal.InvoiceRowResult>());

        for (int i = 0; i < rResult.getRowCount(); i++) {
            InvoiceRowResult row = new InvoiceRowResult();
            convertRowResultToManaged(row, cResult.RowsInfo[i]);

            rResult.getRowsInfo().add(row);
        }
    }

    /**
     * Rebuilds each list from the native arrays, bounded by their counts. With FieldCounts 3, for
     * example, index i adds a column index, a zone and a deleted flag, so the three field lists
     * stay aligned by position. The rectangles are added as the same objects, not copies.
     */
    private static void convertRowResultToManaged(InvoiceRowResult rResult, InVoice_Row_Result cResult) {
        rResult.setMainZone(cResult.MainZone);
        rResult.setDeleted(cResult.Isdeleted);
        rResult.setTotalLineCount(cResult.nTotalLineCount);
        rResult.setLineBounds(new java.util.ArrayList<belvira.LeadRect>());

        for (int i = 0; i < cResult.nTotalLineCount; i++) {
            LeadRect rEl = cResult.pLineBounds[i];
            rResult.getLineBounds().add(rEl);
        }

        rResult.setFieldsCount(cResult.FieldCounts);
        rResult.setFieldColumnIndex(new java.util.ArrayList<Integer>());
        rResult.setFieldZones(new LeadRectCollection());
        rResult.setFieldsIsDeleted(new java.util.ArrayList<Boolean>());

        for (int i = 0; i < cResult.FieldCounts; i++) {
            LeadRect rEl = cResult.FieldsZones[i];
            rResult.getFieldColumnIndex().add(cResult.FieldColumns[i]);
            rResult.getFieldZones().add(rEl);
            rResult.getFieldsIsDeleted().add(cResult.FieldsIsDeleted[i]);
        }

        rResult.setOMRFieldsCount(cResult.OMRFieldsCount);
        rResult.setOMRColumnIndex(new java.util.ArrayList<Integer>());
        rResult.setOMRFieldZones(new LeadRectCollection());

        for (int i = 0; i < cResult.OMRFieldsCount; i++) {
            LeadRect rEl = cResult.OMRFieldsRects[i];
            rResult.getOMRColumnIndex().add(cResult.OMRColumnsInd[i]);
            rResult.getOMRFieldZones().add(rEl);
        }
    }

    
    /**
     * Stays null until runCommand reaches the native call; after that, each run replaces it with a
     * new object.
     */
    public InvoiceResult getResult() {
        return _InvoiceResult;
    }

    public InvoiceTableInfo getTableInfo() {
        return _TableInfo;
    }

    
    /**
     * Converts inputs, runs native segmentation and stores the converted result. A word conversion
     * failure returns early, before the native call, so the result and changedFlags stay
     * untouched. A native failure is reported as success with an empty result.
     */
    @Override
    public int runCommand(RasterImage image, long pageHandle, int[] changedFlags) {
        int result = L_ERROR.SUCCESS.getValue();

        InVoice_Table_Info inVoice_Table_Info = new InVoice_Table_Info();
        InVoice_Result inVoice_Result = new InVoice_Result();

        TABLE_BODY c_table_body = new TABLE_BODY();

        convertInfoToUnmanaged(_TableInfo, inVoice_Table_Info);

        AttributeOcrWords attributeOcrWords = new AttributeOcrWords();

        attributeOcrWords.NET_OcrWords = _OcrWords;
        attributeOcrWords.C_OcrWords = null;

        // With a count of 0, C_OcrWords stays null and the native call receives null with a count
        // of 0.
        if (_OcrWordsCount > 0) {
            attributeOcrWords.C_OcrWords = new TABLEOCRWORD[_OcrWordsCount];
            for (int i = 0; i < _OcrWordsCount; i++) {
                attributeOcrWords.C_OcrWords[i] = new TABLEOCRWORD();
                result = TableTools.convertWordsToUnmanaged(attributeOcrWords.C_OcrWords[i], attributeOcrWords.NET_OcrWords.get(i));
                if (result != L_ERROR.SUCCESS.getValue()) {
                    // Clears the text of the words converted so far, then returns the conversion
                    // error without calling the native segmenter.
                    for (int j = 0; j < i; j++)
                        attributeOcrWords.C_OcrWords[j].pValue = null; // does not need native free
                    return result;
                }
            }
        }

        // Without a table body, the native call receives a default TABLE_BODY with zero line
        // height and no ending.
        if (_CLI_TableBody != null)
            TableTools.convertTableBodyToUnmanaged(c_table_body, _CLI_TableBody);

        try {
            result = ltimgcor.InvoiceSegmenter(pageHandle, inVoice_Table_Info, inVoice_Result,
                    attributeOcrWords.C_OcrWords, _OcrWordsCount, c_table_body, _Flags);

            if( result == L_ERROR.SUCCESS.getValue() ){
                setResult( new InvoiceResult() );
                convertInvoiceResultToManaged( getResult(), inVoice_Result );
            }else{
                // Failure is reported as success: the row count is 0 and the rows list is left
                // null. Callers must therefore check for a null list rather than only the count.
                setResult(new InvoiceResult());
                getResult().setRowCount(0);
                result = L_ERROR.SUCCESS.getValue();

            }
        } finally {
            // Set the changed flags
            changedFlags[0] |= RasterImageChangedFlags.DATA;
        }

        return result;
    }

    
    public void setResult(InvoiceResult invoiceResult) {
        _InvoiceResult = invoiceResult;
    }
    
    public void setTableInfo(InvoiceTableInfo info) {
       _TableInfo = info;
    }

    
    @Override
    public String toString() {
        return "Invoice Segmenter";
    }
}
