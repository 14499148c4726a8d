/*
 * Wraps a native OCR page handle and keeps a Java RasterImage in step with the bitmap that the
 * native page holds. Public operations check that the engine is started, call into Ltocr with the
 * page handle, and pass the result codes to ExceptionHelper or RasterException. Operations that
 * can change the page bitmap (preprocessing, zoning and recognition) wrap the native call in
 * pushBitmapChangedCallback and popBitmapChangedCallback, so that the native side can call
 * myOcrPageBitmapChangedCallback and refresh the attached image. The sharing mode recorded by
 * useRasterImage decides whether disposal also disposes that image, and the native page is
 * destroyed only while no document has been set.
 */
package belvira.ocr;

import java.io.OutputStream;
import java.util.ArrayList;

import belvira.ArgumentNullException;
import belvira.ArgumentOutOfRangeException;
import belvira.ILeadStream;
import belvira.InvalidOperationException;
import belvira.L_ERROR;
import belvira.LeadPoint;
import belvira.LeadRect;
import belvira.LeadStreamFactory;
import belvira.RasterColor;
import belvira.RasterException;
import belvira.RasterImage;
import belvira.RasterImageChangedEvent;
import belvira.RasterImageChangedFlags;
import belvira.RasterImageFormat;
import belvira.RasterSizeFlags;
import belvira.internal.LeadStreamRedirects;
import belvira.internal.RasterStreamRedirects;
import belvira.ltkrn_2;

public class OcrPage
{
	/**
	 * Set only through setDocument. getDocument falls back to it when the owning collection has no
	 * owner document.
	 */
	private OcrDocument _document; 
	private OcrPageCollection _owner;
	/**
	 * The image tracked for this page, and the page number within it that the bitmap-changed
	 * callback updates.
	 */
	private RasterImage _rasterImage; 
	private int _rasterImagePage; 
	/**
	 * AUTO_DISPOSE means destroyRasterImage disposes _rasterImage. Any other mode leaves that
	 * image to the caller.
	 */
	private OcrImageSharingMode _sharingMode;
	private boolean _isDisposed = false;
	private OcrEngine _engine;
	private long _ocrPageHandle;
	/**
	 * The constructor sets this to true. setDocument clears it, so dispose then leaves the native
	 * page alive.
	 */
	private boolean _destoryPageHandle;
	private OcrZoneCollection _zones;
	/**
	 * The nesting depth of push and pop calls. The native bitmap-changed callback is registered
	 * only while this is above zero.
	 */
	private int _pushBitmapChangedCallbackCounter;
	/**
	 * A one-element array that receives the thunk from AllocThunkHandle. The last pop frees the
	 * thunk and sets the slot back to zero.
	 */
	private long [] _thunkCallback;
	private RasterImage _overlayImage;
	
	/**
	 * Leaves every field at its default: no engine and a zero handle. Methods that go through
	 * checkIfOk therefore need the other constructor.
	 */
	public OcrPage() {}
	
	/**
	 * Passes beginPage as false, so no new progress page is started, and drops the cancel result
	 * of internalAutoPreprocess.
	 */
	public void autoPreprocess(OcrAutoPreprocessPageCommand commands, OcrProgressListener callback)
	{
		checkIfOk();
		
		ProgressCallbackHelper progress = new ProgressCallbackHelper();
		progress.start(callback);
		internalAutoPreprocess(commands, progress, false);
	}

	public void autoZone(OcrProgressListener callback)
	{
		checkIfOk();

		ProgressCallbackHelper progress = new ProgressCallbackHelper();
		progress.start(callback);
		internalAutoZone(progress);
	}
	
	public void checkIfOk() 
	{
		_engine.checkStarted(false);
	}
	
	/**
	 * Empties this page's collection, then adds each zone of the argument in iteration order.
	 */
	public void clearAndCopyZones(OcrZoneCollection zones)
	{
		_zones.clear(); 

		for(OcrZone zone: zones) _zones.add(zone);
	}
	
	
	/**
	 * After this, the size and format getters return their zero defaults, and dispose skips
	 * OcrPageDestroy.
	 */
	public void clearHandle()
	{
		_ocrPageHandle = 0;
	}	
	
	/**
	 * Copies the native page, wraps the copy's original bitmap in a new RasterImage, and builds a
	 * page that owns that image (AUTO_DISPOSE). If the native copy fails, no Java page is built
	 * and the code goes to ExceptionHelper.check.
	 */
	public OcrPage copy()
	{
		checkIfOk();
		OcrPage pOcrPageCopy	=	null;
		
		long [] aHPageCopy		=	new long[1]; 
		
		int resCode = Ltocr.OcrPageCopy(_ocrPageHandle, aHPageCopy);
		if(resCode == L_ERROR.SUCCESS.getValue())
		{
			long [] aHBitmapCopy	=	new long[1];
			MyOcrPageGetBitmap(aHPageCopy[0], L_OcrPageBitmapType.Original.getValue(), aHBitmapCopy);	
			
			RasterImage rasterImage = RasterImage.createFromBitmapHandle(aHBitmapCopy[0], 
					false); 
			
			pOcrPageCopy = new OcrPage(_engine, aHPageCopy[0], OcrImageSharingMode.AUTO_DISPOSE, rasterImage, 1);
			
			// Once the Java wrapper owns the image, the native copy's sharing mode is set to NONE.
			Ltocr.OcrPageSetPageImageSharingMode(aHPageCopy[0], OcrImageSharingMode.NONE.getValue());
		}	
		
		ExceptionHelper.check(resCode);
		
		return pOcrPageCopy;
	}

