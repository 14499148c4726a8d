/*
 * Holds the SVG writer options, which add nothing to the shared DocumentOptions settings.
 * internalToUnmanagedObj builds a native DOCWRTSVGOPTIONS from those shared settings,
 * internalGetUnmanagedOptions reaches its embedded DOCWRTOPTIONS, and internalFreeUnmanaged
 * deletes it. The XML hooks do nothing, and clone copies only the general settings.
 */
package belvira.document.writer;

import java.util.AbstractMap;
import java.util.List;

import zenvitec.DOCWRTOPTIONS;
import zenvitec.DOCWRTSVGOPTIONS;
import zenvitec.zenvitecConstants;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class SvgDocumentOptions extends DocumentOptions
{
	/** {@inheritDoc} */
	@Override
	public DocumentFormat getFormat() { return DocumentFormat.SVG; }

	/** {@inheritDoc} */
	@Override
	public void internalFreeUnmanaged(Object unmanagedObj)
	{
		// A structure of any other type is ignored, so passing one built by another options class
		// frees nothing.
		if (unmanagedObj != null && (unmanagedObj instanceof DOCWRTSVGOPTIONS))
		{
			((DOCWRTSVGOPTIONS)unmanagedObj).delete();
		}
	}

	/** {@inheritDoc} */
	@Override
	public DOCWRTOPTIONS internalGetUnmanagedOptions(Object unmanagedObj)
	{
		DOCWRTOPTIONS res = null;
		if (unmanagedObj != null && (unmanagedObj instanceof DOCWRTSVGOPTIONS))
			res = ((DOCWRTSVGOPTIONS)unmanagedObj).getOptions();
		return res;
	}

	/** {@inheritDoc} */
	@Override
	public Object internalToUnmanagedObj(int flags)
	{
		// The flags argument is not read here. The structure gets the shared settings, sized for
		// the SVG layout, and a zeroed reserved pointer.
		DOCWRTSVGOPTIONS res = new DOCWRTSVGOPTIONS();
		super.fillUnmanaged(res.getOptions(), zenvitecConstants.SIZEOF_DOCWRTSVGOPTIONS);
		res.setPReserved(0L);
		return res;
	}

	/** {@inheritDoc} */
	@Override
	public void writeXml(Document docXml, Element parentElement) { }

	/** {@inheritDoc} */
	@Override
	public void readXml(Node parentElement, List<AbstractMap.SimpleEntry<String, String>> values) { }

	/** {@inheritDoc} */
	@Override
	public DocumentOptions clone()
	{
		SvgDocumentOptions res = new SvgDocumentOptions();
		super.copyGeneralTo(res);
		return res;
	}
}
