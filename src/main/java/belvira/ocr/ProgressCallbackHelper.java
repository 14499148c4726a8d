package belvira.ocr;

import belvira.L_ERROR;

/**
 * Relays native progress to an OcrProgressListener. A listener status of ABORT becomes
 * ERROR_USER_ABORT for the native side.
 */
public class ProgressCallbackHelper
{
	private int _firstPageIndex = 0;
	private int _lastPageIndex = 0;
	private int _pageIndex = 0;
	private OcrProgressListener _callback = null;
	private OcrProgressStatus _status = OcrProgressStatus.CONTINUE;

	private OcrProgressData _data;

	/**
	 * Gets empty progress callback helper.
	 * @return An empty object.
	 */
	public static ProgressCallbackHelper getEmpty()
	{
		// With no listener set, doCallback always returns SUCCESS.
		return new ProgressCallbackHelper();
	}

	/**
	 * Mark begin of the page
	 */
	public void beginPage()
	{
		_pageIndex++;
	}

	/**
	 * Mark end of the page.
	 */
	public void endPage()
	{
	}

	/**
	 * Advances manual operation based on its progress
	 * @param percentage The percentage of progress.
	 */
	public void advanceManualOperation(int percentage)
	{
		// Only a rise in percentage is reported, so equal or lower values are dropped. Nothing
		// happens until a doCallback has created data.
		if (_callback != null && _data != null && percentage > _data.getPercentage())
		{
			_data.setPercentage(percentage);
			_callback.onProgress(_data);
			_status = _data.getStatus();
		}
	}

	/**
	 * Perform callback helper.
	 * @param progressData The progress data.
	 * @return A native error code.
	 */
	public int doCallback(LTOcrProgressData progressData)
	{
		int result = L_ERROR.SUCCESS.getValue();
		if (_callback != null)
		{
			_data = OcrProgressData.fromProgressData(progressData);


			// Save operations keep the page indices they arrive with. Every other operation gets
			// the range and current page tracked here.
			if (_data.getOperation() != OcrProgressOperation.SAVE_DOCUMENT_PREPARE &&
				_data.getOperation() != OcrProgressOperation.SAVE_DOCUMENT &&
				_data.getOperation() != OcrProgressOperation.SAVE_DOCUMENT_CONVERT_IMAGE)
			{
				_data.setPageIndices(_firstPageIndex, _lastPageIndex);
				_data.setCurrentPageIndex(_pageIndex);
			}

			_callback.onProgress(_data);

			_status = _data.getStatus();
			if (_status == OcrProgressStatus.ABORT)
				result = L_ERROR.ERROR_USER_ABORT.getValue();
		}

		return result;
	}

	/**
	 * Start the callback.
	 * @param callback The callback object.
	 */
	public void start(OcrProgressListener callback)
	{
		_firstPageIndex = 0;
		_lastPageIndex = 0;
		_pageIndex = 0;
		_callback = callback;
		_data = null;
		_status = OcrProgressStatus.CONTINUE;
	}

	/**
	 * Start the callback.
	 * @param callback The callback object.
	 * @param firstPageIndex First page index.
	 * @param lastPageIndex Last page index.
	 */
	public void start(OcrProgressListener callback, int firstPageIndex, int lastPageIndex)
	{
		_callback = callback;
		_status = OcrProgressStatus.CONTINUE;
		_data = null;
		_firstPageIndex = firstPageIndex;
		_lastPageIndex = lastPageIndex;
		// The index starts one before the first page because beginPage increments before each
		// page. For example, firstPageIndex 3 starts at 2, and the first beginPage gives 3.
		_pageIndex = _firstPageIndex - 1;
	}

	/**
	 * Checks if callback is used.
	 * @return <b>True</b> if callback is used, <b>false</b> otherwise.
	 */
	public boolean isUsed()
	{
		return _callback != null;
	}

	/**
	 * Gets status of the callback.
	 * @return A status of the callback.
	 */
	public OcrProgressStatus getStatus()
	{
		return _status;
	}

	/**
	 * Sets status of the callback.
	 * @param value The new status.
	 */
	public void setStatus(OcrProgressStatus value)
	{
		_status = value;
	}

	/**
	 * Does the progress is canceled.
	 * @return <b>True</b> if progress is canceled, <b>false</b> otherwise.
	 */
	public boolean isCanceled()
	{
		// Reads the status the listener left in the last data. setStatus does not affect this
		// result.
		if (_callback != null && _data != null && _data.getStatus() == OcrProgressStatus.ABORT)
			return true;

		return false;
	}
}
