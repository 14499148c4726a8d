package belvira.document.writer;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.List;

import javax.xml.xpath.XPath;
import javax.xml.xpath.XPathConstants;
import javax.xml.xpath.XPathExpression;
import javax.xml.xpath.XPathFactory;

import belvira.RasterColor;

import org.w3c.dom.Attr;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Document Writer Helper Class.
 */
public class DocumentWriterHelper {
	/** Create W3C Document Attribute */
	public static Attr createAttribute(Document d, String name, String value) {
		Attr attr = d.createAttribute(name);
		// A null value leaves the attribute value unset.
		if (value != null)
			attr.setValue(value);
		return attr;
	}

	/** Create W3C Value Element for the document */
	public static Node createValueElement(Document d, String name, String key,
			String value) {
		Element e = d.createElement(name);
		e.setAttributeNode(createAttribute(d, key, value));
		return e;
	}

	/** Reads values written from a W3C document */
	public static List<AbstractMap.SimpleEntry<String, String>> readValues(Node parent,
			String xPathParent, String xPathChildren) {
		List<AbstractMap.SimpleEntry<String, String>> data = new ArrayList<AbstractMap.SimpleEntry<String, String>>();
		// If no parent node matches, an empty list is returned.
		Node valueParent = selectSingleNode(parent, xPathParent);
		if (valueParent != null) {
			NodeList valueChildren = selectNodes(valueParent, xPathChildren);
			for (int index = 0; index < valueChildren.getLength(); index++) {
				Node valueChild = valueChildren.item(index);
				// Element nodes have a null node value in DOM. Each child therefore adds its name
				// with null, then one pair per attribute. For example, <value text_mode="Auto"/>
				// gives ("value", null) and ("text_mode", "Auto").
				data.add(new AbstractMap.SimpleEntry<String, String>(
						valueChild.getNodeName(), valueChild.getNodeValue()));

				NamedNodeMap attributes = valueChild.getAttributes();
				for (int attributeIndex = 0; attributeIndex < attributes.getLength(); attributeIndex++) {
					Node attributeChild = attributes.item(attributeIndex);
					data.add(new AbstractMap.SimpleEntry<String, String>(
							attributeChild.getNodeName(), attributeChild
									.getNodeValue()));
				}
			}
		}
		return data;
	}

	/** Select the Document Children Nodes using xpath */
	public static NodeList selectNodes(Node parent, String xPath) {
		// Any failure, including an invalid expression, is swallowed and null is returned.
		try {
			XPathFactory xpathFactory = XPathFactory.newInstance();
			XPath xpath = xpathFactory.newXPath();
			XPathExpression expression = xpath.compile(xPath);
			return (NodeList) expression.evaluate(parent,
					XPathConstants.NODESET);
		} catch (Throwable th) {
		}
		return null;
	}

	/** Select the Document Single Node using xpath */
	public static Node selectSingleNode(Node parent, String xPath) {
		// Any failure, including an invalid expression, is swallowed and null is returned.
		try {
			XPathFactory xpathFactory = XPathFactory.newInstance();
			XPath xpath = xpathFactory.newXPath();
			XPathExpression expression = xpath.compile(xPath);
			return (Node) expression
					.evaluate(parent, XPathConstants.NODE);
		} catch (Throwable th) {
		}
		return null;
	}

	/** Creates a string from a boolean */
	public static String stringFromBoolean(boolean val) {
		return Boolean.toString(val);
	}

	/** Creates a string from a color, in the #AARRGGBB form that stringToColor reads */
	public static String stringFromColor(RasterColor val) {
		return String.format("#%08X", val.toArgb());
	}

	/** Creates a string from a double */
	public static String stringFromDouble(double val) {
		return Double.toString(val);
	}

	/** Creates a string from an integer */
	public static String stringFromInt32(int val) {
		return Integer.toString(val);
	}

	/** Creates a string from a string */
	public static String stringFromString(String val) {
		return val;
	}

	/** Converts from string to boolean */
	public static boolean stringToBoolean(String val) {
		// Any string other than "true", ignoring case, gives false, and so does null.
		return Boolean.parseBoolean(val);
	}

	/** Converts from string to color */
	public static RasterColor stringToColor(String val) {
		return RasterColor.fromHtml(val);
	}

	/** Converts from string to double */
	public static double stringToDouble(String val) {
		// Throws NumberFormatException on non-numeric input.
		return Double.parseDouble(val);
	}

	/** Converts from string to integer */
	public static int stringToInt32(String val) {
		// Throws NumberFormatException on non-numeric input.
		return Integer.parseInt(val);
	}

	/** Converts from string to string */
	public static String stringToString(String val) {
		return val;
	}
}
