package belvira.ocr;

import java.util.ArrayList;
import java.util.UUID;

import belvira.ArgumentNullException;
import belvira.InvalidOperationException;
import belvira.L_ERROR;
import belvira.RasterImage;
import belvira.codecs.RasterCodecs;
import belvira.document.writer.DocumentWriter;
import belvira.ltkrn_2;

/**
 * Represents an OcrEngine object
 */
public class OcrEngine
{
	
	private long _ocrEngineHandle;
	private OcrSettingManager _ocrSettingManager;
	private OcrLanguageManager _ocrLanguageManager;
	private OcrZoneManager _ocrZoneManager;
	private OcrDocumentManager _ocrDocumentManager;
	private OcrSpellCheckManager _ocrSpellCheckManager;
	private OcrAutoRecognizeManager _ocrAutoRecognizeManager;
	private RasterCodecs _rasterCodecs;
	private DocumentWriter _documentWriter;
	private boolean _disposeRasterCodecs;
	private boolean _disposeDocumentWriter;
	private ArrayList<Object> _disposableObjects;
	private Object _disposableObjectsLockObject;
	private OcrRuntimeFileCallbackListener _runtimeFileCallback = null;
	private RuntimeFileRedirects _runtimeFileRedirects = null;
	private OcrStatistic _lastStatistics = null;
	private boolean _isDisposed = false;
	
	/**
	 * Constructor
	 */
	public OcrEngine()
	{
		_ocrEngineHandle = 0;
		
		_ocrSettingManager = new OcrSettingManager(this);
		_ocrLanguageManager = new OcrLanguageManager(this);
		_ocrZoneManager = new OcrZoneManager(this);
		_ocrDocumentManager = new OcrDocumentManager(this);
		_ocrSpellCheckManager = new OcrSpellCheckManager(this);
		_ocrAutoRecognizeManager = new OcrAutoRecognizeManager(this);
		_disposableObjects = new ArrayList<Object>();
		_disposableObjectsLockObject = new Object();
		_runtimeFileCallback = null;
		_runtimeFileRedirects = null;
	}

	/**
	 * Starts the redirects when a callback is set and none are running, and stops and clears them
	 * when the callback is cleared. Any other combination only stores the callback.
	 */
	private void doSetRuntimeFileCallback(OcrRuntimeFileCallbackListener runtimeFileCallback)
	{
		_runtimeFileCallback = runtimeFileCallback;

		if(_runtimeFileCallback != null && _runtimeFileRedirects == null)
		{
			_runtimeFileRedirects = new RuntimeFileRedirects(this);
			_runtimeFileRedirects.start();
		}
		else if(_runtimeFileCallback == null && _runtimeFileRedirects != null)
		{
			_runtimeFileRedirects.stop();
			_runtimeFileRedirects = null;
		}
	}

	/**
	 * Adds a disposable object (associated with this OcrEngine object). When the OcrEngine is disposed, the dispose() method
	 * of each added object is called. This allows the OcrEngine to be disposed of before the object.
	 * @param obj  A disposable object (associated with this OcrEngine object)
	 *
	 */	
	public void addDisposable(Object obj)
	{
		// An object that is already in the list is not added again, so it is disposed at most
		// once.
		synchronized(_disposableObjectsLockObject)
		{
			if(_disposableObjects != null)
			{
				if(!_disposableObjects.contains(obj))
				{
					_disposableObjects.add(obj);
				}
			}
		}
	}
	
	/**
	 * Checks if the engine has been started. If not, an exception will be thrown
	 */
	public void checkStarted(boolean b)
	{
		if(!this.isStarted())
		{
			throw new InvalidOperationException("Engine not started");
		}
	}
	
