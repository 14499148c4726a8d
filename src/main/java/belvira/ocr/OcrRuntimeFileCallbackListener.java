package belvira.ocr;

import belvira.RasterExceptionCode;

/**
 * Supplies the engine's runtime files from somewhere other than the engine directory.
 */
public interface OcrRuntimeFileCallbackListener {
	/**
	 * Called when the engine checks for, opens or closes a runtime file.
	 * @param engine The engine asking
	 * @param runtimeFile The file and what is asked of it
	 * @return SUCCESS when the file exists or was opened or closed, another code otherwise
	 */
	RasterExceptionCode onCallback(OcrEngine engine, OcrRuntimeFile runtimeFile);
}
