package belvira.annotations.engine;

import belvira.LeadCollection;
import belvira.LeadLengthD;
import belvira.LeadPointD;
import belvira.LeadRectD;

/** 
 This object represents the polyruler made of two rulers and shows their intersection point.
 */
public class AnnCrossProductObject extends AnnPolyRulerObject {
	/**
	 * Per-ruler line coefficients for constrained dragging: each Angle is a slope dy/dx and its C
	 * the y-intercept, so the ruler lies on y = Angle * x + C. Angle1/C1 and Angle2/C2 describe
	 * the first ruler; Angle3/C3 and Angle4/C4 describe the second.
	 */
	public class Parameters {
		public LeadPointD FirstStart;
		public LeadPointD FirstEnd;

		public LeadPointD SecondStart;
		public LeadPointD SecondEnd;

		public double Angle1;
		public double C1;

		public double Angle2;
		public double C2;

		public double Angle3;
		public double C3;

		public double Angle4;
		public double C4;

		private Parameters() {
		}
	}

	/** 
	 The value returned by getHitTestedRuler when the first ruler in the cross product object is hit tested.
	 */
	public static String FIRST_RULER_HIT_TEST_OBJECT = "FirstRuler";
	/** 
	 The value returned by getHitTestedRuler when the second ruler in the cross product object is hit tested.
	 */
	public static String SECOND_RULER_HIT_TEST_OBJECT = "SecondRuler";

	/**
	 * Only hitTest writes this. It stays "" until the first ruler hit, and a later miss leaves the
	 * previous value in place.
	 */
	private String hitTestedRuler = "";

	/** 
	 Gets the point at the end of the first ruler in the cross product object.
	 
	 @return The LeadPointD value.
	 */
	public LeadPointD getFirstEndPoint() {
		return getPoints().get(1);
	}

	/** 
	 Sets the point at the end of the first ruler in the cross product object.
	 
	 @param value The value.
	 */
	public void setFirstEndPoint(LeadPointD value) {
		LeadCollection<LeadPointD> points = getPoints();

		LeadPointD currentValue = points.get(1);
		// An equal value raises no events. A BEFORE listener may cancel, in which case the point
		// is left unchanged and no AFTER event is raised.
		if (!currentValue.equals(value)) {
			AnnPropertyChangedEvent args = new AnnPropertyChangedEvent(this, "FirstEndPoint", PropertyChangedStatus.BEFORE, currentValue, value);
			onPropertyChanged(args);
			if (!args.getCancel()) {
				args.setStatus(PropertyChangedStatus.AFTER);
				points.set(1, value);
				onPropertyChanged(args);
			}
		}
	}

	/** 
	 Gets the point at the start of the first ruler in the cross product object.
	 
	 @return The LeadPointD value.
	 */
	public LeadPointD getFirstStartPoint() {
		return getPoints().get(0);
	}

	/** 
	 Sets the point at start of the first ruler in the cross product object.
	 
	 @param value The value.
	 */
	public void setFirstStartPoint(LeadPointD value) {
		LeadCollection<LeadPointD> points = getPoints();

		LeadPointD currentValue = points.get(0);
		if (!currentValue.equals(value)) {
			AnnPropertyChangedEvent args = new AnnPropertyChangedEvent(this, "FirstStartPoint", PropertyChangedStatus.BEFORE, currentValue, value);
			onPropertyChanged(args);
			if (!args.getCancel()) {
				args.setStatus(PropertyChangedStatus.AFTER);
				points.set(0, value);
				onPropertyChanged(args);
			}
		}
	}

	/** 
	 Gets the property which defines the ruler that is hit, when mouse is hit tested.
	 */
	public String getHitTestedRuler() {
		return hitTestedRuler;
	}

	/** 
	 Gets the point at which the first and second rulers in the cross product object intersect.
	 
	 @return The LeadPointD value.
	 */
	public LeadPointD getIntersectionPoint() {
		// This is the stored point, not a fresh computation. Changing an end point through its
		// setter or updatePoint does not refresh it; updateIntersectionPoint, updateSecondPoints
		// and setIntersectionPoint do.
		return getPoints().get(4);
	}

