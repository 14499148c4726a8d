/*
 * Wraps a native OCR auto-recognize job, whose image source is a file name, a stream or a bare
 * page count. The constructor checks the job data, converts it to native form, creates the native
 * job and registers the job with the engine for disposal. `run` hands this object to the engine's
 * managed callbacks, then starts the native job synchronously or asynchronously. The `managed*`
 * methods answer with `L_ERROR` integer codes rather than throwing: they supply image info, page
 * bitmaps, documents and pages, save output and collect errors. For stream jobs, `managedStarted`
 * sets up a write lock and, for non-seekable streams, a memory copy; `managedCompleted` or
 * `dispose` tears them down.
 */
package belvira.ocr;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

import belvira.ArgumentOutOfRangeException;
import belvira.ILeadStream;
import belvira.L_ERROR;
import belvira.LeadDynamicStream;
import belvira.LeadSeekOrigin;
import belvira.RasterException;
import belvira.RasterExceptionCode;
import belvira.RasterImage;
import belvira.RasterImageFormat;
import belvira.codecs.CodecsImageInfo;
import belvira.codecs.CodecsLoadByteOrder;
import belvira.codecs.RasterCodecs;
import belvira.document.writer.DocumentFormat;
import belvira.internal.RasterStreamRedirects;
import belvira.ltkrn_2;

/**
 * <p>Represents an instance of an OCR auto-recognition job.</p>
 * 
 * <p>The job reads its pages either from an image file, from an image stream or from a given page count,
 * and operates on the page range described by its job data.</p>
 * 
 */
public class OcrAutoRecognizeJob {

	//======Members====================================================
	private boolean _isDisposed = false;
	/**
	 * Manager whose handle and engine every native call goes through; `checkIfOk` delegates to it.
	 */
	private OcrAutoRecognizeManager _owner;
	private OcrAutoRecognizeJobData _jobData;
	/**
	 * Native job handle, reset to zero once `dispose` destroys it.
	 */
	private long _ocrAutoRecognizeJobHandle;
	/**
	 * Refilled by `managedCompleted` and set to null by `dispose`, after which `getErrors` returns
	 * null.
	 */
	private List<OcrAutoRecognizeManagerJobError> _errors;

	//======Streaming members====================================================
	private Lock _imageStreamLock;
	/**
	 * Kept only to hand out its write lock, so every stream access below is exclusive; the read
	 * side is never taken.
	 */
	private ReentrantReadWriteLock _reentrantReadWriteLock;
	/**
	 * Non-null only while a non-seekable image stream is being served from a memory copy, which
	 * every read rewinds to the start.
	 */
	private RasterStreamRedirects _streamRedirects;

