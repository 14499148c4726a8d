/*
 * Keeps RTF-specific options, a text mode and a set of drop-object bits, on top of the general
 * DocumentOptions, and turns them into a native RTF options block or an XML value list. The
 * defaults are automatic text mode and no dropped objects. readXml, writeXml and clone all handle
 * the same two fields, so a copy or an XML round trip keeps them.
 */
package belvira.document.writer;

import java.util.AbstractMap;
import java.util.List;

import zenvitec.DOCWRTOPTIONS;
import zenvitec.DOCWRTRTFOPTIONS;
import zenvitec.zenvitecConstants;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class RtfDocumentOptions extends DocumentOptions {
	private DocumentTextMode _textMode;	
	public DocumentTextMode getTextMode() {
		return _textMode;
	}
	
	/**
	 * Held as a plain int because internalToUnmanagedObj ORs it straight into the native flag
	 * word.
	 */
	private int _dropObjects;
	public int getDropObjects() {
		return _dropObjects;
	}
	
	public RtfDocumentOptions() {
		_textMode = DocumentTextMode.AUTO;
		_dropObjects = DocumentDropObjects.NONE.getValue();
	}
	
	@Override
	public DocumentFormat getFormat() {
		return DocumentFormat.RTF;
	}
	
	@Override
	public void internalFreeUnmanaged(Object unmanagedObj) {
		if (unmanagedObj != null) {
			if (unmanagedObj instanceof DOCWRTRTFOPTIONS)
				((DOCWRTRTFOPTIONS)unmanagedObj).delete();
		}		
	}

	@Override
	public DOCWRTOPTIONS internalGetUnmanagedOptions(Object unmanagedObj) {
		if (unmanagedObj != null) {
			if (unmanagedObj instanceof DOCWRTRTFOPTIONS)
				return ((DOCWRTRTFOPTIONS)unmanagedObj).getOptions();
			else
				return null;
		} else {
			return null;
		}
	}

	/**
	 * The caller's flags are set first and the drop-object bits are ORed on top, so neither set
	 * clears the other. For example, flags 0x1 with drop bits 0x4 gives 0x5.
	 */
	@Override	
	public Object internalToUnmanagedObj(int flags) {
		DOCWRTRTFOPTIONS entry = new DOCWRTRTFOPTIONS();
		super.fillUnmanaged(entry.getOptions(), zenvitecConstants.SIZEOF_DOCWRTRTFOPTIONS);		

		entry.setTextMode(_textMode.value());
		entry.setUFlags(flags);
		entry.setUFlags(entry.getUFlags() | _dropObjects);
		
		return entry;	
	}
	
	/**
	 * Only text_mode and drop_objects are read, each through the matching forValue lookup. Other
	 * keys are ignored, and a missing key keeps the current value.
	 */
	@Override
	public void readXml(Node parent, List<AbstractMap.SimpleEntry<String, String>> children) {
		 for (AbstractMap.SimpleEntry<String, String> child: children)
	     {
	         if ("text_mode".equals(child.getKey())) {
	        	 this._textMode = DocumentTextMode.forValue(child.getValue());
	         }
	         else if ("drop_objects".equals(child.getKey())) {
	        	 this._dropObjects = DocumentDropObjects.forValue(child.getValue());
	         }
	     }
	}
	
	public void setDropObjects(int dropObjects) {
		this._dropObjects = dropObjects;
	}
	
	public void setTextMode(DocumentTextMode textMode) {
		this._textMode = textMode;
	}
	
	/**
	 * drop_objects is written through DocumentDropObjects.getName, the counterpart of the forValue
	 * that readXml uses on that key.
	 */
	@Override
	public void writeXml(Document doc, Element parent) {
		parent.appendChild(DocumentWriterHelper.createValueElement(doc, "value", "text_mode", _textMode.getName()));
		parent.appendChild(DocumentWriterHelper.createValueElement(doc, "value", "drop_objects", DocumentDropObjects.getName(this._dropObjects)));
	}
	
	/**
	 * Builds a new instance, copies the general fields through the base class, then copies the two
	 * RTF fields.
	 */
	@Override
 	public DocumentOptions clone()
 	{
 		RtfDocumentOptions clone = new RtfDocumentOptions();
 		super.copyGeneralTo(clone);
 		clone._textMode = this._textMode;
 		clone._dropObjects = this._dropObjects;
 		return clone;
 	}
}
