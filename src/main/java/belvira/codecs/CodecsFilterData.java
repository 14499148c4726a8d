package belvira.codecs;

import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

import belvira.L_ERROR;
import belvira.ltkrn_2;

/**
 * The class represents filter data held in native memory.
 *
 * <p>Use one of the static methods for creating new instances, for example, {@code getFilterData} gets filter data from
 * a {@code FILEINFO} object, {@code fromOptimizedLoadData} creates a new CodecsFilterData object from the data of a
 * {@code CodecsOptimizedLoadData} object.
 */
public class CodecsFilterData {

	/**
	 * Contains the address in memory that holds the filter data.
	 */
	private long _pFilterData;

	/**
	 * Contains the byte count of memory pointed to by pFilterData.
	 */
	private long _uFilterDataSize;

	/**
	 * Index of the filter that owns the filter data.
	 */
	private int _nFilter;

	/**
	 * Set to true if the filter data holds information about the total number of pages, false otherwise.
	 */
	public boolean _bTotalPages;

	private CodecsFilterData() {
	}

	/**
	 * Creates filter data from the data held by the {@code codecsOptimizedLoadData} argument.
	 *
	 * @param codecsOptimizedLoadData
	 *          The optimized load data to take the filter data from.
	 * @return The new filter data, or null if there is no data.
	 */
	public static CodecsFilterData fromOptimizedLoadData(CodecsOptimizedLoadData codecsOptimizedLoadData) {
		if (codecsOptimizedLoadData == null)
			return null;

		long pData = 0;
		byte[] ba = codecsOptimizedLoadData.getData();
		// An empty or absent byte array falls back to the unmanaged pointer, which is borrowed as
		// is, not copied.
		if (ba == null || ba.length == 0) {
			if (codecsOptimizedLoadData.getUnmanagedData() == 0)
				return null;
			pData = codecsOptimizedLoadData.getUnmanagedData();
		} else {
			// Managed bytes are copied into newly allocated native memory, which this object then
			// owns and frees in dispose.
			pData = ltkrn_2.GlobalAlloc(ba.length, 1);

			if (pData == 0)
				return null;

			ltkrn_2.Memcpy1(pData, ba, ba.length);
		}

		CodecsFilterData codecsFilterData = new CodecsFilterData();

		codecsFilterData._pFilterData = pData;
		// A size of 0 marks the borrowed unmanaged path. Both dispose and hasUnmanagedData rely on
		// this to tell borrowed memory from owned memory.
		codecsFilterData._uFilterDataSize = ba == null ? 0 : ba.length;
		codecsFilterData._nFilter = codecsOptimizedLoadData.getCodecIndex();
		codecsFilterData._isUserData = true;
		// The lock is shared with the optimized load data, so both guard the same native block.
		codecsFilterData._lock = codecsOptimizedLoadData.getLock();
		return codecsFilterData;
	}

	/**
	 * Extracts the filter data from the FILEINFO structure.
	 *
	 * @param fileInfo
	 *          The {@code FILEINFO} object from which to get the filter data.
	 * @param isTotalPages
	 *          true if the filter data holds information about the total number of pages.
	 * @return The {@code CodecsFilterData} object that was extracted from the {@code FILEINFO} object.
	 */
	public static CodecsFilterData getFilterData(FILEINFO fileInfo, boolean isTotalPages) {
		CodecsFilterData codecsFilterData = null;

		if (fileInfo != null && fileInfo.pFilterData != 0)
			codecsFilterData = new CodecsFilterData(fileInfo, isTotalPages);

		return codecsFilterData;
	}

	/**
	 * Compares two filter data objects.
	 *
	 * @param filterData1
	 *          first filter data object
	 * @param filterData2
	 *          Second filter data object
	 * @return true means they are the same filter data objects
	 */
	public static boolean isSameFilterData(CodecsFilterData filterData1, CodecsFilterData filterData2) {
		if (filterData1 == filterData2)
			return true;

		// filterData2 cannot be null here, because two nulls already matched above. A null
		// argument equals only data with no pointer.
		if (filterData1 == null)
			return filterData2._pFilterData == 0;

		if (filterData2 == null)
			return filterData1._pFilterData == 0;

		if (filterData1._pFilterData == filterData2._pFilterData)
			return true;

		// Different pointers count as the same data when size and filter index match. Contents are
		// never compared.
		if (filterData1._uFilterDataSize != filterData2._uFilterDataSize || filterData1._nFilter != filterData2._nFilter)
			return false;

		// Returns false only when filterData2 holds total-page data and filterData1 does not.
		return filterData1._bTotalPages || !filterData2._bTotalPages;
	}