	/** 
	 Sets the point at which the first and second rulers in the cross product object intersect.
	 
	 @param value The value.
	 */
	public void setIntersectionPoint(LeadPointD value) {
		LeadCollection<LeadPointD> points = getPoints();

		LeadPointD currentValue = points.get(4);
		if (!currentValue.equals(value)) {
			AnnPropertyChangedEvent args = new AnnPropertyChangedEvent(this, "IntersectionPoint", PropertyChangedStatus.BEFORE, currentValue, value);
			onPropertyChanged(args);
			if (!args.getCancel()) {
				args.setStatus(PropertyChangedStatus.AFTER);
				points.set(4, value);
				onPropertyChanged(args);
			}
		}
	}

	/** 
	 Gets the point at the end of the second ruler in the cross product object.
	 
	 @return The LeadPointD value.
	 */
	public LeadPointD getSecondEndPoint() {
		return getPoints().get(3);
	}

	/** 
	 Sets the point at the end of the second ruler in the cross product object.
	 
	 @param value The value.
	 */
	public void setSecondEndPoint(LeadPointD value) {
		LeadCollection<LeadPointD> points = getPoints();

		LeadPointD currentValue = points.get(3);
		if (!currentValue.equals(value)) {
			AnnPropertyChangedEvent args = new AnnPropertyChangedEvent(this, "SecondEndPoint", PropertyChangedStatus.BEFORE, currentValue, value);
			onPropertyChanged(args);
			if (!args.getCancel()) {
				args.setStatus(PropertyChangedStatus.AFTER);
				points.set(3, value);
				onPropertyChanged(args);
			}
		}
	}

	/** 
	 Gets the point at the start of the second ruler in the cross product object.
	 
	 @return The LeadPointD value.
	 */
	public LeadPointD getSecondStartPoint() {
		return getPoints().get(2);
	}

	/** 
	 Sets the point at start of the second ruler in the cross product object.
	 
	 @param value The value.
	 */
	public void setSecondStartPoint(LeadPointD value) {
		LeadCollection<LeadPointD> points = getPoints();

		LeadPointD currentValue = points.get(2);
		if (!currentValue.equals(value)) {
			AnnPropertyChangedEvent args = new AnnPropertyChangedEvent(this, "SecondStartPoint", PropertyChangedStatus.BEFORE, currentValue, value);
			onPropertyChanged(args);
			if (!args.getCancel()) {
				args.setStatus(PropertyChangedStatus.AFTER);
				points.set(2, value);
				onPropertyChanged(args);
			}
		}
	}

	/** 
	 Initializes a new instance of the AnnCrossProductObject class.
	 */
	public AnnCrossProductObject() {
		setId(-26);

		// Fixed layout: 0 first start, 1 first end, 2 second start, 3 second end, 4 intersection.
		// The accessors index straight into it, so all five slots must exist from construction on.
		LeadPointCollection points = getPoints();
		points.clear();
		points.add(LeadPointD.getEmpty());
		points.add(LeadPointD.getEmpty());
		points.add(LeadPointD.getEmpty());
		points.add(LeadPointD.getEmpty());
		points.add(LeadPointD.getEmpty());

		// The second ruler's length label. getInvalidateRect hands it to a helper ruler as that
		// ruler's "RulerLength".
		getLabels().put("SecondaryRulerLength", new AnnLabel());
		getLabels().get("SecondaryRulerLength").setOffsetHeight(true);
	}

	@Override
	public AnnObject clone() {
		AnnObject newObj = super.clone();
		return newObj instanceof AnnCrossProductObject ? (AnnCrossProductObject)newObj : null;
	}

	@Override
	public AnnObject create() {
		return new AnnCrossProductObject();
	}

