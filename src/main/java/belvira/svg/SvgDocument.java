package belvira.svg;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.ObjectStreamField;
import java.io.OutputStream;
import java.io.Serializable;
import java.net.URI;

import belvira.ArgumentNullException;
import belvira.ILeadStream;
import belvira.IRenderingEngine;
import belvira.ISvgDocument;
import belvira.L_ERROR;
import belvira.LeadFileStream;
import belvira.LeadStream;
import belvira.LeadStreamFactory;
import belvira.LeadURIStream;
import belvira.RasterException;
import belvira.RasterImage;
import belvira.RasterImageChangedEvent;
import belvira.RasterImageChangedFlags;
import belvira.RasterViewPerspective;
import belvira.internal.LeadStreamRedirects;

/**
 * Represents the SVG document object.
 * 
 * <p>
 * <b>NOTE:</b> This class does not contain a public constructor. To create an instance of this class use one of the Load methods.
 * </p>
 *
 */
public class SvgDocument implements ISvgDocument, Serializable{

	private static final long serialVersionUID = 1L;
	/**
	 * All instance fields are transient. This list is the whole serialized form, and its names
	 * must match the putFields and readFields calls below.
	 */
	private static final ObjectStreamField[] serialPersistentFields =
	{
		new ObjectStreamField("_svgDocumentVersion", int.class), 
		new ObjectStreamField("_isNull", boolean.class), 
		new ObjectStreamField("_version", int.class), 
		new ObjectStreamField("_isFlat", boolean.class), 
		new ObjectStreamField("_bounds", SvgBounds.class), 
		new ObjectStreamField("_data", byte[].class) 
	};

	/**
	 * Set by the first dispose, so the native node and thunk are released only once.
	 */
	private transient boolean _finalized = false;
	private transient boolean _isNull = false; 

	/**************************************************************
	* FilterElementsCallback
	***************************************************************/
	private transient SvgFilterElementsCallback _filterElementsCallback; // for calling
	/**
	 * Unlike the enumerate and sort fields, these stay set after setFilterElementsCallback
	 * returns, for later flat and converter calls.
	 */
	private transient Object _filterElementsUserData; // for calling

	/**************************************************************
	* EnumerateElementsCallbacks
	***************************************************************/
	private transient SvgEnumerateElementsCallback _enumerateElementsCallback; // for calling
	/**
	 * Set only while enumerateElements runs and null otherwise.
	 */
	private transient Object _enumerateElementsUserData; // for calling

	/**************************************************************
	* SortElementsCallbacks
	***************************************************************/
	private transient SvgSortElementsCallback _sortElementsCallback; // for calling
	/**
	 * Set only while sortElements runs and null otherwise.
	 */
	private transient Object _sortElementsUserData; // for calling

	/**************************************************************
	* Finalizer
	***************************************************************/
	@Override
	public void finalize() {
		dispose(false);
	}

	/**
	 * @param isNull			if true, initializes the 'nullInstance' object
	 */
	private SvgDocument(boolean isNull) {
		// The null instance gets no thunk and a zero handle, so methods that check for a zero
		// handle return early on it.
		this._isNull = isNull;
		_docHandle = 0;
		_documentThunk = null;
	}
	
	/**
	 * 
	 * Creates a SVG document object from the specified handle.
	 * 
	 *
	 * @param handle			Handle to an SVG document node.
	 * @return					The SvgDocument object created from the specified node.
	 */
	public static SvgDocument createFromHandle(long handle)
	{
		// A zero handle gives null instead of a document wrapping nothing.
		if (handle == 0)
			return null;

		// Runs before wrapping. If it throws, no SvgDocument owns the handle.
		RasterException.checkErrorCode(Ltsvg.SvgSetShutdownData(handle, 0L, 0));
		return new SvgDocument(handle);
	}

	private static SvgDocument createNullSvgDocument() {
		return new SvgDocument(true);
	}

	/**
	 * Shared placeholder with no native node. clone throws on it and an explicit dispose ignores
	 * it.
	 */
	public static final SvgDocument nullInstance = SvgDocument.createNullSvgDocument();

	private transient SvgDocumentThunk _documentThunk;
	private transient long _docHandle;


	/**
	 * The thunk is created before the handle is stored, so if thunk creation throws, the handle is
	 * not adopted. The returned document owns the handle and frees it in dispose.
	 */
	private SvgDocument(long handle) {

		initialize();

		this._docHandle = handle;
	}

