package belvira.ocr;

import java.util.ArrayList;
import java.util.List;
import java.util.Vector;
import java.util.logging.Level;
import java.util.logging.Logger;

import belvira.ArgumentNullException;
import belvira.ArgumentOutOfRangeException;
import belvira.ILeadStream;
import belvira.L_ERROR;
import belvira.RasterException;
import belvira.RasterImage;
import belvira.document.writer.DocumentFormat;
import belvira.ltkrn_2;

/**
 * Managed side of the engine's native auto-recognize manager. Options set here are kept in fields
 * and reach the native manager only when prepareRunJob runs before each job, so changes apply to
 * the next run, not to a running one.
 */
public class OcrAutoRecognizeManager {
	private static final Logger _logger = Logger.getLogger(OcrAutoRecognizeManager.class.getName());
	  
	// Trace information
	private boolean _enableTrace;
	/**
	 * Non-zero while the trace-write callback is registered. This registration is not tied to the
	 * manager handle, so deInitialize releases it separately.
	 */
	private long _traceWriteCallbackThunk;

	// Auto recognize job options
	private List<OcrAutoPreprocessPageCommand> _preprocessPageCommands;
	private int _maximumThreadsPerJob;
	private OcrAutoRecognizeManagerJobErrorMode _jobErrorMode;

	// Listeners
	private Vector<OcrAutoRecognizeRunJobListener> _jobStartedListener = new Vector<OcrAutoRecognizeRunJobListener>();
	private Vector<OcrAutoRecognizeRunJobListener> _jobCompletedListener = new Vector<OcrAutoRecognizeRunJobListener>();
	private Vector<OcrAutoRecognizeJobOperationListener> _jobOperationListener = new Vector<OcrAutoRecognizeJobOperationListener>();

	// Event thunk
	private long _runEventThunk;
	/**
	 * Each thunk is non-zero exactly while the matching native callback is hooked; the hook
	 * methods use this to register at most once.
	 */
	private long _operationEventThunk;

	// Engine that owns this manager
	private OcrEngine _engine;

	// Native object handle
	private long _ocrAutoRecognizeManagerHandle;

	public OcrAutoRecognizeManager(OcrEngine engine) {
		_engine = engine;
	}

	/**
	 * Rejects job data that names both a file and a stream for the same input or output.
	 */
	private static void checkJobData(OcrAutoRecognizeJobData jobData) {
		// Both image sources together are rejected, whatever the image page count.
		if (jobData.getImageFileName() != null && jobData.getImageStream() != null)
			throw new IllegalArgumentException("One of job data ImageFileName or ImageStream members must be null");

		if (jobData.getDocumentFileName() != null && jobData.getDocumentStream() != null)
			throw new IllegalArgumentException(
					"One of job data DocumentFileName or DocumentStream members must be null");
	}
	
	/**
	 * Backs the public run overloads, which pass first page 1 and -1; imagePageCount is stored as
	 * the last page number. Runs with throwException false, so the CONTINUE rewrite in doRunJob
	 * never applies here.
	 */
	private void doRun(String imageFileName, ILeadStream imageStream, int imageFirstPage, int imagePageCount,
			String documentFileName, ILeadStream documentStream, String zonesFileName, DocumentFormat format) {
		OcrAutoRecognizeJobData jobData = new OcrAutoRecognizeJobData();
		
		jobData.setImageFileName(imageFileName);
		jobData.setImageStream(imageStream);
		jobData.setFirstPageNumber(imageFirstPage);
		jobData.setLastPageNumber(imagePageCount);
		jobData.setDocumentFileName(documentFileName);
		jobData.setDocumentStream(documentStream);
		jobData.setFormat(format);
		jobData.setZonesFileName(zonesFileName);
		jobData.setUserData(null);
		
		checkJobData(jobData);
		
		doRunJob(createJob(jobData), false);
	}
	
	/**
	 * Runs the job synchronously. A user abort is not treated as an error; any other failure goes
	 * to ExceptionHelper.check.
	 */
	private OcrAutoRecognizeManagerJobStatus doRunJob(OcrAutoRecognizeJob job, boolean throwException) {
		prepareRunJob();
		
		int status = job.run(false);
		if (status != L_ERROR.SUCCESS.getValue() && status != L_ERROR.ERROR_USER_ABORT.getValue()) {
			
			// For runJob in CONTINUE mode a failure is rewritten to the user-abort code, the same
			// code a listener cancel produces.
			if (throwException && _jobErrorMode == OcrAutoRecognizeManagerJobErrorMode.CONTINUE)
				status = L_ERROR.ERROR_USER_ABORT.getValue();
			
			ExceptionHelper.check(status);
		}

		// Any non-success status that gets past the check is reported as ABORT.
		return (status == L_ERROR.SUCCESS.getValue()) ? OcrAutoRecognizeManagerJobStatus.SUCCESS : OcrAutoRecognizeManagerJobStatus.ABORT;
	}