	/**
	 * Sets the filter data of this {@code CodecsFilterData} object on the specified {@code LOADFILEOPTION} object.
	 *
	 * @param loadFileOption
	 *          {@code LOADFILEOPTION} object on which to set the filter data information.
	 * @param filterData
	 *          {@code CodecsFilterData} object used to set the filter data.
	 * @param forTotalPage
	 *          If true then the filter data will only be set if it was meant for total page, otherwise will be cleared.
	 * @param lockReaderWriter
	 *          The {@code lockReaderWriter} that will be used in locking and unlocking the file data.
	 */
	public static void setFilterData(LOADFILEOPTION loadFileOption, CodecsFilterData filterData, boolean forTotalPage,
			AutoLockReaderWriter lockReaderWriter) {
		// Only assign filter data that was used for filtering
		if (filterData != null && filterData._pFilterData != 0 && (forTotalPage == false || filterData._bTotalPages)) {

			loadFileOption.pFilterData = filterData._pFilterData;
			loadFileOption.uFilterDataSize = filterData._uFilterDataSize;
			loadFileOption.nFilter = filterData._nFilter;

			loadFileOption.Flags2 |= 4;

			// The lock is taken through lockReaderWriter. This method never releases it.
			if (lockReaderWriter != null)
				lockReaderWriter.doLock(filterData._lock);
		} else {

			loadFileOption.pFilterData = 0;
			loadFileOption.uFilterDataSize = 0;
			loadFileOption.nFilter = 0;
			loadFileOption.Flags2 &= (~4);
		}
	}

	/**
	 * Clears the filter data.
	 */
	public void clear() {
		// Detaches the data without freeing it; dispose afterwards releases nothing.
		_pFilterData = 0;
		_uFilterDataSize = 0;
		_nFilter = 0;
		_isUserData = false;
	}

	private transient boolean _isDisposed = false;

	/**
	 * Synchronized and guarded by _isDisposed, so native memory is released at most once even if
	 * dispose and finalize both run.
	 */
	public synchronized void dispose() {
		if (_isDisposed)
			return;

		_isDisposed = true;

		if (_pFilterData != 0) {
			if (_isUserData) {
				// Size 0 means a borrowed unmanaged pointer that this object never allocated, so
				// it is not freed.
				if (_uFilterDataSize != 0)
					ltkrn_2.GlobalFree(_pFilterData);
			} else {
				// Data taken from FILEINFO belongs to the filter and is released through the
				// filter's own free call.
				ltfil.FreeFilterData(_nFilter, _pFilterData, _uFilterDataSize, 1);
				if (_lock != null)
					_lock = null;
				if (_reentrantLock != null)
					_reentrantLock = null;
			}
			_pFilterData = 0;

		}
	}

	@Override
	public void finalize() {
		// Every failure is swallowed so nothing propagates out of the finalizer.
		try {
			dispose();
		} catch (Throwable e) {
		}
	}

	public boolean hasUnmanagedData() {
		return _pFilterData != 0 && _uFilterDataSize == 0;
	}

	/** Returns whether the filter data can be used from multiple threads. */
	public boolean isMultiThreadedSafe() {
		// Any result other than success is treated as not safe.
		return ltfil.IsMultiThreadedSafeFilterData(_pFilterData, _uFilterDataSize, _nFilter) == L_ERROR.SUCCESS.getValue();
	}

	/**
	 * Converts this {@code CodecsFilterData} instance into a {@code CodecsOptimizedLoadData} instance.
	 *
	 * @param isMultiThreadSafe
	 *          If false, null is returned when the filter data is held only in unmanaged memory.
	 * @return The new optimized load data instance.
	 */
	public CodecsOptimizedLoadData toOptimizedLoadData(boolean isMultiThreadSafe) {

		// Data held only as a native pointer is exported only when the caller passes true. The
		// result's thread-safety flag comes from the native check, not from this argument.
		if (!isMultiThreadSafe && _uFilterDataSize == 0)
			return null;

		CodecsOptimizedLoadData optimizedLoadData = new CodecsOptimizedLoadData(isMultiThreadedSafe());
		optimizedLoadData.setCodecIndex(_nFilter);

		if (_uFilterDataSize != 0) {
			// Owned data is copied into a managed array. Unmanaged-only data shares the pointer
			// and the lock instead.
			byte[] ba = new byte[(int) _uFilterDataSize];
			ltkrn_2.Memcpy2(ba, _pFilterData, ba.length);
			optimizedLoadData.setData(ba);
		} else {
			optimizedLoadData.setUnmanagedData(_pFilterData);
			optimizedLoadData.setLock(_lock);
		}

		return optimizedLoadData;
	}

	// internal members
	public Lock _lock = null;
	private java.util.concurrent.locks.ReentrantReadWriteLock _reentrantLock;

	private boolean _isUserData;

	// internal
	private CodecsFilterData(FILEINFO fileInfo, boolean isTotalPages) {
		if (fileInfo.pFilterData != 0) {
			_pFilterData = fileInfo.pFilterData;
			_uFilterDataSize = fileInfo.uFilterDataSize;
			_nFilter = fileInfo.nFilter;
			_bTotalPages = isTotalPages;

			// Data the filter reports as unsafe for several threads gets a write lock, so every
			// user takes it exclusively.
			if (!isMultiThreadedSafe()) {
				_reentrantLock = new java.util.concurrent.locks.ReentrantReadWriteLock();
				_lock = _reentrantLock.writeLock();
			}

		} else {
			_pFilterData = 0;
			_uFilterDataSize = 0;
			_nFilter = -1;
			_bTotalPages = false; // Unknown
		}

		_isUserData = false;
	}

}