	/**
	 * Creates an OcrPage object
	 * @param image	The image to be used
	 * @param sharingMode	The OcrImageSharingMode to be used
	 *
	 */	
	public OcrPage createPage(RasterImage image, OcrImageSharingMode sharingMode)
	{
		if(image == null)
		{
			throw new ArgumentNullException("image");
		}
		
		// The helper is started without a listener. The native call receives it only if isUsed()
		// reports true.
		ProgressCallbackHelper progressCallbackHelper = new ProgressCallbackHelper();
		progressCallbackHelper.start(null);
		return this.internalCreatePage(image, sharingMode, progressCallbackHelper);
	}

	/**
	 * Shuts down the engine, and disposes of all resources associated with the object
	 */
	public synchronized void dispose()
	{
		// Later calls return at once, so finalize after an explicit dispose does nothing.
		if (_isDisposed)
		{
			return;
		}
		
		_isDisposed = true;
		// Only codecs that startup created itself are disposed. Instances supplied by the caller
		// stay with the caller.
		if(_disposeRasterCodecs)
		{
			if(_rasterCodecs != null)
			{
				_rasterCodecs.dispose();
				_rasterCodecs = null;
			}
		}
		
		if(_disposeDocumentWriter)
		{
			_documentWriter = null;
		}
		
		if(_disposableObjects != null)
		{
			int size = _disposableObjects.size();
			
			if(size > 0)
			{
				// Works on a snapshot array, so an item's dispose may call removeDisposable
				// without disturbing this loop.
				Object[] disposableObjects = _disposableObjects.toArray();
				for(int i = 0; i < disposableObjects.length; i++)
				{
					Object obj = disposableObjects[i];
					try
					{
						// dispose is found by reflection as a public method with no arguments.
						// Objects without one, or whose dispose throws, are skipped silently.
						obj.getClass().getMethod("dispose").invoke(obj);
					}
					catch(Throwable e)
					{
						
					}
				}
			}
		}
		
		// shutdown deinitializes the managers, stops the native engine and destroys the handle,
		// setting it to 0.
		shutdown();
		
		if (_ocrEngineHandle != 0)
		{
			Ltocr.OcrEngineDestroy(_ocrEngineHandle);
			_ocrEngineHandle = 0;
		}
	}
	
	@Override
	public void finalize()
	{
		// Errors are swallowed so that finalization never propagates an exception.
		try
		{
			dispose();
		}
		catch(Throwable t)
		{
			
		}
	}		
	
	/**
	 * Gets the OcrAutoRecognizeManager associated with the OcrEngine
	 */
	public OcrAutoRecognizeManager getAutoRecognizeManager()
	{
		return _ocrAutoRecognizeManager;
	}
	
	/**
	 * Gets the OcrDocumentManager associated with the OcrEngine
	 */
	public OcrDocumentManager getDocumentManager()
	{
		return _ocrDocumentManager;
	}

	/**
	 * Gets the DocumentWriter object used by the OcrEngine
	 */
	public DocumentWriter getDocumentWriterInstance()
	{
		return _documentWriter;
	}

	/**
	 * Gets the directory where engine data resides
	 */
	public String getEngineDirectory()
	{
		return Ltocr.OcrEngineGetEngineDirectory(_ocrEngineHandle);
	}

	/**
	 * Gets the engine type
	 */
	public OcrEngineType getEngineType()
	{
		return OcrEngineType.LEAD;
	}
	
	/**
	 * Gets the string message that represents the specified error code
	 * @param errorCode	The error code to be interpreted
	 *
	 */
	public String getErrorCodeString(int errorCode)
	{
		return ErrorHelper.getString(errorCode);
	}
	
	/**
	 * Gets the OcrLanguageManager associated with the OcrEngine
	 */
	public OcrLanguageManager getLanguageManager()
	{
		return _ocrLanguageManager;
	}
	
	/**
	 * Gets the statistic of the last OCR operation
	 */
	public OcrStatistic getLastStatistic()
	{
		return _lastStatistics;
	}
	
	/**
	 * Gets the statistics of the last OCR operation
	 */
	public OcrStatistic getLastStatistics()
	{
		return _lastStatistics;
	}

