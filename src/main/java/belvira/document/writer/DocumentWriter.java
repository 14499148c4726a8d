package belvira.document.writer;

import java.io.InputStream;

import belvira.ArgumentNullException;
import belvira.ArgumentOutOfRangeException;
import belvira.ILeadStream;
import belvira.InvalidOperationException;
import belvira.L_ERROR;
import belvira.LeadFileStream;
import belvira.RasterException;
import belvira.RasterExceptionCode;
import belvira.internal.RasterStreamRedirects;

import zenvitec.DOCWRTEMPTYPAGE;
import zenvitec.DOCWRTOPTIONS;
import zenvitec.DOCWRTPAGE;
import zenvitec.DOCWRTPAGEPROP;
import zenvitec.DOCWRTRASTERPAGE;
import zenvitec.STATUSCALLBACK_jni;
import zenvitec.zenvitecConstants;
import zenvitec.zenvitec_2;

/**
 * Class for converting LEAD's Temporary document files to a wide range of output files
 */
public class DocumentWriter
{
	/**
	 * Passed to the native font call together with _fontNames; it is 0 with a null array when no
	 * fonts were set or after freeFontNames.
	 */
	private int _fontCount;
	private String[] _fontNames;
	private java.util.ArrayList<ProgressListener> _progress; // field to store progress listeners
	/**
	 * Native document handle, where 0 means no document is open. beginDocument sets it only after
	 * the native init is accepted, and endDocument always resets it to 0, even when finishing
	 * fails.
	 */
	public long _hDocument; // field to store DOCWRTHANDLE
	private RasterStreamRedirects _streamRedirects;
	/**
	 * True while _streamRedirects is started for the current document and still has to be stopped,
	 * either by endDocument or by a failing beginDocument.
	 */
	private boolean _streamRedirectThunk;
	/**
	 * Holds one options object per format, matched by getFormat. beginDocument and convert2 read
	 * from it, and loadOptions replaces the whole list.
	 */
	private java.util.List<DocumentOptions> _options; // field to store Options

	/**
	 * Null options fall back to the format's defaults. The options are checked against the format
	 * before being turned into an unmanaged object, which the caller must release with
	 * internalFreeUnmanaged.
	 */
	private Object getDocumentWriterOptions(DocumentFormat format, DocumentOptions options,int flags) 
	{
		Object objRet = null;
		if (options == null) 
		{
			options = DocumentOptions.getDefault(format);
		}
		DocumentOptions.checkOptions(format, options);
		objRet = options.internalToUnmanagedObj(flags);
		return objRet;
	}

	/**
	 * Initialize a new instance of the DocumentWriter class
	 */
	public DocumentWriter()
	{
		_progress = new java.util.ArrayList<ProgressListener>();

		InternalTools.useRasterCodecs();
		_hDocument = 0;
		
		_streamRedirects = new RasterStreamRedirects();
		_streamRedirectThunk = false;
		
		// Initialize the options array
		_options = new java.util.ArrayList<DocumentOptions>();

		// Stores defaults for every supported format except USER, so getOptions works without any
		// prior setOptions or loadOptions.
		DocumentFormat[] formats = getSupportedFormats();
		for (DocumentFormat format : formats) 
		{
			if (format != DocumentFormat.USER) 
			{
				DocumentOptions options = DocumentOptions.getDefault(format);
				_options.add(options);
			}
		}
	}
	
	/**
	 * Returns the default file extension for the specified format
	 * @param format Document format to get the file extension for
	 * @return The default file extension for the specified format
	 */
	public static String getFormatFileExtension(DocumentFormat format)
	{		
		String ret;
		
		// A null format makes the switch throw NullPointerException, and formats with no case,
		// such as USER, throw IllegalArgumentException. HTML maps to "htm" and PUB to "epub".
		switch (format)
		{
			case ALTO_XML:
				ret = "xml";
				break;
	
			case SVG:
				ret = "svg";
				break;
	
			case PUB:
				ret = "epub";
				break;
	
			case MOB:
				ret = "mob";
				break;
	
			case LTD:
				ret = "ltd";
				break;
	
			case PDF:
				ret = "pdf";
				break;
	
			case DOCX:
				ret = "docx";
				break;
	
			case XPS:
				ret = "xps";
				break;
	
			case EMF:
				ret = "emf";
				break;
	
			case RTF:
				ret = "rtf";
				break;
	
			case DOC:
				ret = "doc";
				break;
	
			case HTML:
				ret = "htm";
				break;
	
			case TEXT:
				ret = "txt";
				break;
	
			case XLS:
				ret = "xls";
				break;
	
			default:
				throw new IllegalArgumentException("Invalid format: " + format.toString());
		}
		return ret;
	}
	
