package belvira.document.writer;

import java.util.AbstractMap;
import java.util.List;

import zenvitec.DOCWRTDOCXOPTIONS;
import zenvitec.DOCWRTOPTIONS;
import zenvitec.zenvitecConstants;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * DOCX Document Writer Options.
 */
public class DocxDocumentOptions extends DocumentOptions {
	/** Holds the text mode */
	private DocumentTextMode _textMode = DocumentTextMode.AUTO;

	/** Holds the Drop Objects */
	private int _dropObjects = DocumentDropObjects.NONE.getValue();

	/** Gets the Drop Objects */
	public int getDropObjects() {
		return _dropObjects;
	}

	/** Gets the output file format */
	public DocumentFormat getFormat() {
		return DocumentFormat.DOCX;
	}

	/** Gets the Text Mode */
	public DocumentTextMode getTextMode() {
		return _textMode;
	}

	/** Frees an unmanaged resource */
	public void internalFreeUnmanaged(Object obj) {
		if (obj != null && obj instanceof DOCWRTDOCXOPTIONS) {
			DOCWRTDOCXOPTIONS docxOptions = (DOCWRTDOCXOPTIONS) obj;
			docxOptions.delete();
		}
	}

	/** Gets the common options */
	public DOCWRTOPTIONS internalGetUnmanagedOptions(Object obj) {
		if (obj != null && obj instanceof DOCWRTDOCXOPTIONS) {
			DOCWRTDOCXOPTIONS docxOptions = (DOCWRTDOCXOPTIONS) obj;
			return docxOptions.getOptions();
		}
		return null;
	}

	/** Converts options to an unmanaged resource */
	public Object internalToUnmanagedObj(int flags) {
		DOCWRTDOCXOPTIONS docxOptions = new DOCWRTDOCXOPTIONS();
		DOCWRTOPTIONS options = docxOptions.getOptions();

		// The common options are sized for the DOCX structure.
		super.fillUnmanaged(options, zenvitecConstants.SIZEOF_DOCWRTDOCXOPTIONS);

		docxOptions.setTextMode(_textMode.value());

		// Plain flags must be set first, because the next line ORs the drop-object bits into them.
		// Swapping the two lines would lose the flags.
		docxOptions.setUFlags(flags);

		docxOptions.setUFlags(docxOptions.getUFlags() | _dropObjects);

		return docxOptions;
	}

	/** Reads the Document Options Properties from the Xml */
	public void readXml(Node parent,
			List<AbstractMap.SimpleEntry<String, String>> valuesList) {
		for (AbstractMap.SimpleEntry<String, String> value : valuesList) {
			// Keys come from readValues pairs. The element-name entries and unknown keys fall
			// through and are ignored.
			if ("text_mode".equals(value.getKey()))
				_textMode = DocumentTextMode.forValue(value.getValue());
			else if ("drop_objects".equals(value.getKey()))
				_dropObjects = DocumentDropObjects.forValue(value.getValue());
		}
	}

	/** Sets the Drop Objects */
	public void setDropObjects(int value) {
		_dropObjects = value;
	}

	/** Sets the Text Mode */
	public void setTextMode(DocumentTextMode value) {
		_textMode = value;
	}

	/** Write the Document Options Properties to the Xml */
	public void writeXml(Document doc, Element parent) {
		// Each option becomes a <value> element whose single attribute holds the data, in the form
		// readXml expects.
		parent.appendChild(DocumentWriterHelper.createValueElement(doc,
				"value", "text_mode", _textMode.getName()));
		// The drop objects are stored as an int bit mask but written by name. readXml reads them
		// back through DocumentDropObjects.forValue.
		parent.appendChild(DocumentWriterHelper.createValueElement(doc,
				"value", "drop_objects",
				DocumentDropObjects.getName(_dropObjects)));
	}

	/** Gets a deep copy of the options */
	public DocumentOptions clone() {
		DocxDocumentOptions options = new DocxDocumentOptions();
		super.copyGeneralTo(options);

		options._textMode = this._textMode;
		options._dropObjects = this._dropObjects;

		return options;
	}
}
