/*
 * Carries the plain-text writer settings: the output encoding, the page number and page break
 * after each page, and whether formatting is kept. internalToUnmanagedObj copies them, with the
 * shared settings, into a native DOCWRTTXTOPTIONS and turns the writer-flag bitmask into the
 * structure's mode flags. writeXml and readXml store the same four values under matching keys, and
 * clone copies them along with the general settings.
 */
package belvira.document.writer;

import java.util.AbstractMap;
import java.util.List;

import zenvitec.DOCWRTOPTIONS;
import zenvitec.DOCWRTTXTOPTIONS;
import zenvitec.zenvitecConstants;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class TextDocumentOptions extends DocumentOptions
{
	/**
	 * Default encoding. It is saved to XML by its display name and passed to the native structure
	 * through value().
	 */
	private TextDocumentType _documentType = TextDocumentType.ANSI;
	/**
	 * Whether to add the page number after each page (true) or not (false).
	 */
	private boolean _addPageNumber = false;
	/**
	 * Whether to add a page break after each page (true) or not (false).
	 */
	private boolean _addPageBreak = false;
	/**
	 * Whether to preserve formatting when converting a document to text.
	 */
	private boolean _formatted = false;

	@Override
	public DocumentFormat getFormat() { return DocumentFormat.TEXT; }

	/** {@inheritDoc} */
	@Override
	public void internalFreeUnmanaged(Object unmanagedObj)
	{
		if (unmanagedObj != null && (unmanagedObj instanceof DOCWRTTXTOPTIONS))
		{
			((DOCWRTTXTOPTIONS)unmanagedObj).delete();
		}
	}

	/** {@inheritDoc} */
	@Override
	public DOCWRTOPTIONS internalGetUnmanagedOptions(Object unmanagedObj)
	{
		DOCWRTOPTIONS res = null;
		if (unmanagedObj != null && (unmanagedObj instanceof DOCWRTTXTOPTIONS))
			res = ((DOCWRTTXTOPTIONS)unmanagedObj).getOptions();
		return res;
	}

	/** {@inheritDoc} */
	@Override
	public Object internalToUnmanagedObj(int flags)
	{
		DOCWRTTXTOPTIONS res = new DOCWRTTXTOPTIONS();
		// The shared settings are filled first, sized for the text structure, and the
		// text-specific fields are then set on top of them.
		super.fillUnmanaged(res.getOptions(), zenvitecConstants.SIZEOF_DOCWRTTXTOPTIONS);
		res.setType(_documentType.value());
		res.setBAddPageBreak(InternalTools.LM_M2UM_BOOL(_addPageBreak));
		res.setBAddPageNumber(InternalTools.LM_M2UM_BOOL(_addPageNumber));
		res.setBFormatted(InternalTools.LM_M2UM_BOOL(_formatted));
		
		// Each test checks that every bit of one flag is present in the mask. Each match calls
		// setUFlags with a new value instead of combining it with the previous one, so when
		// several tests match, the last one decides. For example, a mask that matches both LEAD
		// and LEAD_OPTIMIZE_FONTS ends with both native bits set. When no test matches, uFlags is
		// not set here.
		if ( (DocumentWriterFlags.LEAD.getValue() & flags) ==  DocumentWriterFlags.LEAD.getValue())
		{
			res.setUFlags(zenvitecConstants.DOCWRT_MODE_LEADOCR);
		}
		if ( (DocumentWriterFlags.OPTIMIZE_FONTS.getValue() & flags) ==  DocumentWriterFlags.OPTIMIZE_FONTS.getValue() )
		{
			res.setUFlags(zenvitecConstants.DOCWRT_FORCE_OPTIMIZEDFONTS);
		}
		if ((DocumentWriterFlags.LEAD_OPTIMIZE_FONTS.getValue() & flags) == DocumentWriterFlags.LEAD_OPTIMIZE_FONTS.getValue())
		{
			res.setUFlags(zenvitecConstants.DOCWRT_MODE_LEADOCR | zenvitecConstants.DOCWRT_FORCE_OPTIMIZEDFONTS);
		}
		return res;
	}
	
	public TextDocumentType getDocumentType() { return _documentType; }

	public void setDocumentType(TextDocumentType value) { _documentType = value; }

	/**
	 * Whether to add the page number after each page (true) or not (false).
	 */
	public boolean getAddPageNumber() { return _addPageNumber; }

	public void setAddPageNumber(boolean value) { _addPageNumber = value; }

	/**
	 * Whether to add a page break after each page (true) or not (false).
	 */
	public boolean getAddPageBreak() { return _addPageBreak; }

	public void setAddPageBreak(boolean value) { _addPageBreak = value; }

	/**
	 * Whether to preserve formatting when converting a document to text.
	 */
	public boolean getFormatted() { return _formatted; }

	public void setFormatted(boolean value) { _formatted = value; }

	/** {@inheritDoc} */
	@Override
	public void writeXml(Document docXml, Element parentElement)
	{
		// Each setting becomes one child built by createValueElement with the tag "value" and the
		// setting's key. The encoding is stored by its display name, and the booleans go through
		// stringFromBoolean. readXml reads back these same four keys.
		parentElement.appendChild(DocumentWriterHelper.createValueElement(docXml, "value", "document_type", _documentType.getName()));
		parentElement.appendChild(DocumentWriterHelper.createValueElement(docXml, "value", "add_page_number", DocumentWriterHelper.stringFromBoolean(_addPageNumber)));
		parentElement.appendChild(DocumentWriterHelper.createValueElement(docXml, "value", "add_page_break", DocumentWriterHelper.stringFromBoolean(_addPageBreak)));
		parentElement.appendChild(DocumentWriterHelper.createValueElement(docXml, "value", "formatted", DocumentWriterHelper.stringFromBoolean(_formatted)));
	}

	/** {@inheritDoc} */
	@Override
	public void readXml(Node parentElement, List<AbstractMap.SimpleEntry<String, String>> values)
	{
		// Only the entries in values are read, and parentElement is unused. Unknown keys are
		// skipped, a missing key leaves the current value in place, and for a repeated key the
		// last entry wins.
		for (AbstractMap.SimpleEntry<String, String> pair : values)
		{
			if ("document_type".equals(pair.getKey()))
			{
				// forValue accepts either a display name such as "UTF8" or a native value written
				// as a number in text.
				_documentType = TextDocumentType.forValue(pair.getValue());
			}
			else if ("add_page_number".equals(pair.getKey()))
			{
				_addPageNumber = DocumentWriterHelper.stringToBoolean(pair.getValue());
			}
			else if ("add_page_break".equals(pair.getKey()))
			{
				_addPageBreak = DocumentWriterHelper.stringToBoolean(pair.getValue());
			}
			else if ("formatted".equals(pair.getKey()))
			{
				_formatted = DocumentWriterHelper.stringToBoolean(pair.getValue());
			}
		}
	}

	/** {@inheritDoc} */
	@Override
	public DocumentOptions clone()
	{
		// All four fields are enum constants or primitives, so assigning them directly leaves the
		// copy unaffected by later setter calls on the original.
		TextDocumentOptions res = new TextDocumentOptions();
		super.copyGeneralTo(res);
		
		res._documentType = _documentType;
		res._addPageNumber = _addPageNumber;
		res._addPageBreak = _addPageBreak;
		res._formatted = _formatted;
		return res;
	}
}