	@Override
	public LeadRectD getInvalidateRect(AnnContainerMapper mapper, IAnnObjectRenderer renderer) {
		LeadRectD rect = super.getInvalidateRect(mapper, renderer);
		// An empty base rectangle returns early, so the label areas are not added.
		if (rect.isEmpty()) {
			return rect;
		}

		IAnnLabelRenderer labelRenderer = renderer.getLabelRenderer();
		if (getLabels().containsKey("SecondaryRulerLength") && labelRenderer != null && getLabels().get("SecondaryRulerLength") != null) {
			LeadPointCollection polyrulerPoints = new LeadPointCollection();

			polyrulerPoints.add(getSecondStartPoint());
			polyrulerPoints.add(getSecondEndPoint());

			// Two throwaway rulers copy this object's style and units. Each invalidate rectangle
			// then covers its own length label: the first ruler uses "RulerLength", the second
			// uses "SecondaryRulerLength".
			AnnPolyRulerObject polyruler = new AnnPolyRulerObject();
			polyruler.setShowGauge(getShowGauge());
			polyruler.setShowTickMarks(getShowTickMarks());
			polyruler.setTickMarksStroke(getTickMarksStroke());
			polyruler.setStroke(getStroke());
			polyruler.setMeasurementUnit(getMeasurementUnit());
			for (AnnUnit unit : getUnitsAbbreviation().keySet()) {
				polyruler.getUnitsAbbreviation().put(unit, getUnitsAbbreviation().get(unit));
			}
			polyruler.setPrecision(getPrecision());

			polyruler.getLabels().put("RulerLength", getLabels().get("RulerLength"));
			polyruler.setFixedStateOperations(getFixedStateOperations());
			polyruler.setGaugeLength(getGaugeLength());
			polyruler.setTickMarksLength(getTickMarksLength());
			polyruler.setOpacity(getOpacity());

			polyruler.getPoints().clear();
			polyruler.getPoints().add(getFirstStartPoint());
			polyruler.getPoints().add(getFirstEndPoint());

			AnnPolyRulerObject polyrulerInter = new AnnPolyRulerObject();
			polyrulerInter.setShowGauge(getShowGauge());
			polyrulerInter.setShowTickMarks(getShowTickMarks());
			polyrulerInter.setTickMarksStroke(getTickMarksStroke());
			polyrulerInter.setStroke(getStroke());
			polyrulerInter.setMeasurementUnit(getMeasurementUnit());
			for (AnnUnit unit : getUnitsAbbreviation().keySet()) {
				polyrulerInter.getUnitsAbbreviation().put(unit, getUnitsAbbreviation().get(unit));
			}
			polyrulerInter.setPrecision(getPrecision());
			polyrulerInter.setFixedStateOperations(getFixedStateOperations());
			polyrulerInter.setGaugeLength(getGaugeLength());
			polyrulerInter.setTickMarksLength(getTickMarksLength());
			polyrulerInter.setOpacity(getOpacity());

			polyrulerInter.getLabels().put("RulerLength", getLabels().get("SecondaryRulerLength"));
			polyrulerInter.getPoints().clear();
			polyrulerInter.getPoints().add(getSecondStartPoint());
			polyrulerInter.getPoints().add(getSecondEndPoint());

			rect = LeadRectD.unionRects(LeadRectD.unionRects(rect, polyruler.getInvalidateRect(mapper, renderer)), polyrulerInter.getInvalidateRect(mapper, renderer));
		}
		return rect;
	}

	/**
	 * A locked object ignores the call. Index 4 (the intersection) cannot be set here. The point
	 * is projected onto the ruler's current line, so a drag slides the end point along the ruler
	 * without turning it.
	 */
	public void updatePoint(int index, LeadPointD point) {
		if (isLocked()) {
			return;
		}

		if (index < 0 || index > 3) {
			ExceptionHelper.argumentOutOfRangeException("pointIndex", index, "Must be a value between 0 and 3");
		}

		// The projection is computed before any setter runs, so both ends of the ruler still
		// describe the line it had before this move.
		LeadPointD newPoint = computeConstrainedPoint(index, point);

		switch (index) {
			case 0:
				setFirstStartPoint(newPoint);
				break;

			case 1:
				setFirstEndPoint(newPoint);
				break;

			case 2:
				setSecondStartPoint(newPoint);
				break;

			case 3:
				setSecondEndPoint(newPoint);
				break;
		}
	}