	/**
	 * Returns a friendly name for the specified format
	 * @param format Format to return the name for
	 * @return Friendly name for the specified format
	 */
	public static java.lang.String getFormatFriendlyName(DocumentFormat format)
	{
		String ret;
		
		// Covers the same formats as getFormatFileExtension, and any other format throws.
		switch (format)
		{
			case ALTO_XML:
				ret = "Analyzed Layout and Text Object";
				break;
	
			case SVG:
				ret = "Scalable Vector Graphics";
				break;
	
			case PUB:
				ret = "Electronic Publication e-book";
				break;
	
			case MOB:
				ret = "Mobipocket";
				break;
	
			case LTD:
				ret = "LEAD Temporary Document";
				break;
	
			case PDF:
				ret = "Adobe Portable Document Format";
				break;
	
			case DOCX:
				ret = "Microsoft Word";
				break;
	
			case XPS:
				ret = "Microsoft Open XML Paper Specification";
				break;
	
			case EMF:
				ret = "Windows Enhanced Metafile";
				break;
	
			case RTF:
				ret = "Rich Text Format";
				break;
	
			case DOC:
				ret = "Microsoft Word (97-2003)";
				break;
	
			case HTML:
				ret = "Hyper Text Markup Language";
				break;
	
			case TEXT:
				ret = "Text";
				break;
	
			case XLS:
				ret = "Microsoft Excel (97-2003)";
				break;
	
			default:
				throw new IllegalArgumentException("Invalid format: " + format.toString());
		}
		return ret;
	}

	/**
	 * Returns an array of supported formats
	 * @return array of supported formats
	 */
	public static DocumentFormat[] getSupportedFormats()
	{
		DocumentFormat[] ret = null;
		
		java.util.List<DocumentFormat> allFormatsList = InternalTools.getSupportedDocumentFormats();
		// toArray returns a new array on every call, so changing it does not affect later calls.
		ret = allFormatsList.toArray(new DocumentFormat[0]);
		return ret;
	}

	/**
	 * Only the three editable formats are accepted. Every other format is rejected with
	 * InvalidOperationException rather than IllegalArgumentException.
	 */
	private static int toDocumentBuilderFormat(DocumentFormat format)
	{
		int ret = 0;
		
		switch (format)
		{
			case RTF:
				ret = zenvitecConstants.DOCUMENTBUILDER_RTF;
				break;
	
			case DOCX:
				ret = zenvitecConstants.DOCUMENTBUILDER_DOCX;
				break;
	
			case TEXT:
				ret = zenvitecConstants.DOCUMENTBUILDER_TEXT;
				break;
	
			default:
				throw new InvalidOperationException("Invalid format: " + format.toString());
		}
		return ret;
	}
	
	/**
	 * This method converts a file in a format that can be saved in a caption / annotation section of an LTD file (TXT, RTF, and DOCX),
	 * to another format with a consistent look and feel. The ConvertEditableDocument method cannot be used to convert regular documents
	 * like DOC, XLS, or PDF, but only documents that were caption / annotations at some point.
	 * @param sourceFileName A string containing the name of the source file.
	 * @param destFileName A String containing the name of the output file.
	 * @param format DocumentFormat value representing the output format.
	 */
	public static void internalConvertEditableDocument(String sourceFileName, String destFileName, DocumentFormat format) {
		int ec;
		long[] phDocumentBuilder = new long[1];
		if (sourceFileName == null)
			throw new ArgumentNullException("sourceFileName");
		if (destFileName == null)
			throw new ArgumentNullException("destFileName");

		int internalFormat = toDocumentBuilderFormat(format);
		// Create receives both file names and the format, and only Destroy follows it, so these
		// two calls carry out the whole conversion.
		ec = zenvitec_2.L_DocumentBuilder_Create(phDocumentBuilder, sourceFileName, destFileName, internalFormat);
		RasterException.checkErrorCode(ec);
		zenvitec_2.L_DocumentBuilder_Destroy(phDocumentBuilder[0]);
	}

	/**
	 * This method converts a file in a format that can be saved in a caption / annotation section of an LTD file (TXT, RTF, and DOCX),
	 * to another format with a consistent look and feel. The ConvertEditableDocument method cannot be used to convert regular documents
	 * like DOC, XLS, or PDF, but only documents that were caption / annotations at some point.
	 * @param sourceStream The source stream.
	 * @param destStream The destination stream.
	 * @param format DocumentFormat value representing the output format.
	 */
	public static void internalConvertEditableDocument(ILeadStream sourceStream, ILeadStream destStream, DocumentFormat format) {

		if (sourceStream == null)
			throw new ArgumentNullException("sourceStream");
		if (destStream == null)
			throw new ArgumentNullException("destStream");

		int internalFormat = toDocumentBuilderFormat(format);
		// Each side gets its own redirect, and getFileName supplies the path handed to the native
		// builder in place of the stream.
		RasterStreamRedirects leadSourceStream = new RasterStreamRedirects();
		RasterStreamRedirects leadDestinationStream = new RasterStreamRedirects();
		
		try {
			int success = L_ERROR.SUCCESS.getValue();
			int errorCode = success;
			long[] phDocumentBuilder = new long[1];

			// Each step runs only while the earlier ones succeeded, so the first failing code is
			// the one reported. Destroy is skipped when Create failed.
			if (errorCode == success) errorCode = leadSourceStream.start3(null, sourceStream, true);
			if (errorCode == success) errorCode = leadDestinationStream.start3(null, destStream, false);
			if (errorCode == success) errorCode = zenvitec_2.L_DocumentBuilder_Create(phDocumentBuilder, leadSourceStream.getFileName(), leadDestinationStream.getFileName(), internalFormat);
			if (errorCode == success) zenvitec_2.L_DocumentBuilder_Destroy(phDocumentBuilder[0]);
			RasterException.checkErrorCode(errorCode);
		}finally {
			// Both redirects are stopped even when start3 or Create failed, destination first, in
			// reverse order of starting.
			leadDestinationStream.stop3(true);
			leadSourceStream.stop3(true);
		}

	}