	/**
	 * Gets the main language
	 */
	public String getMainLanguage()
	{
		int[] value = new int[1];
		// The native call writes the language value into value[0], which is then turned into a
		// name.
		Ltocr.OcrEngineGetDefaultLanguage(_ocrEngineHandle, value);
		return Helper.getLanguageName(value[0]);
	}

	/**
	 * Gets the managed callbacks value of the native engine; returns 0 if the engine has not been created
	 */
	public long getManagedCallbacks()
	{
		// Returns 0 before startup and after shutdown, when no native engine exists.
		if(_ocrEngineHandle == 0)
		{
			return 0;
		}
		
		return Ltocr.OcrEngineGetManagedCallbacks(_ocrEngineHandle);
	}

	/**
	 * Gets the OCR engine instance pointer; if the engine has not been instantiated, returns 0
	 */
	public long getOcrEngineHandle()
	{
		return _ocrEngineHandle;
	}
	
	/**
	 * Gets the RasterCodecs used by the OcrEngine
	 */
	public RasterCodecs getRasterCodecsInstance()
	{
		return _rasterCodecs;
	}
	
	/**
	 * Gets the OcrRuntimeFileCallbackListener to be used when runtime dependent files need to be loaded, this MUST be set before the engine is started
	 */
	public OcrRuntimeFileCallbackListener getRuntimeFileCallback()
	{
		return _runtimeFileCallback;
	}

	/**
	 * Gets the OcrSettingManager associated with the OcrEngine
	 */
	public OcrSettingManager getSettingManager()
	{
		return _ocrSettingManager;
	}
	
	/**
	 * Gets the OcrSpellCheckManager associated with the OcrEngine
	 */
	public OcrSpellCheckManager getSpellCheckManager()
	{
		return _ocrSpellCheckManager;
	}
	
	/**
	 * Gets a unique temporary file name in the work directory with the specified extension
	 * @param extension	The extension to be used
	 *
	 */
	public String getTemporaryFileName(String extension)
	{
		// A random UUID without dashes is 32 hex characters, so extension "pdf" gives those 32
		// characters followed by ".pdf". The extension is expected without a leading dot,
		// otherwise the name contains "..".
		String fileName = UUID.randomUUID().toString().replace("-", "") + "." + extension;

		String workDir = getWorkDirectory();
		// Ensures exactly one separator, so a work directory of "/tmp" yields "/tmp/<name>".
		if (!workDir.endsWith("/"))
		{
			workDir = workDir + "/";
		}
		
		return workDir + fileName;
	}
	
	/**
	 * Gets the directory used by the OCR engine to store temporary files
	 */
	public String getWorkDirectory()
	{
		return Ltocr.OcrEngineGetWorkDirectory(_ocrEngineHandle);
	}

	/**
	 * Gets the OcrZoneManager associated with the OcrEngine
	 */
	public OcrZoneManager getZoneManager()
	{
		return _ocrZoneManager;
	}

