package belvira.ocr;

/**
 * While started, routes the engine's runtime-file requests to the engine's
 * OcrRuntimeFileCallbackListener.
 */
public class RuntimeFileRedirects
{
	private OcrEngine _engine;
	private long[] _thunk = new long[1];

	/**
	 * Redirects of the given engine, not yet started.
	 */
	public RuntimeFileRedirects(OcrEngine engine)
	{
		_engine = engine;
	}

	/**
	 * Hooks this object to the native engine as its runtime-file callback.
	 */
	public void start()
	{
		ExceptionHelper.check(Ltocr.AllocThunkHandle(this, _thunk));
		ExceptionHelper.check(Ltocr.OcrEngineSetRuntimeFileCallback(_engine.getOcrEngineHandle(), _thunk[0]));
	}

	/**
	 * Unhooks the callback from the native engine, then frees the thunk.
	 */
	public void stop()
	{
		Ltocr.OcrEngineSetRuntimeFileCallback(_engine.getOcrEngineHandle(), 0L);
		Ltocr.FreeThunkHandle(_thunk[0]);
		_thunk[0] = 0;
	}
}
