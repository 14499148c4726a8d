/*
 * Converts annotation values to and from XML DOM nodes. Most read methods find the first direct
 * child of a parent with a given tag and rebuild a value from it, falling back to a
 * caller-supplied default. The write methods build a matching element and append it under a
 * parent. Compound readers and writers are layered on a few primitives: lookups go through
 * getFirstMatchingChild, scalar reads through readStringElement, and scalar writes through
 * writeStringElement, and those two also rename stored object type names for the TYPE tag.
 * createEmptyDocumentWithRoot parses markup into a Document and toXml serializes one back to a
 * string. All members are static and share no state beyond the tag-name constants.
 */
package belvira.annotations.engine;

import java.io.StringReader;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import belvira.LeadLengthD;
import belvira.LeadPointD;
import belvira.LeadSizeD;
import belvira.RasterException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

/**
 * Holds only static methods and tag-name constants, so callers use it without an instance. The
 * reader and writer for each value type use the same tag constants, which is what lets written
 * output be read back.
 */
public final class AnnXmlHelper {

	// Helper methods

	private static boolean hasChildren(Node node) {
		return node.hasChildNodes();
	}

	/**
	 * Reverses abbreviationToXml: the marker string "&#00B0" is turned back into the single
	 * character with code 176. Any other value, including null, comes back unchanged.
	 */
	public static String abbreviationFromXml(String value) {

		return (value != null && value.equals("&#00B0")) ? Character.toString((char) 176) : value;
	}

	/**
	 * Replaces a value that is exactly the one character with code 176 by the marker string
	 * "&#00B0" before storing. Longer strings containing that character, and null, are returned
	 * unchanged; for example, a one-character value of char 176 becomes the six-character marker.
	 */
	public static String abbreviationToXml(String value) {

		if (value != null && value.length() == 1 && value.charAt(0) == (char) 176) {
			value = "&#00B0";
		}
		return value;
	}

	public static void appendChild(Node node, Node newChild) {

		node.appendChild(newChild);
	}

	/**
	 * Builds a tagName element whose single text child is the date formatted by
	 * AnnObject.dateToString, which readDateElement turns back with AnnObject.dateFromString. The
	 * element is not attached to any parent.
	 */
	public static Node createDateNode(Document xmlDoc, String tagName, Date value) {

		Node node = createElement(xmlDoc, tagName);
		node.appendChild(xmlDoc.createTextNode(AnnObject.dateToString(value)));
		return (node);
	}

	public static Element createElement(Document xmlDoc, String tagName) {

		return xmlDoc.createElement(tagName);
	}

	/**
	 * Despite its name, root is parsed as complete XML markup, so a caller passes something like
	 * "<Annotations/>" and gets a Document with that root element. Any parse or configuration
	 * failure is rethrown as a RasterException.
	 */
	public static Document createEmptyDocumentWithRoot(String root) {

		Document xDoc = null;

		try {
			DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
			// Do not resolve external entities
			try {
				factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
				factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			} catch (ParserConfigurationException ex) {
				// The parser does not support these features
			}
			DocumentBuilder db = factory.newDocumentBuilder();
			InputSource is = new InputSource();
			is.setCharacterStream(new StringReader(root));
			xDoc = db.parse(is);

		} catch (Throwable e) {
			throw RasterException.fromThrowable(e);
		}
		return (xDoc);
	}

	/**
	 * Unlike createElement, this always gives the element a text child, using an empty string for
	 * null. Because of that, gradient stops, metadata items and AnnReview entries built with an
	 * empty value start with an empty text node before their other children.
	 */
	public static Node createTextNode(Document xmlDoc, String tagName, String value) {
		Element node = createElement(xmlDoc, tagName);
		appendChild(node, xmlDoc.createTextNode((value == null) ? "" : value));
		return (node);
	}

	/**
	 * Returns the attribute's value, or an empty string when the attribute is absent, so a missing
	 * attribute and an empty one cannot be told apart. The node is expected to be an Element,
	 * whose attribute map holds the lookup.
	 */
	public static String getAttributeValue(String name, Node node) {

		String retval;

		Node attr = node.getAttributes().getNamedItem(name);

		retval = (attr != null) ? attr.getNodeValue() : "";

		return (retval);
	}

	public static NodeList getChildren(Node node) {

		return node.getChildNodes();
	}

	/**
	 * Returns the first direct child of parent named tagName in document order, or null.
	 * findElementsByTag returns every descendant with that name, so the isParent test keeps deeper
	 * matches out: when reading the Author of an AnnReview entry, an Author inside one of its
	 * nested replies is skipped.
	 */
	public static Node getFirstMatchingChild(Document xmlDoc, String tagName, Node parent) {
		NodeList objects = findElementsByTag(parent, tagName);

		for (int i = 0; i < objects.getLength(); i++) {
			if (isParent(parent, objects.item(i))) {
				return objects.item(i);
			}
		}

		return null;
	}

	/**
	 * Uses getTextContent, which joins the text of all descendants, then trims, so <Key> Title
	 * </Key> gives "Title". This differs from getStringValue, which reads only the first child
	 * node.
	 */
	public static String getInnerText(Node node) {
		String text;

		text = node.getTextContent();

		text = (text != null) ? text.trim() : text;

		return (text);
	}

	/**
	 * Applies the same direct-child filter as getFirstMatchingChild but collects every match in
	 * document order. The result is an empty list when there are none.
	 */
	public static List<Node> getMatchingChildren(Document xmlDoc, String tagName, Node parent) {
		List<Node> list;
		list = new ArrayList<Node>();

		NodeList objects = findElementsByTag(parent, tagName);

		for (int i = 0; i < objects.getLength(); i++) {
			if (isParent(parent, objects.item(i))) {
				list.add(objects.item(i));
			}
		}

		return list;
	}

	public static String getNodeName(Node node) {

		return node.getNodeName();
	}

	/**
	 * Returns the trimmed value of the first child node, which for an element holding only text is
	 * its text. An element with no children gives defaultvalue; one holding only whitespace gives
	 * an empty string, not the default.
	 */
	public static String getStringValue(Node node, String defaultvalue) {
		return (hasChildren(node)) ? node.getFirstChild().getNodeValue().trim() : defaultvalue;
	}

	/**
	 * Works like getStringValue without the fallback: the node must have a first child, whose
	 * value is trimmed and returned.
	 */
	public static String getValue(Node node) {
		return node.getFirstChild().getNodeValue().trim();
	}

	public static boolean isElementNode(Node node) {
		return node.getNodeType() == Node.ELEMENT_NODE;
	}

	/**
	 * Makes an exact, case-sensitive comparison of the node's name with name.
	 */
	public static boolean isNodeName(Node node, String name) {

		return name.compareTo(getNodeName(node)) == 0;
	}

	public static boolean isParent(Node parent, Node node) {
		return node.getParentNode() == parent;
	}

	/**
	 * Parses the element text with Boolean.parseBoolean, which accepts "true" in any letter case
	 * and maps every other text to false. "True" gives true; "1" or "yes" gives false. The default
	 * travels as its string form, so a missing element returns defaultvalue.
	 */
	public static boolean readBooleanElement(Document xmlDoc, String tagName, Node parent, boolean defaultvalue) {
		return Boolean.parseBoolean(readStringElement(xmlDoc, tagName, parent, Boolean.toString(defaultvalue)));
	}

	/**
	 * Looks for the tagName child, then tries the brush kinds inside it in a fixed order: hatch,
	 * then linear gradient, then solid color. The first kind found wins. If the tagName element is
	 * missing, or holds none of the three, defaultvalue is returned as is.
	 */
	public static AnnBrush readBrushElement(Document xmlDoc, String tagName, Node parent, AnnBrush defaultvalue) {

		AnnBrush brush = defaultvalue;

		Node fill = getFirstMatchingChild(xmlDoc, tagName, parent);

		if (fill != null) {

			Node node = getFirstMatchingChild(xmlDoc, ANN_HATCH_BRUSH_TYPE, fill);

			if (node != null) {

				AnnHatchBrush hatchBrush = new AnnHatchBrush();

				// Hatch colors and style default to "transparent", "red" and "Horizontal" when
				// their child elements are absent. The default brush passed in is not consulted
				// for them.
				hatchBrush.setBackgroundColor(
						readColorElement(xmlDoc, BACKGROUND_COLOR, node, "transparent"));
				hatchBrush.setForegroundColor(readColorElement(xmlDoc, FOREGROUND_COLOR, node, "red"));
				hatchBrush.setHatchStyle(AnnHatchStyle.forValue(Utils.enumParse(AnnHatchStyle.class,
						readStringElement(xmlDoc, ANN_HATCH_STYLE, node, "Horizontal"))));

				brush = hatchBrush;

			} else {

				node = getFirstMatchingChild(xmlDoc, ANN_LINEAR_GRADIENT_BRUSH, fill);

				if (node != null) {

					AnnLinearGradientBrush linearBrush = new AnnLinearGradientBrush();

					linearBrush.setLinearGradientMode(AnnLinearGradientMode
							.forValue(Utils.enumParse(AnnLinearGradientMode.class,
									readStringElement(xmlDoc, LINEAR_GRADIENT_MODE, node, "Diagonal"))));

					// Stops are parsed into a fresh collection, then added to the new brush's own
					// collection.
					AnnGradientStopCollection stops = readGradientStopsElement(xmlDoc, GRADIENT_STOPS, node);

					linearBrush.getGradientStops().addAll(stops);

					brush = linearBrush;

				} else {

					node = getFirstMatchingChild(xmlDoc, ANN_SOLID_COLOR_BRUSH_TYPE, fill);

					if (node != null) {

						// When the caller's default is itself a solid brush, its color is the
						// fallback for a missing Color element; otherwise the fallback is
						// "transparent". A new brush is built either way, so the default object is
						// not modified here.
						AnnSolidColorBrush solidBrush = brush instanceof AnnSolidColorBrush
								? (AnnSolidColorBrush) brush
								: null;

						String defaultColor = "transparent";

						if (solidBrush != null) {

							defaultColor = solidBrush.getColor();
						}

						String color = readColorElement(xmlDoc, COLOR, node, defaultColor);

						solidBrush = new AnnSolidColorBrush();
						solidBrush.setColor(color);
						brush = solidBrush;

					}
				}
			}
		}

		return (brush);
	}