	/**
	 * With sameDocument, the flattened node replaces this document's handle, the old node is freed
	 * and null is returned. Otherwise the new node goes to a separate SvgDocument and this one is
	 * unchanged. The error check comes first, so on failure the current handle is kept.
	 */
	private SvgDocument doFlat(SvgFlatOptions options, boolean sameDocument)
	{
		
		long[] doc = new long[1];

		int r = Ltsvg.SvgFlatDocument(_docHandle, doc, options);
		RasterException.checkErrorCode(r);

		if (sameDocument)
		{
			// Free the old node before adopting the new one, since the handle field owns exactly
			// one node.
			Ltsvg.SvgFreeNode(_docHandle);
			_docHandle = doc[0];
			return null;
		}
		else
		{
			// A zero result handle yields null rather than a wrapper.
			return createFromHandle(doc[0]);
		}		
	}

	private void initialize() {
		_documentThunk = new SvgDocumentThunk(this);
	}

	public void addElementIDs() {
		RasterException.checkErrorCode(Ltsvg.SvgAddElementIDs(_docHandle));
	}

	/**
	 * Redacts the document.
	 * 
	 *
	 * @param options			Redact options.
	 */
	public void applyRedact(SvgRedactOptions options) {
		// A zero handle, as after dispose or on nullInstance, makes this a silent no-op.
		if (_docHandle == 0)
			return;

		int r = Ltsvg.SvgApplyRedact(_docHandle, options);
		RasterException.checkErrorCode(r);
	}

	/**
	 * Applies a perspective to the SVG document.
	 * 
	 *
	 * @param viewPerspective			The RasterViewPerspective constant that indicates the perspective to apply.
	 * @param applyFlip					true to apply flip when the perspective dictates that it should.
	 */
	public void applyViewPerspective(RasterViewPerspective viewPerspective, boolean applyFlip) {
		if (_docHandle == 0)
			return;

		// The native call may replace the node, so the handle goes in and comes back through a
		// one-element array.
		long[] doc = new long[1];
		doc[0] = _docHandle;
		int r = Ltsvg.SvgApplyViewPerspective(doc, viewPerspective.getValue(), applyFlip);
		RasterException.checkErrorCode(r);
		// Adopted only after the error check, so a failing call leaves the old handle in place.
		_docHandle = doc[0];
	}

	/**
	 * Indicates that this document should be locked and optimized to be drawn. To be used only before synchronously calling {@link #render(IRenderingEngine, SvgRenderOptions)} multiple times for the same document.
	 * 
	 * <p>
	 * Once this is called, methods that modify the document will throw an exception until {@link #endRenderOptimize()} is called.
	 * </p>
	 */
	public void beginRenderOptimize() {
		
			int r = Ltsvg.SvgBeginRenderOptimizeDocument(_docHandle);
			RasterException.checkErrorCode(r);
		
	}

	/**
	 * Indicates that the document should be locked from changes until the call to EndUpdate. Defers updating of the BoundingBox of an SVGWorldBase until the EndUpdate is called.
	 * 
	 * <p>
	 * For every call to this function, there must be a matching call to {@link #endUpdate()}.
	 * </p>
	 * 
	 */
	public void beginUpdate() {
		int r = Ltsvg.SvgBeginUpdateDocument(_docHandle);
		RasterException.checkErrorCode(r);
	}

	/**
	 * Calculates the bounds of the document's root element.
	 * 
	 *
	 * @param forceUpdate			true to force bounding box calculation for each element. If false, the bounding box is only calculated if the element's IsBoundsValid property is true.
	 */
	public void calculateBounds(boolean forceUpdate) {
		int r = Ltsvg.SvgCalculateBounds(_docHandle, forceUpdate);
		RasterException.checkErrorCode(r);
	}

	/**
	 * For internal use only.
	 *
	 */
	@Override
	public synchronized void dispose() {
		dispose(true);
	}

	/**
	 * Indicates that document optimizations should be freed. Called only after all required calls to {@link #render(IRenderingEngine, SvgRenderOptions)} have finished.
	 * 
	 * <p>
	 * To be used only before synchronously calling {@link #render(IRenderingEngine, SvgRenderOptions)} multiple times for the same document
	 * </p>
	 */
	public void endRenderOptimize() {
		int r = Ltsvg.SvgEndRenderOptimizeDocument(_docHandle);
		RasterException.checkErrorCode(r);
	}

