/*
 * Options for MOB output, with no format-specific settings beyond DocumentOptions. The native
 * DOCWRTMOBIOPTIONS made by internalToUnmanagedObj is the only type that
 * internalGetUnmanagedOptions unwraps and internalFreeUnmanaged deletes. For any other object
 * these methods return null or do nothing.
 */
package belvira.document.writer;

import java.util.AbstractMap;
import java.util.List;

import zenvitec.DOCWRTMOBIOPTIONS;
import zenvitec.DOCWRTOPTIONS;
import zenvitec.zenvitecConstants;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 *   Controls the creation of <b>MOB</b> documents.
 *   
 */
public class MobDocumentOptions extends DocumentOptions {

	/**
	 * Default constructor.
	 */
	public MobDocumentOptions() {
	}

	/**
	 * Returns the document format.
	 * @return The document format.
	 */
	public DocumentFormat getFormat() {
		return DocumentFormat.MOB;
	}

	@Override
	public void internalFreeUnmanaged(Object options) {
		if (options != null && options instanceof DOCWRTMOBIOPTIONS) {
			((DOCWRTMOBIOPTIONS)options).delete();
		}
	}

	@Override
	public DOCWRTOPTIONS internalGetUnmanagedOptions(Object options) {
		// Returns the embedded common options block, or null for a null or foreign object.
		if (options != null && options instanceof DOCWRTMOBIOPTIONS) {
			return ((DOCWRTMOBIOPTIONS)options).getOptions();
		}
		else {
			return null;
		}
	}

	@Override
	public Object internalToUnmanagedObj(int options) {

		DOCWRTMOBIOPTIONS pOptions = new DOCWRTMOBIOPTIONS();
		// The common block is filled using the size of the whole MOB structure, and the reserved
		// pointer is then cleared.
		super.fillUnmanaged(pOptions.getOptions(), zenvitecConstants.SIZEOF_DOCWRTMOBIOPTIONS);
		pOptions.setPReserved(0L);

		return pOptions;
	}

	/**
	 * Only the general settings are copied, since this class holds no fields of its own.
	 */
	public DocumentOptions clone() {

		MobDocumentOptions mobDocumentOptions = new MobDocumentOptions();
		super.copyGeneralTo(mobDocumentOptions);

		return mobDocumentOptions;
	}

	public void readXml(Node node, List<AbstractMap.SimpleEntry<String, String>> xmlProperties) {
	
	}

	/**
	 * Nothing is written, so the saved XML holds only what the base class adds.
	 */
	public void writeXml(Document document, Element node) {
		
	}
}
