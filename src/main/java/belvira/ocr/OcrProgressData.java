/*
 * A mutable snapshot of OCR progress: the page range, the current page, the running operation, a
 * percentage and a status. New instances start at LOAD_IMAGE, 0 percent and CONTINUE.
 * fromProgressData builds one from the native LTOcrProgressData, and internalClone copies all six
 * fields into a fresh instance.
 */
package belvira.ocr;

public class OcrProgressData
{
    private int _firstPageIndex;
    private int _lastPageIndex;
    private int _currentPageIndex;
    private OcrProgressOperation _operation;
    private int _percentage;
    private OcrProgressStatus _status;

    public int getCurrentPageIndex()
    {
        return _currentPageIndex;
    }

    public int getFirstPageIndex()
    {
        return _firstPageIndex;
    }

    public int getLastPageIndex()
    {
        return _lastPageIndex;
    }

    public OcrProgressOperation getOperation()
    {
        return _operation;
    }

    public int getPercentage()
    {
        return _percentage;
    }

    public OcrProgressStatus getStatus()
    {
        return _status;
    }

    public void setCurrentPageIndex(int value)
    {
        _currentPageIndex = value;
    }

    public void setOperation(OcrProgressOperation value)
    {
        _operation = value;
    }

    /**
     * Sets both ends of the range together; nothing checks that first is not after last.
     */
    public void setPageIndices(int firstPageIndex, int lastPageIndex)
    {
        _firstPageIndex = firstPageIndex;
        _lastPageIndex = lastPageIndex;
    }

    public void setPercentage(int value)
    {
        _percentage = value;
    }

    public void setStatus(OcrProgressStatus value)
    {
        _status = value;
    }

    /**
     * Copies the page indices and percentage as they are, converts the operation through
     * Helper.mapOcrProgressOperation and forces the status to CONTINUE, since no status is read
     * from the input. A null argument fails on the first field access.
     */
    public static OcrProgressData fromProgressData(LTOcrProgressData progressData)
    {
        OcrProgressData ocrProgressData = new OcrProgressData();
        
        ocrProgressData._firstPageIndex = progressData._FirstPageIndex;
        ocrProgressData._lastPageIndex = progressData._LastPageIndex;
        ocrProgressData._currentPageIndex = progressData._CurrentPageIndex;
        ocrProgressData._operation = Helper.mapOcrProgressOperation(progressData._Operation);
        ocrProgressData._percentage = progressData._Percentage;
        ocrProgressData._status = OcrProgressStatus.CONTINUE;
        
        return ocrProgressData;
    }

    /**
     * Every field is an int or an enum constant, so the copy shares no mutable state with this
     * instance.
     */
    public OcrProgressData internalClone() {
            OcrProgressData c = new OcrProgressData();
            c._firstPageIndex = _firstPageIndex;
            c._lastPageIndex = _lastPageIndex;
            c._currentPageIndex = _currentPageIndex;
            c._operation = _operation;
            c._percentage = _percentage;
            c._status = _status;
            return c;
    }

    public OcrProgressData() {
            _firstPageIndex = _lastPageIndex = _currentPageIndex = 0;
            _operation = OcrProgressOperation.LOAD_IMAGE;
            _percentage = 0;
            _status = OcrProgressStatus.CONTINUE;
    }
}