	//======Constructor====================================================
	/**
	 * Initializes a new instance of the {@link OcrAutoRecognizeJob} class with the specified data.
	 * 
	 * @param manager       The owner of the job.
	 * @param data          The data of the job. Must contain at least one of the following properties {@code imageFileName}, {@code imageStream}, or {@code imagePageCount} that describe how to access the job image
	 * @see #getOwner()
	 * @see #getJobData()
	 */
	public OcrAutoRecognizeJob(OcrAutoRecognizeManager manager, OcrAutoRecognizeJobData data)
	{
		// At least one source is required; a nonzero page count alone is enough, with no file or
		// stream.
		if ((data.getImageFileName() == null) && (data.getImageStream() == null) && (data.getImagePageCount() == 0))
			throw new IllegalArgumentException("Either jobData.ImageFileName or jobData.ImageStream must not be null");
		// A file name and a stream may not both be given.
		if ((data.getImageFileName() != null) && (data.getImageStream() != null))
			throw new IllegalArgumentException("Either jobData.ImageFileName or jobData.ImageStream must be null");
		if (data.getFirstPageNumber() < 1)
			throw new ArgumentOutOfRangeException("jobData.FirstPageNumber", data.getFirstPageNumber(), "Must be a value equals to or greater than 1.");
		// -1 means up to the last page; for example, first 3 with last 2 is rejected, while first
		// 3 with last -1 is accepted.
		if ((data.getLastPageNumber() != -1) && (data.getLastPageNumber() < data.getFirstPageNumber()))
			throw new ArgumentOutOfRangeException("jobData.LastPageNumber", data.getLastPageNumber(), String.format("Must be -1 a value equals to or greater than firstPageNumber (%d).", data.getFirstPageNumber()));
		if(data.getFormat() ==  DocumentFormat.USER)
			throw new IllegalArgumentException("DocumentFormat.User is not supported in this context");

		// Existence is checked only without a page count, since a page count lets
		// `managedGetImageFormatAndPageCount` skip reading the file.
		if (data.getImageFileName() != null && data.getImagePageCount() == 0 && !new File(data.getImageFileName()).exists())
			throw new RasterException(RasterExceptionCode.FILE_OPEN);

		_owner = manager;
		_jobData = data;

		LTOcrAutoRecognizeJobData nativeJobData = Helper.convertJobData(data);

		// One-element array is the native out parameter; `ExceptionHelper.check` throws on failure
		// before a handle is stored.
		long[] jobHandle = new long[1];
		ExceptionHelper.check(Ltocr.OcrAutoRecognizeManagerCreateJob(_owner.getOcrAutoRecognizeManagerHandle(), jobHandle, nativeJobData));
		_ocrAutoRecognizeJobHandle = jobHandle[0];

		_errors = new ArrayList<OcrAutoRecognizeManagerJobError>();

		// Registered so the engine can dispose the job; `dispose` removes the registration.
		if (_owner.getEngine() != null)
			_owner.getEngine().addDisposable(this);
	}

	private void checkIfOk()
	{
		if (_owner != null)
			_owner.checkIfOk();
	}

	/**
	 * Called from both `managedCompleted` and `dispose`; each field is nulled, so a second call
	 * does nothing.
	 */
	private void stopStreaming()
	{
		if (_imageStreamLock != null)
			_imageStreamLock = null;

		if (_reentrantReadWriteLock != null)
			_reentrantReadWriteLock = null;

		if (_streamRedirects != null)
		{
			_streamRedirects.stop3(false);
			_streamRedirects = null;
		}
	}

	/**
	 * Immediately releases the memory and the resources used by the object.
	 */
	public synchronized void dispose()
	{
		// The flag, set under `synchronized`, lets only the first call release anything.
		if (_isDisposed)
			return;
		_isDisposed = true;

		if (_owner.getEngine() != null)
			_owner.getEngine().removeDisposable(this);

		if (_errors != null)
		{
			_errors.clear();
			_errors = null;
		}

		stopStreaming();

		// Zero marks the handle as destroyed, so the native destroy runs at most once.
		if (_ocrAutoRecognizeJobHandle != 0)
		{
			Ltocr.OcrAutoRecognizeJobDestroy(_ocrAutoRecognizeJobHandle);
			_ocrAutoRecognizeJobHandle = 0;
		}
	}

	@Override
	public void finalize()
	{
		// Any exception from `dispose` is swallowed, since a finalizer has no caller to report to.
		try
		{
			dispose();
		}
		catch (Throwable th)
		{
		}
	}

	//======Properties====================================================
	/**
	 * Gets AutoRecognizeManager object.
	 * 
	 * @return The owner of the AutoRecognizeJob. 
	 */
	public OcrAutoRecognizeManager getAutoRecognizeManager()
	{
		checkIfOk();
		return _owner;
	}

	/**
	 * Gets the errors reported by the AutoRecognizeJob.
	 * 
	 * @return The list of errors reported by the AutoRecognizeJob.
	 *
	 **/
	public List<OcrAutoRecognizeManagerJobError> getErrors()
	{
		checkIfOk();
		return _errors;
	}