	/**
	 * Makes a temporary image from the page's original bitmap and returns a 24-bit bicubic
	 * thumbnail of it. The finally block frees the bitmap handle struct and disposes the temporary
	 * image.
	 */
	public RasterImage createThumbnail(int cx, int cy)
	{
		checkIfOk();
		
		long [] bitmapHandlePtr = new long[1];
		ExceptionHelper.check(MyOcrPageGetBitmap(_ocrPageHandle, L_OcrPageBitmapType.Original.getValue(), bitmapHandlePtr));
			
		RasterImage image = null;
			
		try
		{
			image = RasterImage.createFromBitmapHandle(bitmapHandlePtr[0], true);
			return image.createThumbnail(cx, cy, 24, image.getViewPerspective(), RasterSizeFlags.BICUBIC.getValue());
		}
		finally
		{
			if(bitmapHandlePtr[0]!= 0)
			{
				ltkrn_2.FreeBitmapHandle(bitmapHandlePtr[0]);
			}
			image.dispose();
		}
	}
	
	/**
	 * Converts each language name to its id in list order, then asks the native page which of them
	 * it detects. If the native code is not success, the method returns null rather than throwing.
	 */
	public ArrayList<String> detectLanguages (ArrayList<String> languages)
	{
		checkIfOk();
		
		if (languages == null) 
		{
			throw new ArgumentNullException("languages");
		}
		
		if (languages.size() == 0) 
		{
			throw new InvalidOperationException("Must specify at least one language in the array");
		}
		
		int resCode			= 	L_ERROR.SUCCESS.getValue();
		int [] nLangIds		=	new int[languages.size()];
		
	    for(int i = 0; i < languages.size(); i++)
	    {
		    nLangIds[i] =	Helper.getLanguageValue(languages.get(i));
	    }
	    
	    LTOcrDetectedLanguages pLTOcrDetectedLanguages = new LTOcrDetectedLanguages(1);

	    resCode = Ltocr.OcrPageDetectLanguages(_ocrPageHandle, nLangIds, pLTOcrDetectedLanguages);

	    ArrayList<String> pDetectedLanguages = null;
	    
	    if (resCode == L_ERROR.SUCCESS.getValue())
	    {
	    	pDetectedLanguages = new ArrayList<String>(pLTOcrDetectedLanguages._count);

	    	for (int i = 0; i < pLTOcrDetectedLanguages._count; i++)
	    	{	    		
	    		pDetectedLanguages.add(Helper.getLanguageName(pLTOcrDetectedLanguages._languages[i]));
	    	}
	    }
	    
		return pDetectedLanguages;
	}

	/**
	 * Always returns DEFAULT, whatever the page holds.
	 */
	public NativeOcrZoneFillMethod detectNativeFillMethod()
	{
		return NativeOcrZoneFillMethod.DEFAULT;
	}
	
	/**
	 * The flag makes repeated calls, and the one from finalize, return at once. The page removes
	 * itself from the engine's disposable list, releases the image according to the sharing mode,
	 * and destroys the native page only when this wrapper still owns it.
	 */
	public synchronized void dispose() 
	{
		if(_isDisposed) return;
		_isDisposed = true;
		
		if(_engine != null) _engine.removeDisposable(this);
		
		destroyRasterImage();
		
		if(_destoryPageHandle && _ocrPageHandle != 0)
		{
			ExceptionHelper.check(Ltocr.OcrPageDestroy(_ocrPageHandle));
		}
	}

	@Override
	public void finalize()
	{
		try
		{
			dispose();
		}
		catch(Throwable t)
		{
			// NOOP
		}		
	}
	
	public OcrPageAreaOptions getAreaOptions()
	{
		checkIfOk();
		
		OcrPageAreaOptions pOcrPageAreaOptions = null;
		int [] pErrorCode = new int [1];
		pOcrPageAreaOptions = (OcrPageAreaOptions)Ltocr.OcrPageGetAreaOptions(_ocrPageHandle, pErrorCode);
		ExceptionHelper.check(pErrorCode[0]);
		
		return pOcrPageAreaOptions;
	}
	
	/**
	 * Like the other size getters, this skips checkIfOk and returns 0 once the handle has been
	 * cleared.
	 */
	public int getBitsPerPixel()
	{
		if (_ocrPageHandle == 0) return 0;

		return Ltocr.OcrPageGetBitsPerPixel(_ocrPageHandle);
	}
	
	public int getBytesPerLine(){
		if (_ocrPageHandle == 0) return 0;
		return Ltocr.OcrPageGetBytesPerLine(_ocrPageHandle);
	}
	
	public int getDeskewAngle()
	{
		checkIfOk();
		
		int [] pnAngle = new int [1];
		ExceptionHelper.check(Ltocr.OcrPageGetDeskewAngle(_ocrPageHandle, pnAngle));		
		
		return pnAngle[0];
	}
	
