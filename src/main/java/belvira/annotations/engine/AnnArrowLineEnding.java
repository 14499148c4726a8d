/*
 * Arrow-shaped line ending that builds a three-point head at the first endpoint of a segment and
 * uses those same points for hit testing. The head can be open or closed and can point either way.
 * Clone copies the reversed and closed flags. Serialize and deserialize carry the flags in the
 * StyleReversed and StyleClosed elements, after the base class's own fields, so both methods must
 * use the same element names.
 */
package belvira.annotations.engine;

import belvira.LeadLengthD;
import belvira.LeadPointD;

import org.w3c.dom.Document;
import org.w3c.dom.Node;

public class AnnArrowLineEnding extends AnnLineEnding {

	private boolean reversed = false;
	private boolean closed = false;

	public boolean isReversed() {
		return reversed;
	}

	public void setReversed(boolean value) {
		reversed = value;
	}

	public boolean isClosed() {
		return closed;
	}

	public void setClosed(boolean value) {
		closed = value;
	}

	public AnnArrowLineEnding() {
	}

	@Override
	public AnnLineEnding clone() {
		AnnArrowLineEnding result = (AnnArrowLineEnding)super.clone();
		result.setReversed(this.reversed);
		result.setClosed(this.closed);
		return result;
	}

	@Override
	public int getId() {
		return -1;
	}

	@Override
	public AnnLineEnding create() {
		return new AnnArrowLineEnding();
	}

	@Override
	public void deserialize(AnnDeserializeOptions options, Node parentElement, Document parentDocument) {
		super.deserialize(options, parentElement, parentDocument);

		reversed = AnnXmlHelper.readBooleanElement(parentDocument, "StyleReversed", parentElement, reversed);
		closed = AnnXmlHelper.readBooleanElement(parentDocument, "StyleClosed", parentElement, closed);
	}

	@Override
	public String getFriendlyName() {
		// Builds names such as "Open Arrow" or "Closed Reversed Arrow" from the two flags.
		String result = "";
		if (closed) {
			result += "Closed ";
		} else {
			result += "Open ";
		}
		if (reversed) {
			result += "Reversed ";
		}
		result += "Arrow";
		return result;
	}

	@Override
	public LeadPointD[] getStylePoints(LeadPointD p1, LeadPointD p2) {
		// The tip is p1. The base centre lies one length from p1 toward p2, or away from p2 when
		// reversed. The two wing points sit half a length on each side of that centre along the
		// perpendicular. With p1 (0,0), p2 (10,0) and length 4, the base centre is (4,0) and the
		// wings lie 2 units on either side of it.
		LeadLengthD lineSize = getLength();

		LeadPointD unitP1toP2 = Utils.getUnitVector(p1, p2);
		LeadPointD unitPerpP1toP2 = Utils.getUnitVectorPerpendicular2(unitP1toP2);

		LeadPointD inverseUnitP1toP2 = Utils.invertVector(unitP1toP2);
		LeadPointD inverseUnitPerpP1toP2 = Utils.invertVector(unitPerpP1toP2);

		LeadPointD extendP2 = Utils.transformPoint(unitP1toP2, lineSize, p1);
		if (reversed) {
			extendP2 = Utils.transformPoint(inverseUnitP1toP2, lineSize, p1);
		}
		LeadPointD point0 = p1;
		LeadPointD point1 = Utils.transformPoint(unitPerpP1toP2, LeadLengthD.create(lineSize.getValue()/2), extendP2);
		LeadPointD point2 = Utils.transformPoint(inverseUnitPerpP1toP2, LeadLengthD.create(lineSize.getValue()/2), extendP2);

		return new LeadPointD[] {point0, point1, point2};
	}

	@Override
	public boolean hitTest(LeadPointD point, double farTolerance, LeadPointD p1, LeadPointD p2) {
		LeadPointD[] points = getStylePoints(p1, p2);
		LeadPointD point0 = points[0];
		LeadPointD point1 = points[1];
		LeadPointD point2 = points[2];

		AnnSolidColorBrush solidColor = getFill() instanceof AnnSolidColorBrush ? (AnnSolidColorBrush) getFill() : null;

		// Both sides are always tested, and the base edge only when closed. The interior is tested
		// only for a closed head with a solid-color fill, so any other fill type, or no fill,
		// leaves a closed head hollow for hit purposes.
		boolean backHit = Utils.hitTestLine(point0, point1, point, farTolerance, true);
		if (!backHit) {
			backHit = Utils.hitTestLine(point0, point2, point, farTolerance, true);
		}
		if (!backHit) {
			if (closed) {
				backHit = Utils.hitTestLine(point1, point2, point, farTolerance, true);
			}
		}
		if (!backHit) {
			if (solidColor != null && closed) {
				backHit = Utils.hitTestPolygonArray(points, point);
			}
		}

		return backHit;
	}

	@Override
	public Node serialize(AnnSerializeOptions options, Node parentElement, Document parentDocument, String overrideElementNodeName) {
		Node lineEndingNode = super.serialize(options, parentElement, parentDocument, overrideElementNodeName);
		AnnXmlHelper.writeBooleanElement(parentDocument, "StyleReversed", lineEndingNode, reversed);
		AnnXmlHelper.writeBooleanElement(parentDocument, "StyleClosed", lineEndingNode, closed);
		return lineEndingNode;
	}
}