	public static String readColorElement(Document xmlDoc, String tagName, Node parent, String defaultvalue) {

		return readStringElement(xmlDoc, tagName, parent, defaultvalue);
	}

	/**
	 * Returns null when the tagName element is missing, and an empty array when it exists with no
	 * element children. Every element child is parsed with Double.parseDouble regardless of its
	 * name, so <Dashes><DashSize>4</DashSize><DashSize>2</DashSize></Dashes> gives {4.0, 2.0}.
	 * Text that is not a number throws NumberFormatException.
	 */
	public static double[] readDashArrayElement(Document xmlDoc, String tagName, Node parent) {
		double[] dashes = null;

		List<Double> doubleList = new ArrayList<Double>();

		Node dashesNode = getFirstMatchingChild(xmlDoc, tagName, parent);

		if (dashesNode != null) {

			NodeList nodes = getChildren(dashesNode);

			for (int i = 0; i < nodes.getLength(); i++) {

				Node node = nodes.item(i);

				if (isElementNode(node)) {

					doubleList.add(Double.parseDouble(getValue(node)));
				}
			}

			// Unboxes the collected values into the array in the order they appeared in the
			// document.
			dashes = new double[doubleList.size()];

			int i = 0;
			for (Double item : doubleList) {

				dashes[i++] = item;
			}
		}

		return dashes;
	}

	/**
	 * Returns null when the element is missing or empty. Otherwise its text is decoded by
	 * Utils.fromBase64String, the inverse of writeDataElement.
	 */
	public static byte[] readDataElement(Document xmlDoc, String tagName, Node parent) {
		byte[] data = null;

		String stringData = readStringElement(xmlDoc, tagName, parent, "");

		if (!Utils.isNullOrEmpty(stringData)) {

			data = Utils.fromBase64String(stringData);
		}

		return data;
	}

	/**
	 * The default date is first formatted to text so it can serve as readStringElement's fallback.
	 * The text that comes back, read or default, is then parsed by AnnObject.dateFromString, so a
	 * missing element yields the default after one format-and-parse round trip.
	 */
	public static Date readDateElement(Document xmlDoc, String tagName, Node parent, Date defaultvalue) {
		return AnnObject.dateFromString(
				readStringElement(xmlDoc, tagName, parent, AnnObject.dateToString(defaultvalue)));
	}

	/**
	 * Maps the integer StyleId child to a line-ending class: -1 arrow, -2 butt, -3 slash, -4
	 * square, -5 diamond, -6 round. A missing element reads as the fallback -1000 and, like any
	 * other unlisted value, gives null. Non-integer text makes Integer.parseInt throw.
	 */
	public static AnnLineEnding readEndingStyleElement(Document xmlDoc, Node parent, AnnBrush stroke) {
		AnnLineEnding lineEnding;
		int styleId = readIntegerElement(xmlDoc, AnnXmlHelper.STYLE_ID, parent, -1000);

		if (styleId == -1) {
			lineEnding = new AnnArrowLineEnding();
		} else if (styleId == -4) {
			lineEnding = new AnnSquareLineEnding();
		} else if (styleId == -2) {
			lineEnding = new AnnButtLineEnding();
		} else if (styleId == -3) {
			lineEnding = new AnnSlashLineEnding();
		} else if (styleId == -4) {
			lineEnding = new AnnSquareLineEnding();
		} else if (styleId == -5) {
			lineEnding = new AnnDiamondLineEnding();
		} else if (styleId == -6) {
			lineEnding = new AnnRoundLineEnding();
		} else {
			lineEnding = null;
		}

		return lineEnding;
	}

	/**
	 * A missing tagName element returns defaultvalue itself. When it exists, a new font is built,
	 * and each property missing from it is taken from defaultvalue, or from a 12-point
	 * Utils.DEFAULT_FONT when defaultvalue is null. Enum properties travel as names through
	 * Utils.enumToString and Utils.enumParse.
	 */
	public static AnnFont readFontElement(Document xmlDoc, String tagName, Node parent, AnnFont defaultvalue) {
		AnnFont font = defaultvalue;

		Node node = getFirstMatchingChild(xmlDoc, tagName, parent);

		if (node != null) {

			AnnFont empty = new AnnFont(Utils.DEFAULT_FONT, 12);
			AnnFont defaultFont = defaultvalue != null ? defaultvalue : empty;

			String familyName = readStringElement(xmlDoc, FAMILY_NAME, node, defaultFont.getFontFamilyName());
			double fontSize = readNumericElement(xmlDoc, SIZE, node, defaultFont.getFontSize());
			AnnFontStyle fontStyle = AnnFontStyle.forValue(Utils.enumParse(AnnFontStyle.class, readStringElement(xmlDoc,
					STYLE, node, Utils.enumToString(AnnFontStyle.class, defaultFont.getFontStyle().getValue()))));
			AnnFontStretch fontStretch = AnnFontStretch.forValue(Utils.enumParse(AnnFontStretch.class, readStringElement(
					xmlDoc, STRETCH, node, Utils.enumToString(AnnFontStretch.class, defaultFont.getFontStretch().getValue()))));
			AnnFontWeight fontWeight = AnnFontWeight.forValue(Utils.enumParse(AnnFontWeight.class, readStringElement(
					xmlDoc, WEIGHT, node, Utils.enumToString(AnnFontWeight.class, defaultFont.getFontWeight().getValue()))));
			// TextDecoration is read as a double and truncated to int, so stored text of 3.0 gives
			// 3.
			int decoration = (int) readNumericElement(xmlDoc, TEXT_DECORATION, node, defaultFont.getTextDecoration());

			font = new AnnFont(familyName, fontSize);
			font.setTextDecoration(decoration);
			font.setFontStretch(fontStretch);
			font.setFontWeight(fontWeight);
			font.setFontStyle(fontStyle);

		}

		return (font);
	}

	/**
	 * Always returns a collection, empty when the element is missing. An element child counts as a
	 * stop only if it has more than one child node; stops written by writeGradientStops have
	 * three, an empty text node followed by Color and Offset. Each stop starts as "Red" at offset
	 * 1.0 and keeps whichever of these its children do not override.
	 */
	public static AnnGradientStopCollection readGradientStopsElement(Document xmlDoc, String tagName, Node parent) {
		AnnGradientStopCollection stops = new AnnGradientStopCollection();

		Node node = getFirstMatchingChild(xmlDoc, tagName, parent);

		if (node != null) {

			NodeList stopNodes = getChildren(node);

			for (int i = 0; i < stopNodes.getLength(); i++) {

				Node stopNode = stopNodes.item(i);

				if (isElementNode(stopNode)) {

					AnnGradientStop stop = new AnnGradientStop("Red", 1.0);

					if (getChildren(stopNode).getLength() > 1) {
						// Reassigning node here does not disturb the loop, which iterates the
						// stopNodes list captured before it began.
						node = getFirstMatchingChild(xmlDoc, COLOR, stopNode);

						if (node != null) {

							stop.setColor(getInnerText(node));
						}

						node = getFirstMatchingChild(xmlDoc, AnnXmlHelper.ANN_CONTAINER_OFFSET, stopNode);

						if (node != null) {

							// Offset text is parsed with AnnDouble.parseInvariantCulture, matching
							// the Utils.toStringInvariantCulture form used when stops are written.
							stop.setOffset(AnnDouble.parseInvariantCulture(getInnerText(node)));
						}
						stops.add(stop);
					}

				}
			}
		}

		return stops;
	}