	/**
	 * Unlocks the document for changes. Updates the BoundingBox of an SVG element. This is called only after a call to {@link #beginUpdate()}.
	 * 
	 * <p>
	 * For every call to {@link #beginUpdate()}, there must be a matching call to this function.
	 * </p>
	 * 
	 */
	public void endUpdate() {
		int r = Ltsvg.SvgEndUpdateDocument(_docHandle);
		RasterException.checkErrorCode(r);
	}

	public void enumerateElements(
	    SvgEnumerateOptions options, 
	    SvgEnumerateElementsCallback callback, 
	    Object userData) {
		if (callback == null)
			throw new ArgumentNullException("callback");

		if (_docHandle == 0)
			return;

		// The native call receives no user data. The callback and its user data are kept in fields
		// that enumerateElementsCallback reads when the thunk calls back. Only one enumeration per
		// document may be active, since a nested call clears these fields when it returns.
		_enumerateElementsCallback = callback;
		_enumerateElementsUserData = userData;

		int r = L_ERROR.SUCCESS.getValue();
		try {
			// A null options object means top-to-bottom enumeration.
			SvgEnumerateDirection enumerateDirection = SvgEnumerateDirection.TOP_TO_BOTTOM;
			if (options != null) {
				enumerateDirection = options.getEnumerateDirection();
			}

			r = Ltsvg.SvgEnumerateElements(_docHandle, enumerateDirection.getValue(), _documentThunk.getHandle(), null);
		} finally {
			_enumerateElementsCallback = null;
			_enumerateElementsUserData = null;
		}
		// ERROR_USER_ABORT means a callback returned false to stop early, so it ends the
		// enumeration normally instead of throwing.
		if (r != L_ERROR.ERROR_USER_ABORT.getValue()) {
			RasterException.checkErrorCode(r);
		}
	}

	/**
	 * For internal use only.
	 */
	public int enumerateElementsCallback(long elementHandle, Object userData) {
		SvgNodeHandle nodeHandle = new SvgNodeHandle();
		nodeHandle.fromUnmanaged(elementHandle);
		// SUCCESS lets the native walk continue and ERROR_USER_ABORT stops it. The userData
		// argument is ignored in favour of the value stored by enumerateElements.
		return (_enumerateElementsCallback.onEnumerateElement(this, nodeHandle, _enumerateElementsUserData)
			      ? L_ERROR.SUCCESS
			      : L_ERROR.ERROR_USER_ABORT).getValue();
	}

	/**
	 * For internal use only.
	 */
	public int filterElementsCallback(
	    SvgFilterElementInfo filterElementInfo,
	    boolean[] includeElement,
	    Object userData) {

		// When no callback is set, succeed without touching includeElement
		if (_filterElementsCallback == null) {
			return L_ERROR.SUCCESS.getValue();
		}

		SvgNodeHandle handle = new SvgNodeHandle();

		// Without info, the callback receives an empty node handle.
		if (filterElementInfo != null) {
			handle.fromUnmanaged(filterElementInfo.getNode(), filterElementInfo.getType());
		}

		// onFilter returning true excludes the element. includeElement[0] is the out-parameter the
		// native filter reads, set to the opposite of the callback's answer.
		if(_filterElementsCallback.onFilter(this, handle, _filterElementsUserData)) {
			includeElement[0] = false;
		}
		else {
			includeElement[0] = true;
		}

		return L_ERROR.SUCCESS.getValue();
	}

	/**
	 * Removes all Switch nodes and all invalid elements and calculates unevaluated attributes ($x, $y, $w, $h, $dx, $dy). The elements from referenced documents (<svg>, <image> and <use> elements) will be merged with this document.
	 * 
	 * <p>
	 * To avoid, use {@link #toFlat(SvgFlatOptions)}.
	 * </p>
	 * 
	 *
	 * @param elementFlagOptions			Element flag options.
	 */
	public void flat(SvgFlatOptions elementFlagOptions) {
		// Replaces this document's node in place, whereas toFlat leaves it unchanged.
		doFlat(elementFlagOptions, true);
	}