	/**
	 * Creates an OcrPage object
	 * @param image	The image to be used
	 * @param sharingMode	The OcrImageSharingMode to be used
	 * @param progressCallbackHelper	The ProgressCallbackHelper to be used
	 *
	 */
	public OcrPage internalCreatePage(RasterImage image, OcrImageSharingMode sharingMode, ProgressCallbackHelper progressCallbackHelper)
	{
		OcrPage page = null;
		long[] pHPage = new long[]{0};

		// The page number is captured before the native call, because the image's bitmap handle
		// may be replaced below.
		int currentPage = image.getPage();
		long bitmapHandle = image.getCurrentBitmapHandle();
		
		// On success pHPage[0] receives the native page handle.
		int ret = Ltocr.OcrPageFromBitmap(_ocrEngineHandle, pHPage, bitmapHandle, 0, progressCallbackHelper.isUsed() ? progressCallbackHelper : null);
		if(ret == L_ERROR.SUCCESS.getValue())
		{
			// Sharing mode 1: copy the page's bitmap back into the image's bitmap handle, then switch the page to mode 0
			if(Ltocr.OcrPageGetBitmapSharingMode(pHPage[0]) == 1)
			{
				bitmapHandle = image.getCurrentBitmapHandle();

				// The image's current bitmap is freed before its handle is overwritten by the copy
				// below.
				ltkrn_2.FreeBitmap(bitmapHandle);

				// A temporary handle receives the page bitmap. If allocation fails, ret becomes
				// ERROR_NO_MEMORY and is raised by the check below.
				long bitmapHandleDis = ltkrn_2.AllocBitmapHandle();
				if (bitmapHandleDis == 0)
				{
					ret = L_ERROR.ERROR_NO_MEMORY.getValue();
				}
				else
				{
					ret = Ltocr.OcrPageGetBitmap(pHPage[0], 0, bitmapHandleDis);
					// Copies BITMAPHANDLE_getSizeOf() bytes from the temporary handle into the
					// image's handle, so the image now describes the page's bitmap. Then the
					// temporary handle is released.
					ltkrn_2.memcpy(bitmapHandle, bitmapHandleDis, ltkrn_2.BITMAPHANDLE_getSizeOf());
					ltkrn_2.FreeBitmapHandle(bitmapHandleDis);

					image.updateBitmapHandle(image.getCurrentBitmapHandle(), currentPage);

					Ltocr.OcrPageSetBitmapSharingMode(pHPage[0], 0);
				}
			}

			// The image is refreshed whether or not the sharing mode was changed.
			image.updateBitmapHandle(image.getCurrentBitmapHandle(), currentPage);
		}

		// Every non-success code, including the no-memory case above, is reported here before any
		// page is built.
		ExceptionHelper.check(ret);

		if(ret == L_ERROR.SUCCESS.getValue())
		{
			// The page keeps the page number taken before the native call.
			page = new OcrPage(this, pHPage[0], sharingMode, image, currentPage);
		}

		return page;
	}

	/**
	 * Gets whether or not OcrEngine has been started
	 */
	public boolean isStarted()
	{
		// The native call reports 1 for a started engine.
		return Ltocr.OcrEngineIsStarted(_ocrEngineHandle) == 1;
	}

	/**
	 * Removes a disposable object (associated with the OcrEngine) from the list of managed objects
	 * @param obj  A disposable object
	 */	
	public void removeDisposable(Object obj)
	{
		synchronized(_disposableObjectsLockObject)
		{
			if(_disposableObjects != null)
			{
				// Removes one occurrence. addDisposable never stores duplicates, so this clears
				// the object completely.
				if(_disposableObjects.contains(obj))
				{
					_disposableObjects.remove(obj);
				}
			}
		}
	}
	
	/**
	 * Sets the statistics of a OCR operation
	 */
	public void setLastStatistics(OcrStatistic stats)
	{
		_lastStatistics = stats;
	}
	
	/**
	 * Sets the OcrRuntimeFileCallbackListener to be used when runtime dependent files need to be loaded, this MUST be set before the engine is started
	 * @param runtimeFileCallback	The OcrRuntimeFileCallbackListener to be used
	 *
	 */
	public void setRuntimeFileCallback(OcrRuntimeFileCallbackListener runtimeFileCallback)
	{
		// The callback may only change while the engine is stopped. startup reads it before the
		// native engine starts.
		if(isStarted())
		{
			throw new InvalidOperationException("Cannot modify runtime file callback after the engine has started");
		}

		// Only stores the callback. The redirects themselves are started by startup.
		_runtimeFileCallback = runtimeFileCallback;
	}

