package belvira.ocr;

/**
 * Which bitmap of a page OcrPage.getRasterImage returns.
 */
public enum OcrPageType {
	/**
	 * A copy of the page bitmap as it is now.
	 */
	CURRENT,

	/**
	 * The bitmap the engine works on (black and white, deskewed).
	 */
	PROCESSING,

	/**
	 * The image the page was created from.
	 */
	ORIGINAL;
}
