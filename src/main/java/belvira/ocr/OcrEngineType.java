package belvira.ocr;

/**
 * The OCR engines that OcrEngineManager can create.
 */
public enum OcrEngineType {
	/**
	 * The SDK's own engine.
	 */
	LEAD;
}
