/*
 * Holds one row returned by the native invoice segmenter. Each count field bounds its parallel
 * arrays, which are read by the same index. MainZone starts as an empty rectangle.
 */
package belvira.imageprocessing.core.internal;

import belvira.LeadRect;

public class InVoice_Row_Result {

    public int nTotalLineCount;
    public LeadRect[] pLineBounds;
    public boolean Isdeleted;
    public int FieldCounts;
    public int[] FieldColumns;
    public LeadRect[] FieldsZones;
    public boolean[] FieldsIsDeleted;
    public int OMRFieldsCount;
    public int[] OMRColumnsInd;
    public LeadRect[] OMRFieldsRects;
    public LeadRect MainZone ;

    public InVoice_Row_Result(){
        MainZone = new LeadRect();
    }
}