	/**
	 * Gets the data of the job.
	 * 
	 * @return The data of the job.
	 * 
	 */
	public OcrAutoRecognizeJobData getJobData()
	{
		checkIfOk();
		return _jobData;
	}

	/**
	 * Gets the OcrAutoRecognizeJob handle.
	 * 
	 * @return The OCR OcrAutoRecognizeJob handle.
	 * 
	 */
	public long getOcrAutoRecognizeJobHandle()
	{
		// Unlike the other getters, this one and `getOwner` skip `checkIfOk`.
		return _ocrAutoRecognizeJobHandle;
	}

	/**
	 * Gets the owner of the job.
	 * 
	 * @return The owner of the AutoRecognizeJob.
	 * 
	 */
	public OcrAutoRecognizeManager getOwner()
	{
		return _owner;
	}

	//======Internal Methods====================================================
	public int managedAddPage(long documentHandle, long pageHandle, int pageNumber)
	{
		// Maps native handles back to the Java objects registered in `managedCreateDocument` and
		// `managedOcrPageFromBitmap`.
		OcrDocument document = (OcrDocument)Ltocr.OcrDocumentGetManagedObject(documentHandle);
		OcrPage page = (OcrPage)Ltocr.OcrPageGetManagedObject(pageHandle);

		// Page number 0 appends; otherwise it is a 1-based position, so 3 inserts at index 2.
		if (pageNumber == 0)
			document.getPages().add(page);
		else
			document.getPages().doInsertPage(page, pageNumber - 1);

		return L_ERROR.SUCCESS.getValue();
	}

	public void managedCompleted(LTOcrAutoRecognizeManagerJobError[] errors)
	{
		// Cleared first so the list holds only the latest run's errors; a null array leaves it
		// empty.
		_errors.clear();
		if (errors == null)
			return;

		for (int i = 0; i < errors.length; i++)
		{
			OcrAutoRecognizeManagerJobError internalError = Helper.convertJobError(errors[i]);
			_errors.add(internalError.clone());
		}
		// Completion also ends streaming, releasing any memory copy of the image stream.
		stopStreaming();
	}

	public int managedCreateDocument(long[] documentHandlePtr, int options, String documentFileName)
	{
		OcrEngine engine = _owner.getEngine();
		// Zeroed first, so the caller still sees 0 if `createDocument` throws.
		documentHandlePtr[0] = 0;

		OcrDocument document = engine.getDocumentManager().createDocument(documentFileName, options);
		documentHandlePtr[0] = document.getOcrDocumentHandle();
		// Registering the Java document under its native handle lets later callbacks that pass
		// only the handle find it.
		Ltocr.OcrDocumentSetManagedObject(documentHandlePtr[0], document);
		return L_ERROR.SUCCESS.getValue();
	}

	public void managedDestroyDocument(long documentHandle)
	{
		OcrDocument document = (OcrDocument)Ltocr.OcrDocumentGetManagedObject(documentHandle);
		if (document != null)
		{
			// Unregistered before disposal, so a later lookup by this handle yields null rather
			// than a disposed document.
			Ltocr.OcrDocumentSetManagedObject(documentHandle, null);
			document.dispose();
		}
	}

	public void managedDestroyPage(long pageHandle)
	{
		OcrPage page = (OcrPage)Ltocr.OcrPageGetManagedObject(pageHandle);
		if (page != null)
		{
			Ltocr.OcrPageSetManagedObject(pageHandle, null);
			page.dispose();
		}
	}