	/**
	 * Moves both ends of one ruler by (dx, dy), then recomputes the intersection. Each setter
	 * raises its own events, so listeners see the start point moved before the end point.
	 */
	public void moveLine(int index, double dx, double dy) {
		if (isLocked()) {
			return;
		}

		if (index < 0 || index > 1) {
			ExceptionHelper.argumentOutOfRangeException("lineIndex", index, "Must be a value between 0 and 1");
		}

		LeadPointD[] pts = new LeadPointD[] { index == 0 ? getFirstStartPoint() : getSecondStartPoint(), index == 0 ? getFirstEndPoint() : getSecondEndPoint() };
		LeadPointD[] points = AnnTransformer.translatePoints(pts, dx, dy);

		if (index == 0) {
			setFirstStartPoint(points[0]);
			setFirstEndPoint(points[1]);
		} else {
			setSecondStartPoint(points[0]);
			setSecondEndPoint(points[1]);
		}

		// The rotate center follows only the first ruler, and only when it has been set.
		if (!getRotateCenter().isEmpty() && index == 0) {
			LeadPointD rotateCenter = getRotateCenter().clone();
			rotateCenter.setX(rotateCenter.getX() + dx);
			rotateCenter.setY(rotateCenter.getY() + dy);
			setRotateCenter(rotateCenter);
		}

		updateIntersectionPoint();
	}

	@Override
	public boolean hitTest(LeadPointD anchorPaddle, double scale) {
		// The base class decides whether there is a hit. Near the crossing both lines can match,
		// and the first ruler wins. A base hit on neither line leaves hitTestedRuler unchanged.
		boolean result = super.hitTest(anchorPaddle, scale);

		if (result) {
			if (Utils.hitTestLine(getFirstStartPoint(), getFirstEndPoint(), anchorPaddle, scale, false)) {
				hitTestedRuler = FIRST_RULER_HIT_TEST_OBJECT;
			} else if (Utils.hitTestLine(getSecondStartPoint(), getSecondEndPoint(), anchorPaddle, scale, false)) {
				hitTestedRuler = SECOND_RULER_HIT_TEST_OBJECT;
			}
		}

		return result;
	}

	/** 
	 Computes the combined length of the first and second rulers.
	 
	 @param scale The factor applied to each ruler length; values less than or equal to 0 are treated as 1.
	 */
	@Override
	public LeadLengthD getRulerLength(double scale) {
		if (scale <= 0) {
			scale = 1.0;
		}

		LeadPointD[] rulerPoints = new LeadPointD[2];

		rulerPoints[0] = getFirstStartPoint();
		rulerPoints[1] = getFirstEndPoint();

		double len1 = RulerHelper.getRulerLength(rulerPoints, getMapper(), getDpiX(), getDpiY()) * scale;

		rulerPoints[0] = getSecondStartPoint();
		rulerPoints[1] = getSecondEndPoint();

		double len2 = RulerHelper.getRulerLength(rulerPoints, getMapper(), getDpiX(), getDpiY()) * scale;

		// For example, lengths 30 and 40 at scale 1 give 70.
		return new LeadLengthD(len1 + len2);
	}

	@Override
	public String getFriendlyName() {
		return "Cross Product";
	}

	@Override
	public boolean getSupportsFill() {
		return false;
	}