	/**
	 * The fire methods hold the same lock as the add and remove methods, so registration from
	 * other threads waits until every listener has run.
	 */
	private synchronized void fireJobCompleted(OcrAutoRecognizeRunJobEvent event) {
		for (OcrAutoRecognizeRunJobListener listener : _jobCompletedListener) {
			listener.onJob(event);
		}
	}

	private synchronized void fireJobOperation(OcrAutoRecognizeJobOperationEvent event) {
		for (OcrAutoRecognizeJobOperationListener listener : _jobOperationListener) {
			listener.onOperation(event);
		}
	}

	private synchronized void fireJobStarted(OcrAutoRecognizeRunJobEvent event) {
		for (OcrAutoRecognizeRunJobListener listener : _jobStartedListener) {
			listener.onJob(event);
		}
	}
	
	public static Logger getLogger() { return _logger; }


	/**
	 * Returns null when the handle is 0 or the engine has no managed callbacks; callers then raise
	 * no event and return success.
	 */
	private static OcrAutoRecognizeJob getManagedJob(long ocrHandle, long handle) {
		OcrAutoRecognizeJob job = null;

		if (handle != 0L) {
			long hManagedCallbacks = Ltocr.OcrEngineGetManagedCallbacks(ocrHandle);
			if (hManagedCallbacks != 0L)
				job = (OcrAutoRecognizeJob) Ltocr.ManagedCallbacksAutoRecognizeJobGetObject(hManagedCallbacks, handle);
		}

		return job;
	}

	/**
	 * Registers this object once while value is true. Unregistering passes null and the old thunk,
	 * then clears it so a later call can register again.
	 */
	private void hookOperationEvent(boolean value) {
		if (value) {
			if (_operationEventThunk == 0)
				_operationEventThunk = Ltocr.OcrAutoRecognizeManagerSetJobOperationCallback(_ocrAutoRecognizeManagerHandle,
						this, 0L);
		} else {
			if (_operationEventThunk != 0) {
				Ltocr.OcrAutoRecognizeManagerSetJobOperationCallback(_ocrAutoRecognizeManagerHandle, null,
						_operationEventThunk);
				_operationEventThunk = 0;
			}
		}
	}

	private void hookRunEvent(boolean value) {
		if (value) {
			if (_runEventThunk == 0)
				_runEventThunk = Ltocr.OcrAutoRecognizeManagerSetRunJobCallback(_ocrAutoRecognizeManagerHandle, this,
						0L);
		} else {
			if (_runEventThunk != 0) {
				Ltocr.OcrAutoRecognizeManagerSetRunJobCallback(_ocrAutoRecognizeManagerHandle, null, _runEventThunk);
				_runEventThunk = 0;
			}
		}
	}

	/**
	 * Reads the native options first so fields not managed here keep their native values, then
	 * writes the managed settings back.
	 */
	private void prepareRunJob() {
		LTOcrAutoRecognizeManagerOptions options = new LTOcrAutoRecognizeManagerOptions();
		ExceptionHelper.check(Ltocr.OcrAutoRecognizeManagerGetOptions(_ocrAutoRecognizeManagerHandle, options));

		// Only on or off reaches the native options: 1 turns threads off, while 0 and any value
		// above 1 turn them on.
		options.UseThreads = (_maximumThreadsPerJob != 1);

		options.TraceCallback = 0L;
		
		// Registers or releases the trace callback here, so a change made with setEnableTrace
		// takes effect at the next run.
		if (_enableTrace) {
			if (_traceWriteCallbackThunk == 0)
				_traceWriteCallbackThunk = Ltocr.OcrAutoRecognizeManagerSetTraceWriteCallback(this,
						0L);
		} else {
			if (_traceWriteCallbackThunk != 0) {
				Ltocr.OcrAutoRecognizeManagerSetTraceWriteCallback(this, _traceWriteCallbackThunk);
				_traceWriteCallbackThunk = 0;
			}
		}

		options.TraceCallback = _traceWriteCallbackThunk;

		options.JobErrorMode = _jobErrorMode.getValue();
		// Converts the live command list each time, so edits to the list returned by
		// getPreprocessPageCommands apply at the next run.
		options.PreprocessPageCommands = Helper.convertCommands(OcrAutoPreprocessPageCommand.ALL,
				_preprocessPageCommands);

		int status = Ltocr.OcrAutoRecognizeManagerSetOptions(_ocrAutoRecognizeManagerHandle, options);
		ExceptionHelper.check(status);
	}

