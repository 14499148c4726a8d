package belvira.imageprocessing.core;

import belvira.LeadRect;

/**
 * Fields start as null or zero. Only rcInputROI is documented as input; the rest hold values only
 * after a detector fills them in.
 */
public class MICRCODEDETECTOROPTIONS {
    /** Input ROI that the detector should work with. */
    public LeadRect rcInputROI;
    /** Receives the MICR zone found. */
    public LeadRect rcMICRZone;
    /** Receives the number of zones found. */
    public int nOCRACount;
    /** Receives the rectangles of the image areas that the detector has passed as being MICR Code Area. */
    public LeadRect[] pOCRAOutrc;
    /** Bit combination of flags telling the caller the possible issues found. */
    public int uIssues;
    /** Average confidence of the found code (higher confidence means that the code is reliable). */
    public int nConfidence;
}
