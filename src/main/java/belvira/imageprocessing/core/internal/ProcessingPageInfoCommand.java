/*
 * Collects page information for table header work and keeps the native PROCESSINGPAGEINFO handle
 * between calls. runCommand reuses the stored handle or allocates one, converts the OCR words, and
 * calls CollectPageInfo; it keeps the handle on success and frees it on failure.
 * extractTableHeader reads the header and table ID from a page handle. detectTableHeader then
 * relies on that stored table ID, so extraction, or setExtractedTableID, must come first. free
 * releases the handle and clears the stored value.
 */
package belvira.imageprocessing.core.internal;

import belvira.L_ERROR;
import belvira.LeadRect;
import belvira.RasterImage;
import belvira.RasterImageChangedFlags;
import belvira.imageprocessing.RasterCommand;
import belvira.imageprocessing.core.ltimgcor;

/// <summary>
/// The page info command.
/// </summary>
public class ProcessingPageInfoCommand extends RasterCommand {

    /// <summary>
    /// Result of the page info collection.
    /// </summary>
    private boolean _CollectInfoResult;

    /// <summary>
    /// Dimensions of the given user header rectangle.
    /// </summary>
    private LeadRect _UserHeaderRect;

    /// <summary>
    /// Result of the header extraction.
    /// </summary>
    private boolean _HeaderExtractionResult;

    /// <summary>
    /// Result of the header detection.
    /// </summary>
    private boolean _HeaderDetectionResult;

    /// <summary>
    /// Native page info handle of the command.
    /// </summary>
    private PageInfoHandle _PageInfoHandle;

    /**
     * Read up to _OcrWordsCount entries, both for the native conversion and for the header
     * conversion in extractTableHeader.
     */
    private java.util.List<AttributeOcrWord> _OcrWords;

    /// <summary>
    /// The extracted table ID.
    /// </summary>
    private TableID _ExtractedTableID;

    /// <summary>
    /// The extracted table header.
    /// </summary>
    private ExtractedTableHeader _TblHeader;

    /// <summary>
    /// The detected header.
    /// </summary>
    private DetectedTableHeader _DetTblHeader;
    /**
     * Set only by a successful detectTableHeader; it is 0 before that.
     */
    private int _EndOfTable;
    private int _OcrWordsCount;

    /// <summary>
    /// Flags that affect operation.
    /// </summary>
    private int _Flags;


    /**
     * The user rectangle is cloned, so later changes to the caller's rectangle do not affect the
     * command; userRect must not be null.
     */
    public ProcessingPageInfoCommand(java.util.List<AttributeOcrWord> ocrWords, int ocrWordsCount,
                                     LeadRect userRect, int flags){

        _UserHeaderRect = new LeadRect();
        _PageInfoHandle = new PageInfoHandle();

        _OcrWords = ocrWords;
        _OcrWordsCount = ocrWordsCount;

        _UserHeaderRect = userRect.clone();
        _Flags = flags;
    }