	/**
	 * Parses with Integer.parseInt, so text such as "2.0", or an element holding only whitespace,
	 * throws NumberFormatException instead of falling back. Only a missing element yields
	 * defaultvalue.
	 */
	public static int readIntegerElement(Document xmlDoc, String tagName, Node parent, int defaultvalue) {
		return Integer.parseInt(readStringElement(xmlDoc, tagName, parent, Integer.toString(defaultvalue)));
	}

	/**
	 * Reads the label fields straight from the children of parent; tagName plays no part in the
	 * lookup. Each missing field falls back to the value a new AnnLabel has. The restriction and
	 * position modes are read as numbers and truncated to int before use.
	 */
	public static AnnLabel readLabelElement(Document xmlDoc, String tagName, Node parent) {
		AnnLabel returnValue;

		AnnLabel defaultvalue = new AnnLabel();
		AnnLabel label = new AnnLabel();
		label.setVisible(readBooleanElement(xmlDoc, IS_VISIBLE, parent, defaultvalue.isVisible()));
		int mode = (int) readNumericElement(xmlDoc, LABEL_RESTRICTION, parent,
				AnnLabelRestriction.NONE.getValue());
		label.setRestrictionMode(mode);
		label.setText(readStringElement(xmlDoc, TEXT, parent, defaultvalue.getText()));
		label.setOriginalPosition(
				readPointElement(xmlDoc, ORIGINAL_POSITION, parent, defaultvalue.getOriginalPosition()));
		label.setOffset(readPointElement(xmlDoc, OFFSET, parent, defaultvalue.getOffset()));
		label.setBackground(readBrushElement(xmlDoc, TEXT_BACKGROUND, parent, defaultvalue.getBackground()));
		label.setForeground(readBrushElement(xmlDoc, TEXT_FOREGROUND, parent, defaultvalue.getForeground()));
		label.setFont(readFontElement(xmlDoc, FONT, parent, defaultvalue.getFont()));
		label.setOffsetHeight(
				readBooleanElement(xmlDoc, OFFSET_HEIGHT, parent, defaultvalue.getOffsetHeight()));
		label.setPositionMode(AnnLabelPositionMode.forValue((int) readNumericElement(xmlDoc,
				AnnXmlHelper.LABEL_POSITION_MODE, parent, AnnLabelPositionMode.NORMAL.getValue())));
		returnValue = label;
		return returnValue;
	}

	/**
	 * Returns an empty map when the element is missing. Each element child whose Key child is
	 * present and non-empty becomes one entry, with the label fields read from that same child.
	 * Entries without a key are dropped, a repeated key keeps the label read last, and HashMap
	 * does not keep document order.
	 */
	public static HashMap<String, AnnLabel> readLabelsElement(Document xmlDoc, String tagName, Node parent) {
		HashMap<String, AnnLabel> labels = new HashMap<String, AnnLabel>();

		Node labelsNode = getFirstMatchingChild(xmlDoc, tagName, parent);

		if (labelsNode == null) {

			return labels;
		}

		NodeList labelNodes = getChildren(labelsNode);

		for (int i = 0; i < labelNodes.getLength(); i++) {
			Node labelNode = labelNodes.item(i);

			if (isElementNode(labelNode)) {

				String key = readStringElement(xmlDoc, LABEL_KEY, labelNode, "");

				if (!Utils.isNullOrEmpty(key)) {

					labels.put(key, readLabelElement(xmlDoc, ANN_LABEL_TYPE, labelNode));
				}
			}
		}

		return labels;
	}

	/**
	 * Reads a plain number and wraps it in a new LeadLengthD. defaultvalue must not be null,
	 * because its value is read for the fallback even when the element exists.
	 */
	public static LeadLengthD readLengthElement(Document xmlDoc, String tagName, Node parent, LeadLengthD defaultvalue) {
		double length = readNumericElement(xmlDoc, tagName, parent, defaultvalue.getValue());

		return new LeadLengthD(length);
	}

	/**
	 * Returns null when the element is missing. Otherwise each of the six source and type strings
	 * falls back to an empty string.
	 */
	public static AnnMedia readMediaElement(Document xmlDoc, String tagName, Node parent) {
		AnnMedia media = null;

		Node node = getFirstMatchingChild(xmlDoc, tagName, parent);

		if (node != null) {

			media = new AnnMedia();

			media.setSource1(readStringElement(xmlDoc, MEDIA_SOURCE1, node, ""));
			media.setType1(readStringElement(xmlDoc, MEDIA_TYPE1, node, ""));
			media.setSource2(readStringElement(xmlDoc, MEDIA_SOURCE2, node, ""));
			media.setType2(readStringElement(xmlDoc, MEDIA_TYPE2, node, ""));
			media.setSource3(readStringElement(xmlDoc, MEDIA_SOURCE3, node, ""));
			media.setType3(readStringElement(xmlDoc, MEDIA_TYPE3, node, ""));
		}

		return media;

	}

	/**
	 * Accepts two layouts under the tagName element and merges them into one insertion-ordered
	 * map. An Item child contributes its Key and Value texts; any other element child contributes
	 * each of its own element children as name mapped to trimmed text. A key seen again replaces
	 * the value but, as LinkedHashMap keeps first insertion order, not the position.
	 */
	public static Map<String, String> readMetadataElement(Document xmlDoc, String tagName, Node parent) {
		Map<String, String> xmpData = new LinkedHashMap<String, String>();

		Node node = getFirstMatchingChild(xmlDoc, tagName, parent);

		if (node != null) {

			NodeList metadataNodes = getChildren(node);

			for (int i = 0; i < metadataNodes.getLength(); i++) {

				Node metadata = metadataNodes.item(i);

				if (isElementNode(metadata)) {

					String key = getNodeName(metadata);

					if (key != null && key.equals(DICTIONARY_ITEM)) {

						readMetadataItem(xmlDoc, metadata, xmpData);

					} else {

						NodeList xmpNode = getChildren(metadata);

						for (int j = 0; j < xmpNode.getLength(); j++) {

							Node item = xmpNode.item(j);

							if (isElementNode(item)) {
								// Here the element's own name is the key, so
								// <Xmp><Title>Report</Title></Xmp> adds Title mapped to Report.
								key = item.getNodeName();
								String value = getInnerText(item);

								if (key != null && key.length() > 0) {

									xmpData.put(key, value);
								}
							}
						}
					}
				}
			}
		}

		return xmpData;
	}

	/**
	 * Reads text and parses it with AnnDouble.parseInvariantCulture. The fallback is the default
	 * in Utils.doubleToString form, so a missing element returns defaultvalue after a
	 * format-and-parse round trip. An element whose text trims to empty returns 0 instead: <Width>
	 * </Width> gives 0, not the default.
	 */
	public static double readNumericElement(Document xmlDoc, String tagName, Node parent, double defaultvalue) {

		String stringValue = readStringElement(xmlDoc, tagName, parent, Utils.doubleToString(defaultvalue));

		return Utils.isNullOrEmpty(stringValue) ? 0 : AnnDouble.parseInvariantCulture(stringValue);
	}

	/**
	 * Starts from a new AnnOnLoadData and overwrites each of its four fields that the OnLoad
	 * element supplies. A missing element returns the untouched defaults, not null.
	 */
	public static AnnOnLoadData readOnLoadElement(Document xmlDoc, String tagName, Node parent) {
		AnnOnLoadData data = new AnnOnLoadData();

		Node onLoad = getFirstMatchingChild(xmlDoc, tagName, parent);

		if (onLoad != null) {

			data.setRotateAngle(readNumericElement(xmlDoc, ROTATE_ANGLE, onLoad, data.getRotateAngle()));
			data.setScaleX(readNumericElement(xmlDoc, SCALE_X, onLoad, data.getScaleX()));
			data.setScaleY(readNumericElement(xmlDoc, SCALE_Y, onLoad, data.getScaleY()));
			data.setOffset(readPointElement(xmlDoc, OFFSET, onLoad, data.getOffset()));
		}

		return data;
	}

	/**
	 * Returns null when the element is missing. PictureData that is empty, or that Utils.compare
	 * matches with the literal "null", is stored as null, so a picture written with null data
	 * reads back with null. Width and height fall back to 0.
	 */
	public static AnnPicture readPictureElement(Document xmlDoc, String tagName, Node parent) {
		AnnPicture picture = null;

		Node pictureNode = getFirstMatchingChild(xmlDoc, tagName, parent);

		if (pictureNode != null) {

			picture = new AnnPicture("");

			String picData = readStringElement(xmlDoc, PICTURE_DATA, pictureNode, "");
			if (Utils.isNullOrEmpty(picData)) {

				picture.setPictureData(null);

			} else {

				picture.setPictureData(Utils.compare(picData, "null", true) ? null : picData);
			}

			// Source
			picture.setSource(readStringElement(xmlDoc, PICTURE_SOURCE, pictureNode, ""));

			// Size
			picture.setWidth(readNumericElement(xmlDoc, PICTURE_WIDTH, pictureNode, 0));
			picture.setHeight(readNumericElement(xmlDoc, PICTURE_HEIGHT, pictureNode, 0));

		}

		return (picture);

	}