	public OcrDocument getDocument()
	{
		checkIfOk();	

		// The document of the owning collection wins. _document is used only when there is no
		// owner or the owner has no document.
		return (_owner != null && _owner.getOwner() != null) ? _owner.getOwner() : _document; 
	}
	
	public int getDpiX(){
		
		if (_ocrPageHandle == 0) return 0;
		
		return Ltocr.OcrPageGetDpiX(_ocrPageHandle);
	}
	
	public int getDpiY()
	{
		if (_ocrPageHandle == 0) return 0;
		
		return Ltocr.OcrPageGetDpiY(_ocrPageHandle);
	}
	
	public OcrEngine getEngine(){
		return _engine;
	}
	
	public int getHeight()
	{
		if(_ocrPageHandle == 0) return 0;
		
		return Ltocr.OcrPageGetHeight(_ocrPageHandle);
	}
	
	public long getOcrPageHandle()
	{
		return _ocrPageHandle;
	}
	
	public RasterImageFormat getOriginalFormat()
	{
		if(_ocrPageHandle == 0) return RasterImageFormat.UNKNOWN;
		
		return RasterImageFormat.forValue(Ltocr.OcrPageGetOriginalFormat(_ocrPageHandle));
	}
	
	public RasterImage getOverlayImage()
	{
		checkIfOk();
		
		return _overlayImage;
	}
	
	public OcrPageCollection getOwner() 
	{
		return _owner;
	}
	
	/**
	 * Returns null for a cleared handle. Otherwise it reads the palette from a temporary image
	 * over the original bitmap, and frees the handle struct in finally even when the read fails.
	 */
	public RasterColor[] getPalette()
	{
		if(_ocrPageHandle == 0) return null;

		checkIfOk();

		long [] bitmapHandlePtr = new long[1];
		RasterColor[] palette = null;

		try
		{
			ExceptionHelper.check(MyOcrPageGetBitmap(_ocrPageHandle, L_OcrPageBitmapType.Original.getValue(), bitmapHandlePtr));
				
			RasterImage image = RasterImage.createFromBitmapHandle(bitmapHandlePtr[0], true);
			
			palette = image.getPalette();
			
			image.dispose();
		}
		finally
		{
			if(bitmapHandlePtr[0] != 0)
			{
				ltkrn_2.FreeBitmapHandle(bitmapHandlePtr[0]);
			}
		}

		return palette;
	}

	public OcrPageAutoPreprocessValues getPreprocessValues() 
	{
		checkIfOk();
		
		LTOcrPageAutoPreprocessValues pOcrPageAutoPreprocessValues = new LTOcrPageAutoPreprocessValues();		
		ExceptionHelper.check(Ltocr.OcrPageGetAutoPreprocessValues(_ocrPageHandle, pOcrPageAutoPreprocessValues));
		
		return Helper.convertPreprocessValues(pOcrPageAutoPreprocessValues);
	}
	
	public RasterImage getRasterImage()
	{
		checkIfOk();
		
		return getRasterImage(OcrPageType.CURRENT);
	}

	public OcrPageCharacters getRecognizedCharacters()
	{
		checkIfOk();

		// Reading characters needs a finished recognition pass.
		if (!isRecognized())
			throw new InvalidOperationException("Page is not recognized. You must call Recognize first before calling this method");

		LTOcrPageCharacters pOcrPageCharacters =	new LTOcrPageCharacters();	
		
		ExceptionHelper.check(Ltocr.OcrPageGetRecognizedCharacters(_ocrPageHandle, pOcrPageCharacters));

		return Helper.convertFromOcrPageCharacters(this, pOcrPageCharacters);
	}
	
	public int getRotateAngle()
	{
		checkIfOk();
		
		int [] pnAngle = new int [1];
		ExceptionHelper.check(Ltocr.OcrPageGetRotateAngle(_ocrPageHandle, pnAngle, null));
		
		return pnAngle[0];
	}
	
	/**
	 * Packs the angle into the low 16 bits and the confidence into the bits above them. For
	 * example, angle 90 and confidence 75 give 90 | (75 << 16) = 4915290.
	 */
	public int getRotateAngleWithConfidence()
	{
		checkIfOk();
		
		int [] pnAngle = new int [1]; 
		int [] pnConfidence = new int [1];
		
		ExceptionHelper.check(Ltocr.OcrPageGetRotateAngle(_ocrPageHandle, pnAngle, pnConfidence));
		
		return  MAKELONG(pnAngle[0], pnConfidence[0]);
	}
	
	public int[] getSortedZonesIndexMap(OcrPageSortedZonesIndexMapOptions options)
	{
		checkIfOk();

		LTOcrPageSortedZonesIndexMapOptions pMapOptions = new LTOcrPageSortedZonesIndexMapOptions();
		
		int [] errorCode = new int [1];
		int [] map = null;
		errorCode[0] = L_ERROR.SUCCESS.getValue();

		// Errors come back through the one-element errorCode array and are raised by
		// RasterException.checkErrorCode.
		map = Ltocr.OcrPageGetSortedZonesIndexMap(_ocrPageHandle, (options == null ? null : pMapOptions), errorCode);
		RasterException.checkErrorCode(errorCode[0]);

		return map;
	}
	