	// helper method to raise an event
	private void raiseProgressListener(DocumentProgressEvent e) 
	{
		// This iterates the live list, so a listener that adds or removes listeners inside
		// onProgress makes the ArrayList iterator throw ConcurrentModificationException.
		for (ProgressListener listener : _progress) 
		{
			listener.onProgress(e);
		}
	}
	
	// callback function that will be called by the DLL
	public int DocumentProgressCallback(int percentage, Object data)
	{
		// Every listener is notified before the cancel flag is read, so any one of them can abort
		// the operation. With no listeners, no event is built and SUCCESS is returned.
		int res = L_ERROR.SUCCESS.getValue();
		if (_progress.size() > 0) 
		{
			DocumentProgressEvent e = new DocumentProgressEvent(this,percentage);
			this.raiseProgressListener(e);
			if (e.getCancel()) 
			{
				res = L_ERROR.ERROR_USER_ABORT.getValue();
			}
		}
		return res;
	}

	/**
	 * Adds a page to the current open document
	 * @param page  page image to be added
	 */
	public void addPage(DocumentWriterPage page)
	{
		if (page == null) 
		{
			throw new ArgumentNullException("page");
		}
		// Position 0 sends insertPage to the native add-page call rather than the insert call.
		this.insertPage(page, 0);
	}

	/**Adds a progress listener to this DocumentWriter
	 * @param listener listener to be added
	 */
	public void addProgressListener(ProgressListener listener) 
	{
		// Duplicates are ignored, so a listener is notified once per progress step.
		if (!_progress.contains(listener)) 
		{
			_progress.add(listener);
		}
	}
	
	/**
	 * This method appends one document to another. The input files are specified by sourceFileName and destinationFileName is the output file.
	 * @param sourceFileName A string containing the name of the file to be appended to the document destinationFileName
	 * @param destinationFileName A string containing the name of the output file. The source file will be appended to this file.
	 */
	public void appendLtd(String sourceFileName, String destinationFileName)
	{
		if( sourceFileName == null)
		{
			throw new ArgumentNullException("sourceFileName");
		}
		if( destinationFileName == null)
		{
			throw new ArgumentNullException("destFileName");
		}

		int result = zenvitec_2.L_DocWriterAppendLtdA(sourceFileName, destinationFileName);
		// ERROR_USER_ABORT is not raised, so a cancelled append returns normally.
		if(result != L_ERROR.SUCCESS.getValue() && result != L_ERROR.ERROR_USER_ABORT.getValue())
			RasterException.checkErrorCode(result);
	}

	/**
	 * Begins a new document, after which pages and options may be added. The document must be ended with endDocument.
	 * @param fileName name of the file where the document should be saved
	 * @param format format of the output document
	 */
	public void beginDocument(java.lang.String fileName, DocumentFormat format)
	{
		if( fileName == null)
		{
			throw new ArgumentNullException("fileName");
		}
		this.beginDocument(fileName, null, format,DocumentWriterFlags.NONE.getValue());
	}
	
	/**
	 * Coverts a LEAD Temporary Document (LTD) images to a document file.
	 * @param ltdStream Input stream containing an LTD file.
	 * @param outputStream Output stream that will contain the converted document.
	 * @param format One of the values of DocumentFormat enumeration.
	 */
	public void convert(ILeadStream ltdStream, ILeadStream outputStream, DocumentFormat format)
	{
		// Both file names are null, so both streams are needed here. If both are null, the call
		// falls through to the file overload, which throws for the null ltdFileName.
		this.convert(null, ltdStream, null, outputStream, format);
	}

