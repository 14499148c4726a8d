/*
 * Options for LTD output, which add no settings of their own to the DocumentOptions base.
 * internalToUnmanagedObj builds a native DOCWRTLTDOPTIONS from the general settings.
 * internalGetUnmanagedOptions and internalFreeUnmanaged accept only that type. clone copies just
 * the general part, and the XML methods read and write nothing.
 */
package belvira.document.writer;

import java.util.AbstractMap;
import java.util.List;

import zenvitec.DOCWRTLTDOPTIONS;
import zenvitec.DOCWRTOPTIONS;
import zenvitec.zenvitecConstants;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 *   Controls the creation of <b>BELVIRA Document</b> files.
 * 
 */
public class LtdDocumentOptions extends DocumentOptions {

	/**
	 * Default constructor.
	 */
	public LtdDocumentOptions() {
	}

	/**
	 * Returns the document format.
	 * @return The document format.
	 */
	public DocumentFormat getFormat() {
		return DocumentFormat.LTD;
	}

	@Override
	public void internalFreeUnmanaged(Object options) {
		// Null or any other options type is left untouched, since instanceof is false for both.
		if (options != null && options instanceof DOCWRTLTDOPTIONS) {
			((DOCWRTLTDOPTIONS)options).delete();
		}
	}

	@Override
	public DOCWRTOPTIONS internalGetUnmanagedOptions(Object options) {
		if (options != null && options instanceof DOCWRTLTDOPTIONS) {
			return ((DOCWRTLTDOPTIONS)options).getOptions();
		}
		else {
			return null;
		}
	}

	@Override
	public Object internalToUnmanagedObj(int options) {

		DOCWRTLTDOPTIONS pOptions = new DOCWRTLTDOPTIONS();
		// The base class fills the common options block using the size of the whole LTD structure.
		super.fillUnmanaged(pOptions.getOptions(), zenvitecConstants.SIZEOF_DOCWRTLTDOPTIONS);
		// The reserved pointer is set to zero before the object is handed out.
		pOptions.setPReserved(0L);

		return pOptions;
	}

	public DocumentOptions clone() {

		LtdDocumentOptions ltdDocumentOptions = new LtdDocumentOptions();
		super.copyGeneralTo(ltdDocumentOptions);

		return ltdDocumentOptions;
	}

	/**
	 * No LTD-specific keys exist, so every entry in xmlProperties is ignored.
	 */
	public void readXml(Node node, List<AbstractMap.SimpleEntry<String, String>> xmlProperties) {

	}

	public void writeXml(Document document, Element node) {

	}
}