	public int managedGetImageFormatAndPageCount(String fileName, int[] format, int[] pageCount)
	{
		// With a caller-supplied page count no image is read, and the format is reported as
		// `UNKNOWN`.
		if (getJobData().getImagePageCount() != 0)
		{
			format[0] = RasterImageFormat.UNKNOWN.getValue();
			pageCount[0] = getJobData().getImagePageCount();
			return L_ERROR.SUCCESS.getValue();
		}

		RasterCodecs rastercodecs = getOwner().getEngine().getRasterCodecsInstance();
		if (rastercodecs == null)
			return L_ERROR.ERROR_INV_PARAMETER.getValue();

		int ret = L_ERROR.SUCCESS.getValue();
		// A private `RasterCodecs` with cloned options keeps option changes off the engine's
		// instance; it is disposed in `finally`.
		RasterCodecs tempCodecs = new RasterCodecs();
		ILeadStream imageStream = _jobData.getImageStream();
		try
		{
			// A stream source overrides the file name the native side passes in.
			if (imageStream != null)
				fileName = null;

			tempCodecs.setOptions(rastercodecs.getOptions().clone());
			CodecsImageInfo info;
			if (fileName != null)
			{
				info = tempCodecs.getInformation(fileName, true);
			}
			else
			{
				// The write lock serialises seeks and reads on the shared stream; the memory copy
				// is rewound because earlier reads moved its position.
				_imageStreamLock.lock();
				try
				{
					if (_streamRedirects != null)
					{
						LeadDynamicStream memoryStream = _streamRedirects.getMemoryStream();
						memoryStream.seek(LeadSeekOrigin.BEGIN, 0);
						info = tempCodecs.getInformation(memoryStream, true);
					}
					else
						info = tempCodecs.getInformation(imageStream, true);
				}
				finally
				{
					_imageStreamLock.unlock();
				}
			}

			format[0] = info.getFormat().getValue();
			pageCount[0] = info.getTotalPages();
		}
		catch (RasterException ex)
		{
			// Raster errors keep their own code; any other failure is reported as a file-format
			// error.
			ret = ex.getCode().getValue();
		}
		catch (Throwable th)
		{
			ret = L_ERROR.ERROR_FILE_FORMAT.getValue();
		}
		finally
		{
			tempCodecs.dispose();
		}

		return ret;
	}

