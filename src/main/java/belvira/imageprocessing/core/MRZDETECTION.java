/*
 * Carries the detection input fields and receives the found zone and its orientation angle.
 */
package belvira.imageprocessing.core;

import belvira.LeadRect;

public class MRZDETECTION {
    public int uStructSize;
    public int uFlags;
    public LeadRect rcROI;
    public boolean bVerticallyFlipped;
    public LeadRect rcMRZZone;
    public int nOrientationAngle;
}
