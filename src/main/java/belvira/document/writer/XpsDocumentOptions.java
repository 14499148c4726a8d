/*
 * Carries the XPS writer settings: the shared DocumentOptions values plus one bitmask of
 * DocumentDropObjects flags. internalToUnmanagedObj fills a native DOCWRTXPSOPTIONS with both,
 * internalGetUnmanagedOptions returns its embedded DOCWRTOPTIONS, and internalFreeUnmanaged
 * deletes it. The mask goes to XML as drop_objects and comes back from it, and clone copies it.
 */
package belvira.document.writer;

import java.util.AbstractMap;
import java.util.List;

import zenvitec.DOCWRTOPTIONS;
import zenvitec.DOCWRTXPSOPTIONS;
import zenvitec.zenvitecConstants;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class XpsDocumentOptions extends DocumentOptions
{
	/**
	 * Combined DocumentDropObjects bits. It starts as NONE and becomes the native uFlags
	 * unchanged.
	 */
	private int _dropObjects = DocumentDropObjects.NONE.getValue();
	
	/** {@inheritDoc} */
	@Override
	public DocumentFormat getFormat() { return DocumentFormat.XPS; }

	/** {@inheritDoc} */
	@Override
	public void internalFreeUnmanaged(Object unmanagedObj)
	{
		// A null argument or a structure of another type is skipped without error.
		if (unmanagedObj != null && (unmanagedObj instanceof DOCWRTXPSOPTIONS))
		{
			((DOCWRTXPSOPTIONS)unmanagedObj).delete();
		}
	}

	/** {@inheritDoc} */
	@Override
	public DOCWRTOPTIONS internalGetUnmanagedOptions(Object unmanagedObj)
	{
		DOCWRTOPTIONS res = null;
		if (unmanagedObj != null && (unmanagedObj instanceof DOCWRTXPSOPTIONS))
			res = ((DOCWRTXPSOPTIONS)unmanagedObj).getOptions();
		return res;
	}

	/** {@inheritDoc} */
	@Override
	public Object internalToUnmanagedObj(int flags)
	{
		// The writer-flag argument is ignored. The shared settings are filled for the XPS layout,
		// and then the reserved pointer is cleared and the mask is stored as uFlags.
		DOCWRTXPSOPTIONS res = new DOCWRTXPSOPTIONS();
		super.fillUnmanaged(res.getOptions(), zenvitecConstants.SIZEOF_DOCWRTXPSOPTIONS);
		res.setPReserved(0L);
		
		res.setUFlags(_dropObjects);
		return res;
	}
	
	/**
	 * Flags from {@link DocumentDropObjects} passed to the writer.
	 */
	public int getDropObjects() { return _dropObjects; }

	public void setDropObjects(int value) { _dropObjects = value; }

	/** {@inheritDoc} */
	@Override
	public void writeXml(Document docXml, Element parentElement)
	{
		// The mask is stored by name through DocumentDropObjects.getName and parsed back by
		// DocumentDropObjects.forValue in readXml.
		parentElement.appendChild(DocumentWriterHelper.createValueElement(docXml, "value", "drop_objects", DocumentDropObjects.getName(_dropObjects)));
	}

	/** {@inheritDoc} */
	@Override
	public void readXml(Node parentElement, List<AbstractMap.SimpleEntry<String, String>> values)
	{
		// parentElement is unused, and entries with other keys are ignored. If drop_objects
		// appears more than once, the last value is kept.
		for (AbstractMap.SimpleEntry<String, String> pair : values)
		{
			if ("drop_objects".equals(pair.getKey()))
			{
				_dropObjects = DocumentDropObjects.forValue(pair.getValue());
			}
		}
	}

	/** {@inheritDoc} */
	@Override
	public DocumentOptions clone()
	{
		XpsDocumentOptions res = new XpsDocumentOptions();
		super.copyGeneralTo(res);
		
		res._dropObjects = _dropObjects;
		return res;
	}
}