	public String getText(int zoneNumber)
	{
		checkIfOk();

		// Text exists only after recognition.
		if (!isRecognized())	throw new InvalidOperationException("Page is not recognized. You must call Recognize first before calling this method");
		
		int [] pnCount = new int [1];
		// The zone count is fetched only for the range check. For example, with 3 zones the valid
		// numbers are 0 to 2, and the message says "between 0 and 2".
		Ltocr.OcrPageGetZoneCount(_ocrPageHandle, pnCount); 

		if(zoneNumber < 0 || zoneNumber >= pnCount[0]) throw new ArgumentOutOfRangeException("zoneIndex", zoneNumber, "Must be a value between 0 and " + (pnCount[0] - 1)); 
		
		return Ltocr.OcrPageGetText(_ocrPageHandle, zoneNumber);
	}
	
	public int getWidth() 
	{
		if(_ocrPageHandle == 0) return 0;
		
		return Ltocr.OcrPageGetWidth(_ocrPageHandle);
	}
	
	/**
	 * Uses the same zone range check as getText, then converts the native zone's left, top, right
	 * and bottom edges into a LeadRect.
	 */
	public LeadRect getZoneBoundsInPixels(int zoneIndex)
	{
		checkIfOk();

		int [] pnCount = new int [1];
		Ltocr.OcrPageGetZoneCount(_ocrPageHandle, pnCount);

		if (zoneIndex < 0 || zoneIndex >= pnCount[0]) throw new ArgumentOutOfRangeException("zoneIndex", zoneIndex, "Must be a value between 0 and " + (pnCount[0] - 1));
		
		LTOcrZone pOcrZone = new LTOcrZone(); 
		
		ExceptionHelper.check(Ltocr.OcrPageGetZoneAt(_ocrPageHandle, zoneIndex, pOcrZone));	
		
		return LeadRect.fromLTRB(
				pOcrZone._Bounds.getLeft(), 
				pOcrZone._Bounds.getTop(), 
				pOcrZone._Bounds.getRight(),
				pOcrZone._Bounds.getBottom()); 
	}
	
	/**
	 * No Java-side range check is made here. The native call's result code decides whether
	 * zoneIndex is accepted.
	 */
	public long getZoneCustomData(int zoneIndex)
	{
		checkIfOk();
		
		long [] lxCustomData = new long[1];		
		lxCustomData[0] = 0; 
		
		ExceptionHelper.check(Ltocr.OcrPageGetZoneCustomData(_ocrPageHandle, zoneIndex, lxCustomData));	
		
		return lxCustomData[0];
	}
	
	public OcrZoneCollection getZones()
	{
		// Returns null, not an empty collection, once the handle has been cleared.
		if (_ocrPageHandle == 0) return null;

		return _zones; 
	}
	
	public int hitTestZone(LeadPoint point)
	{
		checkIfOk();

		int [] pZone = new int [1];
		// Starts at -1, so the caller gets -1 unless the native call writes a zone index.
		pZone[0] = -1; 

		ExceptionHelper.check(Ltocr.OcrPageHitTestZone(_ocrPageHandle, point, pZone));

		return pZone[0];		
	}
	
	/**
	 * The progress helper reaches the native call only when a listener was started on it. Returns
	 * false when the user cancelled through progress.
	 */
	public boolean internalAutoPreprocess(OcrAutoPreprocessPageCommand command, ProgressCallbackHelper progress, boolean beginPage)
	{
		if (progress.isUsed() && beginPage) progress.beginPage();
		
		int resCode = L_ERROR.SUCCESS.getValue();
		int nCommand = Helper.convertCommands(command, null);
		resCode = pushBitmapChangedCallback();		
		
		if (resCode == L_ERROR.SUCCESS.getValue())
		{
			try
			{				
				// The pop in finally keeps the callback counter balanced when the native call
				// throws.
				resCode = Ltocr.OcrPageAutoPreprocess(_ocrPageHandle, nCommand, progress.isUsed() ? progress : null);
			}
			finally
			{
				popBitmapChangedCallback();				
			}
		}
		
		ExceptionHelper.check(resCode);

		return !progress.isCanceled();
	}
	
	/**
	 * Registers the bitmap callback for the duration of native zoning. Returns whether the final
	 * code is success.
	 */
	public boolean internalAutoZone(ProgressCallbackHelper progress)
	{
		int resCode	= pushBitmapChangedCallback();

		if (resCode == L_ERROR.SUCCESS.getValue())
		{
			try
			{
				resCode = Ltocr.OcrPageAutoZone(_ocrPageHandle, (progress.isUsed()) ? progress : null);
			}
			finally
			{				
				popBitmapChangedCallback(); 
			}
		}

		ExceptionHelper.check(resCode);
		
		return resCode == L_ERROR.SUCCESS.getValue();
	}