	public int managedLoadPage(long bitmapHandlePtr, String fileName, int pageNumber)
	{
		RasterCodecs rastercodecs = getOwner().getEngine().getRasterCodecsInstance();
		if (rastercodecs == null)
			return L_ERROR.ERROR_INV_PARAMETER.getValue();

		RasterCodecs tempCodecs = new RasterCodecs();
		tempCodecs.setOptions(rastercodecs.getOptions().clone());

		int ret = L_ERROR.SUCCESS.getValue();
		// The setting is in kilobytes, converted to bytes; 0 or less skips the size check and
		// loads directly.
		long sizeLimit = getOwner().getEngine().getSettingManager().getIntegerValue("Recognition.MaximumPageConventionalMemorySize") * 1024L;
		boolean diskMemory = tempCodecs.getOptions().getLoad().getDiskMemory();
		boolean useCompressed = tempCodecs.getOptions().getLoad().getCompressed();
		boolean useSuperCompressed = tempCodecs.getOptions().getLoad().getSuperCompressed();
		// Original rasterize resolution, used both as the scaling base and to tell whether it must
		// be changed.
		int resolutionBackup = tempCodecs.getOptions().getRasterizeDocument().getLoad().getResolution();

		CodecsImageInfo info;
		ILeadStream imageStream = _jobData.getImageStream();
		if (imageStream != null)
			fileName = null;

		RasterImage loadedImage = null;
		try
		{
			// If we have a size limit we need to check
			if (sizeLimit > 0)
			{
				int resolution = resolutionBackup;
				boolean useDiskMemory = false;

				// We need the data size for this image
				if (fileName != null)
					info = tempCodecs.getInformation(fileName, false, pageNumber);
				else
				{
					_imageStreamLock.lock();
					try
					{
						if (_streamRedirects != null)
						{
							LeadDynamicStream memoryStream = _streamRedirects.getMemoryStream();
							memoryStream.seek(LeadSeekOrigin.BEGIN, 0);
							info = tempCodecs.getInformation(memoryStream, false, pageNumber);
						}
						else
							info = tempCodecs.getInformation(imageStream, false, pageNumber);
					}
					finally
					{
						_imageStreamLock.unlock();
					}
				}

				// See if this image is over our memory limit
				if (info.getSizeMemory() > sizeLimit)
				{
					// If this is a document file (such as PDF), use a lower rasterize resolution
					if (info.getDocument().isDocumentFile())
					{
						// Will we be able to fit this page in memory at the current resolution?
						int pageMemoryEstimate = ((info.getWidth() * info.getHeight()) * info.getBitsPerPixel()) / 8;

						// Memory grows with the square of the resolution, so the resolution scales
						// by the square root; a limit of a quarter of the estimate gives 0.5, so
						// 300 becomes 150.
						double pdfSizeMultiplier = (double)sizeLimit / pageMemoryEstimate;

						int estimatedResolution = (int)((double)resolutionBackup * Math.sqrt(pdfSizeMultiplier));

						int newResolution = 72;

						int[] resolutionArray = new int[] {200, 150, 96, 72};

						int temp = -1;
						// Picks the first of 200, 150, 96 and 72 strictly below the estimate; an
						// estimate of 150 fails 200 and 150 and yields 96, and one of 72 or less
						// keeps the default 72.
						for (int i = 0; i < resolutionArray.length && temp == -1; i++)
						{
							if (estimatedResolution > resolutionArray[i])
								temp = i;
						}

						if (temp != -1)
							newResolution = resolutionArray[temp];

						resolution = newResolution;

						// Page size in inches, from pixels over the stored resolution, used to
						// recompute bytes at the new resolution; if still over the limit, disk
						// memory is used as well.
						double imageWidth = (double)info.getWidth() / info.getXResolution();
						double imageHeight = (double)info.getHeight() / info.getYResolution();
						// Still too large at the lower resolution, fall back to disk memory
						if ((long)((imageWidth * (double)newResolution) * (imageHeight * (double)newResolution) * info.getBitsPerPixel() / 8.0) > sizeLimit)
							useDiskMemory = true;
					}
					else
						useDiskMemory = true;
				}

				// Holds the resolution to restore after loading; -1 means it was not changed.
				int resolutionSet = -1;
				if (resolution != resolutionBackup)
				{
					resolutionSet = tempCodecs.getOptions().getRasterizeDocument().getLoad().getResolution();
					tempCodecs.getOptions().getRasterizeDocument().getLoad().setResolution(resolution);
				}

				if (useDiskMemory)
				{
					// Disk memory is used with compressed and super-compressed loading turned off;
					// `finally` restores all three.
					tempCodecs.getOptions().getLoad().setDiskMemory(true);
					tempCodecs.getOptions().getLoad().setCompressed(false);
					tempCodecs.getOptions().getLoad().setSuperCompressed(false);
				}

				if (fileName != null)
					loadedImage = tempCodecs.load(fileName, 0, CodecsLoadByteOrder.BGR_OR_GRAY, pageNumber, pageNumber);
				else
				{
					_imageStreamLock.lock();
					try
					{
						if (_streamRedirects != null)
						{
							LeadDynamicStream memoryStream = _streamRedirects.getMemoryStream();
							memoryStream.seek(LeadSeekOrigin.BEGIN, 0);
							loadedImage = tempCodecs.load(memoryStream, 0, CodecsLoadByteOrder.BGR_OR_GRAY, pageNumber, pageNumber);
						}
						else
							loadedImage = tempCodecs.load(imageStream, 0, CodecsLoadByteOrder.BGR_OR_GRAY, pageNumber, pageNumber);
					}
					finally
					{
						_imageStreamLock.unlock();
					}
				}
				if (resolutionSet != -1) // restore the resolution
					tempCodecs.getOptions().getRasterizeDocument().getLoad().setResolution(resolutionSet);
			}
			else // If we don't have a size limit we can just try and load the image
			{
				if (fileName != null)
					loadedImage = tempCodecs.load(fileName, 0, CodecsLoadByteOrder.BGR_OR_GRAY, pageNumber, pageNumber);
				else
				{
					_imageStreamLock.lock();
					try
					{
						if (_streamRedirects != null)
						{
							LeadDynamicStream memoryStream = _streamRedirects.getMemoryStream();
							memoryStream.seek(LeadSeekOrigin.BEGIN, 0);
							loadedImage = tempCodecs.load(memoryStream, 0, CodecsLoadByteOrder.BGR_OR_GRAY, pageNumber, pageNumber);
						}
						else
							loadedImage = tempCodecs.load(imageStream, 0, CodecsLoadByteOrder.BGR_OR_GRAY, pageNumber, pageNumber);
					}
					finally
					{
						_imageStreamLock.unlock();
					}
				}
			}

			if (loadedImage != null)
			{
				// Copies the bitmap handle structure into the native buffer. The flag stops
				// `dispose` from freeing the pixel data that copy still refers to.
				ltkrn_2.memcpy(bitmapHandlePtr, loadedImage.getCurrentBitmapHandle(), ltkrn_2.BITMAPHANDLE_getSizeOf());
				loadedImage.setNoFreeDataOnDispose(true);
				ret = L_ERROR.SUCCESS.getValue(); // loaded successfully
			}
			else
				ret = L_ERROR.ERROR_FILE_FORMAT.getValue(); // file format not supported
		}
		catch (RasterException ex)
		{
			ret = ex.getCode().getValue();
		}
		catch (Throwable th)
		{
			ret = L_ERROR.ERROR_FILE_FORMAT.getValue();
		}
		finally
		{
			// Only the wrapper is released; on success the data survives because of the flag set
			// above.
			if (loadedImage != null)
				loadedImage.dispose();

			tempCodecs.getOptions().getLoad().setDiskMemory(diskMemory);
			tempCodecs.getOptions().getLoad().setCompressed(useCompressed);
			tempCodecs.getOptions().getLoad().setSuperCompressed(useSuperCompressed);
			tempCodecs.dispose();
		}

		return ret;
	}

