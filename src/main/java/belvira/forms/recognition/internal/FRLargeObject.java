/*
 * Holds one large blob found on a page: its area and the center of its bounding box. Both values
 * are saved and loaded as named XML value elements.
 */
package belvira.forms.recognition.internal;

import java.util.AbstractMap;
import java.util.List;

import belvira.LeadPoint;
import belvira.internal.StringHelper;
import belvira.internal.XmlHelper;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class FRLargeObject extends FRObject {

	private int area;
	private LeadPoint center;
	
	public FRLargeObject() {
		super();
		// The center starts as a new LeadPoint, so getCenter and writeXmlValues have a point to
		// use before any setter runs.
		center = new LeadPoint();
	}
	
	public int getArea() {
		return area;
	}
	
	/**
	 * The getter returns a clone and the setter stores a clone, so changing a caller's LeadPoint
	 * does not change the stored center.
	 */
	public LeadPoint getCenter() {
		return center.clone();
	}

	public void setArea(int area) {
		this.area = area;
	}
	
	public void setCenter(LeadPoint center) {
		this.center = center.clone();
	}
	
	@Override
	public void writeXmlValues(Document document, Element objectElement)
	{
		objectElement.appendChild(XmlHelper.createValueElement(document, "value", "Center", StringHelper.fromPoint(center)));
		objectElement.appendChild(XmlHelper.createValueElement(document, "value", "Area", StringHelper.fromInt32(area)));
	}
	
	@Override
	public void readXmlValues(Node objectNode, List<AbstractMap.SimpleEntry<String, String>> valueNodes)
	{
		// Keys other than Center and Area are skipped, and an absent key leaves the current value
		// unchanged.
		for (AbstractMap.SimpleEntry<String, String> pair : valueNodes) {
			if (pair.getKey().equals("Center")) {
				center = StringHelper.toPoint(pair.getValue());
			} else if (pair.getKey().equals("Area")) {
				area = StringHelper.toInt32(pair.getValue());
			}
		}
	}
}
