/*
 * Converts an integer status from the OCR routines into a silent return or an exception: the
 * thirteen OCR-specific failure codes become an OcrException that carries ErrorHelper's message
 * and the code, and every other value goes on to RasterException.checkErrorCode.
 */
package belvira.ocr;

import belvira.L_ERROR;
import belvira.RasterException;

/**
 * Helper class to send out exception on error codes for OCR components
 */
public class ExceptionHelper {
	public static void check(int error) {
		// Positive values and the user-abort code return before the switch, so a cancelled
		// operation never raises an exception here; zero fails this test and reaches the switch's
		// default.
		if (error > 0 || error == L_ERROR.ERROR_USER_ABORT.getValue())
			return;
		
		switch (error) {
		case DefineConstants.ERROR_OCR_NOT_ENABLED :
		case DefineConstants.ERROR_OCR_PDF_NOT_ENABLED:
		case DefineConstants.ERROR_OCR_OMR_NOT_ENABLED:
		case DefineConstants.ERROR_OCR_ENGINE_NOT_STARTED:
		case DefineConstants.ERROR_OCR_LANGUAGE_NOT_SUPPORTED:
		case DefineConstants.ERROR_OCR_COMPONENT_MISSING:
		case DefineConstants.ERROR_OCR_INVALID_SETTING_NAME:
		case DefineConstants.ERROR_OCR_INVALID_SETTING_TYPE:
		case DefineConstants.ERROR_OCR_INVALID_SETTING_VALUE:
		case DefineConstants.ERROR_OCR_INVALID_ZONE_TYPE :
		case DefineConstants.ERROR_OCR_INIT :
		case DefineConstants.ERROR_OCR_ERROR:
		case DefineConstants.ERROR_OCR_MULTIPLE_ASIAN_LANGUAGES_NOT_ALLOWED:
			{
				throw new OcrException(ErrorHelper.getString(error),error);
			}
			
			default:
				RasterException.checkErrorCode(error);
		}
	}
}
