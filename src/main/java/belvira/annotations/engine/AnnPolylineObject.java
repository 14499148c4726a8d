/*
 * Models an open or closed polyline annotation on top of AnnObject's point list, adding a closed
 * flag, a fill rule and optional start and end line endings. Setters run a cancelable BEFORE/AFTER
 * notification through onPropertyChanged. clone, serialize and deserialize carry the closed flag,
 * fill rule and endings across copies and XML. getInvalidateRect and hitTest both start from the
 * base class result, then add the line endings for open shapes or a border-style margin for closed
 * ones.
 */
package belvira.annotations.engine;

import belvira.LeadLengthD;
import belvira.LeadPointD;
import belvira.LeadRectD;

import org.w3c.dom.Document;
import org.w3c.dom.Node;

public class AnnPolylineObject extends AnnObject {

	private boolean closed;
	private AnnFillRule fillRule;
	private AnnLineEnding startStyle;
	private AnnLineEnding endStyle;
	/**
	 * Plain flag with no change events; it starts true.
	 */
	private boolean clockwisePoints;

	public AnnPolylineObject() {
		closed = false;
		fillRule = AnnFillRule.EVEN_ODD;
		startStyle = null;
		endStyle = null;
		clockwisePoints = true;
		// The fixed id -5 marks the polyline type, and clearing the points starts it empty, so
		// getSupportsFill is false and hitTest returns false until points are added.
		setId(-5);
		getPoints().clear();
	}

	@Override
	public String getFriendlyName() {
		return "Polyline";
	}

	@Override
	public boolean getSupportsStroke() {
		return true;
	}

	@Override
	public boolean getSupportsFill() {
		// A two-point polyline is one segment with no area, so fill is offered only from three
		// points up.
		return getPoints().size() > 2;
	}

	@Override
	public boolean getSupportsBorderStyle() {
		return closed;
	}

	@Override
	public AnnObject clone() {
		AnnObject obj = super.clone();

		// If the base clone is not an AnnPolylineObject the cast yields null and that null is
		// returned.
		AnnPolylineObject pl = (obj instanceof AnnPolylineObject) ? (AnnPolylineObject) obj : null;
		if (pl != null) {
			pl.setFillRule(getFillRule());
			pl.setClosed(isClosed());
			pl.setId(getId());

			// Endings are cloned rather than shared, so editing the copy's ending leaves this
			// object's untouched; a null ending is skipped.
			if (startStyle != null) {
				pl.setStartStyle(startStyle.clone());
			}
			if (endStyle != null) {
				pl.setEndStyle(endStyle.clone());
			}
		}
		return pl;
	}

	@Override
	public AnnObject create() {
		return new AnnPolylineObject();
	}

	@Override
	public void deserialize(AnnDeserializeOptions serializeOptions, Node node, Document document) {
		super.deserialize(serializeOptions, node, document);

		// Each read passes the current value as its default, so an absent element leaves the field
		// as it was, e.g. a missing IsClosed keeps false on a new object.
		closed = AnnXmlHelper.readBooleanElement(document, "IsClosed", node, closed);
		fillRule = AnnFillRule.forValue(
				Utils.enumParse(AnnFillRule.class, 
						AnnXmlHelper.readStringElement(document, "FillRule", node, Utils.enumToString(AnnFillRule.class, fillRule.getValue()))));
		startStyle = Utils.readEndingStyle(serializeOptions, this, document, node, "StartLineStyle");
		endStyle = Utils.readEndingStyle(serializeOptions, this, document, node, "EndLineStyle");
	}

	@Override
	public void serialize(AnnSerializeOptions serializeOptions, Node node, Document document) {
		super.serialize(serializeOptions, node, document);

		AnnXmlHelper.writeBooleanElement(document, "IsClosed", node, closed);
		AnnXmlHelper.writeStringElement(document, "FillRule", node, Utils.enumToString(AnnFillRule.class, fillRule.getValue()));
		// A null ending writes no element at all.
		if (startStyle != null) {
			startStyle.serialize(serializeOptions, node, document, "StartLineStyle");
		}
		if (endStyle != null) {
			endStyle.serialize(serializeOptions, node, document, "EndLineStyle");
		}
	}

	@Override
	public LeadRectD getInvalidateRect(AnnContainerMapper mapper, IAnnObjectRenderer renderer) {
		LeadRectD rc = super.getInvalidateRect(mapper, renderer);

		LeadPointCollection pts = getPoints();
		int count = pts.size();

		// With fewer than two points there is no segment to orient an ending against, so the base
		// rectangle is returned unchanged.
		if (count < 2) {
			return rc;
		}

		int operations = getFixedStateOperations();

		// An open shape grows by each ending's area; the start ending is oriented by points 0 and
		// 1, the end ending by the last and second-to-last points.
		if (!closed) {
			if (startStyle != null)	{
				LeadRectD stylerc = startStyle.getInvalidateRect(mapper, operations, pts.get(0), pts.get(1));
				if (!stylerc.isEmpty()) {
					rc = LeadRectD.unionRects(rc, stylerc);
				}
			}

			if (endStyle != null) {
				LeadRectD endrc = endStyle.getInvalidateRect(mapper, operations, pts.get(count - 1), pts.get(count - 2));
				if (!endrc.isEmpty()) {
					rc = LeadRectD.unionRects(rc, endrc);
				}
			}
		} else if (getBorderStyle() != AnnBorderStyle.NORMAL) {
			if (closed) {				
				// The margin is a fixed container-space radius converted through the mapper: CLOUD
				// gives 4.6 * 7.5 = 34.5, any other non-normal style 8.66 * 7.5 = 64.95, added on
				// every side.
				double cloudMaxRadius = 4.6, otherMaxRadius = 8.66, scale = 7.5;
				double radius = getBorderStyle() == AnnBorderStyle.CLOUD ? cloudMaxRadius * scale : otherMaxRadius * scale;				

				double inflate = mapper.lengthFromContainerCoordinates(LeadLengthD.create(radius), operations);
				rc = LeadRectD.inflateRect(rc, inflate, inflate);
			}
		}

		return rc;
	}

