package belvira.ocr;

/**
 * How an OcrPage shares the RasterImage it was created from.
 */
public enum OcrImageSharingMode {
	/**
	 * The page does not own the image; the caller keeps and disposes it.
	 */
	NONE(0),

	/**
	 * The page owns the image and disposes it with the page.
	 */
	AUTO_DISPOSE(1);

	private int intValue;

	private OcrImageSharingMode(int value) {
		intValue = value;
	}

	/**
	 * Gets the integer value of this constant.
	 */
	public int getValue() {
		return intValue;
	}
}