	/**
	 * With a non-empty tagName the point is the named child of parent; with an empty one, parent
	 * itself is the point element, which is how readPointsElement reads list entries. A missing
	 * element gives (NaN, NaN), not defaultvalue. Otherwise a coordinate whose text equals
	 * Double.toString(Double.NaN), that is "NaN", becomes NaN without numeric parsing. Any other
	 * text, or the default when X or Y is absent, goes through readNumericElement.
	 */
	public static LeadPointD readPointElement(Document xmlDoc, String tagName, Node parent, LeadPointD defaultvalue) {

		Node node = null;

		if (!Utils.isNullOrEmpty(tagName)) {

			node = getFirstMatchingChild(xmlDoc, tagName, parent);

		} else {

			node = parent;
		}

		double x = Double.NaN;
		double y = Double.NaN;

		String nanString = Double.toString(Double.NaN);

		if (node != null) {

			String strNan = Utils.doubleToString(defaultvalue.getX());

			// Each coordinate is looked up twice: first as raw text to test for NaN, then through
			// readNumericElement for the actual value.
			String valueString = readStringElement(xmlDoc, X, node, strNan);

			x = !Utils.compare(valueString, nanString, true)
					? readNumericElement(xmlDoc, X, node, defaultvalue.getX())
							: Double.NaN;

			strNan = Utils.doubleToString(defaultvalue.getY());
			valueString = readStringElement(xmlDoc, Y, node, strNan);

			y = !Utils.compare(valueString, nanString, true) ? readNumericElement(xmlDoc, Y, node, defaultvalue.getY())
					: Double.NaN;
		}

		return new LeadPointD(x, y);
	}

	/**
	 * Always returns a collection, empty when the element is missing. Every element child,
	 * whatever its name, is read as one point with (0, 0) supplying any missing coordinate, so
	 * <Point><X>5</X></Point> gives (5, 0).
	 */
	public static LeadPointCollection readPointsElement(Document xmlDoc, String tagName, Node parent) {
		LeadPointCollection points = new LeadPointCollection();

		LeadPointD defaultvalue = new LeadPointD(0, 0);

		Node node = getFirstMatchingChild(xmlDoc, tagName, parent);
		if (node != null) {
			NodeList pointNodes = getChildren(node);
			for (int i = 0; i < pointNodes.getLength(); i++) {
				Node point = pointNodes.item(i);
				if (isElementNode(point)) {

					points.add(readPointElement(xmlDoc, "", point, defaultvalue));
				}
			}
		}

		return points;
	}

	/**
	 * Returns an empty list when the element is missing. Each element child becomes an AnnReview
	 * whose missing author, status and comment default to empty strings, a missing checked flag to
	 * false, and a missing date to the current time. Replies are read by calling this method again
	 * on the child's Replies element, so nesting depth is set only by the document.
	 */
	public static List<AnnReview> readReviewsElement(Document xmlDoc, String tagName, Node parent) {
		List<AnnReview> list = new ArrayList<AnnReview>();

		Node node = getFirstMatchingChild(xmlDoc, tagName, parent);

		if (node == null) {

			return list;
		}

		NodeList reviewNodes = getChildren(node);

		for (int i = 0; i < reviewNodes.getLength(); i++) {

			Node reviewNode = reviewNodes.item(i);

			if (isElementNode(reviewNode) || isNodeName(reviewNode, REVIEW_ITEM)) {

				AnnReview item = new AnnReview();

				item.setAuthor(readStringElement(xmlDoc, REVIEW_AUTHOR_ITEM, reviewNode, ""));
				item.setDate(readDateElement(xmlDoc, REVIEW_DATE_ITEM, reviewNode, new Date()));
				item.setStatus(readStringElement(xmlDoc, REVIEW_STATUS_ITEM, reviewNode, ""));
				item.setChecked(readBooleanElement(xmlDoc, REVIEW_IS_CHECKED_ITEM, reviewNode, false));
				item.setComment(readStringElement(xmlDoc, REVIEW_COMMENT_ITEM, reviewNode, ""));

				// The recursive call returns an empty list, not null, when an entry has no Replies
				// element.
				List<AnnReview> comments = readReviewsElement(xmlDoc, REVIEW_REPLIES_ITEM, reviewNode);

				if (comments != null) {

					for (AnnReview replyItem : comments) {

						item.getReplies().add(replyItem);
					}
				}

				list.add(item);
			}
		}

		return list;
	}

	/**
	 * A missing element returns defaultvalue itself. An existing one gives a new LeadSizeD whose
	 * absent Width or Height is taken from defaultvalue, which must therefore not be null.
	 */
	public static LeadSizeD readSizeElement(Document xmlDoc, String tagName, Node parent, LeadSizeD defaultvalue) {

		LeadSizeD size = defaultvalue;

		Node node = getFirstMatchingChild(xmlDoc, tagName, parent);

		if (node != null) {

			double width = readNumericElement(xmlDoc, WIDTH, node, defaultvalue.getWidth());
			double height = readNumericElement(xmlDoc, HEIGHT, node, defaultvalue.getHeight());

			size = new LeadSizeD(width, height);
		}

		return size;
	}

	/**
	 * Every typed reader is built on this scalar read. It returns the trimmed first-child value of
	 * the named direct child, or defaultvalue when there is no such child or it has no children.
	 */
	public static String readStringElement(Document xmlDoc, String tagName, Node parent, String defaultvalue) {

		String resultValue = defaultvalue;

		Node node = getFirstMatchingChild(xmlDoc, tagName, parent);

		if (node != null) {
			resultValue = getStringValue(node, defaultvalue);
		}
		// Map the stored object type names to the Java engine package
		if (tagName.compareTo(TYPE) == 0) {
			// Replacement order matters: a stored "Belvira.Annotations.Core" is first lowercased
			// and then rewritten by the last replacement. Both stored prefixes therefore end up as
			// belvira.annotations.engine, so "Belvira.Annotations.Core.AnnLineObject" becomes
			// "belvira.annotations.engine.AnnLineObject". The mapping also applies to defaultvalue
			// when the element is missing.
			resultValue = resultValue.replaceAll("Belvira.Annotations.Core", "belvira.annotations.core").replaceAll("Belvira.Annotations.Engine", "belvira.annotations.engine")
					.replaceAll("belvira.annotations.core", "belvira.annotations.engine");
		}

		return resultValue;
	}

	/**
	 * Returns null when the element is missing, even when defaultvalue is given. defaultvalue, or
	 * a transparent one-unit solid stroke when it is null, only fills in properties that an
	 * existing Stroke element lacks. The dash array comes from readDashArrayElement and is null
	 * when Dashes is absent.
	 */
	public static AnnStroke readStrokeElement(Document xmlDoc, String tagName, Node parent, AnnStroke defaultvalue) {
		AnnStroke stroke = null;

		AnnStroke nothing = new AnnStroke(new AnnSolidColorBrush("transparent"), new LeadLengthD(1.0));
		AnnStroke defStroke = defaultvalue != null ? defaultvalue : nothing;

		Node strokeNode = getFirstMatchingChild(xmlDoc, tagName, parent);

		if (strokeNode != null) {

			stroke = new AnnStroke();

			stroke.setStroke(readBrushElement(xmlDoc, FILL, strokeNode, defStroke.getStroke()));
			stroke.setStrokeThickness(
					readLengthElement(xmlDoc, ANN_THICKNESS_TYPE, strokeNode, defStroke.getStrokeThickness()));

			stroke.setStrokeDashCap(AnnStrokeLineCap.forValue(
					Utils.enumParse(AnnStrokeLineCap.class,
							readStringElement(xmlDoc, DASH_CAP, strokeNode,
									Utils.enumToString(AnnStrokeLineCap.class, defStroke.getStrokeDashCap().getValue())))));
			stroke.setStrokeStartLineCap(AnnStrokeLineCap.forValue(
					Utils.enumParse(AnnStrokeLineCap.class,
							readStringElement(xmlDoc, START_LINE_CAP, strokeNode,
									Utils.enumToString(AnnStrokeLineCap.class, defStroke.getStrokeStartLineCap().getValue())))));
			stroke.setStrokeEndLineCap(AnnStrokeLineCap.forValue(
					Utils.enumParse(AnnStrokeLineCap.class,
							readStringElement(xmlDoc, END_LINE_CAP, strokeNode,
									Utils.enumToString(AnnStrokeLineCap.class, defStroke.getStrokeEndLineCap().getValue())))));

			stroke.setStrokeLineJoin(AnnStrokeLineJoin.forValue(
					Utils.enumParse(AnnStrokeLineJoin.class,
							readStringElement(xmlDoc, LINE_JOIN, strokeNode,
									Utils.enumToString(AnnStrokeLineJoin.class, defStroke.getStrokeLineJoin().getValue())))));
			stroke.setStrokeMiterLimit(
					readNumericElement(xmlDoc, MITER_LIMIT, strokeNode, defStroke.getStrokeMiterLimit()));
			stroke.setStrokeDashOffset(
					readNumericElement(xmlDoc, DASH_OFFSET, strokeNode, defStroke.getStrokeDashOffset()));

			stroke.setStrokeDashArray(readDashArrayElement(xmlDoc, DASH_ARRAY, strokeNode));

			stroke.setStrokeAlignment(AnnStrokeAlignment.forValue(
					Utils.enumParse(AnnStrokeAlignment.class,
							readStringElement(xmlDoc, STROKE_ALIGNMENT, strokeNode,
									Utils.enumToString(AnnStrokeAlignment.class, defStroke.getStrokeAlignment().getValue())))));
		}

		return stroke;
	}