	@Override
	public boolean hitTest(LeadPointD pt, double lineTolerance) {
		boolean result = super.hitTest(pt, lineTolerance);

		LeadPointCollection ptsList = this.getPoints();
		int count = ptsList.size();

		// With no points nothing is hit, even if the base test succeeded.
		if (count < 1) {
			return false;
		}

		LeadPointD startpt = ptsList.get(0);

		// The interior test runs only when the base test hit and interior hit testing is enabled.
		if (result && getHitTestInterior()) {
			if (Utils.hitTestPolygon(ptsList, pt)) {
				return true;
			}
		}

		// Segments are tested only after a base hit; the loop walks consecutive point pairs and
		// stops at the first hit. When closed, a miss on a segment also tests the line from its
		// end point back to point 0, which covers the closing edge once the last point is reached.
		if (result) {
			// Line segments
			LeadPointD startLine = LeadPointD.getEmpty();
			LeadPointD endLine = startpt;
			result = false;

			for (int i = 1; i < count && !result; i++) {
				startLine = endLine;
				endLine = ptsList.get(i);

				if (Utils.hitTestLine(startLine, endLine, pt, lineTolerance, false)) {
					result = true;
				} else {
					if (closed && Utils.hitTestLine(endLine, startpt, pt, lineTolerance, false)) {
						result = true;
					}
				}
			}
		}

		// Endings are checked whenever the segments missed, as long as two points exist to orient
		// them.
		if (!result && count >= 2) {
			if (startStyle != null) {
				result = startStyle.hitTest(pt, lineTolerance, startpt, ptsList.get(1));
			}
			if (!result) {
				if (endStyle != null) {
					startpt = ptsList.get(count - 1);
					result = endStyle.hitTest(pt, lineTolerance, startpt, ptsList.get(count - 2));
				}
			}
		}

		return result;
	}

	public boolean isClosed() {
		return closed;
	}

	public void setClosed(boolean value) {
		// Nothing fires when the value is unchanged. Listeners get BEFORE first and may cancel;
		// otherwise the same args object is switched to AFTER, the field is assigned, and
		// listeners are notified again. The other setters follow the same order.
		if (closed != value) {
			AnnPropertyChangedEvent args = new AnnPropertyChangedEvent(this, "IsClosed",
					PropertyChangedStatus.BEFORE, closed, value);
			onPropertyChanged(args);

			if (!args.getCancel()) {
				args.setStatus(PropertyChangedStatus.AFTER);
				closed = value;
				onPropertyChanged(args);
			}
		}
	}

	public AnnFillRule getFillRule() {
		return fillRule;
	}

	public void setFillRule(AnnFillRule rule) {		
		if (fillRule != rule) {
			AnnPropertyChangedEvent args = new AnnPropertyChangedEvent(this, "FillRule",
					PropertyChangedStatus.BEFORE, fillRule, rule);
			onPropertyChanged(args);

			if (!args.getCancel()) {
				args.setStatus(PropertyChangedStatus.AFTER);
				fillRule = rule;
				onPropertyChanged(args);
			}
		}
	}

	public AnnLineEnding getStartStyle() {
		return startStyle;
	}

	public void setStartStyle(AnnLineEnding value) {
		// Compared by reference, so assigning a distinct but equivalent ending still raises both
		// events.
		if (startStyle != value) {
			AnnPropertyChangedEvent args = new AnnPropertyChangedEvent(this, "StartStyle",
					PropertyChangedStatus.BEFORE, startStyle, value);
			onPropertyChanged(args);

			if (!args.getCancel()) {
				args.setStatus(PropertyChangedStatus.AFTER);
				startStyle = value;
				onPropertyChanged(args);
			}
		}
	}

	public AnnLineEnding getEndStyle() {
		return endStyle;
	}

	public void setEndStyle(AnnLineEnding value) {
		if (endStyle != value) {
			AnnPropertyChangedEvent args = new AnnPropertyChangedEvent(this, "EndStyle",
					PropertyChangedStatus.BEFORE, endStyle, value);
			onPropertyChanged(args);

			if (!args.getCancel()) {
				args.setStatus(PropertyChangedStatus.AFTER);
				endStyle = value;
				onPropertyChanged(args);
			}
		}
	}

	public double getAngle() {
		if (getPoints().size() >= 2) {
			// The angle comes from the first two points; with fewer than two it is 0.
			return Utils.findAngle(getPoints().get(0), getPoints().get(1));
		} else {
			return 0.0;
		}
	}

	public boolean getSupportsLineEndings() {
		// A closed shape drops endings once it has area: a closed triangle gives false, while a
		// closed two-point line still gives true.
		return !closed || getPoints().size() <= 2;
	}

	public boolean isClockwisePoints() {
		return clockwisePoints;
	}

	public void isClockwisePoints(boolean value) {
		// Assigns the flag directly, without property-change events.
		clockwisePoints = value;
	}
}
