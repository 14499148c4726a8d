package belvira.ocr;

/**
 * Thrown when the OCR engine reports one of its own errors (OCR not enabled, engine not started,
 * unsupported language...). ErrorHelper gives the message of each code.
 */
public class OcrException extends RuntimeException {
	private static final long serialVersionUID = 1L;

	private final int _code;

	/**
	 * @param message The text of the error
	 * @param code The OCR error code (DefineConstants.ERROR_OCR_*)
	 */
	public OcrException(String message, int code) {
		super(message);
		_code = code;
	}

	/**
	 * Gets the OCR error code.
	 */
	public int getCode() {
		return _code;
	}
}