	/**
	 * Returns the bounding box of the document's root element.
	 * 
	 *
	 * @return 				The bounding box of the document's root element.
	 */
	public SvgBounds getBounds() {
		SvgBounds bounds = new SvgBounds();

		
		int result = Ltsvg.SvgGetBounds(_docHandle, bounds);
		// A document that is not flat returns the default bounds instead of throwing.
		if (result == L_ERROR.ERROR_SVG_FILE_NOT_FLAT.getValue()) {
			return bounds;
		}
		
		RasterException.checkErrorCode(result);

			return bounds;
	}

	/**
	 * For internal use only.
	 */
	@Override
	public long getHandle() {
		return _docHandle;
	}

	/**
	 * Gets or sets the document version.
	 * 
	 *
	 * @return 				The document version.
	 */
	public SvgVersion getVersion() {
		int[] version = new int[1];
		RasterException.checkErrorCode(Ltsvg.SvgGetDocumentVersion(_docHandle, version));
		return SvgVersion.forValue(version[0]);
	}

	// temp variables
	private transient boolean _hasElementFound;
	private transient SvgElementType _hasElementType;
	/**
	 * Returns true if the document contains an element.
	 * 
	 *
	 * @param elementType			The element's type.
	 * @return						true if the document contains an element of the specified type.
	 */
	public boolean hasElement(SvgElementType elementType)
	{
		if (_docHandle == 0)
			return false;

		// The anonymous callback cannot write locals, so the search state lives in fields.
		// Concurrent hasElement calls on one document share them.
		_hasElementFound = false;
		_hasElementType = elementType;

		SvgEnumerateOptions enumOptions = new SvgEnumerateOptions();
		enumOptions.setEnumerateDirection(SvgEnumerateDirection.TOP_TO_BOTTOM);
		
		enumerateElements(enumOptions, new SvgEnumerateElementsCallback() {
			
			@Override
			public boolean onEnumerateElement(SvgDocument document, SvgNodeHandle nodeHandle, Object userData) {
								
				if (nodeHandle.getElementType() == _hasElementType)
				{
					_hasElementFound = true;
					// Returning false stops at the first match, and enumerateElements treats the
					// resulting abort as success.
					return false;
				}
				return true;
			}
		}, null);

		return _hasElementFound;
	}