	/**
	 * The recognition statistics are stored only when the callback was registered and the native
	 * recognition passed ExceptionHelper.check.
	 */
	public void internalRecognize(ProgressCallbackHelper progress)
	{		
		int resCode = pushBitmapChangedCallback();

		if (resCode == L_ERROR.SUCCESS.getValue())
		{
			try
			{
				resCode = Ltocr.OcrPageRecognize(_ocrPageHandle, (progress.isUsed()) ? progress : null);
			}
			finally
			{				
				popBitmapChangedCallback();				
			}

			ExceptionHelper.check(resCode);

			saveLastStatistics();
		}
	}
	
	public void internalSaveZones(String fileName, int pageNumber, OcrWriteXmlOptions options)
	{
		checkIfOk();
		
		LTOcrWriteXmlOptions pOcrWriteXmlOptions = Helper.convertWriteXmlOptions(options);
				
		// A null options argument is passed to the native call as null, not as a converted
		// default.
		ExceptionHelper.check(Ltocr.OcrPageSaveZonesFile(_ocrPageHandle, fileName, pageNumber, (options == null ? null : pOcrWriteXmlOptions)));	
	}
	
	public boolean isInverted()
	{
		checkIfOk();
		boolean [] pnIsInverted = new boolean [1];
		ExceptionHelper.check(Ltocr.OcrPageIsInverted(_ocrPageHandle, pnIsInverted));
		
		return pnIsInverted[0];
	}
	
	public boolean isRecognized() 
	{
		if(_ocrPageHandle == 0) return false;
		
		return Ltocr.OcrPageIsRecognized(_ocrPageHandle);
	}
	
	public void loadZones(String fileName, int pageNumber)
	{
		checkIfOk();

		if (fileName == null) throw new ArgumentNullException("fileName");

		// Page numbers are 1-based.
		if (pageNumber < 1) throw new ArgumentOutOfRangeException("pageNumber", pageNumber, "Must be a value equals to or greater than 1");

		// The Java-side zones are cleared before the native load, so they are gone even if the
		// load then fails.
		getZones().clear();
		
		ExceptionHelper.check(Ltocr.OcrPageLoadZonesFile(_ocrPageHandle, fileName, pageNumber));
	}
	
	/**
	 * Called from native code through the thunk that pushBitmapChangedCallback registers. It
	 * fetches the page's original bitmap, points the tracked image page at it, frees the temporary
	 * handle struct, and raises a changed event on the image.
	 */
	public void myOcrPageBitmapChangedCallback(long pPage, int bitmapHandleEvents)
	{
		if (_rasterImage == null) return;

		long [] pHBitmap = new long[1]; 
		
		int resCode = MyOcrPageGetBitmap(_ocrPageHandle, L_OcrPageBitmapType.Original.getValue(), pHBitmap);

		if (resCode == L_ERROR.SUCCESS.getValue())
		{
			// Event flag 8: the current bitmap data is released before taking the new one
			int allocated = bitmapHandleEvents & 8;

			if (allocated == 8)
			{
				ltkrn_2.FreeBitmap(_rasterImage.getCurrentBitmapHandle());
			}
			
			try
			{
				_rasterImage.updateBitmapHandle(pHBitmap[0], _rasterImagePage);				
				ltkrn_2.FreeBitmapHandle(pHBitmap[0]);	
			}
			finally 			
			{
				// Re-reads the image's current bitmap handle when the image is showing the page
				// this OCR page tracks, even when updateBitmapHandle threw.
				if (_rasterImage.getPage() == _rasterImagePage) _rasterImage.internalGetCurrentBitmapHandle();
			}
			
			int changed = RasterImageChangedFlags.DATA;
			
			// DATA is always reported. SIZE is added when the masked event bits match the Rotate
			// or Deskew command values.
			if((allocated & L_OcrAutoPreprocessPageCommands.Rotate.getValue()) == L_OcrAutoPreprocessPageCommands.Rotate.getValue()  || (allocated & L_OcrAutoPreprocessPageCommands.Deskew.getValue()) == L_OcrAutoPreprocessPageCommands.Deskew.getValue())
			{
				changed |= RasterImageChangedFlags.SIZE;
			}
			
			_rasterImage.onChanged(new RasterImageChangedEvent(_rasterImage, changed));				
			
			if ((allocated & 8) == 8)
			{
				// This runs only when the bitmap data was released and taken over above.
				Ltocr.OcrPageSetBitmapSharingMode(pPage, 0);
			}
		}	
	}
	
	/**
	 * Runs the same progress-wrapped auto-zone pass as autoZone.
	 */
	public void nativeAutoZone(NativeOcrZoneParser recognitionParser, NativeOcrZoneFillMethod fillMethod, OcrProgressListener progressCallback)
	{
		checkIfOk();

		ProgressCallbackHelper progressHelper = new ProgressCallbackHelper();
		progressHelper.start(progressCallback);
		internalAutoZone(progressHelper);
	}
	
	/**
	 * Each call undoes one push. When the depth returns to zero, the callback is unregistered
	 * before the thunk is freed, so native code never holds a freed thunk.
	 */
	public void popBitmapChangedCallback()
	{
		_pushBitmapChangedCallbackCounter--;
		
		if (_pushBitmapChangedCallbackCounter == 0)
		{
			Ltocr.OcrPageSetBitmapChangedCallback(_ocrPageHandle, 0L);			
			Ltocr.FreeThunkHandle(_thunkCallback[0]);
			_thunkCallback[0] = 0;
		}		
	}
	
