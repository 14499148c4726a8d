/*
 * Native segmentation output; RowsNumber says how many RowsInfo entries are read.
 */
package belvira.imageprocessing.core.internal;

public class InVoice_Result {

    public  int RowsNumber ;
    public  InVoice_Row_Result[] RowsInfo ;
}