    /**
     * Reads the page info behind pageHandle into Java and converts the given header to native
     * form. It then replaces the page's table ID with the stored one and runs native detection.
     * The detected header and end of table are stored only when the native call succeeds.
     */
    public int detectTableHeader(ExtractedTableHeader tableHeader, long pageHandle) {
        int result = L_ERROR.SUCCESS.getValue();

        PROCESSINGPAGEINFO cProcessingPageInfo = new PROCESSINGPAGEINFO();
        result = ltimgcor.ConvertToJavaProcessingPageInfoObj(pageHandle, cProcessingPageInfo);

        if (result != L_ERROR.SUCCESS.getValue())
            return result;

        TABLEHEADER cTbrHdr = new TABLEHEADER();
        TableTools.convertMasterHeaderToUnmanaged(cTbrHdr, tableHeader);

        NATIVETABLEID tableID = cProcessingPageInfo.DetailedResults.ExtractedTableID;
        // Overwrites the ID just read from the page with _ExtractedTableID, so detection uses the
        // ID kept from extraction; this requires that ID to have been set.
        TableTools.convertIDToUnmanaged(tableID, _ExtractedTableID);

        DETECTEDTABLEHEADERStruct cDetTboHst = new DETECTEDTABLEHEADERStruct();
        // A one-element array serves as the native out parameter; any nonzero value means a header
        // was detected.
        int[] headerDetected = new int[1];
        result = ltimgcor.DetectTableHeaderProcessingPage(pageHandle, cTbrHdr, cProcessingPageInfo.DetailedResults.ExtractedTableID,
                cDetTboHst, headerDetected, 0);
        // Recorded before the result check, so it is updated even when the native call fails.
        setHeaderDetectionResult(headerDetected[0] != 0);

        if (result == L_ERROR.SUCCESS.getValue()) {
            _DetTblHeader = new DetectedTableHeader();
            TableTools.convertDetectedHeadersToManaged(cDetTboHst, _DetTblHeader);
            _EndOfTable = cProcessingPageInfo.nEndOfTable;
        }

        return result;
    }


    /**
     * Fills cPageInfo natively and records the extraction flag whatever the result. The table ID
     * and header are replaced only on success with at least one column; otherwise the previous
     * values remain.
     */
    public int extractTableHeader(LeadRect rect, long pageHandle) {
        int result = L_ERROR.SUCCESS.getValue();

        PROCESSINGPAGEINFO cPageInfo = new PROCESSINGPAGEINFO();

        int[] headerExtracted = new int[1];
        result = ltimgcor.ExtractTableHeaderProcessingPage(pageHandle, rect, cPageInfo, headerExtracted, 0);
        _HeaderExtractionResult = headerExtracted[0] != 0;

        if (result == L_ERROR.SUCCESS.getValue()){
            TABLEHEADER cTableHeader = cPageInfo.ExtractedTableHeader;

            if (cTableHeader.nTableColumnsCount > 0) {
                // cTableHeader is the same object passed to convertHeaderToManaged below, so these
                // bitmap dimensions reach that conversion.
                cTableHeader.nBitmapHeight = cPageInfo.nBitmapHeight;
                cTableHeader.nBitmapWidth = cPageInfo.nBitmapWidth;

                _ExtractedTableID = new TableID();
                TableID rTableID = _ExtractedTableID;
                TableTools.convertIDToManaged(cPageInfo.DetailedResults.ExtractedTableID, rTableID);

                _TblHeader = new ExtractedTableHeader();
                TableTools.convertHeaderToManaged(_TblHeader, cPageInfo.ExtractedTableHeader, _OcrWords, _OcrWordsCount);
            }
        }

        return result;
    }

    
    /**
     * Frees whichever handle is passed and clears the stored handle, even if the two differ; a
     * zero handle does nothing.
     */
    public void free(long pageInfoHandle) {
        if (pageInfoHandle != 0) {
            ltimgcor.FreePROCESSINGPAGEINFO(pageInfoHandle);
            _PageInfoHandle.Handle =  0;
        }
    }


    /**
     * Releases only the given native header and changes no stored state.
     */
    public void freeExtractedHeader(long extractedPageHandle) {
        if (extractedPageHandle != 0)
            ltimgcor.FreeExtractedHeader(extractedPageHandle);
    }

    
    public boolean getCollectInfoResult() {
        return _CollectInfoResult;
    }

    
    public DetectedTableHeader getDetectedHeader() {
        return _DetTblHeader;
    }

    
    public int getEndOfTable() {
        return _EndOfTable;
    }

    
    public TableID getExtractedTableID() {
        return _ExtractedTableID;
    }

