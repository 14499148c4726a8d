package belvira.ocr;

import belvira.document.writer.DocumentFormat;

/**
 * A multi-page OCR document held by the engine, which an auto-recognize job fills page by page and
 * saves.
 */
public class OcrDocument
{
	private OcrEngine _engine;
	private long _ocrDocumentHandle;
	private OcrPageCollection _pages;
	private boolean _isDisposed = false;

	/**
	 * Wraps a native document of the engine; the engine disposes it if it is still alive when the
	 * engine is disposed.
	 */
	public OcrDocument(OcrEngine engine, long ocrDocumentHandle)
	{
		_engine = engine;
		_ocrDocumentHandle = ocrDocumentHandle;
		_pages = new OcrPageCollection(this);
		_engine.addDisposable(this);
	}

	/**
	 * Gets the pages of the document.
	 */
	public OcrPageCollection getPages()
	{
		return _pages;
	}

	/**
	 * Gets the engine of the document.
	 */
	public OcrEngine getEngine()
	{
		return _engine;
	}

	/**
	 * Gets the native document handle.
	 */
	public long getOcrDocumentHandle()
	{
		return _ocrDocumentHandle;
	}

	/**
	 * Writes the recognized pages to a file in the given format.
	 * @param fileName The file to write, or "Stream" while stream redirects are active
	 * @param callback Receives the progress, or null
	 * @return The native result code
	 */
	public int internalSave(String fileName, DocumentFormat format, OcrProgressListener callback)
	{
		ProgressCallbackHelper progress = new ProgressCallbackHelper();
		progress.start(callback);
		return Ltocr.OcrDocumentSave(_ocrDocumentHandle, fileName, format.value(), progress.isUsed() ? progress : null);
	}

	/**
	 * Disposes the pages and destroys the native document. Later calls do nothing.
	 */
	public synchronized void dispose()
	{
		if (_isDisposed)
		{
			return;
		}
		_isDisposed = true;

		_engine.removeDisposable(this);
		for (OcrPage page : _pages._list)
		{
			page.dispose();
		}
		_pages._list.clear();

		if (_ocrDocumentHandle != 0)
		{
			Ltocr.OcrDocumentDestroy(_ocrDocumentHandle);
			_ocrDocumentHandle = 0;
		}
	}
}