	/** 
	 Updates the intersection point for the cross product object.
	 */
	public void updateIntersectionPoint() {
		LeadPointD firstStartPt = getFirstStartPoint();
		LeadPointD firstEndPt = getFirstEndPoint();

		LeadPointD secondStartPt = getSecondStartPoint();
		LeadPointD secondEndPt = getSecondEndPoint();

		// Each ruler is written as a*x + b*y = c through its two points. For example, (0,0)-(2,2)
		// gives a = -2, b = 2, c = 0.
		double a1 = firstStartPt.getY() - firstEndPt.getY();
		double b1 = firstEndPt.getX() - firstStartPt.getX();
		double c1 = firstStartPt.getY() * firstEndPt.getX() - firstStartPt.getX() * firstEndPt.getY();

		double a2 = secondStartPt.getY() - secondEndPt.getY();
		double b2 = secondEndPt.getX() - secondStartPt.getX();
		double c2 = secondStartPt.getY() * secondEndPt.getX() - secondStartPt.getX() * secondEndPt.getY();

		// Cramer's rule determinant. Zero means the rulers are parallel, coincident or of zero
		// length, and (0, 0) is stored instead of an empty point.
		double t1 = a1 * b2 - a2 * b1;
		if (Utils.isZero(t1)) {
			setIntersectionPoint(new LeadPointD(0, 0));
		} else {
			double x = (b2 * c1 - b1 * c2) / t1;
			double y;
			// b1 == 0 means the first ruler is vertical, so y is taken from the second line.
			// Example: (0,0)-(2,2) crossed with (0,2)-(2,0) gives a2 = 2, b2 = 2, c2 = 4, t1 = -8,
			// x = 1, y = 1.
			if (b1 == 0) {
				y = (c2 - a2 * x) / b2;
			} else {
				y = (c1 - a1 * x) / b1;
			}
			setIntersectionPoint(new LeadPointD(x, y));
		}
	}

	/** 
	 This method updates the two points on the each side of ruler.
	 */
	public void updateSecondPoints() {
		// Rebuilds the second ruler from the first: the perpendicular unit vector and half the
		// first ruler's length, placed around its midpoint. The intersection is set to that
		// midpoint. For example, (0,0)-(4,0) gives midpoint (2,0) and halfLength 2.
		if (isLocked()) {
			return;
		}

		LeadPointD unitVectorPerpendicular = Utils.getUnitVectorPerpendicular(getFirstStartPoint(), getFirstEndPoint());

		LeadLengthD halfLength = new LeadLengthD(Utils.distance(getFirstStartPoint(), getFirstEndPoint()) / 2.0);

		LeadPointD midPoint = new LeadPointD((getFirstStartPoint().getX() + getFirstEndPoint().getX()) / 2.0, (getFirstStartPoint().getY() + getFirstEndPoint().getY()) / 2.0);

		setSecondEndPoint(Utils.transformPoint(unitVectorPerpendicular, halfLength, midPoint));
		// For a zero-length first ruler the vector is empty and is not negated, so both
		// second-ruler points come from the same vector.
		if (!unitVectorPerpendicular.isEmpty()) {
			unitVectorPerpendicular.setX(-unitVectorPerpendicular.getX());
			unitVectorPerpendicular.setY(-unitVectorPerpendicular.getY());
		}

		setSecondStartPoint(Utils.transformPoint(unitVectorPerpendicular, halfLength, midPoint));

		setIntersectionPoint(midPoint);
	}

	/**
	 * Fallback for computeConstrainedPoint when a slope is zero. If the ruler's x values differ it
	 * keeps the ruler's y; otherwise it keeps the ruler's x. An index outside 0-3 yields (0, 0).
	 */
	private LeadPointD getAxisPoint(int index, LeadPointD pointOnLine) {
		LeadPointD newPoint = new LeadPointD(0, 0);

		switch (index) {
			case 0:
			case 1:
				if (!Utils.isZero(getFirstStartPoint().getX() - getFirstEndPoint().getX())) {
					// Keep y coordinate
					newPoint.setX(pointOnLine.getX());
					newPoint.setY(getFirstStartPoint().getY());
				} else {
					// Keep x coordinate
					newPoint.setX(getFirstStartPoint().getX());
					newPoint.setY(pointOnLine.getY());
				}
				break;

			case 2:
			case 3:
				if (!Utils.isZero(getSecondStartPoint().getX() - getSecondEndPoint().getX())) {
					// Keep y coordinate
					newPoint.setX(pointOnLine.getX());
					newPoint.setY(getSecondStartPoint().getY());
				} else {
					// Keep x coordinate
					newPoint.setX(getSecondStartPoint().getX());
					newPoint.setY(pointOnLine.getY());
				}
				break;

			default:
				break;
		}

		return newPoint;
	}