	/**
	 * Coverts a LEAD Temporary Document (LTD) images to a document file.
	 * @param ltdFileName The file name of the input LTD file that contains the pages to convert.
	 * @param outputFileName The file name of the document that will be created
	 * @param format One of the values of DocumentFormat enumeration.
	 * @return The error code returned by the conversion.
	 */
	public int convert2(java.lang.String ltdFileName, java.lang.String outputFileName, DocumentFormat format)
	{
		// USER is refused here, as in beginDocument.
		if (format == DocumentFormat.USER) throw new IllegalArgumentException("USER is not supported in this implementation");

		
		int res = 0;
		STATUSCALLBACK_jni callback = null;

		// Get the options object that corresponds to the specified format
		DocumentOptions opts = getOptions(format);

		// Get the options as an unmanaged object
		Object unmanagedOpts = getDocumentWriterOptions(format, opts, DocumentWriterFlags.NONE.getValue());

		// Set the unmanaged options
		DOCWRTOPTIONS objOpts = opts.internalGetUnmanagedOptions(unmanagedOpts);

		try{
			// The thunk is always created but handed to the native call only when listeners exist.
			// The file names are not null-checked in this method.
			callback = new DocumentWriterThunk(this, null);

			// Convert
			res = zenvitec_2.L_DocWriterConvertInternal2(ltdFileName, outputFileName, format.value(), 
					DOCWRTOPTIONS.getCPtr(objOpts),(_progress.size() > 0) ? callback : null ,
							0, 0);
		}
		finally{
			// Free
			opts.internalFreeUnmanaged(unmanagedOpts);
			// Runs whether or not the native call throws, as does the release of the unmanaged
			// options.
			if (callback != null) callback.delete();
		}

		// This is the raw native code, including ERROR_USER_ABORT, and handling it is left to the
		// caller.
		return res;
	}

	/**
	 * This method deletes all allocated memory set by SetFonts() method.
	 */
	public void freeFontNames()
	{
		// Only drops the Java references, so fonts already sent to an open document stay in effect
		// there.
		this._fontCount = 0;
		this._fontNames = null;
	}
	
	/**
	 * This method writes all the image objects based on their locations on the page to the converted document file. Once this method is called, no more pages and no redactions can be added.
	 */
	public void endDocument()
	{
		this.endDocument(true, true);
	}

	/**
	 * Returns the options for a specified format
	 * @param format Format to retrieve the options for
	 * @return options for a specified format
	 */
	public DocumentOptions getOptions(DocumentFormat format)
	{
		// Returns the stored instance, not a copy, so changes made to it affect later
		// beginDocument and convert calls for that format.
		DocumentOptions ret = null;

		for (DocumentOptions opts : this._options)
			if (opts.getFormat() == format)
			{
				ret = opts;
				break;
			}

		// A format with no entry in the list, such as USER, is reported as FEATURE_NOT_SUPPORTED.
		if (ret == null)
			RasterException.checkErrorCode(RasterExceptionCode.FEATURE_NOT_SUPPORTED.getValue());

		return ret;
	}
	
	/**
	 * This method inserts the specified page to the document.
	 * @param page A Document Writer Page object which represents the page to insert.
	 * @param position An integer who's value specifies the offset in the document where the page will be inserted. The first page will be inserted in pages position 0.
	 */
	public void insertPage(DocumentWriterPage page, int position)
	{
		int result;
		// Arguments are checked before the open-document check, so bad input is reported even when
		// no document is open.
		if (position < 0)
		{
			throw new ArgumentOutOfRangeException("pageNumber", position, "Must be a value equal to or greater than 0");
		}
		if (page == null)
		{
			throw new ArgumentNullException("page");
		}
		if (_hDocument == 0)
			throw new InvalidOperationException("You must call DocumentWriter.BeginDocument before calling this method");

		// This unmanaged page is released with freeUnmanagedObj after the native call.
		Object unmanagedPage = page.toUnmanagedObj();

		DOCWRTPAGE currentPage = page.getUnmanagedPage(unmanagedPage);
		
		// Hook up progress handler
		STATUSCALLBACK_jni callback = new DocumentWriterThunk(this, null);
		// The native callback is registered only when listeners exist, and the thunk is deleted
		// after the call either way.
		if (_progress.size() > 0) 
		{
			zenvitec_2.L_DocWriterSetCallBack2(_hDocument, callback, 0);
		}

		// Add the new page if a Zero position is provided otherwise insert the page
		if (position == 0)
		{
			// Because 0 always takes the add path, this method cannot place a page before the
			// first one. Any other position goes to the insert call unchanged.
			result = zenvitec_2.L_DocWriterAddPageA(_hDocument, page.getType().value(), DOCWRTPAGE.getCPtr(currentPage));
		}
		else
		{
			result = zenvitec_2.L_DocWriterInsertPage2(_hDocument, page.getType().value(), DOCWRTPAGE.getCPtr(currentPage), position);
		}

		// Freed before the result is checked, so a failing code does not leave the unmanaged page
		// allocated.
		page.freeUnmanagedObj(unmanagedPage);
		callback.delete();
		
		// A cancel from a progress listener (ERROR_USER_ABORT) is not raised, and the method
		// returns normally.
		if (result != L_ERROR.SUCCESS.getValue() && result != L_ERROR.ERROR_USER_ABORT.getValue())
			RasterException.checkErrorCode(result);
	}
	