	/**
	 * Reads Top, Left, Bottom and Right by name, so child order does not matter, and passes them
	 * to the AnnThickness constructor in left, top, right, bottom order. A missing element returns
	 * defaultvalue itself, which must not be null.
	 */
	public static AnnThickness readThicknessElement(Document xmlDoc, String tagName, Node parent, AnnThickness defaultvalue) {

		AnnThickness thickness = defaultvalue;

		Node thicknessNode = getFirstMatchingChild(xmlDoc, tagName, parent);

		if (thicknessNode != null) {

			double top = readNumericElement(xmlDoc, TOP, thicknessNode, defaultvalue.getTop());
			double left = readNumericElement(xmlDoc, LEFT, thicknessNode, defaultvalue.getLeft());
			double bottom = readNumericElement(xmlDoc, BOTTOM, thicknessNode, defaultvalue.getBottom());
			double right = readNumericElement(xmlDoc, RIGHT, thicknessNode, defaultvalue.getRight());

			thickness = new AnnThickness(left, top, right, bottom);
		}

		return thickness;
	}

	/**
	 * Formats with Utils.toStringInvariantCulture, the same form writeNumericElement uses.
	 */
	public static void setAttributeDoubleValue(Node node, String attrName, double value) {

		setAttributeValue(node, attrName, Utils.toStringInvariantCulture(value));
	}

	/**
	 * Only Elements carry attributes; for any other node kind the call does nothing.
	 */
	public static void setAttributeValue(Node node, String attrName, String value) {

		Element _elem = node instanceof Element ? (Element) node : null;

		if (_elem != null) {
			_elem.setAttribute(attrName, value);
		}
	}

	/**
	 * Serializes the whole document with a default TransformerFactory transformer, which copies
	 * the DOM to a string unchanged. Any failure is rethrown as a RasterException.
	 */
	public static String toXml(Document doc) {
		try {

			StringWriter stringWriter = new StringWriter();
			DOMSource source = new DOMSource(doc);
			StreamResult result = new StreamResult(stringWriter);
			TransformerFactory transformerFactory = TransformerFactory.newInstance();
			Transformer transformer = transformerFactory.newTransformer();
			transformer.transform(source, result);
			stringWriter.flush();
			stringWriter.close();
			return stringWriter.toString();

		} catch (Throwable e) {
			throw RasterException.fromThrowable(e);
		}
	}

	/**
	 * Writes "true" or "false" in lowercase, a form readBooleanElement parses back.
	 */
	public static void writeBooleanElement(Document xmlDoc, String tagName, Node parent, boolean value) {
		writeStringElement(xmlDoc, tagName, parent, Utils.toLowerCase(Boolean.valueOf(value).toString()));
	}

	/**
	 * Always appends a tagName wrapper element. A solid or hatch brush adds its own child element;
	 * anything else is cast to a linear gradient brush, so the brush must be one of the three
	 * kinds or null. A null brush leaves the wrapper empty, and readBrushElement then returns its
	 * default for it.
	 */
	public static void writeBrushElement(Document xmlDoc, String tagName, Node parent, AnnBrush brush) {

		Element element = createElement(xmlDoc, tagName);

		AnnSolidColorBrush solidBrush = brush instanceof AnnSolidColorBrush ? (AnnSolidColorBrush) brush : null;

		if (solidBrush != null) {

			Element newElem = createElement(xmlDoc, ANN_SOLID_COLOR_BRUSH_TYPE);

			writeColorElement(xmlDoc, COLOR, newElem, solidBrush.getColor());
			appendChild(element, newElem);
		}

		else if (brush instanceof AnnHatchBrush) {

			AnnHatchBrush hatchBrush = (AnnHatchBrush) brush;
			if (hatchBrush != null) {

				Element newElem = createElement(xmlDoc, ANN_HATCH_BRUSH_TYPE);

				writeColorElement(xmlDoc, FOREGROUND_COLOR, newElem, hatchBrush.getForegroundColor());
				writeColorElement(xmlDoc, BACKGROUND_COLOR, newElem, hatchBrush.getBackgroundColor());

				writeStringElement(xmlDoc, ANN_HATCH_STYLE, newElem,
						Utils.enumToString(AnnHatchStyle.class, hatchBrush.getHatchStyle().getValue()));
				appendChild(element, newElem);
			}
		}

		else {

			// A null brush reaches this cast, which succeeds for null, and the null test below
			// then skips the gradient child.
			AnnLinearGradientBrush gradientBrush = (AnnLinearGradientBrush) brush;
			if (gradientBrush != null) {

				Element newElem = createElement(xmlDoc, ANN_LINEAR_GRADIENT_BRUSH);

				writeStringElement(xmlDoc, LINEAR_GRADIENT_MODE, newElem,
						Utils.enumToString(AnnLinearGradientMode.class, gradientBrush.getLinearGradientMode().getValue()));

				writeGradientStops(xmlDoc, GRADIENT_STOPS, newElem, gradientBrush.getGradientStops());

				appendChild(element, newElem);
			}
		}

		appendChild(parent, element);
	}

	public static void writeColorElement(Document xmlDoc, String tagName, Node parent, String value) {

		writeStringElement(xmlDoc, tagName, parent, value);
	}

	/**
	 * A null array writes an empty Dashes element, which readDashArrayElement reads back as an
	 * empty array, not null. Each value becomes its own DASH_SIZE child in array order.
	 */
	public static void writeDashArrayElement(Document xmlDoc, String tagName, Node parent, double[] dashArray) {

		Element dashNode = createElement(xmlDoc, tagName);

		if (dashArray != null) {

			for (double val : dashArray) {

				writeNumericElement(xmlDoc, DASH_SIZE, dashNode, val);
			}
		}

		appendChild(parent, dashNode);
	}

	/**
	 * Encodes the bytes as Base64 text for readDataElement to decode.
	 */
	public static void writeDataElement(Document xmlDoc, String tagName, Node parent, byte[] data) {

		appendChild(parent, createTextNode(xmlDoc, tagName, Utils.toBase64String(data)));
	}

	public static void writeDateElement(Document xmlDoc, String tagName, Node parent, Date value) {
		appendChild(parent, createDateNode(xmlDoc, tagName, value));
	}

	public static void writeEmptyElement(Document xmlDoc, String tagName, Node parent) {
		appendChild(parent, createElement(xmlDoc, tagName));
	}

	/**
	 * A null font writes an empty element. readFontElement still treats that element as present
	 * and builds a new font entirely from its default.
	 */
	public static void writeFontElement(Document xmlDoc, String tagName, Node parent, AnnFont font) {
		Element fontNode = createElement(xmlDoc, tagName);

		if (font != null) {

			writeStringElement(xmlDoc, FAMILY_NAME, fontNode, font.getFontFamilyName());
			writeNumericElement(xmlDoc, SIZE, fontNode, font.getFontSize());
			writeStringElement(xmlDoc, STRETCH, fontNode,
					Utils.enumToString(AnnFontStretch.class, font.getFontStretch().getValue()));
			writeStringElement(xmlDoc, WEIGHT, fontNode,
					Utils.enumToString(AnnFontWeight.class, font.getFontWeight().getValue()));
			writeStringElement(xmlDoc, STYLE, fontNode,
					Utils.enumToString(AnnFontStyle.class, font.getFontStyle().getValue()));
			writeNumericElement(xmlDoc, TEXT_DECORATION, fontNode, font.getTextDecoration());
		}

		appendChild(parent, fontNode);
	}

