package belvira.drawing.internal;

import tallalin.ltdrawing;

/**
 * Base of the objects that wrap a native drawing handle. An object made by an engine is owned by
 * that engine, and disposing it destroys its handle through the engine. An engine is its own owner
 * and destroys itself.
 */
public class DrwDisposable {
	/** The native handle; 0 once disposed */
	protected long _handle;

	/** The engine that made this object */
	protected DrwEngine _owner;

	public DrwDisposable(DrwEngine owner, long handle) {
		_owner = owner;
		_handle = handle;
	}

	public long getHandle() {
		return _handle;
	}

	/**
	 * Gets the handle of an object, or 0 for null, so optional pens, brushes and formats can be
	 * passed to the native calls as they are.
	 */
	public static long getHandle(DrwDisposable disposable) {
		return disposable != null ? disposable._handle : 0;
	}

	/**
	 * Destroys the native object once. Later calls do nothing.
	 */
	public synchronized void dispose() {
		if (_handle != 0) {
			if (_owner != null)
				ltdrawing.L_Drw_Engine_Destroy(_owner._handle, _handle);
			_handle = 0;
		}
	}
}
