package belvira.ocr;

/**
 * Creates the multi-page OCR documents of an engine.
 */
public class OcrDocumentManager
{
	private OcrEngine _engine;
	private long _ocrDocumentManagerHandle;

	/**
	 * The manager of the given engine; it is usable once the engine has started.
	 */
	public OcrDocumentManager(OcrEngine engine)
	{
		_engine = engine;
	}

	/**
	 * Fetches the native document manager of the started engine.
	 */
	public void initialize()
	{
		long[] handle = new long[1];
		ExceptionHelper.check(Ltocr.OcrEngineGetDocumentManager(_engine.getOcrEngineHandle(), handle));
		_ocrDocumentManagerHandle = handle[0];
	}

	/**
	 * Drops the native document manager when the engine shuts down.
	 */
	public void deInitialize()
	{
		_ocrDocumentManagerHandle = 0;
	}

	/**
	 * Creates an empty document.
	 * @param documentFileName The file that holds the document's pages, or null for a temporary one
	 * @param options The OcrCreateDocumentOptions flags
	 */
	public OcrDocument createDocument(String documentFileName, int options)
	{
		_engine.checkStarted(false);

		long[] documentHandle = new long[1];
		ExceptionHelper.check(Ltocr.OcrDocumentManagerCreateDocument(_ocrDocumentManagerHandle, documentHandle, options, documentFileName));
		return new OcrDocument(_engine, documentHandle[0]);
	}
}