	/**
	 * Only the first push allocates a thunk bound to this page and registers it. Nested pushes,
	 * for example a second operation started while one is running, only raise the count. Returns
	 * the registration code, or success for nested pushes.
	 */
	public int pushBitmapChangedCallback() 
	{	
		int resCode = L_ERROR.SUCCESS.getValue();
		_pushBitmapChangedCallbackCounter++;
		
		if (_pushBitmapChangedCallbackCounter == 1)
		{		
			ExceptionHelper.check(Ltocr.AllocThunkHandle(this, _thunkCallback));			
			resCode = Ltocr.OcrPageSetBitmapChangedCallback(_ocrPageHandle, _thunkCallback[0]);	
		}
		
		return resCode;
	}
	
	public void recognize(OcrProgressListener callback)
	{
		checkIfOk();
		ProgressCallbackHelper progress = new ProgressCallbackHelper();
		progress.start(callback);
		internalRecognize(progress);
	}
		
	public void saveSvg(String fileName)
	{
		checkIfOk();
		
		if(fileName == null) throw new ArgumentNullException("fileName");
		int errorCode = Ltocr.OcrPageSaveSvg(_ocrPageHandle, fileName);
		RasterException.checkErrorCode(errorCode);
	}

	public void saveXml(String fileName, int pageNumber, OcrWriteXmlOptions options, int sequence)
	{
		if (fileName == null) throw new ArgumentNullException("fileName");
		// The cast picks the private overload that takes a file name and a stream. Here the stream
		// is null, so the output goes to the file.
		saveXml(fileName, (ILeadStream) null, pageNumber, options, sequence);
	}
	
	public void saveZones(String fileName)
	{
		if (fileName == null) throw new ArgumentNullException("fileName");
		// Saves to page 1 with no write options.
		internalSaveZones(fileName, 1, null);
	}
	
	public void setAreaOptions(OcrPageAreaOptions areaOptions)
	{
		checkIfOk();
		ExceptionHelper.check(Ltocr.OcrPageSetAreaOptions(_ocrPageHandle, areaOptions));
	}
	
	public void setDocument(OcrDocument document)
	{
		_document = document;
		// Once a document is set, this wrapper no longer destroys the native page on dispose.
		_destoryPageHandle = false;
	}
	
	/**
	 * Always clears the native overlay first. _overlayImage is set only when the native page
	 * accepts the new bitmap, and a null image just leaves the overlay cleared. dispose never
	 * disposes the overlay image.
	 */
	public void setOverlayImage(RasterImage image)
	{
		checkIfOk();
		
		int resCode = Ltocr.OcrPageSetOverlayBitmap(_ocrPageHandle, 0L);
		
		if (resCode == L_ERROR.SUCCESS.getValue())
		{
			_overlayImage = null;
			if(image != null)
			{
				resCode = Ltocr.OcrPageSetOverlayBitmap(_ocrPageHandle, image.getCurrentBitmapHandle());
				
				if(resCode == L_ERROR.SUCCESS.getValue()) _overlayImage = image;
			}	
		}
		
		ExceptionHelper.check(resCode);
	}
	
	public void setOwner(OcrPageCollection pages)
	{
		_owner = pages;
	}
	

	/**
	 * Passing the current image again only refreshes the tracked page number and hands its current
	 * bitmap to the native page. A different image replaces the old one. That image is cloned and
	 * owned by this page (AUTO_DISPOSE) unless the Recognition.ShareOriginalImage setting is true.
	 * In that case it is used as-is with mode NONE, and the caller keeps ownership.
	 */
	public void setRasterImage(RasterImage image) 
	{
		if(image == null) throw new ArgumentNullException("image");
			
		checkIfOk();
		
		RasterImage oldRasterImage; 
		long [] pHNewBitmap;
		
		pHNewBitmap = new long[1];
		pHNewBitmap[0] = 0;
		int resCode = L_ERROR.SUCCESS.getValue();
		
		oldRasterImage = _rasterImage;		
		if(image == oldRasterImage)
		{
			_rasterImagePage = image.getPage();
			pHNewBitmap[0] = image.getCurrentBitmapHandle();	
			resCode = Ltocr.OcrPageSetBitmap(_ocrPageHandle, pHNewBitmap[0], 0); 
		}		
		else 
		{			
			// Releases the previous image according to its own sharing mode before the new mode is
			// recorded.
			if (oldRasterImage != null) destroyRasterImage();

			boolean shareOriginalImage = _engine.getSettingManager().getBooleanValue("Recognition.ShareOriginalImage");
			
			OcrImageSharingMode mode = OcrImageSharingMode.NONE;
			
			if (!shareOriginalImage)
			{
				image = image.clone();
				mode = OcrImageSharingMode.AUTO_DISPOSE;
			}
			
			useRasterImage(image, image.getPage(), mode);
			
			pHNewBitmap[0] = image.getCurrentBitmapHandle();
			resCode = Ltocr.OcrPageSetBitmap(_ocrPageHandle, pHNewBitmap[0], 0);
		}
		
		ExceptionHelper.check(resCode);
	}
	
