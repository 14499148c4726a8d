/*
 * Native form of one OCR word: bounds through TableObj, baseline start and end points, and text.
 * The constructor creates empty objects, so none start null.
 */
package belvira.imageprocessing.core.internal;

import belvira.LeadPoint;

public class TABLEOCRWORD {
    public  TABLEOBJECT TableObj;
        public  LeadPoint ptActualBaseStartPoint;
        public  LeadPoint ptActualBaseEndPoint;
        public int uLastCharacterPositionFlag;
        public int nValueSize;
        public String pValue;

        public TABLEOCRWORD(){
            TableObj = new TABLEOBJECT();
            ptActualBaseStartPoint = new LeadPoint();
            ptActualBaseEndPoint = new LeadPoint();
        }
}