	/**
	 * Abort all jobs running with this manager.
	 */
	public void abortAllJobs() {
		checkIfOk();

		int status = Ltocr.OcrAutoRecognizeManagerAbortAllJobs(_ocrAutoRecognizeManagerHandle);
		ExceptionHelper.check(status);
	}

	/**
	 * Register an event listener to handle when a job completes.
	 * @param listener
	 */
	public synchronized void addJobCompletedListener(OcrAutoRecognizeRunJobListener listener) {
		// A listener already registered is ignored, so each listener is called once per event. The
		// first listener hooks the native run callback, which is shared with the started
		// listeners.
		if (!_jobCompletedListener.contains(listener)) {
			_jobCompletedListener.addElement(listener);
			hookRunEvent(true);
		}
	}

	/**
	 * Register an event listener to handle the operations of a job.
	 * @param listener
	 */
	public synchronized void addJobOperationListener(OcrAutoRecognizeJobOperationListener listener) {
		// Duplicates are ignored; the native operation callback is hooked on the first listener.
		if (!_jobOperationListener.contains(listener)) {
			_jobOperationListener.addElement(listener);
			hookOperationEvent(true);
		}
	}

	/**
	 * Register an event listener to handle when a job starts its processing.
	 * @param listener
	 */
	public synchronized void addJobStartedListener(OcrAutoRecognizeRunJobListener listener) {
		// Shares the run hook with the completed listeners; hookRunEvent registers only once.
		if (!_jobStartedListener.contains(listener)) {
			_jobStartedListener.addElement(listener);
			hookRunEvent(true);
		}
	}

	/**
	 * If OcrAutoRecognizeManager is initialized correctly then nothing happen else throw exception.
	 */
	public void checkIfOk() {
		// Most getters and setters go through this check, so they cannot be used until the engine
		// is started.
		_engine.checkStarted(true);
	}

	/**
	 * Create a new auto recognize job.
	 * @param jobData The OcrAutoRecognizeJobData object (which is used to describe the parameters of an automatically recognized job).
	 * @return Returns an OcrAutoRecognizeJob object which represents the auto-recognize job
	 */
	public OcrAutoRecognizeJob createJob(OcrAutoRecognizeJobData jobData) {
		checkIfOk();

		return new OcrAutoRecognizeJob(this, jobData);
	}

	/**
	 * DeInitialize the manager.
	 */
	public void deInitialize() {
		// Unset the global trace event callback if any
		if (_traceWriteCallbackThunk != 0) {
			// Releasing passes the old thunk, as prepareRunJob does when tracing is turned off.
			// The listener lists are not cleared here.
			Ltocr.OcrAutoRecognizeManagerSetTraceWriteCallback(this, _traceWriteCallbackThunk);
			_traceWriteCallbackThunk = 0;
		}

		// Unhook the Run event thunk
		hookRunEvent(false);

		// Unhook the Operation event thunk
		hookOperationEvent(false);
	}

	/**
	 * Whether to enable tracing.
	 * @return
	 */
	public boolean getEnableTrace() {
		checkIfOk();
		return _enableTrace;
	}

	public OcrEngine getEngine() {
		return _engine;
	}

	/**
	 * Get the mode used by the Manager to abort or continue processing in case of a job error.
	 * @return
	 */
	public OcrAutoRecognizeManagerJobErrorMode getJobErrorMode() {
		checkIfOk();

		return _jobErrorMode;
	}

	/**
	 * Get the maximum number of threads used per job.
	 * @return
	 */
	public int getMaximumThreadsPerJob() {
		checkIfOk();

		return _maximumThreadsPerJob;
	}

	public long getOcrAutoRecognizeManagerHandle() {
		return _ocrAutoRecognizeManagerHandle;
	}

	/**
	 * Get the commands to apply to pages during processing.
	 * @return
	 */
	public List<OcrAutoPreprocessPageCommand> getPreprocessPageCommands() {
		checkIfOk();

		// Returns the live list, not a copy; changes to it are picked up by the next run.
		return _preprocessPageCommands;
	}