	/**
	 * Returns if the document is flat or not.
	 * 
	 *
	 * @return 				true if the document is flat.
	 */
	public boolean isFlat() {
		boolean[] result = new boolean[1];
		RasterException.checkErrorCode(Ltsvg.SvgIsFlatDocument(_docHandle, result));
		return result[0];
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see belvira.ISvgDocument#isNull()
	 */
	/**
	 * For internal use only.
	 */
	@Override
	public boolean isNull() {
		return _isNull;
	}

	/**
	 * Returns a value indicating whether {@link #beginRenderOptimize()} has been called for the document.
	 * 
	 * <p>
	 * If a value of true is returned, then rendering for the document is in an optimized state.
	 * </p>
	 *
	 * @return			True if {@link #beginRenderOptimize()} has been called on the document. Otherwise, false.
	 */
	public boolean isRenderOptimized() {
		return Ltsvg.SvgIsRenderOptimizedDocument(_docHandle);
	}

	/**
	 * Merges an SVG document with the current document.
	 * 
	 *
	 * @param document				Document to merge.
	 * @param mergeOptions			Merge options.
	 */
	public void mergeWith(
	    SvgDocument document, 
	    SvgMergeOptions mergeOptions) {

		if (document == null)
			throw new ArgumentNullException("document");

		if (_docHandle == 0)
			return;

		RasterException.checkErrorCode(
		    Ltsvg.SvgMergeDocuments(_docHandle, (document != null) ? document._docHandle : 0, mergeOptions));
	}

	/**
	 * Optimizes the document for viewing. The resulting document will not include switch elements, and the flags and unevaluated attributes will be removed from the document. But unlike {@link #flat(SvgFlatOptions)}, merging of the referenced documents is not performed.
	 * 
	 */
	public void optimizeView() {
		if (_docHandle == 0) {
			return;
		}

		long[] doc = new long[1];
		doc[0] = _docHandle;

		int r = Ltsvg.SvgOptimizeViewDocument(doc);
		// The handle is replaced only on success, before the error check throws for failures.
		if (r == L_ERROR.SUCCESS.getValue()) {
			_docHandle = doc[0];
		}
		RasterException.checkErrorCode(r);
	}

	/**
	 * Rasterizes the document into a RasterImage.
	 * 
	 *
	 * @param image				Rasterized image.
	 * @param renderOptions		Render options.
	 */
	public void rasterize(
	    RasterImage image, 
	    SvgRenderOptions renderOptions) {
		
		if (image == null)
			throw new ArgumentNullException("image");

		long bitmap = image.getCurrentBitmapHandle();

		try {
			int r = Ltsvg.SvgRasterizeDocument(bitmap, _docHandle, renderOptions);
			RasterException.checkErrorCode(r);
		} finally {
			// Runs even when rasterizing fails, so the image picks up the current bitmap handle
			// and listeners see a DATA change either way.
			image.updateCurrentBitmapHandle();
			image.onChanged(new RasterImageChangedEvent(image, RasterImageChangedFlags.DATA));
		}
	}


	/**
	 * Renders the document onto the rendering engine.
	 * 
	 *
	 * @param renderingEngine		Rendering engine.
	 * @param renderOptions			Render options.
	 */
	public void render(
	    IRenderingEngine renderingEngine, 
	    SvgRenderOptions renderOptions) {
		
		if (renderingEngine == null)
			throw new ArgumentNullException("engine");

		long engineHandle = renderingEngine.getHandle();
		// An engine without a native handle is rejected.
		if (engineHandle == 0)
			throw new IllegalArgumentException("engine");

		int r = Ltsvg.SvgDrawDocument(engineHandle, _docHandle, renderOptions);
		RasterException.checkErrorCode(r);
	}

	/**
	 * Resizes the document.
	 * 
	 *
	 * @param percentage			The percentage to resize the document.
	 */
	public void resize(double percentage) {
		int r = Ltsvg.SvgResizeDocument(_docHandle, percentage);
		RasterException.checkErrorCode(r);
	}

	/**
	 * Saves the document to an ILeadStream.
	 * 
	 *
	 * @param stream			ILeadStream to save to.
	 * @param options			Save options.
	 */
	public void save(
	    ILeadStream stream, 
	    SvgSaveOptions options) {

		if (stream == null)
			throw new ArgumentNullException("stream");

		int error = L_ERROR.SUCCESS.getValue();

		// URI streams must map to a local file name, and any other URI is rejected.
		if (stream instanceof LeadURIStream) {
			String fileName = Tools.getFileUri(((LeadURIStream) stream).getURI());

			if (fileName == null) {
				throw new UnsupportedOperationException();
			}

			saveToFile(fileName, options);
		} else if (stream instanceof LeadFileStream) {
			saveToFile(stream.getFileName(), options);

		} else {
			// Other streams go through a redirect that is started before saving by the stream's
			// file name and disposed even if the save throws.
			LeadStreamRedirects rd = new LeadStreamRedirects(stream, false);
			try {
				error = rd.start();
				RasterException.checkErrorCode(error);
				saveToFile(stream.getFileName(), options);
			} finally {
				rd.dispose();
			}
		}
	}

	/**
	 * Saves the document to a file.
	 * 
	 *
	 * @param fileName			The file name to save.
	 * @param options			(optional). Setup parameters for the save operation. The default value is null.
	 */
	public void saveToFile(
	    String fileName, 
	    SvgSaveOptions options) {
		
		if (fileName == null)
			throw new ArgumentNullException("fileName");

		int r = Ltsvg.SvgSaveDocument(fileName, _docHandle, options);
		RasterException.checkErrorCode(r);
	}

	/**
	 * Saves the document to a stream.
	 * 
	 *
	 * @param stream			OutputStream to save to.
	 * @param options			Save options.
	 */
	public void saveToStream(
	    OutputStream stream,
	    SvgSaveOptions options) {
		if (stream == null)
			throw new ArgumentNullException("stream");
		
		save(LeadStreamFactory.create(stream, false), options);
		

	}

	/**
	 * Sets the bounding box of the document's root element.
	 * 
	 *
	 * @param bounds			The bounding box of the document's root element.
	 */
	public void setBounds(SvgBounds bounds) {
		int r = Ltsvg.SvgSetBounds(_docHandle, bounds);
		RasterException.checkErrorCode(r);
	}

	/**
	 * Sets the filter elements callback. Only used with Flat methods and SVGConverter.
	 * 
	 *
	 * @param callback			The filter elements callback.
	 * @param userData			The user data passed to the callback.
	 */
	public void setFilterElementsCallback(
	    SvgFilterElementsCallback callback, 
	    Object userData) {

		// On a zero handle, the callback is neither stored nor registered.
		if (_docHandle == 0) {
			return;
		}

		_filterElementsCallback = callback;
		_filterElementsUserData = userData;

		// A null callback registers a zero thunk handle in place of the thunk.
		RasterException.checkErrorCode(Ltsvg.SvgSetFilterElementsCallback(_docHandle, (callback != null)
		    ? _documentThunk.getHandle() : 0, null));
	}

	/**
	 * Indicates if the document is a flat document or not. The IsFlat property will indicate if a document is flat rather than use the Flat method and handling the result being SVG_FILE_NOT_FLAT.
	 * 
	 * <p>
	 * The following elements and attributes are considered to make a document non-flat:
	 * </p>
	 * <ul>
	 * <li>Switch elements.</li>
	 * <li>Elements and attributes with invalid data.</li>
	 * <li>'$x', '$y', '$w', '$h', '$dx' and '$dy' unevaluated attributes.</li>
	 * <li>'href' and 'xlink:href' attributes on image and use elements.</li>
	 * <li>'viewBox', 'width' and 'height' attributes on svg elements.</li>
	 * <li>'src' attribute on svg elements.</li>
	 * <li>'xml:base' attributes.</li>
	 * </ul>
	 * 
	 * <p>
	 * Set the flat property to true to forcibly make the document flat without evaluating the values. This can cause incorrect placement of shapes. Instead, the IsFlat will be true and Flat will calculate the correct values (no exception). If the document is already flat, setting its flat property to true has no effect.
	 * </p>
	 * 
	 * 
	 *
	 * @param isFlat			true to set the document is a flat document.
	 */	
	public void setFlat(boolean isFlat) {
		int r = Ltsvg.SvgSetFlatDocument(_docHandle, isFlat);
		RasterException.checkErrorCode(r);
	}

	/**
	 * Gets or sets the document version.
	 * 
	 *
	 * @param version			The document version.
	 */	
	public void setVersion(SvgVersion version) {
		int r = Ltsvg.SvgSetDocumentVersion(_docHandle, version.getValue());
		RasterException.checkErrorCode(r);
	}

	public void sortElements(
	    SvgSortOptions options, 
	    SvgSortElementsCallback callback, 
	    Object userData) {
		int r = 0;
		if (_docHandle == 0)
			return;

		// No null check here, because sortElementsCallback returns SUCCESS when no callback is
		// set.
		_sortElementsCallback = callback;
		_sortElementsUserData = userData;

		try {
			r = Ltsvg.SvgSortElements(_docHandle, options, _documentThunk.getHandle(), null);
		} finally {
			_sortElementsCallback = null;
			_sortElementsUserData = null;
		}
		// As in enumerateElements, a user abort from the callback is not an error.
		if (r != L_ERROR.ERROR_USER_ABORT.getValue()) {
			RasterException.checkErrorCode(r);
		}
	}

	/**
	 * For internal use only.
	 */
	public int sortElementsCallback(
	    long elementHandle, 
	    SvgElementInfo info, 
	    Object userData) {
		
		if (_sortElementsCallback == null)
			return L_ERROR.SUCCESS.getValue();

		// SUCCESS keeps sorting and ERROR_USER_ABORT stops it.
		return (_sortElementsCallback.onSort(this, info, _sortElementsUserData) 
		    ? L_ERROR.SUCCESS 
		    : L_ERROR.ERROR_USER_ABORT).getValue();
	}

	/**
	 * Removes all Switch nodes and all invalid elements and calculates unevaluated attributes ($x, $y, $w, $h, $dx, $dy). The original document is left unchanged. The elements from referenced documents (<svg>, <image> and <use> elements) will be merged with this document.
	 * 
	 *
	 * @param elementFlagOptions			Element flag options.
	 * @return								Converted SvgDocument object
	 */	
	public SvgDocument toFlat(SvgFlatOptions elementFlagOptions) {

		return doFlat(elementFlagOptions, false);
	}

	@Override
	public SvgDocument clone() {
		// The null instance has no node to copy.
		if (_isNull)
			throw new IllegalStateException("Cannot clone the null SvgDocument instance");

		long[] doc = new long[1];

		// The copy is a separate native node owned by the new document.
		int r = Ltsvg.SvgCopyDocument(_docHandle, doc);
		RasterException.checkErrorCode(r);

		return new SvgDocument(doc[0]);
	}

	/**
	 * An explicit dispose of nullInstance is ignored, so it is never marked finalized. The
	 * finalizer path still runs but finds no handle or thunk to free. Afterwards _finalized makes
	 * every call a no-op, so the node is freed at most once.
	 */
	private void dispose(boolean disposing) {
		if (disposing && _isNull)
			return;

		if (_finalized)
			return;

		_finalized = true;

		if (_docHandle != 0) {
			Ltsvg.SvgFreeNode(_docHandle);
			_docHandle = 0;
		}

		if (_documentThunk != null) {
			_documentThunk.dispose();
			_documentThunk = null;
		}

	}
	
	/**
	 * Rebuilds the native document from the saved SVG bytes, then reapplies the stored version and
	 * flat state. The thunk is created first, as in the handle constructor. A deserialized null
	 * document is a new instance, not nullInstance.
	 */
	private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException
	{
		ObjectInputStream.GetField gf = in.readFields();
		long doc = 0;
		this._isNull = gf.get("_isNull", false);

		if (this._isNull)
		{
			_docHandle = 0;
			_documentThunk = null;
		}
		else
		{
			initialize();

			int version = gf.get("_version", 0);
			boolean flat = gf.get("_isFlat", false);
			SvgBounds bounds = (SvgBounds)gf.get("_bounds", null);
			byte[] data = (byte[])gf.get("_data", null);

			int r = L_ERROR.SUCCESS.getValue();		
			if (data != null)
			{
				ByteArrayInputStream stream = new ByteArrayInputStream(data);
				try
				{
					long[] docV = new long[1];
					r = Ltsvg.SvgLoadDocumentMemory(data, 0, data.length, docV, null);
					if (r == L_ERROR.SUCCESS.getValue())
					{
						doc = docV[0];
					}
				}
				finally
				{
					stream.close();
				}
			}

			RasterException.checkErrorCode(r);
			_docHandle = doc;
			setVersion(SvgVersion.forValue(version));
			setFlat(flat);
			// Bounds hold real values only for flat documents, so they are applied only then.
			if (flat)
				setBounds(bounds);
		}
	}

	/**
	 * Synchronized like dispose, so the node cannot be freed while it is read out. Any failure,
	 * including I/O, is rethrown as a RasterException.
	 */
	private synchronized void writeObject(ObjectOutputStream out) {
		
		try {
			ObjectOutputStream.PutField pf = out.putFields();

			pf.put("_svgDocumentVersion", 1); //VERSION

			pf.put("_isNull", this._isNull); 
			// The null instance writes only the version tag and the null flag.
			if (this._isNull)
			{
				out.writeFields();
			}
			else
			{
				pf.put("_version", getVersion().getValue());
				boolean isFlat = isFlat();
				pf.put("_isFlat", isFlat);
				SvgBounds bounds = new SvgBounds();
				// Non-flat documents store empty bounds, which readObject never applies.
				pf.put("_bounds", isFlat ? getBounds() : bounds);
	
				// The document is stored as unformatted UTF-8 SVG with no indent, and readObject
				// loads it back from memory.
				SvgSaveOptions options = new SvgSaveOptions();
				options.setFormatted(false);
				options.setIndent("");
				options.setEncoding(SvgEncoding.UTF8);
				ByteArrayOutputStream stream = new ByteArrayOutputStream();
				byte[] data = null;
				try
				{
					saveToStream(stream, options);
					data = stream.toByteArray();
				}
				finally
				{
					stream.close();
				}
				pf.put("_data", data); 
	
				out.writeFields();
			}
		} catch (Throwable t) {
			throw RasterException.fromThrowable(t);
		}
	}
	
	/**
	 * Reads the whole stream into memory in 1 KB chunks, then loads from the buffer. The caller's
	 * stream is closed on success, and any failure is rethrown as a RasterException.
	 */
	private static SvgDocument internalLoadFromStream(InputStream stream, SvgLoadOptions options)
	{
		if (stream == null)
			throw new ArgumentNullException("stream");

		ByteArrayOutputStream buffStream = new ByteArrayOutputStream(); 
		int nRead;
		byte[] data = new byte[1024];

		try
		{
			while ((nRead = stream.read(data)) != -1) {
				buffStream.write(data, 0, nRead);
			}

			buffStream.flush();
			byte[] docData = buffStream.toByteArray();
			buffStream.close();
			stream.close();
			return loadFromMemory(docData, 0, docData.length, options);
		}
		catch (Throwable t)
		{
			throw RasterException.fromThrowable(t);
		}
	}

	/**
	 * Loads an SVG document from an ILeadStream.
	 * 
	 *
	 * @param stream			ILeadStream read from.
	 * @param options			Load options.
	 * @return					SvgDocument loaded from the stream.
	 */
	public static SvgDocument load(
	    ILeadStream stream, 
	    SvgLoadOptions options) {

		if (stream == null)
			throw new ArgumentNullException("stream");

		int error = L_ERROR.SUCCESS.getValue();

		// A final copy lets the anonymous callback capture the options.
		final SvgLoadOptions opt = options;

		// Dispatch order: file URIs load directly and other URIs are fetched synchronously. File
		// streams load by name, seekable streams go through a redirect, and plain LeadStreams are
		// read through their InputStream. Anything else is rejected.
		if (stream instanceof LeadURIStream) {
			URI uri = ((LeadURIStream) stream).getURI();
			if (uri == null) {
				throw new ArgumentNullException("uri");
			}

			String fileName = Tools.getFileUri(uri);
			if (fileName != null) {
				return loadFromFile(fileName, options);
			}

			try {
				return (SvgDocument) Tools.loadURIStreamSync(uri, new  Tools.URIStreamCallback() {
					
					@Override
					public Object onStreamCallback(InputStream actualInputStream, Object userData) {
						
						return loadFromStream(actualInputStream, opt);
					}
				}, options);

			} catch (Throwable t) {
				throw RasterException.fromThrowable(t);
			}
		} else if (stream instanceof LeadFileStream) {
			return loadFromFile(stream.getFileName(), options);
		} else if (stream.canSeek()) {
			LeadStreamRedirects rd = new LeadStreamRedirects(stream, false);
			
			try {
				error = rd.start();
				RasterException.checkErrorCode(error);
				return loadFromFile(stream.getFileName(), options);
			}
			finally {
				rd.dispose();
			}
		}
		else if (stream instanceof LeadStream) {
			InputStream actualStream = ((LeadStream)stream).getInputStream();
			// A LeadStream without an InputStream falls through to the exception.
			if (actualStream != null)
				return loadFromStream(actualStream, options);
		}

		throw new IllegalArgumentException("stream");
	}

	/**
	 * Loads a SVG document from a file.
	 * 
	 *
	 * @param fileName			Name of the file to load.
	 * @param options			Load parameters.
	 * @return					SvgDocument loaded from the file.
	 */
	public static SvgDocument loadFromFile(
	        String fileName, 
	        SvgLoadOptions options) {

		if (fileName == null)
			throw new ArgumentNullException("fileName");

		long[] doc = new long[1];

		int r = Ltsvg.SvgLoadDocument(fileName, doc, options);
		RasterException.checkErrorCode(r);

		// The new document owns the loaded node.
		return new SvgDocument(doc[0]);

	}

	/**
	 * Loads a SVG document from a memory.
	 * 
	 *
	 * @param memory			byte array to load from.
	 * @param offset			Offset in the memory to start the load operation from.
	 * @param length			Length of data to load from memory.
	 * @param options			Load parameters.
	 * @return					SvgDocument loaded from the memory.
	 */
	public static SvgDocument loadFromMemory(
	    byte[] memory,
	    int offset,
	    int length, 
	    SvgLoadOptions options)
	{
		if (memory == null)
			throw new ArgumentNullException("buffer");

		long[] doc = new long[1];

		// Offset and length go to the native loader without range checks on the Java side.
		int r = Ltsvg.SvgLoadDocumentMemory(memory, offset, length, doc, options);
		RasterException.checkErrorCode(r);

		return new SvgDocument(doc[0]);
	}

	/**
	 * Loads a SVG document from a stream.
	 * 
	 *
	 * @param stream			InputStream to load from.
	 * @param options			Load options.
	 * @return					SvgDocument loaded from the stream.
	 */
	public static SvgDocument loadFromStream(InputStream stream, SvgLoadOptions options)
	{
		return internalLoadFromStream(stream, options);
	}
}