	public int managedOcrPageFromBitmap(long[] ocrPageHandlePtr, long bitmapHandle)
	{
		// Wraps the native bitmap; with `AUTO_DISPOSE` the page takes the image.
		RasterImage image = RasterImage.createFromBitmapHandle(bitmapHandle, false);
		OcrPage page = _owner.getEngine().createPage(image, OcrImageSharingMode.AUTO_DISPOSE);
		ocrPageHandlePtr[0] = page.getOcrPageHandle();
		// Registered so later callbacks, such as `managedAddPage` or `managedDestroyPage`, can
		// find this page by handle.
		Ltocr.OcrPageSetManagedObject(ocrPageHandlePtr[0], page);
		return L_ERROR.SUCCESS.getValue();
	}

	public void managedOcrPagePopBitmapChangedCallback(long ocrPageHandle)
	{
		// Looks the page up by handle with no null check, unlike the destroy methods.
		OcrPage ocrPage = (OcrPage)Ltocr.OcrPageGetManagedObject(ocrPageHandle);
		ocrPage.popBitmapChangedCallback();
	}

	public int managedOcrPagePushBitmapChangedCallback(long ocrPageHandle)
	{
		OcrPage ocrPage = (OcrPage)Ltocr.OcrPageGetManagedObject(ocrPageHandle);
		return ocrPage.pushBitmapChangedCallback();
	}

