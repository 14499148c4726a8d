/*
 * Holds the segmented invoice rows as a list and a row count, set through separate setters. A new
 * instance has a count of 0 and a null list until the setters run.
 */
package belvira.imageprocessing.core.internal;

public class InvoiceResult {

    private int _RowCount;
    private java.util.List<InvoiceRowResult> _RowsInfo;

    
    public InvoiceResult() {}

    public int getRowCount() {
        return _RowCount;
    }

    
    public java.util.List<InvoiceRowResult> getRowsInfo() {
        return _RowsInfo;
    }

    
    public void setRowCount(int value) {
        _RowCount = value;
    }

    
    public void setRowsInfo(java.util.List<InvoiceRowResult> value) {
        _RowsInfo = value;
    }
}