	/**
	 * Each stop is written as an AnnGradientStop element holding an empty text node, then Color,
	 * then Offset. Those three child nodes pass the more-than-one-child test in
	 * readGradientStopsElement, and the offset uses the invariant-culture form that reader parses.
	 */
	public static void writeGradientStops(Document xmlDoc, String tagName, Node parent, AnnGradientStopCollection stops) {
		Element gradientNode = createElement(xmlDoc, tagName);

		for (AnnGradientStop stop : stops) {

			Node stopNode = createTextNode(xmlDoc, ANN_GRADIENT_STOP, "");

			Node colorNode = createTextNode(xmlDoc, COLOR, stop.getColor());
			Node offsetNode = createTextNode(xmlDoc, AnnXmlHelper.ANN_CONTAINER_OFFSET, Utils.toStringInvariantCulture(stop.getOffset()));

			appendChild(stopNode, colorNode);
			appendChild(stopNode, offsetNode);
			appendChild(gradientNode, stopNode);
		}

		appendChild(parent, gradientNode);
	}

	public static void writeIntegerElement(Document xmlDoc, String tagName, Node parent, int value) {
		writeStringElement(xmlDoc, tagName, parent, Integer.toString(value));
	}

	/**
	 * Writes the key first, inside the label element, because readLabelsElement uses the Key child
	 * to decide whether to keep an entry. The remaining fields mirror readLabelElement.
	 */
	public static void writeLabelElement(Document xmlDoc, String tagName, Node parent, AnnLabel label, String key) {
		Element node = createElement(xmlDoc, tagName);

		writeStringElement(xmlDoc, LABEL_KEY, node, key);
		writeBooleanElement(xmlDoc, IS_VISIBLE, node, label.isVisible());
		writeNumericElement(xmlDoc, LABEL_RESTRICTION, node, label.getRestrictionMode());
		writeStringElement(xmlDoc, TEXT, node, label.getText());
		writePointElement(xmlDoc, ORIGINAL_POSITION, node, label.getOriginalPosition());
		writePointElement(xmlDoc, OFFSET, node, label.getOffset());
		writeBrushElement(xmlDoc, TEXT_BACKGROUND, node, label.getBackground());
		writeBrushElement(xmlDoc, TEXT_FOREGROUND, node, label.getForeground());
		writeFontElement(xmlDoc, FONT, node, label.getFont());
		writeBooleanElement(xmlDoc, OFFSET_HEIGHT, node, label.getOffsetHeight());
		writeNumericElement(xmlDoc, AnnXmlHelper.LABEL_POSITION_MODE, node, label.getPositionMode().getValue());
		appendChild(parent, node);
	}

	/**
	 * Writes one Label element per map entry in the map's iteration order, each carrying its key.
	 * An empty map yields an empty Labels element.
	 */
	public static void writeLabelsElement(Document xmlDoc, String tagName, Node parent, Map<String, AnnLabel> labels) {
		Element labelsNode = createElement(xmlDoc, tagName);

		for (String labelOriginalPosition : labels.keySet()) {

			writeLabelElement(xmlDoc, ANN_LABEL_TYPE, labelsNode, labels.get(labelOriginalPosition), labelOriginalPosition);

		}

		appendChild(parent, labelsNode);
	}

	/**
	 * Writes the length's raw number in Utils.doubleToString form. readLengthElement reads it back
	 * as a plain number.
	 */
	public static void writeLengthElement(Document xmlDoc, String tagName, Node parent, LeadLengthD value) {

		appendChild(parent, createTextNode(xmlDoc, tagName, Utils.doubleToString(value.getValue())));
	}

	/**
	 * A null media writes nothing, which readMediaElement reads back as null.
	 */
	public static void writeMediaElement(Document xmlDoc, String tagName, Node parent, AnnMedia media) {

		if (media != null) {

			Node node = createElement(xmlDoc, tagName);

			writeStringElement(xmlDoc, MEDIA_SOURCE1, node, media.getSource1());
			writeStringElement(xmlDoc, MEDIA_TYPE1, node, media.getType1());
			writeStringElement(xmlDoc, MEDIA_SOURCE2, node, media.getSource2());
			writeStringElement(xmlDoc, MEDIA_TYPE2, node, media.getType2());
			writeStringElement(xmlDoc, MEDIA_SOURCE3, node, media.getSource3());
			writeStringElement(xmlDoc, MEDIA_TYPE3, node, media.getType3());

			appendChild(parent, node);
		}
	}

	/**
	 * Always uses the Item layout: each entry becomes an Item element holding an empty text node,
	 * a Key and a Value, in the map's iteration order. A null value is written as empty text.
	 */
	public static void writeMetadataElement(Document xmlDoc, String tagName, Node parent, Map<String, String> metadata) {
		Element node = createElement(xmlDoc, tagName);

		for (String key : metadata.keySet()) {

			Node recordNode = createTextNode(xmlDoc, DICTIONARY_ITEM, "");

			Node keyNode = createTextNode(xmlDoc, DICTIONARY_KEY, key);
			Node valueNode = createTextNode(xmlDoc, DICTIONARY_VALUE, metadata.get(key));

			appendChild(recordNode, keyNode);
			appendChild(recordNode, valueNode);
			appendChild(node, recordNode);
		}

		appendChild(parent, node);
	}

	public static void writeNumericElement(Document xmlDoc, String tagName, Node parent, double value) {
		writeStringElement(xmlDoc, tagName, parent, Utils.toStringInvariantCulture(value));
	}

	/**
	 * Takes no data: it writes the fields of a newly constructed AnnOnLoadData, so the output
	 * always holds the default rotate angle, scales and offset.
	 */
	public static void writeOnLoadElement(Document xmlDoc, String tagName, Node parent) {

		AnnOnLoadData data = new AnnOnLoadData();

		Element element = createElement(xmlDoc, tagName);

		writeNumericElement(xmlDoc, ROTATE_ANGLE, element, data.getRotateAngle());
		writeNumericElement(xmlDoc, SCALE_X, element, data.getScaleX());
		writeNumericElement(xmlDoc, SCALE_Y, element, data.getScaleY());
		writePointElement(xmlDoc, OFFSET, element, data.getOffset());

		appendChild(parent, element);
	}

	/**
	 * A null picture writes nothing and reads back as null. Null picture data is written as empty
	 * text, which readPictureElement turns back into null.
	 */
	public static void writePictureElement(Document xmlDoc, String tagName, Node parent, AnnPicture picture) {
		if (picture != null) {

			Element element = createElement(xmlDoc, tagName);

			writeStringElement(xmlDoc, PICTURE_DATA, element, picture.getPictureData());
			writeStringElement(xmlDoc, PICTURE_SOURCE, element, picture.getSource());
			writeNumericElement(xmlDoc, PICTURE_WIDTH, element, picture.getWidth());
			writeNumericElement(xmlDoc, PICTURE_HEIGHT, element, picture.getHeight());

			appendChild(parent, element);
		}
	}

	/**
	 * Writes X then Y with Utils.toStringInvariantCulture; the point must not be null.
	 */
	public static void writePointElement(Document xmlDoc, String tagName, Node parent, LeadPointD point) {
		Element node = createElement(xmlDoc, tagName);

		Node xNode = createTextNode(xmlDoc, X, Utils.toStringInvariantCulture(point.getX()));
		Node yNode = createTextNode(xmlDoc, Y, Utils.toStringInvariantCulture(point.getY()));

		appendChild(node, xNode);
		appendChild(node, yNode);

		appendChild(parent, node);
	}

	/**
	 * Names each entry Point, though readPointsElement ignores entry names and reads every element
	 * child.
	 */
	public static void writePointsElement(Document xmlDoc, String tagName, Node parent, LeadPointCollection points) {
		Element pointsNode = createElement(xmlDoc, tagName);

		for (LeadPointD point : points) {

			writePointElement(xmlDoc, LEAD_POINT_TYPE, pointsNode, point);

		}

		appendChild(parent, pointsNode);
	}

	/**
	 * A null list appends nothing at all, while an empty list still appends an empty element; null
	 * items are skipped. Each entry is built with createTextNode, so it starts with an empty text
	 * node. Replies are written recursively only when the list is non-empty, and a missing Replies
	 * element reads back as no replies.
	 */
	public static void writeReviewsElement(Document xmlDoc, String tagName, Node parent, List<AnnReview> reviews) {
		Element node = createElement(xmlDoc, tagName);

		if (reviews != null) {

			for (AnnReview item : reviews) {

				if (item == null) {

					continue;
				}

				Node subNode = createTextNode(xmlDoc, REVIEW_ITEM, "");

				writeStringElement(xmlDoc, REVIEW_AUTHOR_ITEM, subNode, item.getAuthor());
				writeDateElement(xmlDoc, REVIEW_DATE_ITEM, subNode, item.getDate());
				writeStringElement(xmlDoc, REVIEW_STATUS_ITEM, subNode, item.getStatus());
				writeBooleanElement(xmlDoc, REVIEW_IS_CHECKED_ITEM, subNode, item.isChecked());
				writeStringElement(xmlDoc, REVIEW_COMMENT_ITEM, subNode, item.getComment());

				if (item.getReplies() != null && item.getReplies().size() > 0) {

					writeReviewsElement(xmlDoc, REVIEW_REPLIES_ITEM, subNode, item.getReplies());
				}

				appendChild(node, subNode);
			}

			appendChild(parent, node);

		}
	}

