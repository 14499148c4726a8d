package belvira.document.writer;

import java.util.AbstractMap;
import java.util.List;

import zenvitec.DOCWRTEMFOPTIONS;
import zenvitec.DOCWRTOPTIONS;
import zenvitec.zenvitecConstants;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * EMF Document Writer Options.
 */
public class EmfDocumentOptions extends DocumentOptions {
	/** Gets the output file format */
	public DocumentFormat getFormat() {
		return DocumentFormat.EMF;
	}

	/** Frees an unmanaged resource */
	public void internalFreeUnmanaged(Object obj) {
		if (obj != null && obj instanceof DOCWRTEMFOPTIONS) {
			DOCWRTEMFOPTIONS emfOptions = (DOCWRTEMFOPTIONS) obj;
			emfOptions.delete();
		}
	}

	/** Gets the common options */
	public DOCWRTOPTIONS internalGetUnmanagedOptions(Object obj) {
		if (obj != null && obj instanceof DOCWRTEMFOPTIONS) {
			DOCWRTEMFOPTIONS emfOptions = (DOCWRTEMFOPTIONS) obj;
			return emfOptions.getOptions();
		}
		return null;
	}

	/** Converts options to an unmanaged resource */
	public Object internalToUnmanagedObj(int flags) {
		// The caller releases the returned structure with internalFreeUnmanaged.
		DOCWRTEMFOPTIONS emfOptions = new DOCWRTEMFOPTIONS();
		DOCWRTOPTIONS options = emfOptions.getOptions();

		super.fillUnmanaged(options, zenvitecConstants.SIZEOF_DOCWRTEMFOPTIONS);
		// EMF has no format-specific settings. Only the common part is filled and the reserved
		// field is zeroed.
		emfOptions.setPReserved(0);

		return emfOptions;
	}

	/** Gets a deep copy of the options */
	public DocumentOptions clone() {
		EmfDocumentOptions options = new EmfDocumentOptions();
		// Only the common options exist to copy.
		super.copyGeneralTo(options);

		return options;
	}

	/** Reads the Document Options Properties from the Xml */
	public void readXml(Node parent,
			List<AbstractMap.SimpleEntry<String, String>> valuesList) {
	}

	/** Write the Document Options Properties to the Xml */
	public void writeXml(Document doc, Element parent) {
	}
}