	public void setRecognizedCharacters(OcrPageCharacters pageCharacters)
	{
		checkIfOk();
		
		if (pageCharacters == null)  throw new ArgumentNullException("pageCharacters");

		if (!isRecognized()) throw new InvalidOperationException("Page is not recognized. You must call Recognize first before calling this method");

		LTOcrPageCharacters pOcrPageCharacters =	new LTOcrPageCharacters();	

		int resCode = L_ERROR.SUCCESS.getValue();

		// The characters are converted using the page's horizontal and vertical DPI. The native
		// set is attempted only if the conversion succeeds.
		resCode = Helper.convertToOcrPageCharacters(pageCharacters, pOcrPageCharacters, getDpiX(), getDpiY());

		if (resCode == L_ERROR.SUCCESS.getValue())
		{
			resCode = Ltocr.OcrPageSetRecognizedCharacters(_ocrPageHandle, pOcrPageCharacters);
		}		

		ExceptionHelper.check(resCode);
	}
	
	public void setZoneCustomData(int zoneIndex, long data)
	{
		checkIfOk(); 
		
		// As with getZoneCustomData, the index is checked only by the native call.
		ExceptionHelper.check(Ltocr.OcrPageSetZoneCustomData(_ocrPageHandle, zoneIndex, data));	
	}
	
	public void unrecognize()
	{
		checkIfOk();
		ExceptionHelper.check(Ltocr.OcrPageUnrecognize(_ocrPageHandle));	
	}

	public void updateNativeFillMethod() {}
	
	/**
	 * Registers the page with the engine so the page is disposed along with the engine's
	 * disposables. imageSharingMode decides whether the page later disposes image.
	 */
	public OcrPage(OcrEngine engine, long ocrPageHandle, OcrImageSharingMode imageSharingMode, RasterImage image, int imagePage)
	{
		_engine = engine;		
		_ocrPageHandle = ocrPageHandle;
		_destoryPageHandle = true;
		_zones = new OcrZoneCollection(this);
		_pushBitmapChangedCallbackCounter = 0;
		_thunkCallback = new long [1];
		_overlayImage	=	null;
		
		if(_engine != null) _engine.addDisposable(this);
		useRasterImage(image, imagePage, imageSharingMode);
	}

	/**
	 * Allocates a bitmap handle struct and fills it with the requested page bitmap. On failure the
	 * struct is freed and the slot is set to 0, so the callers' finally blocks skip freeing it.
	 * ERROR_NO_MEMORY is returned when the allocation itself yields 0.
	 */
	private static int MyOcrPageGetBitmap(long ocrPage, int bitmapType, long [] pHBitmap)
	{	 
		 pHBitmap[0] = ltkrn_2.AllocBitmapHandle();
		 
		 if (pHBitmap[0] == 0) return L_ERROR.ERROR_NO_MEMORY.getValue();

		 int resCode = Ltocr.OcrPageGetBitmap(ocrPage, bitmapType, pHBitmap[0]);
		 
		 if (resCode != L_ERROR.SUCCESS.getValue())
		 {
			 ltkrn_2.FreeBitmapHandle(pHBitmap[0]); 
			 pHBitmap[0] = 0;
		 }
		 
		 return resCode; 
	}
	
	/**
	 * Disposes the image only when this page owns it, and always forgets it, resetting the tracked
	 * page to 0.
	 */
	private void destroyRasterImage()
	{
		if(_rasterImage != null)
		{
			if(_sharingMode == OcrImageSharingMode.AUTO_DISPOSE)
			{
				_rasterImage.dispose();
			}
			_rasterImage = null;
			_rasterImagePage = 0;
		}
	}
	
	/**
	 * A failed statistics query is ignored, and the engine keeps its previous statistics.
	 */
	private void saveLastStatistics()
	{
		LTOcrRecognizeStatistic pOcrRecognizeStatistic = new LTOcrRecognizeStatistic(); 
		
		if (Ltocr.OcrPageGetRecognizeStatistics(_ocrPageHandle, pOcrRecognizeStatistic) == L_ERROR.SUCCESS.getValue())
		{
			_engine.setLastStatistics(Helper.convertStatistic(pOcrRecognizeStatistic));
		}		
	}
	
	private void useRasterImage(RasterImage image, int imagePage, OcrImageSharingMode imageSharingMode)
	{
		_rasterImage = image;
		_rasterImagePage = imagePage;
		_sharingMode = imageSharingMode;
	}
	
