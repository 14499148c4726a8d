/*
 * Native copy of InvoiceTableInfo settings; each count gives the length of its array. HeaderZone
 * starts as an empty rectangle.
 */
package belvira.imageprocessing.core.internal;

import belvira.LeadRect;

public class InVoice_Table_Info {
    public LeadRect HeaderZone ;
    public int MainIDIdx ;
    public int nEndOfTable ;
    public int uFlags ;
    public int pOMRFieldsCount;
    public int[] pOMRFielsIndcies ;
    public int ColumnsCount ;
    public InVoice_ColumnBoundaries[] ColumnsBoundary ;

    public InVoice_Table_Info(){
        HeaderZone = new LeadRect();
    }
}