	/**
	 * Width and Height are formatted with Utils.doubleToString and read back by name through
	 * readSizeElement.
	 */
	public static void writeSizeElement(Document xmlDoc, String tagName, Node parent, LeadSizeD size) {
		Element node = createElement(xmlDoc, tagName);

		Node widthNode = createTextNode(xmlDoc, WIDTH, Utils.doubleToString(size.getWidth()));
		Node heightNode = createTextNode(xmlDoc, HEIGHT, Utils.doubleToString(size.getHeight()));

		appendChild(node, widthNode);
		appendChild(node, heightNode);

		appendChild(parent, node);
	}

	/**
	 * Every typed writer is built on this scalar write. For the TYPE tag it rewrites the lowercase
	 * package prefixes to their capitalized stored form, the reverse of readStringElement:
	 * "belvira.annotations.engine.AnnTextObject" is written as
	 * "Belvira.Annotations.Engine.AnnTextObject". For other tags a null value becomes empty text.
	 */
	public static void writeStringElement(Document xmlDoc, String tagName, Node parent, String value) {

		// Store object type names with the .NET namespace casing
		if (tagName.compareTo(TYPE) == 0) {
			String capitalLeArtype = "belvira.annotations.core";
			String capitalLeType = "belvira.annotations.engine";
			value = value.replaceAll(capitalLeArtype, "Belvira.Annotations.Core").replaceAll(capitalLeType, "Belvira.Annotations.Engine");
		}
		appendChild(parent, createTextNode(xmlDoc, tagName, value));
	}

	/**
	 * A null stroke writes an empty element. readStrokeElement reads that back as a new stroke
	 * built wholly from its default, not as null. Children are matched by name on reading, so
	 * their order here is free.
	 */
	public static void writeStrokeElement(Document xmlDoc, String tagName, Node parent, AnnStroke stroke) {

		Element node = createElement(xmlDoc, tagName);

		if (stroke != null) {

			writeBrushElement(xmlDoc, FILL, node, stroke.getStroke());
			// Thickness is written as a plain number and read back through readLengthElement.
			writeNumericElement(xmlDoc, ANN_THICKNESS_TYPE, node, stroke.getStrokeThickness().getValue());

			// The miter limit is cast to int before writing, so a limit of 4.5 is stored as 4.
			writeNumericElement(xmlDoc, MITER_LIMIT, node, (int) stroke.getStrokeMiterLimit());

			writeStringElement(xmlDoc, DASH_CAP, node,
					Utils.enumToString(AnnStrokeLineCap.class, stroke.getStrokeDashCap().getValue()));
			writeStringElement(xmlDoc, START_LINE_CAP, node,
					Utils.enumToString(AnnStrokeLineCap.class, stroke.getStrokeStartLineCap().getValue()));
			writeStringElement(xmlDoc, END_LINE_CAP, node,
					Utils.enumToString(AnnStrokeLineCap.class, stroke.getStrokeEndLineCap().getValue()));

			writeStringElement(xmlDoc, LINE_JOIN, node,
					Utils.enumToString(AnnStrokeLineJoin.class, stroke.getStrokeLineJoin().getValue()));

			writeNumericElement(xmlDoc, DASH_OFFSET, node, stroke.getStrokeDashOffset());

			writeDashArrayElement(xmlDoc, DASH_ARRAY, node, stroke.getStrokeDashArray());

			writeStringElement(xmlDoc, STROKE_ALIGNMENT, node,
					Utils.enumToString(AnnStrokeAlignment.class, stroke.getStrokeAlignment().getValue()));
		}

		appendChild(parent, node);
	}

	/**
	 * Children are written top, left, bottom, right; readThicknessElement finds them by name.
	 */
	public static void writeThicknessElement(Document xmlDoc, String tagName, Node parent, AnnThickness thickness) {
		Element node = createElement(xmlDoc, tagName);

		Node topNode = createTextNode(xmlDoc, TOP, Utils.doubleToString(thickness.getTop()));
		Node leftNode = createTextNode(xmlDoc, LEFT, Utils.doubleToString(thickness.getLeft()));
		Node bottomNode = createTextNode(xmlDoc, BOTTOM, Utils.doubleToString(thickness.getBottom()));
		Node rightNode = createTextNode(xmlDoc, RIGHT, Utils.doubleToString(thickness.getRight()));

		appendChild(node, topNode);
		appendChild(node, leftNode);
		appendChild(node, bottomNode);
		appendChild(node, rightNode);

		appendChild(parent, node);
	}

	/**
	 * Element.getElementsByTagName and Document.getElementsByTagName return all descendants with
	 * the name in document order, not only children, which is why callers filter with isParent.
	 * The parent is expected to be an Element or a Document.
	 */
	private static NodeList findElementsByTag(Node parent, String tagName) {

		if (parent instanceof Element) {
			Element doc = (Element) parent;
			return doc.getElementsByTagName(tagName);
		} else if (parent instanceof Document) {
			Document doc = (Document) parent;
			return doc.getElementsByTagName(tagName);
		}
		return null;
	}

	// Reads an Item element with Key and Value children into the map
	private static void readMetadataItem(Document xmlDoc, Node parent, Map<String, String> data) {

		// An Item contributes an entry only when it has both a Key and a Value child. The key text
		// is trimmed, so " A " and "A" are the same key.
		Node keyNode = getFirstMatchingChild(xmlDoc, DICTIONARY_KEY, parent);

		if (keyNode != null) {

			String key = getInnerText(keyNode);

			Node valueNode = getFirstMatchingChild(xmlDoc, DICTIONARY_VALUE, parent);

			if (valueNode != null) {

				data.put(key, getInnerText(valueNode));
			}
		}
	}

	// Attributes

	public static final String ASSEMBLY_NAME = "AssemblyName";
	public static final String GROUP_NAME = "GroupName";
	/**
	 * readStringElement and writeStringElement rewrite the value of this tag between the
	 * capitalized stored package names and the lowercase Java ones.
	 */
	public static final String TYPE = "ObjectType";
	public static final String USER_ID = "UserId";
	/**
	 * KEY, DICTIONARY_KEY and LABEL_KEY share the text "Key", so they match the same elements.
	 */
	public static final String KEY = "Key";
	public static final String GUID = "Guid";

	// Type headers

	public static final String RUBBER_STAMP_TYPE = "RubberStampType";
	public static final String STYLE_CLOSED = "StyleClosed";
	public static final String STYLE_LENGTH = "StyleLength";
	/**
	 * Holds the integer that readEndingStyleElement maps to a line-ending class.
	 */
	public static final String STYLE_ID = "StyleId";
	public static final String STYLE_REVERSED = "StyleReversed";
	public static final String START_LINE_STYLE = "StartLineStyle";
	public static final String END_LINE_STYLE = "EndLineStyle";
	/**
	 * Metadata entries are written as Item elements, and readMetadataElement tells this layout
	 * apart from others by this name.
	 */
	public static final String DICTIONARY_ITEM = "Item";
	public static final String DICTIONARY_KEY = "Key";
	public static final String DICTIONARY_VALUE = "Value";
	public static final String BORDER_STYLE = "BorderStyle";
	public static final String ORIGINAL_POSITION = "OriginalPosition";
	public static final String ON_LOAD = "OnLoad";
	public static final String ROTATE_ANGLE = "RotateAngle";
	public static final String SCALE_X = "ScaleX";
	public static final String SCALE_Y = "ScaleY";
	public static final String CALIBRATION_UNIT = "CalibrationUnit";
	public static final String CUSTOM_UNIT_PER_INCH = "CustomUnitPerInch";
	public static final String ANGULAR_UNIT = "AngularUnit";
	public static final String CUSTOM_UNIT_ABBREVIATION = "CustomUnitAbbreviation";
	public static final String ANGULAR_UNIT_ABBREVIATION = "AngularUnitAbbreviation";
	public static final String ANGLE_PRECISION = "AnglePrecision";
	public static final String ACUTE = "Acute";
	public static final String UNIT_ABBREVIATION = "UnitAbbreviation";
	public static final String MEASUREMENT_UNIT = "MeasurementUnit";
	public static final String IS_SELECTED = "IsSelected";