	/**
	 * Initialize the manager.
	 */
	public void initialize() {
		// Every native call in this class uses the handle obtained here, so this must run before
		// any job.
		long[] pRef = new long[1];

		int status = Ltocr.OcrEngineGetAutoRecognizeManager(_engine.getOcrEngineHandle(), pRef);
		ExceptionHelper.check(status);

		_ocrAutoRecognizeManagerHandle = pRef[0];

		// Get the manager options
		LTOcrAutoRecognizeManagerOptions nManagerOptions = new LTOcrAutoRecognizeManagerOptions();

		status = Ltocr.OcrAutoRecognizeManagerGetOptions(_ocrAutoRecognizeManagerHandle, nManagerOptions);
		ExceptionHelper.check(status);

		_preprocessPageCommands = new ArrayList<OcrAutoPreprocessPageCommand>();
		Helper.convertCommands(_preprocessPageCommands, nManagerOptions.PreprocessPageCommands);

		// Tracing always starts off, whatever the native options say.
		_enableTrace = false;
		// forValue returns null for a native value other than 0 or 1.
		_jobErrorMode = OcrAutoRecognizeManagerJobErrorMode.forValue(nManagerOptions.JobErrorMode);

		// nManagerOptions.UseThreads == false: _maximumThreadsPerJob = 1
		// nManagerOptions.UseThreads == true: _maximumThreadsPerJob = 0
		_maximumThreadsPerJob = 1 ^ (nManagerOptions.UseThreads ? 1 : 0);

		_runEventThunk = 0;
	}

	/**
	 * Target of the native operation callback. The returned code goes back to the native job;
	 * returning ERROR_USER_ABORT is how a listener's status change reaches it.
	 */
	public int ocrAutoRecognizeJobOperationCallback(LTOcrAutoRecognizeJobOperationCallbackData callbackData) {
		int status = L_ERROR.SUCCESS.getValue();

		// Without operation listeners nothing is converted and success is returned.
		if (_jobOperationListener.size() > 0) {
			OcrAutoRecognizeJob job = OcrAutoRecognizeManager.getManagedJob(this.getEngine().getOcrEngineHandle(), callbackData.Job);
			
			if (job != null) {
				OcrDocument document = null;
				OcrPage page = null;
				
				if (callbackData.Document != 0L) { 
					document = (OcrDocument) Ltocr.OcrDocumentGetManagedObject(callbackData.Document);
				}
				
				if (callbackData.Page != 0L) {
					page = (OcrPage) Ltocr.OcrPageGetManagedObject(callbackData.Page);
				}
				
				OcrAutoRecognizeJobOperationEvent evt = new OcrAutoRecognizeJobOperationEvent(this, job, 
						Helper.convertJobOperation(callbackData.Operation), 
						callbackData.IsPostOperation,
						document,
						page,
						callbackData.ImagePageNumber,
						null,
						DocumentFormat.forValue(callbackData.Format),	
						null,
						null
				);

				evt.setStatus((callbackData.Status == L_ERROR.SUCCESS.getValue()) ? OcrAutoRecognizeManagerJobStatus.SUCCESS : OcrAutoRecognizeManagerJobStatus.ABORT);
				
				// For SAVE_PAGE the listener sees the overlay image when the page has one,
				// otherwise the original page image.
				if (evt.getOperation() == OcrAutoRecognizeManagerJobOperation.SAVE_PAGE && page != null) {
					RasterImage overlayImage = page.getOverlayImage();
					if (overlayImage != null)
						evt.setPageImage(overlayImage);
					else
						evt.setPageImage(page.getRasterImage(OcrPageType.ORIGINAL));
				}

				// A listener exception is turned into an error code rather than thrown back into
				// native code.
				try {
					fireJobOperation(evt);
				} catch (Throwable th) {
					status = RasterException.fromThrowable(th).getCode().getValue();
				}

				// Before LOAD_PAGE a listener may supply its own image through setPageImage; that
				// image replaces the native page bitmap.
				if (evt.isPostOperation() == false && evt.getOperation() == OcrAutoRecognizeManagerJobOperation.LOAD_PAGE && evt.getStatus() == OcrAutoRecognizeManagerJobStatus.SUCCESS) {
					RasterImage image = evt.getPageImage();
					if (image != null && callbackData.PageBitmap != 0L) {
						// Hand the listener's bitmap over to the native page bitmap
						long jImageHandle = image.getCurrentBitmapHandle();
						// Copies the whole BITMAPHANDLE structure, so the native page takes over
						// the image's pixel data.
						ltkrn_2.memcpy(callbackData.PageBitmap, jImageHandle, ltkrn_2.BITMAPHANDLE_getSizeOf());

						// The data now belongs to the native bitmap, so disposing must not free
						// it. The event's image is cleared so it cannot be used again.
						image.setNoFreeDataOnDispose(true);
						image.dispose();
						evt.setPageImage(null);
					}
				}
		
				// Only a status changed by a listener from success turns into ERROR_USER_ABORT;
				// otherwise the code from a listener exception, or success, is returned.
				status = ((callbackData.Status == L_ERROR.SUCCESS.getValue()) && (evt.getStatus() != OcrAutoRecognizeManagerJobStatus.SUCCESS)) ? L_ERROR.ERROR_USER_ABORT.getValue() : status;
			}
		}
		
		return status;
	}
	
