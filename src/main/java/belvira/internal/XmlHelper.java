package belvira.internal;

import java.io.StringWriter;
import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.List;

import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;
import javax.xml.xpath.XPath;
import javax.xml.xpath.XPathFactory;

import org.w3c.dom.Attr;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

import belvira.RasterException;

/**
 * XML helpers. A named value is an element with a "name" and a "value" attribute, for example
 * {@code <value name="Version" value="3"/>}.
 */
public final class XmlHelper {

    private XmlHelper() {
    }

    /**
     * Creates an element tagName holding one named value.
     */
    public static Element createValueElement(Document document, String tagName, String name, String value) {
        Element element = document.createElement(tagName);
        element.setAttribute("name", name);
        element.setAttribute("value", value);
        return element;
    }

    /**
     * Creates an attribute with a value.
     */
    public static Attr createAttribute(Document document, String name, String value) {
        Attr attribute = document.createAttribute(name);
        attribute.setValue(value);
        return attribute;
    }

    /**
     * Reads the named values of the tagName elements inside the first groupName child of the node. The names
     * are interned strings.
     */
    public static List<AbstractMap.SimpleEntry<String, String>> readValues(Node node, String groupName,
            String tagName) {
        NodeList children = node.getChildNodes();
        for (int i = 0; i < children.getLength(); i++) {
            Node child = children.item(i);
            if (child.getNodeType() == Node.ELEMENT_NODE && groupName.equals(child.getNodeName())) {
                return readValuesDirect(null, child, tagName);
            }
        }
        return new ArrayList<AbstractMap.SimpleEntry<String, String>>();
    }

    /**
     * Reads the named values of the tagName child elements of the node. The names are interned strings.
     */
    public static List<AbstractMap.SimpleEntry<String, String>> readValuesDirect(XPath xpath, Node node,
            String tagName) {
        List<AbstractMap.SimpleEntry<String, String>> values = new ArrayList<AbstractMap.SimpleEntry<String, String>>();
        NodeList children = node.getChildNodes();
        for (int i = 0; i < children.getLength(); i++) {
            Node child = children.item(i);
            if (child.getNodeType() == Node.ELEMENT_NODE && tagName.equals(child.getNodeName())) {
                Element element = (Element) child;
                values.add(new AbstractMap.SimpleEntry<String, String>(element.getAttribute("name").intern(),
                        element.getAttribute("value")));
            }
        }
        return values;
    }

    /**
     * Creates an XPath evaluator.
     */
    public static XPath createXPath() {
        return XPathFactory.newInstance().newXPath();
    }

    /**
     * Returns the document as XML text.
     */
    public static String getDocumentText(Document document) {
        try {
            Transformer transformer = TransformerFactory.newInstance().newTransformer();
            transformer.setOutputProperty(OutputKeys.ENCODING, "UTF-8");
            StringWriter writer = new StringWriter();
            transformer.transform(new DOMSource(document), new StreamResult(writer));
            return writer.toString();
        } catch (Exception ex) {
            throw RasterException.fromThrowable(ex);
        }
    }
}