	/**
	 * Reads options from an XML file. The DocumentWriter class will then apply these options to documents that were created using the target DocumentFormat
	 * @param fileName The name of the XML file that contains the options. Example of XML documents options:<br><?xml version="1.0"?><br><doc version="1"><br><docx><br><key><br><key name="Options" value="2" /><br><key name="Version" value="1" /><br></key><br><key name="Size"><br><key name="Width" value="595" /><br><key name="Height" value="842" /><br><key name="XResolution" value="72" /><br><key name="YResolution" value="72" /><br></key><br><key name="Margins"><br><key name="Left" value="1" /><br><key name="Top" value="1" /><br><key name="Right" value="1" /><br><key name="Bottom" value="1" /><br></key><br><key name="Background" value="16777215" /><br></key><br></docx><br></doc><br>
	 */
	public void loadOptions(java.lang.String fileName)
	{
		if( fileName == null)
		{
			throw new ArgumentNullException("fileName");
		}
		
		// Replaces the whole list instead of merging, so options set earlier with setOptions are
		// discarded.
		_options = DocumentOptions.load(fileName, null);
	}
	
	/**
	 * Removes the specified progress listener
	 * @param listener Progress listener to be removed
	 */
	public void removeProgressListener(ProgressListener listener) 
	{
		if (_progress.contains(listener)) 
		{
			// One remove is enough because addProgressListener never stores duplicates.
			_progress.remove(listener);
		}
	}
	
	/**
	 * Saves the options to an XML file. If a DocumentWriter object contained options, these options will be saved to the file, otherwise, default options will be saved.
	 * @param fileName The name of the file where the options will be stored.
	 */
	public void saveOptions(java.lang.String fileName)
	{
		if( fileName == null)
		{
			throw new ArgumentNullException("fileName");
		}
		
		// Saves the current list, including changes made through setOptions or through instances
		// returned by getOptions.
		DocumentOptions.save(fileName, this._options);
	}

	/**
	 * This method sets the font names to be used in the converted document.
	 * If you provide fonts and a page containing text is added to the converted document then LEAD's Document Writer
	 * will try to use one of the provided fonts without regard to what font(s) were actually used in the source document. 
	 * @param fontNames  The array of font names to be used in the converted document
	 */
	public void setFonts(java.lang.String[] fontNames)
	{
		int result;
		
		// Requires an open document, and this check comes before the null check on fontNames.
		if (this._hDocument == 0) 
			throw new InvalidOperationException("You must call DocumentWriter.BeginDocument before calling this method");
		
		if (fontNames == null)
		{
			throw new ArgumentNullException("fontNames");
		}
		
		// An empty array keeps the previously set fonts
		if (fontNames.length != 0) 
		{
			this.freeFontNames();

			_fontNames = new java.lang.String[fontNames.length];
			_fontCount = fontNames.length;
			
			// Null and empty names are stored as null entries while the count stays the array
			// length, so positions are kept.
			for (int i = 0; i < _fontCount; i++)
			{
				if (fontNames[i] != null && fontNames[i].length() > 0)
					_fontNames[i] = fontNames[i];
				else
					_fontNames[i] = null;
			}
		}

		// As in insertPage, the thunk is registered with the native writer only when listeners
		// exist.
		STATUSCALLBACK_jni callback = new DocumentWriterThunk(this,null);

		if (_progress.size() > 0)
		{
			zenvitec_2.L_DocWriterSetCallBack2(_hDocument, callback, 0);
		}

		// An empty fontNames reaches here with the previous names and count, which are null and 0
		// if no fonts were ever set.
		result = zenvitec_2.L_DocWriterSetFonts2(_hDocument, _fontNames,_fontCount);
		
		if (L_ERROR.SUCCESS.getValue() != result && L_ERROR.ERROR_USER_ABORT.getValue() != result)
		{
			RasterException.checkErrorCode(result);
		}

		callback.delete();
	}
	
	/**
	 * Sets the options for a specified format. To apply the options, pass them to BeginDocument
	 * When options is null default options are used
	 * @param format Format to set the options for
	 * @param options Options to set for the specified format
	 */
	public void setOptions(DocumentFormat format, DocumentOptions options) 
	{
		if (options == null) 
			options = DocumentOptions.getDefault(format);

		// Options are validated against the format before they are stored.
		DocumentOptions.checkOptions(format, options);

		// Replaces this format's entry in place. A format with no entry is not added, and the call
		// then stores nothing.
		for (int i = 0; i < _options.size(); i++)
		{
			if (_options.get(i).getFormat() == format)
			{
				_options.set(i, options);
				break;
			}

		}
	}
	