	/**
	 * Target of the native run callback, raised when a job starts and when it completes;
	 * IsCompleted picks which listeners run.
	 */
	public int ocrAutoRecognizeRunJobCallback(LTOcrAutoRecognizeRunJobCallbackData callbackData) {
		int status = L_ERROR.SUCCESS.getValue();
		
		OcrAutoRecognizeJob job = OcrAutoRecognizeManager.getManagedJob(this.getEngine().getOcrEngineHandle(), callbackData.Job);
		
		if (job != null) {
			OcrAutoRecognizeRunJobEvent evt = new OcrAutoRecognizeRunJobEvent(this, job, callbackData.IsCompleted);

			evt.setStatus((callbackData.Status == L_ERROR.SUCCESS.getValue()) ? OcrAutoRecognizeManagerJobStatus.SUCCESS : OcrAutoRecognizeManagerJobStatus.ABORT);
			
			if (callbackData.IsCompleted && _jobCompletedListener.size() > 0) {
				fireJobCompleted(evt);
			} else if (!callbackData.IsCompleted && _jobStartedListener.size() > 0) {
				fireJobStarted(evt);
			}
			
			// Job status has been changed in the event callback so we return that the job was canceled or aborted
			status = ((callbackData.Status == L_ERROR.SUCCESS.getValue()) && (evt.getStatus() != OcrAutoRecognizeManagerJobStatus.SUCCESS)) ? L_ERROR.ERROR_USER_ABORT.getValue() : status;
		}
		
		return status;
	}

	public synchronized void removeJobCompletedListener(OcrAutoRecognizeRunJobListener listener) {
		if (_jobCompletedListener.contains(listener)) {
			_jobCompletedListener.removeElement(listener);

			// The run hook is shared, so it is released only when both the started and completed
			// lists are empty.
			if (_jobStartedListener.size() == 0 && _jobCompletedListener.size() == 0)
				hookRunEvent(false);
		}
	}

	/**
	 * Unregister an event listener used to handle the operations of a job.
	 * @param listener
	 */
	public synchronized void removeJobOperationListener(OcrAutoRecognizeJobOperationListener listener) {
		if (_jobOperationListener.contains(listener)) {
			_jobOperationListener.removeElement(listener);

			if (_jobOperationListener.size() == 0)
				hookOperationEvent(false);
		}
	}

	/**
	 * Unregister an event listener previously registered using the addJobStartedListener method.
	 * @param listener
	 */
	public synchronized void removeJobStartedListener(OcrAutoRecognizeRunJobListener listener) {
		if (_jobStartedListener.contains(listener)) {
			_jobStartedListener.removeElement(listener);

			if (_jobStartedListener.size() == 0 && _jobCompletedListener.size() == 0)
				hookRunEvent(false);
		}
	}
	
	/**
	 * Recognizes all pages of an image file and saves the OCR result to the specified document file,
	 * and if required, saves the found zones to a file.
	 * @param imageFileName specifies the name of an image file which contains 1 or more pages.
	 * @param documentFileName specifies the name of the document file which will contain the OCR result.
	 * @param format specifies the document format.
	 * @param zonesFileName specifies the name of the file which will contain the zones detected on the page. This parameter may be null.
	 */
	public void run(String imageFileName, String documentFileName, DocumentFormat format, String zonesFileName) {
		doRun(imageFileName, null, 1, -1, documentFileName, null, zonesFileName, format);
	}
	
	/**
	 * Recognizes all pages of an image file and saves the OCR result to the specified document stream.
	 * @param imageFileName specifies the name of an image file which contains 1 or more pages.
	 * @param documentStream a preallocated ILeadStream object for receiving the document data in the specified format.
	 * @param format specifies the document format.
	 */
	public void run(String imageFileName, ILeadStream documentStream, DocumentFormat format) {
		doRun(imageFileName, null, 1, -1, null, documentStream, null, format);
	}
	
