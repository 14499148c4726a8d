package belvira.annotations.engine;

import belvira.LeadDoubleTools;
import belvira.LeadPointD;
import belvira.LeadRectD;

import org.w3c.dom.Document;
import org.w3c.dom.Node;

/** 
 This object represents a polyline which is shown as curve.
 */
public class AnnCurveObject extends AnnPolylineObject {

	/**
	 * Kept in the range 0 to 1 by setTension; the default is 1.
	 */
	private double tension;

	/** 
	 Initializes a new instance of the AnnCurveObject class.
	 */
	public AnnCurveObject() {
		setId(-7);
		tension = 1;
	}

	@Override
	public boolean getSupportsLineEndings() {
		return false;
	}

	@Override
	public boolean getSupportsBorderStyle() {
		return false;
	}

	/** 
	 Gets the value which defines how curved are the curved segments of line.
	 
	 @return The double value.
	 */
	public double getTension() {
		return tension;
	}

	/** 
	 Sets the value which defines how curved are the curved segments of line.
	 
	 @param value The value.
	 */
	public void setTension(double value) {
		// The range is checked before the equality test, so an out-of-range value is rejected even
		// when nothing would change.
		if (LeadDoubleTools.lessThan(value, 0) || LeadDoubleTools.greaterThan(value, 1.0)) {
			ExceptionHelper.argumentOutOfRangeException("Tension", value, "Must be a value greater than or equals to 0 and less than or equals to 1");
		}

		if (tension != value) {
			AnnPropertyChangedEvent args = new AnnPropertyChangedEvent(this, "Tension", PropertyChangedStatus.BEFORE, tension, value);
			onPropertyChanged(args);
			if (!args.getCancel()) {
				args.setStatus(PropertyChangedStatus.AFTER);
				tension = value;
				onPropertyChanged(args);
			}
		}
	}

	@Override
	public String getFriendlyName() {
		return "Curve";
	}

	@Override
	public AnnObject clone() {
		AnnObject newObj = super.clone();
		AnnCurveObject obj = newObj instanceof AnnCurveObject ? (AnnCurveObject)newObj : null;
		// Copied through the setter, so the copy raises Tension property events when its value
		// differs.
		obj.setTension(tension);
		return obj;
	}

	@Override
	public void serialize(AnnSerializeOptions options, Node parentNode, Document xmlDoc) {
		super.serialize(options, parentNode, xmlDoc);
		AnnXmlHelper.writeNumericElement(xmlDoc, "Tension", parentNode, tension);
	}

	@Override
	public void deserialize(AnnDeserializeOptions options, Node parentNode, Document xmlDoc) {
		super.deserialize(options, parentNode, xmlDoc);
		// Assigned directly, so the range check and property events of setTension do not apply to
		// loaded values.
		tension = AnnXmlHelper.readNumericElement(xmlDoc, "Tension", parentNode, tension);
	}

	@Override
	public AnnObject create() {
		return new AnnCurveObject();
	}

	@Override
	public boolean hitTest(LeadPointD anchorPaddle, double scale) {
		if (!isVisible()) {
			return false;
		}

		// Fewer than two points can never be hit.
		if (getPoints().size() < 2) {
			return false;
		}

		LeadPointD[] points = getPoints().toArray(new LeadPointD[0]);
		// with two points the curve is a single line segment
		if (points.length == 2) {
			return Utils.hitTestLine(points[0], points[1], anchorPaddle, scale, true);
		} else {
			LeadPointD previousPoint = new LeadPointD();

			// create the closed or opened curve according to the closed property
			LeadPointD[] curveCollection;
			// With three or more points, hit testing runs against the same sampled spline that
			// getBoundingRectangle measures.
			if (isClosed()) {
				curveCollection = Utils.splineClosedCurve(points, getTension());
			} else {
				curveCollection = Utils.splineCurve(points, getTension());
			}
			LeadPointCollection polyline = new LeadPointCollection();
			for (LeadPointD point : curveCollection) {
				polyline.add(point);
			}

			// if interior hit testing is on, check whether the anchor point is inside
			// the curve
			if (getHitTestInterior() && Utils.hitTestPolygon(polyline, anchorPaddle)) {
				return true;
			}

			// otherwise check whether the anchor point is on any of the line segments
			// of the curve
			boolean result = false;
			previousPoint = polyline.get(0);

			// Stops at the first segment that is hit.
			for (int i = 1; i < polyline.size() && result == false; i++) {
				LeadPointD nextPoint = polyline.get(i);
				result = Utils.hitTestLine(previousPoint, nextPoint, anchorPaddle, scale, true);
				previousPoint = nextPoint;
			}
			return result;
		}
	}

	@Override
	public LeadRectD getBoundingRectangle() {
		// Two or fewer points fall back to the base rectangle. Otherwise the spline samples are
		// measured and the result is padded by 5 on every side.
		if (getPoints().size() > 2) {
			LeadPointD[] curveCollection;
			if (isClosed()) {
				curveCollection = Utils.splineClosedCurve(getPoints().toArray(new LeadPointD[0]), getTension());
			} else {
				curveCollection = Utils.splineCurve(getPoints().toArray(new LeadPointD[0]), getTension());
			}
			double minX = curveCollection[0].getX();
			double minY = curveCollection[0].getY();
			double maxX = curveCollection[curveCollection.length - 1].getX();
			double maxY = curveCollection[curveCollection.length - 1].getY();

			for (LeadPointD pt : curveCollection) {
				if (pt.getX() < minX) {
					minX = pt.getX();
				}
				if (pt.getY() < minY) {
					minY = pt.getY();
				}

				if (pt.getX() > maxX) {
					maxX = pt.getX();
				}
				if (pt.getY() > maxY) {
					maxY = pt.getY();
				}
			}

			LeadRectD boundingRect = new LeadRectD(minX, minY, Math.abs(maxX - minX), Math.abs(maxY - minY));
			boundingRect = LeadRectD.inflateRect(boundingRect, 5.0, 5.0);
			return boundingRect;
		}

		return super.getBoundingRectangle();
	}

}