	public static final String OBJECT_TAG = "ObjectTag";
	public static final String PRECISION = "Precision";
	public static final String ARROW_LENGTH = "ArrowLength";
	public static final String ARROW_POSITION = "ArrowPosition";
	public static final String SHOW_ARROW = "ShowArrow";
	public static final String FIXED_POINTER = "FixedPointer";
	public static final String LABEL_RESTRICTION = "LabelRestriction";
	public static final String OBJECT_ID = "ObjectId";
	public static final String GAUGE_LENGTH = "GaugeLength";
	public static final String SHOW_GAUGE = "ShowGauge";
	public static final String DPIX = "DpiX";
	public static final String DPIY = "DpiY";
	public static final String KNEE_LENGTH = "KneeLength";
	public static final String ARC_RADIUS = "ArcRadius";
	public static final String SHOW_ARC = "ShowArc";
	public static final String FIXED_STATE_OPERATIONS = "FixedStateOperations";
	public static final String ROTATE_CENTER = "RotateCenter";
	public static final String ROTATE_GRIPPER = "RotateGripper";
	public static final String HYPERLINK = "Hyperlink";
	public static final String ANN_CALIBRATION_SCALE = "CalibrationScale";
	public static final String START_DRAWING_ANGLE = "StartDrawingAngle";
	public static final String IS_VISIBLE = "IsVisible";
	public static final String LABEL_POSITION_MODE = "LabelPositionMode";

	public static final String IS_ENABLED = "IsEnabled";
	public static final String IS_LOCKED = "IsLocked";
	public static final String IS_CLOSED = "IsClosed";
	public static final String IS_ENCRYPTED = "IsEncrypted";
	public static final String IS_RESTRICTED = "IsRestricted";

	// Object headers

	public static final String LEAD_POINT_TYPE = "Point";
	public static final String LEAD_POINTS_TYPE = "Points";
	public static final String ANN_STROKE_TYPE = "Stroke";
	public static final String ANN_CONTAINER_SIZE = "Size";
	/**
	 * Shares the text "Offset" with OFFSET. Gradient stops and labels both use it, and the
	 * direct-child lookup keeps a stop's Offset apart from any other Offset in the tree.
	 */
	public static final String ANN_CONTAINER_OFFSET = "Offset";
	public static final String ANN_CHILDREN_TYPE = "Objects";
	/**
	 * Tag under which a stroke's thickness is stored as a plain number.
	 */
	public static final String ANN_THICKNESS_TYPE = "Thickness";
	public static final String ANN_ANNOTATIONS_TYPE = "Annotations";
	public static final String ANN_OBJECT_TYPE = "Object";
	public static final String ANN_CONTAINER_TYPE = "Container";
	public static final String ANN_LABELS_TYPE = "Labels";
	public static final String REVIEWS = "Reviews";
	public static final String ANN_LABEL_TYPE = "Label";
	public static final String ANN_SOLID_COLOR_BRUSH_TYPE = "SolidColorBrush";
	public static final String ANN_SELECTION_STROKE_TYPE = "SelectionStroke";
	public static final String METADATA = "Metadata";
	public static final String ANN_VERSION_TYPE = "Version";
	public static final String ANN_CONTAINER_PAGE_NUMBER_TYPE = "PageNumber";
	public static final String ANN_CONTAINER_USER_DATA = "UserData";
	/**
	 * Name written for each gradient stop; readGradientStopsElement reads any element child, so
	 * the name is not checked on reading.
	 */
	public static final String ANN_GRADIENT_STOP = "AnnGradientStop";
	public static final String ANN_HATCH_BRUSH_TYPE = "AnnHatchBrush";
	public static final String ANN_HATCH_STYLE = "AnnHatchStyle";
	public static final String REVIEW_AUTHOR_ITEM = "Author";
	public static final String REVIEW_COMMENT_ITEM = "Comment";
	public static final String REVIEW_DATE_ITEM = "Date";
	public static final String REVIEW_IS_CHECKED_ITEM = "IsChecked";
	public static final String REVIEW_REPLIES_ITEM = "Replies";
	public static final String REVIEW_STATUS_ITEM = "Status";
	public static final String REVIEW_ITEM = "Review";
	public static final String ANN_LINEAR_GRADIENT_BRUSH = "AnnLinearGradientBrush";
	public static final String ANN_LAYERS = "Layers";
	public static final String ANN_LAYER = "Layer";
	public static final String ANN_OBJECT_LAYER_ID = "LayerId";
	public static final String ANN_LAYER_ID = "Id";
	public static final String ANN_LAYER_NAME = "Name";

	// Stroke headers

	public static final String DASH_ARRAY = "Dashes";
	public static final String DASH_OFFSET = "DashOffset";
	public static final String LINE_JOIN = "LineJoin";
	public static final String MITER_LIMIT = "MiterLimit";
	public static final String END_LINE_CAP = "EndLineCap";
	public static final String START_LINE_CAP = "StartLineCap";
	public static final String DASH_CAP = "DashCap";
	/**
	 * Name written for each dash value; readDashArrayElement accepts any element child name.
	 */
	public static final String DASH_SIZE = "DashSize";
	public static final String STROKE_ALIGNMENT = "StrokeAlignment";

	// Picture headers

	public static final String PICTURE = "Picture";
	public static final String SHOW_PICTURE = "ShowPicture";
	public static final String PRIMARY_PICTURE = "PrimaryPicture";
	public static final String SECONDARY_PICTURE = "SecondaryPicture";
	public static final String PICTURE_DATA = "PictureData";
	public static final String PICTURE_SOURCE = "PictureSource";
	public static final String PICTURE_WIDTH = "PictureWidth";
	public static final String PICTURE_HEIGHT = "PictureHeight";

	// Media headers

	public static final String MEDIA_SOURCE1 = "Source1";
	public static final String MEDIA_TYPE1 = "MediaType1";
	public static final String MEDIA_SOURCE2 = "Source2";
	public static final String MEDIA_TYPE2 = "MediaType2";
	public static final String MEDIA_SOURCE3 = "Source3";
	public static final String MEDIA_TYPE3 = "MediaType3";

	// Brush headers

	public static final String COLOR = "Color";
	public static final String FOREGROUND_COLOR = "ForegroundColor";
	public static final String BACKGROUND_COLOR = "BackgroundColor";
	public static final String LINEAR_GRADIENT_MODE = "LinearGradientMode";
	public static final String GRADIENT_STOPS = "GradientStops";

	// Point header

	public static final String X = "X";
	public static final String Y = "Y";

	// Size header

	public static final String WIDTH = "Width";
	public static final String HEIGHT = "Height";

	// Thickness header

	public static final String TOP = "Top";
	public static final String LEFT = "Left";
	public static final String BOTTOM = "Bottom";
	public static final String RIGHT = "Right";

	// Tick marks headers

	public static final String TICK_MARKS_STROKE = "TickMarksStroke";
	public static final String TICK_MARKS_LENGTH = "TickMarksLength";
	public static final String SHOW_TICK_MARKS = "ShowTickMarks";

	// Tick value headers

	public static final String SHOW_SMALL_TICK_VALUE = "ShowSmallTickValue";
	public static final String SHOW_TICK_VALUE = "ShowTickValue";

	// Pointer headers

	public static final String POINTER_STYLE = "PointerStyle";
	public static final String POINTER_POSITION = "PointerPosition";
	public static final String POINTER_START = "PointerStart";
	public static final String POINTER_KNEE = "PointerKnee";
	public static final String USE_KNEE = "UseKnee";

	// Text Header

	public static final String TEXT = "Text";
	public static final String TEXT_FOREGROUND = "Foreground";
	public static final String TEXT_BACKGROUND = "Background";
	public static final String TEXT_DECORATION = "TextDecoration";
	public static final String TEXT_ROTATE = "TextRotate";

	// Font Header

	public static final String FONT = "Font";
	public static final String FAMILY_NAME = "FamilyName";
	/**
	 * Shares the text "Size" with ANN_CONTAINER_SIZE.
	 */
	public static final String SIZE = "Size";
	public static final String STYLE = "Style";
	public static final String STRETCH = "Stretch";
	public static final String WEIGHT = "Weight";

	// Label Header

	public static final String OFFSET = "Offset";
	public static final String OFFSET_HEIGHT = "OffsetHeight";
	/**
	 * The child of each label element that carries its map key.
	 */
	public static final String LABEL_KEY = "Key";

	public static final String MEDIA = "Media";
	public static final String RADIUS = "Radius";
	public static final String REDACT_IMAGE_DATA = "RedactImageData";
	public static final String EXPANDED = "Expanded";
	public static final String WORD_WRAP = "WordWrap";
	public static final String VERTICAL_ALIGNMENT = "VerticalAlignment";
	public static final String HORIZONTAL_ALIGNMENT = "HorizontalAlignment";
	public static final String VIEW_PERSPECTIVE = "ViewPerspective";
	public static final String CAN_TRANSLATE = "CanTranslate";
	public static final String CAN_SCALE = "CanScale";
	public static final String PADDING = "Padding";
	public static final String SHADOW_BORDER_WIDTH = "ShadowBorderWidth";
	public static final String DRAW_SHADOW = "DrawShadow";
	public static final String OPACITY = "Opacity";
	public static final String ENCRYPTOR = "Encryptor";
	public static final String PASSWORD = "Password";
	/**
	 * Wrapper tag for a stroke's brush inside a Stroke element.
	 */
	public static final String FILL = "Fill";
	public static final String FILL_RULE = "FillRule";

	public static final String TENSION = "Tension";
}
