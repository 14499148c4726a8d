package belvira.ocr;

/**
 * The corrections that auto-preprocessing found for a page.
 */
public class OcrPageAutoPreprocessValues {
	private boolean _inverted;
	private int _rotationAngle;
	private int _deskewAngle;

	/**
	 * No correction.
	 */
	public OcrPageAutoPreprocessValues() {
	}

	/**
	 * Sets whether the page is white on black.
	 */
	public void setInverted(boolean value) {
		_inverted = value;
	}

	/**
	 * Sets the rotation of the page, in degrees.
	 */
	public void setRotationAngle(int value) {
		_rotationAngle = value;
	}

	/**
	 * Sets the skew of the page, in hundredths of a degree.
	 */
	public void setDeskewAngle(int value) {
		_deskewAngle = value;
	}
}