	/**
	 * This method adds a new page to the document either from an existing image or, when no image is given, as an empty page described by the page size and resolution.
	 * @param pageImagepPtr A handle to the image which should be added to the new page. If it is 0, an empty page is added.
	 * @param pageIndex The index of page which you want to set.
	 * @param pageWidth Width of the empty page in pixels.
	 * @param pageHeight Height of the empty page in pixels.
	 * @param pDocWrtPageProperties A pointer to a DOCWRTPAGEPROP structure, which defines the different types of document objects.
	 * @param resolutionX Horizontal resolution of the empty page.
	 * @param resolutionY Vertical resolution of the empty page.
	 */
	public void addPage(long pageImagepPtr, 
			            int pageIndex, 
			            int pageWidth, 
			            int pageHeight, 
			            DOCWRTPAGEPROP pDocWrtPageProperties, 
			            int resolutionX, 
			            int resolutionY)

	{
		// The document must be open. pageIndex, the image handle and the property pointer are
		// passed to the native calls without checks here.
		if (_hDocument == 0)
			throw new InvalidOperationException("You must call DocumentWriter.BeginDocument before calling this method");
		
		L_ERROR ret = L_ERROR.SUCCESS;
		int result;
		STATUSCALLBACK_jni callback = new DocumentWriterThunk(this,null);

		if (_progress.size() > 0)
		{
			zenvitec_2.L_DocWriterSetCallBack2(_hDocument, callback, 0);
		}

		// If an image is set add it to the page otherwise just add properties and treat it as a no image page
		if (pageImagepPtr != 0)
		{
			// A nonzero handle becomes the overlay bitmap of a raster page, and the size and
			// resolution arguments are not used on this path.
			DOCWRTRASTERPAGE pR = new DOCWRTRASTERPAGE();
			pR.getPage().setUStructSize(zenvitecConstants.SIZEOF_DOCWRTRASTERPAGE);
			pR.setPOverlayBitmap(pageImagepPtr);
			result = zenvitec_2.L_DocWriterAddRasterPage2(_hDocument, pageIndex, pR, pDocWrtPageProperties);
		}
		else
		{
			DOCWRTEMPTYPAGE pW = new DOCWRTEMPTYPAGE();
			pW.getPage().setUStructSize(zenvitecConstants.SIZEOF_DOCWRTEMPTYPAGE);
			// Pixels divided by resolution give inches, so 2550 x 3300 pixels at 300 x 300 becomes
			// 8.5 x 11. A zero resolution yields an infinite size rather than an exception,
			// because this is double division.
			pW.setDPageHeight((double)pageHeight / (double)resolutionY);
			pW.setDPageWidth((double)pageWidth / (double)resolutionX);
			// Both axes get the larger resolution, so 300 and 200 give 300 for each, while width
			// and height above used their own axis values.
			pW.setNXResolution(Math.max(resolutionX, resolutionY));
			pW.setNYResolution(pW.getNXResolution());
			result = zenvitec_2.L_DocWriterAddEmptyPage2(_hDocument, pageIndex, pW, pDocWrtPageProperties);
		}

		// ERROR_USER_ABORT is not raised, as in the other page calls.
		if (result != ret.getValue() && result != L_ERROR.ERROR_USER_ABORT.getValue())
		{
			RasterException.checkErrorCode(result);
		}

		callback.delete();
	}

	/**
	 * Coverts a LEAD Temporary Document (LTD) images to a document file.
	 * @param ltdFileName The file name of the input LTD file that contains the pages to convert.
	 * @param outputFileName The file name of the document that will be created
	 * @param format One of the values of DocumentFormat enumeration.
	 */
	public void convert(java.lang.String ltdFileName, java.lang.String outputFileName, DocumentFormat format)
	{
		if (ltdFileName == null)
		{
			throw new ArgumentNullException("ltdFileName");
		}
		if (outputFileName == null)
		{
			throw new ArgumentNullException("outputFileName");
		}
		int result = this.convert2(ltdFileName, outputFileName, format);
		// convert2 returns the raw code, and only codes other than SUCCESS and ERROR_USER_ABORT
		// are raised, so a cancelled conversion returns normally.
		if( result != L_ERROR.SUCCESS.getValue() && result != L_ERROR.ERROR_USER_ABORT.getValue())
			RasterException.checkErrorCode(result);
	}
	
	/**
	 * This method writes all the image objects based on their locations on the page to the converted document file. Once this method is called, no more pages and no redactions can be added.
	 * @param flush Indicates if the document should be finished and written
	 * @param checkError Indicates if errors should be checked
	 */
	public void endDocument(boolean flush, boolean checkError)
	{
		STATUSCALLBACK_jni callback = null;

		// With no open document this does nothing, so calling endDocument twice is harmless.
		if (this._hDocument == 0) return;

		try
		{
			callback = new DocumentWriterThunk(this, null);

			if (_progress.size() > 0)
			{
				zenvitec_2.L_DocWriterSetCallBack2(_hDocument, callback, 0);
			}

			// With flush false the handle is dropped without finishing, and with checkError false
			// a failing finish code is ignored.
			if (flush)
			{
				int result = zenvitec_2.L_DocWriterFinishA(_hDocument);
				if (checkError && result != L_ERROR.SUCCESS.getValue() && result != L_ERROR.ERROR_USER_ABORT.getValue())
				{
					RasterException.checkErrorCode(result);
				}
			}
		}
		catch (Throwable ex)
		{
			// The cleanup is repeated here because the code after the try is skipped when an
			// exception leaves it. The callback and the redirect are released before rethrowing.
			_hDocument = 0;

			if (callback != null) 
				callback.delete();

			if (this._streamRedirectThunk)
			{
				this._streamRedirects.stop3(true);
				this._streamRedirectThunk = false;
			}

			throw ex;
		}
		finally
		{
			// Runs on every path, so a failed finish still leaves the writer able to begin a new
			// document.
			_hDocument = 0;
		}
		
		// On the normal path this is the same cleanup as in the catch block.
		if (callback != null) 
			callback.delete();

		if (this._streamRedirectThunk)
		{
			this._streamRedirects.stop3(true);
			this._streamRedirectThunk = false;
		}
	}
	
