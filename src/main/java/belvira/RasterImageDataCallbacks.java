/*
 * Routes bitmap-data events raised by native code to Java callback objects. Each static entry
 * point receives a native callbacks handle, looks up the instance registered for it in a shared
 * static map, and forwards the event with that instance's user state; an unregistered handle makes
 * the entry point return success without doing anything. createDataCallbacks allocates the native
 * handle and registers the instance, and deleteDataCallbacks runs the destroy callback,
 * unregisters the instance and frees the handle. FreeBitmapDataCallback ends a set's life by
 * calling the free callback and then deleting it. BeginCopyBitmapDataCallback can register a
 * second set for the destination image of a copy.
 */
package belvira;

import java.util.HashMap;
import java.util.Map;

import belvira.internal.ALLOCATEBITMAPCALLBACKDATA;

public class RasterImageDataCallbacks {

	/**
	 * Maps each native callbacks handle to its instance; an entry exists from createDataCallbacks
	 * until deleteDataCallbacks, and every entry point reads it.
	 */
	private static Map<Long, RasterImageDataCallbacks> _dataCallbacksMap = new HashMap<Long, RasterImageDataCallbacks>();
	
	/**
	 * The return value is the integer code of the result from the access callback, or success when
	 * the handle is not registered.
	 */
	public static int AccessBitmapCallback(long hBitmap, long hCallbacks) {
		RasterImageDataCallbacks callbacks = getDataCallbacks(hCallbacks);		
		if (callbacks != null) {
			return callbacks.getAccessCallback().onImageDataAccess(callbacks.getUserState()).getValue();
		} else {
			return L_ERROR.SUCCESS.getValue();
		}
	}
	
	public static int AllocateBitmapDataCallback(long hBitmap, ALLOCATEBITMAPCALLBACKDATA pData, long hCallbacks) {		
		RasterImageDataCallbacks callbacks = getDataCallbacks(hCallbacks);		
		if (callbacks != null) {
			// The callback works on a Java snapshot of the native allocation request, not on the
			// native structure itself.
			RasterImageAllocateData data = new RasterImageAllocateData(pData);
			RasterExceptionCode code = callbacks.getAllocateCallback().onImageDataAllocate(data, callbacks.getUserState());
			// Only the memory flags are written back, so the allocate callback can report what it
			// allocated through setMemoryFlags, but changes to any other field never reach native
			// code.
			data.copyTo(pData);
			return code.getValue();
		} else {
			return L_ERROR.SUCCESS.getValue();
		}
	}
	
	public static int BeginCopyBitmapDataCallback(long hBitmap, int copyReason, ALLOCATEBITMAPCALLBACKDATA pSourceData, long pDestinationHandleData, long hCallbacks) {
		RasterImageDataCallbacks callbacks = getDataCallbacks(hCallbacks);		
		if (callbacks != null) {
			RasterImageAllocateData sourceAllocationData = new RasterImageAllocateData(pSourceData);
			
			// Starts empty; the begin-copy callback fills in whichever callbacks and user state
			// the destination image should use.
			RasterImageDataCallbacks newCallbacks = new RasterImageDataCallbacks();
			RasterExceptionCode code = callbacks.getBeginCopyCallback().onImageDataBeginCopy(
				CopyRasterImageDataReason.forValue(copyReason),
				sourceAllocationData,
				newCallbacks,
				callbacks.getUserState());
			
			// Register the callbacks set for the copy and hand them to the destination
			if (newCallbacks.hasCallbacks()) {
				// When registration fails the callback's own result code is dropped and
				// ERROR_NO_MEMORY is returned instead.
				long hNewCallbacks = RasterImageDataCallbacks.createDataCallbacks(newCallbacks);
				if (hNewCallbacks == 0)	{
					return L_ERROR.ERROR_NO_MEMORY.getValue();
				}
					
				// Copies BITMAPHANDLEDATACALLBACKS_Sizeof() bytes from the newly registered handle
				// into the destination's handle-data area, so the destination image gets the new
				// set.
				ltkrn_2.Memcpy(pDestinationHandleData, hNewCallbacks, ltkrn_2.BITMAPHANDLEDATACALLBACKS_Sizeof());
			}
			
			// Reached with the callback's code both after a successful registration and when the
			// callback left the new set empty.
			return code.getValue();
			
		} else {
			return L_ERROR.SUCCESS.getValue();
		}
	}

