package belvira.ocr;

/**
 * Commands of OcrPage.autoPreprocess.
 */
public enum OcrAutoPreprocessPageCommand {
	/**
	 * Straightens a skewed page.
	 */
	DESKEW,

	/**
	 * Rotates the page upright.
	 */
	ROTATE,

	/**
	 * Inverts a white-on-black page.
	 */
	INVERT,

	/**
	 * All of the above.
	 */
	ALL;
}
