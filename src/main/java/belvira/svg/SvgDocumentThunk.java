/*
 * Routes native SVG callbacks to an SvgDocument: the constructor registers this object natively
 * and keeps the returned handle, which the document passes to native enumerate, sort and filter
 * calls, and each callback method forwards to the document's method of the same name.
 */
package belvira.svg;

import belvira.RasterException;

public class SvgDocumentThunk {

	private transient boolean _finalized = false;

	private long _handle;
	private SvgDocument _doc;

	synchronized public void dispose() {
		// The _finalized flag makes dispose run once, so explicit disposal and finalize never
		// delete the native thunk twice.
		if (_finalized)
			return;
		_finalized = true;

		if (_handle != 0) {
			Ltsvg.DeleteSvgJNICallbackThunk(_handle);
			_handle = 0;
		}
	}

	@Override
	public void finalize() {
			dispose();
	}

	public long getHandle() {
		return _handle;
	}

	public SvgDocumentThunk(SvgDocument svgDoc) {
		long[] handle = new long[1];
		int r;
		r = Ltsvg.CreateSvgJNICallbackThunk(this, handle);
		RasterException.checkErrorCode(r);

		_handle = handle[0];
		_doc = svgDoc;
	}

	public int sortElementsCallback(long elementHandle, SvgElementInfo info, Object userData) {
		return _doc.sortElementsCallback(elementHandle, info, userData);
	}

	public int enumerateElementsCallback(long elementHandle, Object userData){
		return _doc.enumerateElementsCallback(elementHandle, userData);
	}

	public int filterElementsCallback(SvgFilterElementInfo filterInfo, boolean[] includeItem, Object userData){
		return _doc.filterElementsCallback(filterInfo, includeItem, userData);
	}
}
