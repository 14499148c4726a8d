/*
 * Holds the recognition settings for one page and converts them to and from XML. The settings are
 * two flags, a page type, a tradeoff mode, an optional SVG document and three rectangle lists.
 * writeXml emits a "values" element of named entries followed by includes, excludes and
 * regionOfInterests elements, and readXml reads that same layout back by name. The enum settings
 * are stored as their int codes and are converted through forValue and getValue in the accessors.
 * The SVG document has no part in the XML form.
 */
package belvira.forms.recognition;

import java.io.Serializable;
import java.util.AbstractMap;
import java.util.List;

import javax.xml.xpath.XPath;
import javax.xml.xpath.XPathConstants;

import belvira.ISvgDocument;
import belvira.LeadRect;
import belvira.RasterException;
import belvira.forms.common.FormsPageType;
import belvira.forms.common.FormsTradeoffMode;
import belvira.internal.LeadRectCollection;
import belvira.internal.StringHelper;
import belvira.internal.XmlHelper;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class PageRecognitionOptions implements Serializable
{
	private static final long serialVersionUID = 1L;
	private ISvgDocument svgDocument;
	private boolean autoCleanUp;
	private boolean updateImage;
	/**
	 * Int code of a FormsPageType. getPageType turns it back into the enum on every call.
	 */
	private int pageType;
	/**
	 * The three rectangle lists start out empty. readXml replaces each list with a new collection
	 * instead of adding to it.
	 */
	private List<LeadRect> includeRectangles;
	private List<LeadRect> excludeRectangles;
	private List<LeadRect> regionOfInterestRectangles;
	/**
	 * Int code of a FormsTradeoffMode, converted in the same way as pageType.
	 */
	private int tradeoffMode;

	/**
	 * parentPath is evaluated as XPath against parentNode, and itemPath is evaluated under the
	 * node it finds. Each matching item's Bounds attribute is parsed with
	 * StringHelper.toRectangle. If the parent node is missing, the result is an empty list rather
	 * than null. Items whose Bounds is absent or empty are skipped. Any failure, a bad Bounds
	 * string included, is rethrown as RasterException.
	 */
	public static List<LeadRect> readXmlRectangles(Node parentNode, String parentPath, String itemPath)
	{
		try
		{
			XPath path = XmlHelper.createXPath();
			List<LeadRect> result = new LeadRectCollection();
			Node node = (Node)path.evaluate(parentPath, parentNode, XPathConstants.NODE);

			if (node != null)
			{
				NodeList nodeList = (NodeList)path.evaluate(itemPath, node, XPathConstants.NODESET);

				for (int i = 0; i < nodeList.getLength(); i++)
				{
					Node item = nodeList.item(i);
					Node boundsNode = item.getAttributes().getNamedItem("Bounds");
					String s = boundsNode == null ? null : boundsNode.getNodeValue();
					if (!StringHelper.isNullOrEmpty(s))
					{
						result.add(StringHelper.toRectangle(s));
					}
				}
			}
			return result;
		}
		catch (Throwable ex)
		{
			throw RasterException.fromThrowable(ex);
		}
	}

	/**
	 * The parent element is always appended, even for an empty list. One child is written per
	 * rectangle, in list order, and each child carries its Bounds attribute from
	 * StringHelper.fromRectangle. This output is the layout that readXmlRectangles parses back.
	 */
	public static void writeXmlRectangles(Document document, Element parentNode, List<LeadRect> items, String parentName, String itemName) {
		final Element node = document.createElement(parentName);
		for (LeadRect item : items) 
		{
			Element element = document.createElement(itemName);
			Node attr = XmlHelper.createAttribute(document, "Bounds", StringHelper.fromRectangle(item));
			element.getAttributes().setNamedItem(attr);
			node.appendChild(element);
		}
		parentNode.appendChild(node);
	}

	/**
	 * Defaults: clean-up on, image update off, NORMAL page type, ACCURATE tradeoff, and all three
	 * rectangle lists empty.
	 */
	public PageRecognitionOptions()
	{
		autoCleanUp = true;
		updateImage = false;
		pageType = FormsPageType.NORMAL.getValue();
		includeRectangles = new LeadRectCollection();
		excludeRectangles = new LeadRectCollection();
		regionOfInterestRectangles = new LeadRectCollection();
		tradeoffMode = FormsTradeoffMode.ACCURATE.getValue();
	}

	public boolean getAutoCleanUp() {
		return autoCleanUp;
	}
	/**
	 * The getters return the live lists, so a caller's edits change these options directly and
	 * show up in the next writeXml.
	 */
	public List<LeadRect> getExcludeRectangles() { return excludeRectangles; }
	public List<LeadRect> getIncludeRectangles() { return includeRectangles; }
	public FormsPageType getPageType() { return FormsPageType.forValue(pageType); }

	public List<LeadRect> getRegionOfInterestRectangles() {
		return regionOfInterestRectangles;
	}

	public ISvgDocument getSvgDocument() { return svgDocument; }
	public FormsTradeoffMode getTradeoffMode() { return FormsTradeoffMode.forValue(tradeoffMode); }
	public boolean getUpdateImage() {
		return updateImage;
	}

	/**
	 * Keys are matched exactly. A key missing from the XML leaves that field at its current value,
	 * unknown keys are ignored, and a repeated key keeps its last value. svgDocument is left
	 * untouched.
	 */
	public void readXml(Node element)
	{
		List<AbstractMap.SimpleEntry<String, String>> values = XmlHelper.readValues(element, "values", "value");
		for (AbstractMap.SimpleEntry<String, String> s : values)
		{
			if (s.getKey().equals("AutoCleanUp"))
			{
				autoCleanUp = StringHelper.toBoolean(s.getValue());
			}
			if (s.getKey().equals("UpdateImage"))
			{
				updateImage = StringHelper.toBoolean(s.getValue());
			}
			if (s.getKey().equals("TradeoffMode"))
			{
				tradeoffMode = FormsTradeoffMode.valueOfString(s.getValue());
			}
			if (s.getKey().equals("PageType"))
			{
				pageType = FormsPageType.valueOfString(s.getValue());
			}
		}

		// The rectangle lists are replaced even when their section is missing, so any earlier
		// contents are lost and an empty list takes their place.
		includeRectangles = readXmlRectangles(element, "includes", "include");
		excludeRectangles = readXmlRectangles(element, "excludes", "exclude");
		regionOfInterestRectangles = readXmlRectangles(element, "regionOfInterests", "regionOfInterest");
	}

	public void setAutoCleanUp(boolean value) {
		this.autoCleanUp = value;
	}

	/**
	 * A null value throws NullPointerException from getValue.
	 */
	public void setPageType(FormsPageType value) {
		this.pageType = value.getValue();
	}
	public void setSvgDocument(ISvgDocument value) { this.svgDocument = value; }
	public void setTradeoffMode(FormsTradeoffMode value) {
		this.tradeoffMode = value.getValue();
	}
	public void setUpdateImage(boolean value) {
		this.updateImage = value;
	}

	public void writeXml(Document document, Element element) {
		Element parentNode;
		parentNode = document.createElement("values");
		parentNode.appendChild(XmlHelper.createValueElement(document, "value", "AutoCleanUp", StringHelper.fromBoolean(autoCleanUp)));
		parentNode.appendChild(XmlHelper.createValueElement(document, "value", "UpdateImage", StringHelper.fromBoolean(updateImage)));
		// Enum settings are written with toString and read back in readXml with valueOfString.
		parentNode.appendChild(XmlHelper.createValueElement(document, "value", "TradeoffMode", FormsTradeoffMode.forValue(tradeoffMode).toString()));
		parentNode.appendChild(XmlHelper.createValueElement(document, "value", "PageType", FormsPageType.forValue(pageType).toString()));
		element.appendChild(parentNode);
		writeXmlRectangles(document, element, includeRectangles, "includes", "include");
		writeXmlRectangles(document, element, excludeRectangles, "excludes", "exclude");
		writeXmlRectangles(document, element, regionOfInterestRectangles, "regionOfInterests", "regionOfInterest");
	}
}