    public int getFlags() {
        return _Flags;
    }

    
    public boolean getHeaderDetectionResult() {
        return _HeaderDetectionResult;
    }

    
    public boolean getHeaderExtractionResult() {
        return _HeaderExtractionResult;
    }

    
    /**
     * Returns 0 after a failed runCommand or after free.
     */
    public long getPageInfoHandle() {
        return _PageInfoHandle.Handle;
    }

    
    public ExtractedTableHeader getTableHeader() {
        return _TblHeader;
    }

    
    /**
     * Returns ERROR_NO_MEMORY if no handle is available. On a conversion failure it frees the
     * handle, including a reused one, and returns without calling CollectPageInfo or touching
     * changedFlags.
     */
    @Override
    public int runCommand(RasterImage image, long pageHandle, int[] changedFlags) {
        int result = L_ERROR.SUCCESS.getValue();

        AttributeOcrWords ocrWords = new AttributeOcrWords();


        // Create the handle, we need to free it back if something went bad
        long pageInfoHandle = _PageInfoHandle.Handle;

        // A nonzero stored handle, from an earlier run or setPageInfoHandle, is reused rather than
        // reallocated.
        if (pageInfoHandle == 0) {
            pageInfoHandle = ltimgcor.AllocatePROCESSINGPAGEINFO(1);
        }

        if (pageInfoHandle == 0) {
            return L_ERROR.ERROR_NO_MEMORY.getValue();
        }


        ocrWords.NET_OcrWords = _OcrWords;
        ocrWords.C_OcrWords = null;

        if( _OcrWordsCount > 0 ){
            ocrWords.C_OcrWords = new TABLEOCRWORD[_OcrWordsCount];
            for (int i = 0; i < _OcrWordsCount; i++) {
                ocrWords.C_OcrWords[i] = new TABLEOCRWORD();
                result = TableTools.convertWordsToUnmanaged(ocrWords.C_OcrWords[i], ocrWords.NET_OcrWords.get(i));
                if( result != L_ERROR.SUCCESS.getValue() ){
                    for (int j = 0; j < i; j++) {
                        ocrWords.C_OcrWords[j].pValue = null;
                    }

                    // Release the handle and set it to zero
                    ltimgcor.FreePROCESSINGPAGEINFO(pageInfoHandle);
                    // Clearing the stored handle keeps later calls from reusing the freed one;
                    // runCommand would then allocate again.
                    _PageInfoHandle.Handle = 0;
                    return result;
                }
            }
        }

        int[] collectInfoResult = new int[1];
        try {
            result = ltimgcor.CollectPageInfo(pageHandle, pageInfoHandle,
                    _UserHeaderRect, ocrWords.C_OcrWords,
                    _OcrWordsCount, collectInfoResult, _Flags);
            // Set only when CollectPageInfo returns normally; a native error still updates it from
            // the out value.
            _CollectInfoResult = collectInfoResult[0] != 0;
        } finally {
            // Finish it as needed
            if (result != L_ERROR.SUCCESS.getValue()) {
                // Release the handle and set it to zero
                ltimgcor.FreePROCESSINGPAGEINFO(pageInfoHandle);
                // If CollectPageInfo throws, result still holds the earlier success value, so the
                // else branch stores the handle instead of freeing it.
                _PageInfoHandle.Handle = 0;
            } else {
                // On success the command keeps the handle until free is called with it.
                _PageInfoHandle.Handle = pageInfoHandle;
            }

            // Set the changed flags
            changedFlags[0] |= RasterImageChangedFlags.DATA;
        }

        return result;
    }

    
    public void setCollectInfoResult(boolean value) {
       _CollectInfoResult = value;
    }

    
    public void setExtractedTableID(TableID value) {
       _ExtractedTableID = value;
    }

    
    public void setFlags(int value) {
        _Flags = value;
    }

    
    public void setHeaderDetectionResult(boolean value) {
       _HeaderDetectionResult = value;
    }

    
    public void setHeaderExtractionResult(boolean value) {
       _HeaderExtractionResult = value;
    }

    
    /**
     * A handle set here is reused by the next runCommand instead of a new allocation.
     */
    public void setPageInfoHandle(long value) {
       _PageInfoHandle.Handle = value;
    }

    
    @Override
    public String toString() {
        return "Processing Page Info";
    }
}