	/**
	 * Begins a new document, after which pages and options may be added. The document must be ended with endDocument.
	 * @param leadStream The stream to save into.
	 * @param format Format of the output document
	 */
	public void beginDocument(ILeadStream leadStream, DocumentFormat format)
	{
		if( leadStream == null)
		{
			throw new ArgumentNullException("leadStream");
		}
		// In the four-argument overload, a LeadFileStream is turned into its file name.
		this.beginDocument((String)null, leadStream, format, DocumentWriterFlags.NONE.getValue());
	}

	/**
	 * Saves the options to a stream. If a DocumentWriter object contained options, these options will be saved to the stream, otherwise, default options will be saved.
	 * @param stream A stream object to save to.
	 */
	public void saveOptions(java.io.OutputStream stream)
	{
		if( stream == null)
			throw new ArgumentNullException("stream");
		
		DocumentOptions.save(stream, this._options);
	}
	
	/**
	 * Reads options from an XML stream. The DocumentWriter class will then apply these options to documents that were created using the target DocumentFormat
	 * @param stream The XML stream contains the options. Example of XML documents options:<br><?xml version="1.0"?><br><doc version="1"><br><docx><br><key><br><key name="Options" value="2" /><br><key name="Version" value="1" /><br></key><br><key name="Size"><br><key name="Width" value="595" /><br><key name="Height" value="842" /><br><key name="XResolution" value="72" /><br><key name="YResolution" value="72" /><br></key><br><key name="Margins"><br><key name="Left" value="1" /><br><key name="Top" value="1" /><br><key name="Right" value="1" /><br><key name="Bottom" value="1" /><br></key><br><key name="Background" value="16777215" /><br></key><br></docx><br></doc><br>
	 */
	public void loadOptions(InputStream stream)
	{
		if( stream == null)
			throw new ArgumentNullException("stream");
		
		this._options = DocumentOptions.load(null, stream);
	}
	
	/**
	 * Begins a new document, after which pages and options may be added. The document must be ended with endDocument.
	 * @param fileName The file name of the new converted document file.
	 * @param format Format of the output document
	 * @param flags A value from DocumentWriterFlags. All other values are reserved for internal use. 
	 */
	public void beginDocument(java.lang.String fileName, DocumentFormat format, DocumentWriterFlags flags)
	{
		if( fileName == null)
		{
			throw new ArgumentNullException("fileName");
		}
		this.beginDocument(fileName, null, format, flags.getValue());
	}

	/**
	 * Begins a new document, after which pages and options may be added. The document must be ended with endDocument.
	 * @param leadStream The stream to save into.
	 * @param format Format of the output document
	 * @param flags A value from DocumentWriterFlags. All other values are reserved for internal use. 
	 */
	public void beginDocument(ILeadStream leadStream, DocumentFormat format, DocumentWriterFlags flags)
	{
		if( leadStream == null)
		{
			throw new ArgumentNullException("leadStream");
		}
		this.beginDocument((String)null, leadStream, format, flags.getValue());
	}