	/**
	 * Recognizes all pages of an image stream and saves the OCR result to the specified document file,
	 * and if required, saves the found zones to a file.
	 * @param imageStream an ILeadStream object containing the image data.
	 * @param documentFileName specifies the name of the document file which will contain the OCR result.
	 * @param format specifies the document format.
	 * @param zonesFileName specifies the name of the file which will contain the zones detected on the page. This parameter may be null.
	 */
	public void run(ILeadStream imageStream, String documentFileName, DocumentFormat format, String zonesFileName) {
		doRun(null, imageStream, 1, -1, documentFileName, null, zonesFileName, format);
	}
	
	/**
	 * Recognizes all pages of an image stream and saves the OCR result to the specified document stream.
	 * @param imageStream an ILeadStream object containing the image data.
	 * @param documentStream a preallocated ILeadStream object for receiving the document data in the specified format.
	 * @param format specifies the document format.
	 */
	public void run(ILeadStream imageStream, ILeadStream documentStream, DocumentFormat format) {
		doRun(null, imageStream, 1, -1, null, documentStream, null, format);
	}
	
	/**
	 * This method runs the Auto Recognize job and returns immediately.
	 * @param job a previously created OcrAutoRecognizeJob object.
	 */
	public void runJobAsync(OcrAutoRecognizeJob job) {
		checkIfOk();

		if (job == null)
			throw new ArgumentNullException("job");

		prepareRunJob();
		// job.run(true) returns without waiting; only the status of starting the job is checked
		// here.
		ExceptionHelper.check(job.run(true));
	}
	
	/**
	 * This method runs the Auto Recognize job and waits until the processing has finished.
	 * @param job a previously created OcrAutoRecognizeJob object.
	 * @return <b>Abort</b>: Operation aborted prematurely (either canceled by the operator or aborted by error). <b>Success</b>: Operation completed successfully.
	 */
	public OcrAutoRecognizeManagerJobStatus runJob(OcrAutoRecognizeJob job) {
		checkIfOk();

		if (job == null)
			throw new ArgumentNullException("job");

		// Applies the same file-or-stream rule to jobs created directly with createJob.
		checkJobData(job.getJobData());
		
		// throwException true lets CONTINUE mode turn a failed job into the user-abort code.
		return doRunJob(job, true);
	}
	
	/**
	 * Set whether to enable tracing.
	 * @param value
	 */
	public void setEnableTrace(boolean value) {
		checkIfOk();

		// Takes effect at the next run, when prepareRunJob registers or releases the trace
		// callback.
		_enableTrace = value;
	}
	
	/**
	 * Set the mode used by the Manager to abort or continue processing in case of a job error.
	 * @param value the error mode.
	 */
	public void setJobErrorMode(OcrAutoRecognizeManagerJobErrorMode value) {
		checkIfOk();

		_jobErrorMode = value;
	}

	/**
	 * Set the maximum number of threads that will be used per job.
	 * @param value
	 */
	public void setMaximumThreadsPerJob(int value) {
		checkIfOk();

		// Zero is accepted; prepareRunJob only distinguishes 1 from every other value.
		if (value < 0)
			throw new ArgumentOutOfRangeException("MaximumThreadsPerJob", value,
					"Must be a value equals to or greater than 0.");

		_maximumThreadsPerJob = value;
	}

	/**
	 * Trace-write callback target. Type 1 logs as WARNING, 2 as SEVERE and anything else as INFO,
	 * e.g. "Job:A Thread:12 - text". A line is dropped when the job data cannot be read.
	 */
	public void traceLineCallback(long jobHandle, int type, String bufferMessage) {
		LTOcrAutoRecognizeJobData jobData = new LTOcrAutoRecognizeJobData();

		int status = Ltocr.OcrAutoRecognizeJobGetJobData(jobHandle, jobData);
		if (status == L_ERROR.SUCCESS.getValue()) {
			String message = String.format("Job:%s Thread:%d - %s", jobData.JobName,
					Thread.currentThread().getId(), bufferMessage);

			java.util.logging.Level level;
			switch (type) {
			case 1:
				level = Level.WARNING;
				break;

			case 2:
				level = Level.SEVERE;
				break;

			default:
				level = Level.INFO;
				break;
			}

			_logger.log(level, message);
		}
	}
}
