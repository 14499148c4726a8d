/*
 * Wraps the native table ID; the constructor creates an empty NATIVETABLEID.
 */
package belvira.imageprocessing.core.internal;

public class DETAILEDRESULTS {

    public DETAILEDRESULTS(){
        ExtractedTableID = new NATIVETABLEID();
    }
    public NATIVETABLEID ExtractedTableID ;
}
