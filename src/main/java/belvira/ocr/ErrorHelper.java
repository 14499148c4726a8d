/*
 * Maps each handled ERROR_OCR_* code from DefineConstants to a fixed English message through a
 * single switch, and ExceptionHelper.check uses that message as the text of the OcrException it
 * throws.
 */
package belvira.ocr;

/**
 * Error string messages returned from belvira.
 */
public class ErrorHelper {
	/**
	 * Get an error string for an OCR error code.
	 * 
	 * @param errorCode The OCR error code.
	 * @return The error string.
	 */
	public static String getString(int errorCode) {
		String str = "";
		switch (errorCode) {
		case DefineConstants.ERROR_OCR_NOT_ENABLED :
			str = "OCR not enabled";
			break;
		case DefineConstants.ERROR_OCR_PDF_NOT_ENABLED :
			str = "OCR PDF not enabled";
			break;
		case DefineConstants.ERROR_OCR_OMR_NOT_ENABLED :
			str = "OCR OMR not enabled";
			break;
		case DefineConstants.ERROR_OCR_ENGINE_NOT_STARTED :
			str = "OCR engine not started";
			break;
		case DefineConstants.ERROR_OCR_LANGUAGE_NOT_SUPPORTED :
			str = "OCR language not supported";
			break;
		case DefineConstants.ERROR_OCR_COMPONENT_MISSING:
			str = "OCR component missing";
			break;
		case DefineConstants.ERROR_OCR_INVALID_SETTING_NAME:
			str = "Invalid OCR setting name";
			break;
		case DefineConstants.ERROR_OCR_INVALID_SETTING_TYPE:
			str = "Invalid OCR setting type";
			break;
		case DefineConstants.ERROR_OCR_INVALID_SETTING_VALUE:
			str = "Invalid OCR setting value";
			break;
		case DefineConstants.ERROR_OCR_INVALID_ZONE_TYPE:
			str = "Invalid OCR zone type";
			break;
		case DefineConstants.ERROR_OCR_INIT:
			str = "OCR engine initialization error, could not find the engine runtime";
			break;
		case DefineConstants.ERROR_OCR_ERROR:
			str = "OCR generic error";
			break;
		case DefineConstants.ERROR_OCR_MULTIPLE_ASIAN_LANGUAGES_NOT_ALLOWED:
			str = "Only one Asian language can be enabled at any time";
			break;
		// Every code without a case lands here, including positive codes, zero and
		// ERROR_OCR_SPELLCHECKER_NOT_FOUND (-1772), so the method never returns null.
		default:
			str = "Unknown error.";
		}
		return str;
	}
}
