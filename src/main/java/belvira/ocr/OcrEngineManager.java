package belvira.ocr;

/**
 * Creates OCR engines.
 */
public final class OcrEngineManager {
	private OcrEngineManager() {
	}

	/**
	 * Creates an engine of the given type. The engine does nothing until OcrEngine.startup.
	 */
	public static OcrEngine createEngine(OcrEngineType engineType) {
		return new OcrEngine();
	}
}
