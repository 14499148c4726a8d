package belvira.imageprocessing.core;

/**
 * PMargins starts null and bIsBlank starts false until the detector sets them.
 */
public class BLANKPAGEDETECTOROPTIONS 
{
    // Percentage of noise tolerated on the image when judging whether the page is blank
    public int uSensitivity;

    // Determines the acceptable number of dark pixels on the document to judge the page as blank or non-blank
    public int uAccuracy;

	// Minimum text size (in pixels) that is considered noise on the page
    public int uMinimumTextSize;

	// Margins around the page edges that are not checked
    public PAGEMARGINS PMargins;

	// Set upon return to whether the page was judged blank
    public boolean bIsBlank;

    // OR combination of blank page detector flags
    public int uFlags;
}