	private Parameters createParameters() {
		Parameters result = new Parameters();

		result.FirstStart = getFirstStartPoint();
		result.FirstEnd = getFirstEndPoint();
		result.SecondStart = getSecondStartPoint();
		result.SecondEnd = getSecondEndPoint();

		double xx1 = result.FirstStart.getX() - result.FirstEnd.getX();
		result.Angle1 = Utils.divide(result.FirstStart.getY() - result.FirstEnd.getY(), xx1);
		result.C1 = result.FirstStart.getY() - (result.Angle1 * result.FirstStart.getX());

		xx1 = result.FirstEnd.getX() - result.FirstStart.getX();
		result.Angle2 = Utils.divide(result.FirstEnd.getY() - result.FirstStart.getY(), xx1);
		result.C2 = result.FirstEnd.getY() - (result.Angle2 * result.FirstEnd.getX());

		xx1 = result.SecondStart.getX() - result.SecondEnd.getX();
		result.Angle3 = Utils.divide(result.SecondStart.getY() - result.SecondEnd.getY(), xx1);
		result.C3 = result.SecondStart.getY() - (result.Angle3 * result.SecondStart.getX());

		xx1 = result.SecondEnd.getX() - result.SecondStart.getX();
		result.Angle4 = Utils.divide(result.SecondEnd.getY() - result.SecondStart.getY(), xx1);
		result.C4 = result.SecondEnd.getY() - (result.Angle4 * result.SecondEnd.getX());

		return result;
	}

	/**
	 * Foot of the perpendicular from pointOnLine to y = m*x + C: x = (py + px/m - C) / (1/m + m).
	 * Example: with m = 1, C = 0 and point (2, 0), x = 2/2 = 1 and y = 1. Index 2 uses Angle4 and
	 * index 3 uses Angle3; both describe the second ruler.
	 */
	private LeadPointD computeConstrainedPoint(int index, LeadPointD pointOnLine) {
		Parameters parameters = createParameters();

		LeadPointD newPoint = LeadPointD.getEmpty();

		// Calculates the constrained point for the polyrulers
		if (index == 0 || index == 1) {
			if (index == 0) {
				if (Utils.isZero(parameters.Angle1)) {
					newPoint = getAxisPoint(index, pointOnLine);
				} else {
					double xx1 = pointOnLine.getY() + Utils.divide(pointOnLine.getX(), parameters.Angle1);
					double a = xx1 - parameters.C1;
					double b = Utils.divide(1.0, parameters.Angle1) + parameters.Angle1;
					double x = Utils.divide(a, b);
					double y = (parameters.Angle1 * x) + parameters.C1;
					newPoint = new LeadPointD(x, y);
				}
			} else {
				if (Utils.isZero(parameters.Angle2)) {
					newPoint = getAxisPoint(index, pointOnLine);
				} else {
					double a = pointOnLine.getY() + Utils.divide(pointOnLine.getX(), parameters.Angle2);
					a -= parameters.C2;
					double b = Utils.divide(1.0, parameters.Angle2) + parameters.Angle2;
					double x = Utils.divide(a, b);
					double y = (parameters.Angle2 * x) + parameters.C2;
					newPoint = new LeadPointD(x, y);
				}
			}
		} else {
			if (index == 3) {
				if (Utils.isZero(parameters.Angle3)) {
					newPoint = getAxisPoint(index, pointOnLine);
				} else {
					double xx1 = pointOnLine.getY() + Utils.divide(pointOnLine.getX(), parameters.Angle3);
					double a = xx1 - parameters.C3;
					double b = Utils.divide(1.0, parameters.Angle3) + parameters.Angle3;
					double x = Utils.divide(a, b);
					double y = (parameters.Angle3 * x) + parameters.C3;
					newPoint = new LeadPointD(x, y);
				}
			} else {
				if (Utils.isZero(parameters.Angle4)) {
					newPoint = getAxisPoint(index, pointOnLine);
				} else {
					double xx1 = pointOnLine.getY() + Utils.divide(pointOnLine.getX(), parameters.Angle4);
					double a = xx1 - parameters.C4;
					double b = Utils.divide(1.0, parameters.Angle4) + parameters.Angle4;
					double x = Utils.divide(a, b);
					double y = (parameters.Angle4 * x) + parameters.C4;
					newPoint = new LeadPointD(x, y);
				}
			}
		}

		return newPoint;
	}
}