	public int managedSaveDocument(long documentHandle, String fileName, int format)
	{
		int ret = L_ERROR.SUCCESS.getValue();
		OcrDocument document = null;

		// A zero or unregistered handle yields `ERROR_INV_PARAMETER`, and nothing is saved.
		if (documentHandle != 0)
			document = (OcrDocument)Ltocr.OcrDocumentGetManagedObject(documentHandle);

		if (document == null)
			ret = L_ERROR.ERROR_INV_PARAMETER.getValue();

		if (ret == L_ERROR.SUCCESS.getValue())
		{
			// A document stream takes precedence over the file name. Output is redirected to it
			// while saving under the name "Stream", and `finally` stops the redirect even if the
			// save throws.
			if (getJobData().getDocumentStream() != null)
			{
				RasterStreamRedirects streamRedirects = new RasterStreamRedirects();
				try
				{
					streamRedirects.start(getJobData().getDocumentStream());
					ret = document.internalSave("Stream", DocumentFormat.forValue(format), null);

				}
				finally
				{
					streamRedirects.stop();
				}
			}
			else
				ret = document.internalSave(fileName, DocumentFormat.forValue(format), null);
		}

		return ret;
	}

	public void managedStarted()
	{
		// Only stream jobs create the lock, so file-based callbacks never touch
		// `_imageStreamLock`.
		if (_jobData.getImageStream() != null)
		{
			_reentrantReadWriteLock = new ReentrantReadWriteLock();
			_imageStreamLock = _reentrantReadWriteLock.writeLock();
			// A non-seekable stream is copied into memory so each read can rewind;
			// `checkErrorCode` turns a failed start into a `RasterException`.
			if (!_jobData.getImageStream().canSeek())
			{
				_streamRedirects = new RasterStreamRedirects();
				int ret = _streamRedirects.start3(null, _jobData.getImageStream(), true);
				RasterException.checkErrorCode(ret);
			}
		}
	}

	public void managedUpdateLastPageNumber(int lastPageNumber)
	{
		// Overwrites the job data's last page number with the value the native side supplies, so
		// `getJobData` reflects it.
		_jobData.setLastPageNumber(lastPageNumber);
	}

	//======Methods====================================================
	/**
	 * Run the job in synchronized or asynchronized mode based on the parameter. This method doesn't return until the job is completed in synchronized mode. 
	 * 
	 * @param async {@code true} to run the job asynchronously; otherwise {@code false}.
	 * @return The OCR error that indicates the status.
	 * @see #getErrors()
	 * @see #dispose()
	 */
	public int run(boolean async)
	{
		long hAutoRecognizeManager = _owner.getOcrAutoRecognizeManagerHandle();
		int ret;
		// `ret` starts as `SUCCESS`, so the check below always passes and the job is always
		// started.
		ret = L_ERROR.SUCCESS.getValue();

		long hAutoRecognizeJob = _ocrAutoRecognizeJobHandle;
		long callbacks = getOwner().getEngine().getManagedCallbacks();
		// Registers this object under the job handle so native callbacks reach this instance; this
		// is skipped when the engine has no callbacks.
		if (callbacks != 0)
			Ltocr.ManagedCallbacksAutoRecognizeSetObject(callbacks, hAutoRecognizeJob, this, 1);

		if (ret == L_ERROR.SUCCESS.getValue())
		{
			if(async)
				ret = Ltocr.OcrAutoRecognizeManagerRunJobAsync(hAutoRecognizeManager, _ocrAutoRecognizeJobHandle);
			else
				ret = Ltocr.OcrAutoRecognizeManagerRunJob(hAutoRecognizeManager, _ocrAutoRecognizeJobHandle);
		}

		if (callbacks != 0)
		{
			// A synchronous run has finished, so the registration is removed at once; an async run
			// is still going, so a native cleanup function is set instead.
			if (!async)
				Ltocr.ManagedCallbacksAutoRecognizeSetObject(callbacks, hAutoRecognizeJob, 0, 0);
			else
				Ltocr.OcrAutoRecognizeJobSetAfterRunAsyncCleanupFunction(_ocrAutoRecognizeJobHandle);
		}
		return ret;
	}
}
