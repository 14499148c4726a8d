package belvira.forms.recognition.internal;

import java.util.AbstractMap;
import java.util.List;

import belvira.ArgumentNullException;
import belvira.LeadRect;
import belvira.forms.common.OmrGrid;
import belvira.forms.common.OmrTimingPattern;
import belvira.internal.StringHelper;
import belvira.internal.XmlHelper;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Base class for every object that is extracted from a page.
 */
public abstract class FRObject {

	private LeadRect bounds = new LeadRect();
	private int weight;
	/**
	 * Processors use -1 for no label. A newly constructed object starts at 0 until
	 * updateProperties sets -1.
	 */
	private int label;
	private int id;
	private int zone;
	private int dpiX;
	private int dpiY;
	private int width;
	private int height;
	private Object tag;

	/**
	 * Public field behind getTimingPattern and setTimingPattern.
	 */
	public OmrTimingPattern _timingPattern;

	public FRObject() {
		// Weight defaults to 1; updateProperties overwrites it with the processor weight.
		weight = 1;
	}

	// Full used bounds of the object.
	public LeadRect getBounds() {
		// Returns a copy, so changing the result does not change the object.
		return bounds.clone();
	}

	public int getDpiX() {
		return dpiX;
	}

	public int getDpiY() {
		return dpiY;
	}

	public int getHeight() {
		return height;
	}

	public int getId() {
		return id;
	}

	public int getLabel() {
		return label;
	}

	private OmrGrid objectOmrGrid;

	public OmrGrid getObjectOmrGrid() {
		return objectOmrGrid;
	}

	public Object getTag() {
		return tag;
	}

	public OmrTimingPattern getTimingPattern() {
		return _timingPattern;
	}

	// The weight of the object, used when comparing two pages.
	public int getWeight() {
		return weight;
	}

	public int getWidth() {
		return width;
	}

	// The zone of the object.
	public int getZone() {
		return zone;
	}

	/**
	 * Receives the same values list that readXml read, after the base keys have been applied.
	 */
	public abstract void readXmlValues(Node xmlNode, List<AbstractMap.SimpleEntry<String, String>> values);

	// Reads the object from the given XML node.
	public void readXml(Node xmlNode) {

		if (xmlNode == null)
			throw new ArgumentNullException("node"); //$NON-NLS-1$
		
		// Missing keys keep the current field values, and unknown keys are left for readXmlValues.
		List<AbstractMap.SimpleEntry<String, String>> values = XmlHelper.readValues(xmlNode, "values", "value"); //$NON-NLS-1$ //$NON-NLS-2$

		// Read the base value
		for (AbstractMap.SimpleEntry<String, String> entry : values) {
			// These key names must stay equal to the ones writeXml writes.
			if (entry.getKey().equals("Id")) { //$NON-NLS-1$
				id = StringHelper.toInt32(entry.getValue());
			} else if (entry.getKey().equals("Zone")) { //$NON-NLS-1$
				zone = StringHelper.toInt32(entry.getValue());
			} else if (entry.getKey().equals("Bounds")) { //$NON-NLS-1$
				bounds = StringHelper.toRectangle(entry.getValue());
			} else if (entry.getKey().equals("Weight")) { //$NON-NLS-1$
				weight = StringHelper.toInt32(entry.getValue());
			} else if (entry.getKey().equals("Label")) { //$NON-NLS-1$
				label = StringHelper.toInt32(entry.getValue());
			} else if (entry.getKey().equals("DpiX")) { //$NON-NLS-1$
				dpiX = StringHelper.toInt32(entry.getValue());
			} else if (entry.getKey().equals("DpiY")) { //$NON-NLS-1$
				dpiY = StringHelper.toInt32(entry.getValue());
			} else if (entry.getKey().equals("Width")) { //$NON-NLS-1$
				width = StringHelper.toInt32(entry.getValue());
			} else if (entry.getKey().equals("Height")) { //$NON-NLS-1$
				height = StringHelper.toInt32(entry.getValue());
			}
		}
		// Give the derived classes a chance to read their data
		readXmlValues(xmlNode, values);
	}

	// Full used bounds of the object.
	public void setBounds(LeadRect value) {
		// Stores a copy. A null value throws NullPointerException.
		bounds = value.clone();
	}

	public void setDpiX(int value) {
		dpiX = value;
	}

	public void setDpiY(int value) {
		dpiY = value;
	}

	public void setHeight(int value) {
		height = value;
	}

	public void setId(int value) {
		id = value;
	}

	public void setLabel(int value) {
		label = value;
	}

	// The OMR Grid if this object is part of an OMR field.
	public void setObjectOmrGrid(OmrGrid value) {
		objectOmrGrid = value;
	}

	public void setTag(Object value) {
		tag = value;
	}

	public void setTimingPattern(OmrTimingPattern value) {
		_timingPattern = value;
	}

	// The weight of the object, used when comparing two pages.
	public void setWeight(int value) {
		weight = value;
	}

	public void setWidth(int value) {
		width = value;
	}

	// The zone of the object.
	public void setZone(int value) {
		zone = value;
	}

	/**
	 * Called with the values element after the base entries are appended, so derived entries
	 * follow them. Tag, OMR grid and timing pattern are not written, so readXml does not restore
	 * them.
	 */
	public abstract void writeXmlValues(Document xmlDoc, Element xmlNode);

	// Writes the object to the given XML node.
	public void writeXml(Document xmlDoc, Element xmlNode) {

		// Create a node for the object's values
		Element valuesNode = xmlDoc.createElement("values"); //$NON-NLS-1$

		// Write the object's values
		valuesNode.appendChild(XmlHelper.createValueElement(xmlDoc, "value", "Id", StringHelper.fromInt32(id))); //$NON-NLS-1$ //$NON-NLS-2$
		valuesNode.appendChild(XmlHelper.createValueElement(xmlDoc, "value", "Zone", StringHelper.fromInt32(zone))); //$NON-NLS-1$ //$NON-NLS-2$
		valuesNode.appendChild(XmlHelper.createValueElement(xmlDoc, "value", "Bounds", StringHelper.fromRectangle(bounds))); //$NON-NLS-1$ //$NON-NLS-2$
		valuesNode.appendChild(XmlHelper.createValueElement(xmlDoc, "value", "Weight", StringHelper.fromInt32(weight))); //$NON-NLS-1$ //$NON-NLS-2$
		valuesNode.appendChild(XmlHelper.createValueElement(xmlDoc, "value", "Label", StringHelper.fromInt32(label))); //$NON-NLS-1$ //$NON-NLS-2$
		valuesNode.appendChild(XmlHelper.createValueElement(xmlDoc, "value", "DpiX", StringHelper.fromInt32(dpiX))); //$NON-NLS-1$ //$NON-NLS-2$
		valuesNode.appendChild(XmlHelper.createValueElement(xmlDoc, "value", "DpiY", StringHelper.fromInt32(dpiY))); //$NON-NLS-1$ //$NON-NLS-2$
		valuesNode.appendChild(XmlHelper.createValueElement(xmlDoc, "value", "Width", StringHelper.fromInt32(width))); //$NON-NLS-1$ //$NON-NLS-2$
		valuesNode.appendChild(XmlHelper.createValueElement(xmlDoc, "value", "Height", StringHelper.fromInt32(height))); //$NON-NLS-1$ //$NON-NLS-2$

		// Write the values for the derived class
		writeXmlValues(xmlDoc, valuesNode);

		// Append the values to the parent node
		xmlNode.appendChild(valuesNode);
	}
}