	/**
	 * Shutdown the OCR engine
	 */
	public void shutdown()
	{
		// The managers are released before the native engine is shut down and destroyed.
		_ocrSettingManager.deInitialize();
		_ocrLanguageManager.deInitialize();
		_ocrSpellCheckManager.deInitialize();
		_ocrZoneManager.deInitialize();
		_ocrDocumentManager.deInitialize();
		_ocrAutoRecognizeManager.deInitialize();
		
		if (_ocrEngineHandle != 0)
		{
			if (this.isStarted())
			{
				Ltocr.OcrEngineShutdown(_ocrEngineHandle);				
				// The redirects are stopped only after the native engine has shut down.
				doSetRuntimeFileCallback(null);
			}
		}

		if(_disposeRasterCodecs)
		{
			if(_rasterCodecs != null)
			{
				_rasterCodecs.dispose();
				_rasterCodecs = null;
			}
		}
		
		if(_disposeDocumentWriter)
		{
			_documentWriter = null;
		}		

		// Setting the handle to 0 makes a later dispose skip the destroy call, and lets startup
		// create a fresh engine.
		if (_ocrEngineHandle != 0)
		{
			Ltocr.OcrEngineDestroy(_ocrEngineHandle);
			_ocrEngineHandle = 0;
		}

		_runtimeFileCallback = null;
		_runtimeFileRedirects = null;
	}

	/**
	 * Starts up the OCR engine
	 * @param rasterCodecsInstance	A RasterCodecs instance to use. If null specified, one will be created
	 * @param documentWriterInstance	A DocumentWriter instance to use. If null specified, one will be created
	 * @param engineDirectory	The directory from where runtime data should reside
	 * @param workDirectory	The engine workspace
	 */
	public void startup(RasterCodecs rasterCodecsInstance, DocumentWriter documentWriterInstance, String engineDirectory, String workDirectory)
	{
		long[] pHEngine = new long[] { 0 };

		// The check throws on failure, before any handle is stored.
		ExceptionHelper.check(Ltocr.OcrEngineManagerCreateEngine(L_OcrEngineType.L_OcrEngineType_LEAD.getValue(), pHEngine));

		_ocrEngineHandle = pHEngine[0];

		// The redirects must run before OcrEngineStartup, so that runtime files loaded during
		// startup go through the callback.
		if(_runtimeFileCallback != null)
		{
			doSetRuntimeFileCallback(_runtimeFileCallback);
		}

		ExceptionHelper.check(Ltocr.OcrEngineStartup(_ocrEngineHandle, engineDirectory, workDirectory));
		
		// The managers are initialized after startup because they fetch their native handles from
		// the started engine.
		_ocrSettingManager.initialize();
		_ocrLanguageManager.initialize();
		_ocrSpellCheckManager.initialize();
		_ocrZoneManager.initialize();
		_ocrDocumentManager.initialize();
		_ocrAutoRecognizeManager.initialize();
		
		// The ownership flags decide whether dispose and shutdown release these instances.
		// Caller-supplied ones are never disposed here.
		if(rasterCodecsInstance != null)
		{
			_rasterCodecs = rasterCodecsInstance;
			_disposeRasterCodecs = false;
		}
		else
		{
			_rasterCodecs = new RasterCodecs();
			// Default codecs rasterize documents at 300 x 300 dpi, auto-fix image resolution and
			// load PDFs with display depth 0.
			_rasterCodecs.getOptions().getRasterizeDocument().getLoad().setXResolution(300);
			_rasterCodecs.getOptions().getRasterizeDocument().getLoad().setYResolution(300);
			_rasterCodecs.getOptions().getLoad().setAutoFixImageResolution(true);
			_rasterCodecs.getOptions().getPdf().getLoad().setDisplayDepth(0);

			_disposeRasterCodecs = true;
		}
		
		if(documentWriterInstance != null)
		{
			_documentWriter = documentWriterInstance;
			_disposeDocumentWriter = false;
		}
		else
		{
			_documentWriter = new DocumentWriter();
			_disposeDocumentWriter = true;
		}
	}

}
