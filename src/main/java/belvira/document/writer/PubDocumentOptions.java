/*
 * Supplies the native EPUB options block for the PUB format. It carries no settings of its own
 * beyond the general ones kept by DocumentOptions, so XML reading and writing do nothing here and
 * clone copies only the general fields.
 */
package belvira.document.writer;

import java.util.AbstractMap;
import java.util.List;

import zenvitec.DOCWRTEPUBOPTIONS;
import zenvitec.DOCWRTOPTIONS;
import zenvitec.zenvitecConstants;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class PubDocumentOptions extends DocumentOptions {
	
	@Override
	public DocumentFormat getFormat() {
		return DocumentFormat.PUB;
	}
	
	/**
	 * Deletes the native block only when it is the EPUB type. Null or any other object is left
	 * alone.
	 */
	@Override
	public void internalFreeUnmanaged(Object unmanagedObj) {
		if (unmanagedObj != null) {
			if (unmanagedObj instanceof DOCWRTEPUBOPTIONS)
				((DOCWRTEPUBOPTIONS)unmanagedObj).delete();
		}	
		
	}

	/**
	 * Returns the general options embedded in an EPUB native block, or null for null or any other
	 * type.
	 */
	@Override
	public DOCWRTOPTIONS internalGetUnmanagedOptions(Object unmanagedObj) {
		if (unmanagedObj != null) {
			if (unmanagedObj instanceof DOCWRTEPUBOPTIONS)
				return ((DOCWRTEPUBOPTIONS)unmanagedObj).getOptions();
			else
				return null;
		} else {
			return null;
		}
	}

	/**
	 * The base class fills the general part, passing the size constant of the EPUB block, and the
	 * reserved pointer is set to zero. The flags argument is not used by this format.
	 */
	@Override	
	public Object internalToUnmanagedObj(int flags) {
		DOCWRTEPUBOPTIONS entry = new DOCWRTEPUBOPTIONS();
		super.fillUnmanaged(entry.getOptions(), zenvitecConstants.SIZEOF_DOCWRTEPUBOPTIONS);
		
		entry.setPReserved(0L);

		return entry;	
	}
	
	@Override
	public DocumentOptions clone()
 	{
		PubDocumentOptions clone = new PubDocumentOptions();
		super.copyGeneralTo(clone);
		return clone;
 	}

	@Override
	public void readXml(Node parent, List<AbstractMap.SimpleEntry<String, String>> children) {

	}
	
	@Override
	public void writeXml(Document doc, Element parent) {
		
	}	
}
