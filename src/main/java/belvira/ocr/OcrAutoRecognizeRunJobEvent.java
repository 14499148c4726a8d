package belvira.ocr;

/**
 * Raised when a job starts and when it completes.
 */
public class OcrAutoRecognizeRunJobEvent extends java.util.EventObject {
	private static final long serialVersionUID = 1L;

	private OcrAutoRecognizeJob _job;
	private boolean _isCompleted;
	private OcrAutoRecognizeManagerJobStatus _status;
	
	private OcrAutoRecognizeRunJobEvent(Object source) {
		super(source);
	}
	
	/**
	 * Get the job that's been started or completed.
	 * @return
	 */
	public OcrAutoRecognizeJob getJob() {
		return _job;
	}

	/**
	 * This flag indicates whether you are in the "auto recognize has completed" event or in the "auto recognize is about to start" event of the job.
	 * @return
	 */
	public boolean isCompleted() {
		return _isCompleted;
	}

	/**
	 * Get the status of the job.
	 * @return
	 */
	public OcrAutoRecognizeManagerJobStatus getStatus() {
		return _status;
	}
	
	/**
	 * Set the status of the job.
	 * @param value
	 */
	public void setStatus(OcrAutoRecognizeManagerJobStatus value) {
		_status = value;
	}

	public OcrAutoRecognizeRunJobEvent(Object source, OcrAutoRecognizeJob job, boolean isCompleted) {
		super(source);
		_job = job;
		_isCompleted = isCompleted;
		// Starts as SUCCESS. If a listener sets any other status while the native status is
		// success, the callback returns the user-abort code.
		_status = OcrAutoRecognizeManagerJobStatus.SUCCESS;
	}
}