	public static int EndCopyBitmapDataCallback(long hBitmap, int copyReason, long hCallbacks) {
		RasterImageDataCallbacks callbacks = getDataCallbacks(hCallbacks);		
		if (callbacks != null) {
			return callbacks.getEndCopyCallback().onImageDataEndCopy(CopyRasterImageDataReason.forValue(copyReason), callbacks.getUserState()).getValue();
		} else {
			return L_ERROR.SUCCESS.getValue();
		}
	}

	public static int FreeBitmapDataCallback(long hBitmap, long hCallbacks) {
		RasterImageDataCallbacks callbacks = getDataCallbacks(hCallbacks);		
		if (callbacks != null) {
			// The free callback runs first, while the handle is still registered; deleting
			// afterwards also runs any destroy callback, so destroy follows free.
			RasterExceptionCode code = callbacks.getFreeCallback().onImageDataFree(callbacks.getUserState());
			// After this the handle is unregistered, so any later event for it returns success
			// without reaching the callbacks.
			deleteDataCallbacks(hCallbacks);
			return code.getValue();
		} else {
			return L_ERROR.SUCCESS.getValue();
		}
	}

	/**
	 * Passes the callback's long result through unchanged; an unregistered handle yields the
	 * success code widened to long.
	 */
	public static long GetBitmapRowColCallback(long hBitmap, byte[] data, int length, int line, long index, long hCallbacks) {
		RasterImageDataCallbacks callbacks = getDataCallbacks(hCallbacks);		
		if (callbacks != null) {
			return callbacks.getGetRowColumnCallback().onImageDataGetRowColumn(data, length, line, index, callbacks.getUserState());
		} else {
			return L_ERROR.SUCCESS.getValue();
		}
	}
	
	/**
	 * status is an out-parameter and must have at least one element; both branches set status[0]
	 * to success, so a missing scratch buffer shows only as a null return.
	 */
	public static byte[] GetBitmapScratchBufferCallback(long hBitmap, long bufferSize, long hCallbacks, int[] status) {
		RasterImageDataCallbacks callbacks = getDataCallbacks(hCallbacks);		
		if (callbacks != null) {
			byte[] scratchBuffer = callbacks.getGetScratchBufferCallback().onImageDataGetScratchBuffer(bufferSize, callbacks.getUserState());
			status[0] = L_ERROR.SUCCESS.getValue();
			return scratchBuffer;
		} else {
			status[0] = L_ERROR.SUCCESS.getValue();
			return null;
		}
	}

	public static long PutBitmapRowColCallback(long hBitmap, byte[] data, int length, int line, long index, long hCallbacks) {
		RasterImageDataCallbacks callbacks = getDataCallbacks(hCallbacks);		
		if (callbacks != null) {
			return callbacks.getSetRowColumnCallback().onImageDataSetRowColumn(data, length, line, index, callbacks.getUserState());
		} else {
			return L_ERROR.SUCCESS.getValue();
		}
	}

	public static int ReleaseBitmapCallback(long hBitmap, long hCallbacks) {
		RasterImageDataCallbacks callbacks = getDataCallbacks(hCallbacks);		
		if (callbacks != null) {
			return callbacks.getReleaseCallback().onImageDataReleaseCallback(callbacks.getUserState()).getValue();
		} else {
			return L_ERROR.SUCCESS.getValue();
		}
	}
	
	/**
	 * Returns 0 and registers nothing when the native handle cannot be created; callers such as
	 * BeginCopyBitmapDataCallback test for 0.
	 */
	public static long createDataCallbacks(RasterImageDataCallbacks callbacks) {
		// Passes the JVM internal form of this class name, with slashes, e.g.
		// "belvira/RasterImageDataCallbacks".
		long hCallbacks = ltkrn_2.CreateBitmapDataCallbacks(RasterImageDataCallbacks.class.getName().replace(".", "/"));
		if (hCallbacks == 0) {
			return 0;
		}

		// put replaces any instance already stored under the same handle value.
		_dataCallbacksMap.put(hCallbacks, callbacks);
		return hCallbacks;
	}
	
	public static void deleteDataCallbacks(long hCallbacks) {
		// Handles that are not registered are ignored, so a second delete of the same handle does
		// nothing.
		if (_dataCallbacksMap.containsKey(hCallbacks)) {
			RasterImageDataCallbacks callbacks = _dataCallbacksMap.get(hCallbacks);
			// The destroy callback runs before the map entry is removed and before the native
			// handle is freed, so the handle can still be looked up while it runs.
			if (callbacks.getDestroyCallback() != null) {
				callbacks.getDestroyCallback().onImageDataDestroyCallback(callbacks.getUserState());
			}
			
			_dataCallbacksMap.remove(hCallbacks);
			ltkrn_2.FreeBitmapDataCallbacks(hCallbacks);
		}
	}
	
