package belvira.imageprocessing.core;

import java.util.ArrayList;
import java.util.List;

/**
 * The rows found by {@link InvoiceAnalyzerCommand}.
 */
public class InvoiceResult {

    private List<InvoiceSingleRowInfo> _rowsInfo = new ArrayList<InvoiceSingleRowInfo>();

    /**
     * Gets the rows, deleted rows left out.
     *
     * @return The rows.
     */
    public List<InvoiceSingleRowInfo> getRowsInfo() {
        return _rowsInfo;
    }
}