	/**
	 * PROCESSING wraps the processing bitmap. CURRENT wraps a separate copy of the original
	 * bitmap, so the result does not share the handle struct freed below. ORIGINAL returns the
	 * tracked image itself, or wraps the native original when none is tracked. Any other value
	 * returns null.
	 */
	public RasterImage getRasterImage(OcrPageType pageType)
	{
		checkIfOk();

		int resCode = L_ERROR.SUCCESS.getValue();
		RasterImage rasterImage = null;
		long [] pHBitmap =	new long[1];
		long [] pHCopyBitmap;

		pHCopyBitmap = new long[1];
		pHCopyBitmap[0] = 0; 

		try
		{
			switch (pageType)
			{
				case PROCESSING:
					resCode = MyOcrPageGetBitmap(_ocrPageHandle, L_OcrPageBitmapType.Processing.getValue(), pHBitmap);
					ExceptionHelper.check(resCode);

					rasterImage = RasterImage.createFromBitmapHandle(pHBitmap[0]);
					break;

				case CURRENT:
					resCode = MyOcrPageGetBitmap(_ocrPageHandle, L_OcrPageBitmapType.Original.getValue(), pHBitmap);

					if (resCode == L_ERROR.SUCCESS.getValue())
					{
						pHCopyBitmap[0] = ltkrn_2.AllocBitmapHandle();
						resCode = ltkrn_2.CopyBitmap(pHCopyBitmap[0], pHBitmap[0], ltkrn_2.BITMAPHANDLE_getSizeOf());
					}

					ExceptionHelper.check(resCode);

					rasterImage = RasterImage.createFromBitmapHandle(pHCopyBitmap[0]);
					ltkrn_2.FreeBitmapHandle(pHCopyBitmap[0]);
					pHCopyBitmap[0] = 0;					
					break; 

				case ORIGINAL:
					rasterImage = _rasterImage;
					if(rasterImage == null)
					{
						resCode = MyOcrPageGetBitmap(_ocrPageHandle, L_OcrPageBitmapType.Original.getValue(), pHBitmap);   
						ExceptionHelper.check(resCode);

						rasterImage = RasterImage.createFromBitmapHandle(pHBitmap[0], true);
					}
					break; 

				default: 
					break; 
			}
		}
		finally
		{
			// Frees the handle struct from MyOcrPageGetBitmap on every path, including after an
			// exception.
			if (pHBitmap[0] != 0)
			{
				ltkrn_2.FreeBitmapHandle(pHBitmap[0]);
				pHBitmap[0] = 0;
			}
		}
		return rasterImage; 
	}
	
	public void saveXml(OutputStream stream, int pageNumber, OcrWriteXmlOptions options, int sequence)
	{
		if (stream == null) throw new ArgumentNullException("stream");
		// The LeadStream wrapper is disposed in finally after the save.
		ILeadStream outputStream = LeadStreamFactory.create(stream, false);
			
		try
		{
			saveXml(null, outputStream, pageNumber, options, sequence);
		}
		finally
		{
			outputStream.dispose();
		}
	}
	
	public void saveZones(String fileName, int pageNumber)
	{
		if (fileName == null) throw new ArgumentNullException("fileName");

		if (pageNumber < 1) throw new ArgumentOutOfRangeException("pageNumber", pageNumber, "Must be a value equals to or greater than 1");

		internalSaveZones(fileName, pageNumber, null);
	}

	/**
	 * While the redirect is started, the native save is given the name "Stream", so that its
	 * output goes to svgStream. The redirect is disposed before the error code is checked.
	 */
	public void saveSvg(ILeadStream svgStream)
	{
		checkIfOk();
		
		if(svgStream == null) throw new ArgumentNullException("stream");

		int errorCode = L_ERROR.SUCCESS.getValue();
		LeadStreamRedirects streamRedirect;
		streamRedirect = new LeadStreamRedirects(svgStream, true);
		
		try
		{
			streamRedirect.start();
			errorCode = Ltocr.OcrPageSaveSvg(_ocrPageHandle, "Stream");
		}
		finally
		{
			streamRedirect.dispose();
		}

		RasterException.checkErrorCode(errorCode);
	}
	
	public void saveZones(String fileName, int pageNumber, OcrWriteXmlOptions options)
	{
		if (fileName == null) throw new ArgumentNullException("fileName");

		if (pageNumber < 1) throw new ArgumentOutOfRangeException("pageNumber", pageNumber, "Must be a value equals to or greater than 1");

		internalSaveZones(fileName, pageNumber, options);
	}
	
	/**
	 * A non-null fileName writes straight to the file. Otherwise native output is redirected into
	 * outputStream, and the redirect is stopped in finally before the result code is checked.
	 */
	private void saveXml(String fileName, ILeadStream outputStream, int pageNumber, OcrWriteXmlOptions options, int sequence)
	{
		LTOcrWriteXmlOptions pOcrWriteXmlOptions = null;
		
		pOcrWriteXmlOptions = Helper.convertWriteXmlOptions(options);		

		int nOptions = Helper.convertXmlOutputOptions(sequence);

		int resCode = L_ERROR.SUCCESS.getValue();
		
		if (fileName != null)
		{
			resCode = Ltocr.OcrPageSaveXml(_ocrPageHandle, fileName, pageNumber, pOcrWriteXmlOptions, nOptions);
		}
		else
		{		
			RasterStreamRedirects streamRedirect = new RasterStreamRedirects();
			
			try
			{
				streamRedirect.start(outputStream);
				resCode = Ltocr.OcrPageSaveXml(_ocrPageHandle, "Stream", pageNumber, pOcrWriteXmlOptions, nOptions);
			}
			finally
			{				
				streamRedirect.stop();				
			}
		}

		ExceptionHelper.check(resCode);
	}

	/**
	 * The result keeps the low bits of low and shifts high up by 16 bits. For example, MAKELONG(1,
	 * 2) = 1 | 131072 = 131073.
	 */
	private int MAKELONG(int low, int high)
	{
		return (low | (high << 16));
	}
}
