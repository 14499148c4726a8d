package belvira.ocr;

/**
 * Font style flags of an OcrCharacter (bold, italic, underline...), kept as the native integer
 * flags.
 */
public final class OcrCharacterFontStyle {
	private OcrCharacterFontStyle() {
	}

	/**
	 * Reads the integer font style flags stored in a form's attributes.
	 */
	public static int internalForValue(String value) {
		return Integer.parseInt(value.trim());
	}
}
