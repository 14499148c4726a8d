/*
 * Holds one line segment found on a page: its start, center and end points, its length and whether
 * it is horizontal. All five are saved and loaded as named XML value elements.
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

public class FRLineObject extends FRObject {
	private LeadPoint start;
	private LeadPoint center;
	private LeadPoint end;
	private int length;
	private boolean horizontal;
	
	public FRLineObject() {
		super();
		// Each point starts as a new LeadPoint, so the getters and writeXmlValues have a point to
		// use before any setter runs.
		start =  new LeadPoint();
		center = new LeadPoint();
		end = new LeadPoint();
	}
	
	/**
	 * Point getters return clones and setters store clones, so a caller's LeadPoint is never
	 * shared with this object.
	 */
	public LeadPoint getCenter() {
		return center.clone();
	}
	
	public LeadPoint getEnd() {
		return end.clone();
	}
	
	public int getLength() {
		return length;
	}
	
	public LeadPoint getStart() {
		return start.clone();
	}
	
	public boolean isHorizontal() {
		return horizontal;
	}
	
	public void setCenter(LeadPoint center) {
		this.center = center.clone();
	}
	
	public void setEnd(LeadPoint end) {
		this.end = end.clone();
	}
	
	public void setHorizontal(boolean horizontal) {
		this.horizontal = horizontal;
	}

	public void setLength(int length) {
		this.length = length;
	}
	
	public void setStart(LeadPoint start) {
		this.start = start.clone();
	}
	
	@Override
	public void writeXmlValues(Document document, Element objectElement)
	{
		// Writes Start, Center, End, Length and IsHorizontal; readXmlValues accepts the same keys
		// in any order.
		objectElement.appendChild(XmlHelper.createValueElement(document, "value", "Start", StringHelper.fromPoint(start)));
		objectElement.appendChild(XmlHelper.createValueElement(document, "value", "Center", StringHelper.fromPoint(center)));
		objectElement.appendChild(XmlHelper.createValueElement(document, "value", "End", StringHelper.fromPoint(end)));
		objectElement.appendChild(XmlHelper.createValueElement(document, "value", "Length", StringHelper.fromInt32(length)));
		objectElement.appendChild(XmlHelper.createValueElement(document, "value", "IsHorizontal", StringHelper.fromBoolean(horizontal)));
	}
	
	@Override
	public void readXmlValues(Node objectNode, List<AbstractMap.SimpleEntry<String, String>> valueNodes)
	{
		// Each known key overwrites its field. Unknown keys are ignored, and absent keys leave
		// their fields as they were.
		for (AbstractMap.SimpleEntry<String, String> pair : valueNodes) {
			if (pair.getKey().equals("Start")) {
				start = StringHelper.toPoint(pair.getValue());
			} else if (pair.getKey().equals("Center")) {
				center = StringHelper.toPoint(pair.getValue());
			} else if (pair.getKey().equals("End")) {
				end = StringHelper.toPoint(pair.getValue());
			} else if (pair.getKey().equals("Length")) {
				length = StringHelper.toInt32(pair.getValue());
			} else if (pair.getKey().equals("IsHorizontal")) {
				horizontal = StringHelper.toBoolean(pair.getValue());
			}
		}
	}
}