	/**
	 * Returns null for an unregistered handle, which every entry point treats as a success without
	 * any call.
	 */
	public static RasterImageDataCallbacks getDataCallbacks(long hCallbacks) {
		if (_dataCallbacksMap.containsKey(hCallbacks)) {
			return _dataCallbacksMap.get(hCallbacks);
		}
		
		return null;
	}
	
	private RasterImageDataAccessCallback _accessCallback;
	private RasterImageDataAllocateCallback _allocateCallback;
	private RasterImageDataBeginCopyCallback _beginCopyCallback;
	private RasterImageDataDestroyCallback _destroyCallback;
	private RasterImageDataEndCopyCallback _endCopyCallback;
	private RasterImageDataFreeCallback _freeCallback;
	private RasterImageDataGetRowColumnCallback _getRowColumnCallback;
	private RasterImageDataGetScratchBufferCallback _getScratchBufferCallback;
	private RasterImageDataReleaseCallback _releaseCallback;
	private RasterImageDataSetRowColumnCallback _setRowColumnCallback;
	
	/**
	 * Passed unchanged as the last argument to every callback of this set.
	 */
	private Object _userState;
	
	public RasterImageDataAccessCallback getAccessCallback() { return _accessCallback; }
	public RasterImageDataAllocateCallback getAllocateCallback() { return _allocateCallback; }
	public RasterImageDataBeginCopyCallback getBeginCopyCallback() { return _beginCopyCallback; }
	public RasterImageDataDestroyCallback getDestroyCallback() { return _destroyCallback; }
	public RasterImageDataEndCopyCallback getEndCopyCallback() { return _endCopyCallback; };
	public RasterImageDataFreeCallback getFreeCallback() { return _freeCallback; }
	public RasterImageDataGetRowColumnCallback getGetRowColumnCallback() { return _getRowColumnCallback; }
	public RasterImageDataGetScratchBufferCallback getGetScratchBufferCallback() { return _getScratchBufferCallback; }
	public RasterImageDataReleaseCallback getReleaseCallback() { return _releaseCallback; }
	public RasterImageDataSetRowColumnCallback getSetRowColumnCallback() { return _setRowColumnCallback; } 

	public Object getUserState() { return _userState; }
	
	/**
	 * True when at least one of the ten callbacks is set; BeginCopyBitmapDataCallback registers a
	 * destination set only in that case, so a set holding only user state is never registered.
	 */
	public boolean hasCallbacks() {		
		return _allocateCallback != null || 
				_freeCallback != null || 
				_beginCopyCallback != null ||
				_endCopyCallback != null ||
				_accessCallback != null ||
				_releaseCallback != null ||
				_getRowColumnCallback != null ||
				_setRowColumnCallback != null ||
				_getScratchBufferCallback != null ||
				_destroyCallback != null;
	}
	
	public void setAccessCallback(RasterImageDataAccessCallback accessCallback) { _accessCallback = accessCallback; }
	public void setAllocateCallback(RasterImageDataAllocateCallback allocateCallback) { _allocateCallback = allocateCallback; };
	public void setBeginCopyCallback(RasterImageDataBeginCopyCallback beginCopyCallback) { _beginCopyCallback = beginCopyCallback; }
	public void setDestroyCallback(RasterImageDataDestroyCallback destroyCallback) { _destroyCallback = destroyCallback; }
	public void setEndCopyCallback(RasterImageDataEndCopyCallback endCopyCallback) { _endCopyCallback = endCopyCallback; }
	public void setFreeCallback(RasterImageDataFreeCallback freeCallback) { _freeCallback = freeCallback; }
	public void setGetRowColumnCallback(RasterImageDataGetRowColumnCallback getRowColumnCallback) { _getRowColumnCallback = getRowColumnCallback; }
	public void setGetScratchBufferCallback(RasterImageDataGetScratchBufferCallback getScratchBufferCallback) { _getScratchBufferCallback = getScratchBufferCallback; }
	public void setReleaseCallback(RasterImageDataReleaseCallback releaseCallback) { _releaseCallback = releaseCallback; }
	public void setSetRowColumnCallback(RasterImageDataSetRowColumnCallback setRowColumnCallback) { _setRowColumnCallback = setRowColumnCallback; }
 
	public void setUserState(Object userState) { _userState = userState; } 
}