	/**
	 * Coverts a LEAD Temporary Document (LTD) images to a document file.
	 * @param ltdFileName The name of the input LTD file that contains pages.
	 * @param ltdStream Input stream containing an LTD file.
	 * @param outputFileName The file name of the document that will be created.
	 * @param outputStream Output stream that will contain the converted document.
	 * @param format One of the values of DocumentFormat enumeration.
	 */
	public void convert(java.lang.String ltdFileName, ILeadStream ltdStream, java.lang.String outputFileName, ILeadStream outputStream, DocumentFormat format)
	{
		int result;
		// With no streams this is a plain file conversion, and no redirects are started.
		if (ltdStream == null && outputStream == null)
		{
			this.convert(ltdFileName, outputFileName, format);
			return;
		}
		
		// Each side needs either a file name or a stream, and start3 receives whichever were
		// given.
		if(ltdFileName == null && ltdStream == null)
			throw new ArgumentNullException("ltdStream");
		
		if(outputFileName == null && outputStream == null)
			throw new ArgumentNullException("outputStream");

		
		RasterStreamRedirects leadSourceStream= new RasterStreamRedirects();
		RasterStreamRedirects leadDestinationStream= new RasterStreamRedirects();
		
		try {
			int success = L_ERROR.SUCCESS.getValue();
			result = success;
			// Each step runs only when the previous one succeeded, and the conversion uses the
			// paths the redirects expose.
			if (result == success) result = leadSourceStream.start3(ltdFileName, ltdStream, true);
			if (result == success) result = leadDestinationStream.start3(outputFileName, outputStream, false);

			if (result == success)
			{
				result = this.convert2(leadSourceStream.getFileName(), leadDestinationStream.getFileName(), format);
			}
			// A cancel arrives from convert2 as ERROR_USER_ABORT and is not raised.
			if (result != success && result != L_ERROR.ERROR_USER_ABORT.getValue())
			{
				RasterException.checkErrorCode(result);
			}
		}finally {
			// Stopped even when start3 or the conversion failed, destination first.
			leadDestinationStream.stop3(true);
			leadSourceStream.stop3(true);
		}

	}
	
	/**
	 * Begins a new document, after which pages and options may be added. The output is either a file or a stream.
	 * @param outputDocumentFileName File name of the converted document.
	 * @param outputDocumentStream Stream to save the converted document into.
	 * @param format Format of the output document
	 * @param flags A value from DocumentWriterFlags. All other values are reserved for internal use. 
	 */
	public void beginDocument(java.lang.String outputDocumentFileName, ILeadStream outputDocumentStream, DocumentFormat format, int flags)
	{
		
		int result;
		long[] pDocument = new long[1];

		// Only one document can be open per writer. endDocument resets the handle so another can
		// begin.
		if (_hDocument != 0)
		{
			throw new InvalidOperationException("You cannot begin adding a document before ending the current one");
		}

		// USER is refused before getOptions is consulted.
		if (format == DocumentFormat.USER) throw new IllegalArgumentException("USER is not supported in this implementation");

		// Get the options object that corresponds to the specified format
		DocumentOptions opts = getOptions(format);
		// Get the options as an unmanaged object
		Object unmanagedOpts = getDocumentWriterOptions(format, opts, flags);
		// Set the unmanaged options
		DOCWRTOPTIONS objOpts = opts.internalGetUnmanagedOptions(unmanagedOpts);
		// Set the destination file
		String documentFileName = outputDocumentFileName;
		ILeadStream documentStream = outputDocumentStream;
		// A LeadFileStream given without a file name is replaced by its path, so the redirect gets
		// a file name and no stream.
		if (documentFileName == null && outputDocumentStream instanceof LeadFileStream){
			documentFileName = outputDocumentStream.getFileName();
			documentStream = null;
		}
		STATUSCALLBACK_jni callback = null;
		try
		{
			_streamRedirectThunk = false;

			// Set before start3 so that endDocument and the failure paths below know the redirect
			// has to be stopped.
			_streamRedirectThunk = true;
			try
			{
				result = _streamRedirects.start3(documentFileName,  documentStream, false);
				if(result != L_ERROR.SUCCESS.getValue())
					RasterException.checkErrorCode(result);
			}
			catch (Throwable e)
			{
				// start3 failed, so the flag is cleared and endDocument will not stop a redirect
				// that never started.
				this._streamRedirectThunk = false;
				throw RasterException.fromThrowable(e);
			}
			try
			{
				callback = new DocumentWriterThunk(this, null);
				// The native writer always works on the path the redirect supplies, whether the
				// output is a file or a stream.
				result = zenvitec_2.L_DocWriterInitA(pDocument, this._streamRedirects.getFileName(), format.value(), 
						DOCWRTOPTIONS.getCPtr(objOpts), 
						(_progress.size() > 0) ? callback : null, 
						0);
				// ERROR_USER_ABORT counts as success here, so the handle is still stored.
				if (result != L_ERROR.SUCCESS.getValue() && result != L_ERROR.ERROR_USER_ABORT.getValue())
					RasterException.checkErrorCode(result);
				// Set the document handle
				this._hDocument = pDocument[0]; 
			}
			catch (Throwable e)
			{
				try
				{
					// A handle allocated by a failed init is finished rather than left open.
					// Errors from this cleanup are swallowed so the original exception is the one
					// thrown.
					if (pDocument[0] != 0)
						zenvitec_2.L_DocWriterFinishA(pDocument[0]);
				}
				catch (Throwable e2){}

				try
				{
					// Stopped with false here, while endDocument passes true.
					this._streamRedirects.stop3(false);
				}
				catch (Throwable e2){}

				this._streamRedirectThunk = false;
				throw RasterException.fromThrowable(e);
			}
		}
		finally
		{
			// Free
			opts.internalFreeUnmanaged(unmanagedOpts);
			// Runs on every path, so the unmanaged options and the callback are released whether
			// or not init succeeded.
			if (callback != null) callback.delete();
		}
	}

}
