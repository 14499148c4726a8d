/*
 * Measures the angle at a center vertex between two arms, reusing the poly-ruler base with three
 * points ordered first, center, second. It replaces the single ruler-length label with an angle
 * label and one length label per arm. It keeps per-unit abbreviations for degrees and radians in a
 * map keyed by AnnAngularUnit. Every setter runs the cancelable BEFORE/AFTER notification through
 * onPropertyChanged, while clone, serialize and deserialize carry the acute flag, angular unit,
 * precision, arc radius, current abbreviation and arc visibility.
 */
package belvira.annotations.engine;

import java.util.HashMap;
import java.util.Map;

import belvira.LeadLengthD;
import belvira.LeadPointD;
import belvira.LeadRectD;

import org.w3c.dom.Document;
import org.w3c.dom.Node;

public class AnnProtractorObject extends AnnPolyRulerObject {

	/**
	 * Neither constructor assigns this, so it starts at the int default 0 until set or
	 * deserialized.
	 */
	private int anglePrecision;
	/**
	 * Holds one abbreviation per angular unit; only the entry for the current angularUnit is read
	 * or written in XML.
	 */
	private HashMap<AnnAngularUnit, String> angularUnitsAbbreviation = null;
	private boolean showArc = true;
	private LeadLengthD arcRadius;
	private boolean acute;
	private AnnAngularUnit angularUnit;

	public AnnProtractorObject() {
		// The fixed id -25 marks the protractor type. The three empty placeholder points let the
		// index-based getters and setters for 0, 1 and 2 work before real positions are assigned.
		setId(-25);

		arcRadius = new LeadLengthD(180d);
		acute = true;
		angularUnitsAbbreviation = new HashMap<AnnAngularUnit, String>();
		// Tick marks are turned off for the arms of a new protractor.
		internalShowTickMarks(false);
		angularUnit = AnnAngularUnit.DEGREE;

		LeadPointCollection points = getPoints();
		points.clear();
		points.add(LeadPointD.getEmpty());
		points.add(LeadPointD.getEmpty());
		points.add(LeadPointD.getEmpty());
		angularUnitsAbbreviation.put(AnnAngularUnit.DEGREE, AnnUnitConverter.getAngularUnitAbbreviation(AnnAngularUnit.DEGREE));
		angularUnitsAbbreviation.put(AnnAngularUnit.RADIAN, AnnUnitConverter.getAngularUnitAbbreviation(AnnAngularUnit.RADIAN));

		Map<String, AnnLabel> labels = getLabels();
		// The base ruler-length label is removed, and three labels take its place, each set to
		// offset by its height.
		labels.remove("RulerLength");
		labels.put("AngleText", new AnnLabel());
		labels.get("AngleText").setOffsetHeight(true);
		labels.put("FirstRulerLength", new AnnLabel());
		labels.get("FirstRulerLength").setOffsetHeight(true);
		labels.put("SecondRulerLength", new AnnLabel());
		labels.get("SecondRulerLength").setOffsetHeight(true);
	}

	/**
	 * Unlike the no-argument constructor, this one does not set the id or tick marks, keeps any
	 * RulerLength label, adds its labels without setOffsetHeight, and starts in RADIAN rather than
	 * DEGREE.
	 */
	public AnnProtractorObject(LeadPointD firstPoint, LeadPointD centerPoint, LeadPointD secondPoint) {
		LeadPointCollection points = this.getPoints();
		points.clear();
		points.add(firstPoint);
		points.add(centerPoint);
		points.add(secondPoint);

		arcRadius = new LeadLengthD(180d);
		acute = true;
		angularUnitsAbbreviation = new HashMap<AnnAngularUnit, String>();
		angularUnitsAbbreviation.put(AnnAngularUnit.DEGREE, AnnUnitConverter.getAngularUnitAbbreviation(AnnAngularUnit.DEGREE));
		angularUnitsAbbreviation.put(AnnAngularUnit.RADIAN, AnnUnitConverter.getAngularUnitAbbreviation(AnnAngularUnit.RADIAN));
		Map<String, AnnLabel> labels = getLabels();
		labels.put("AngleText", new AnnLabel());
		labels.put("FirstRulerLength", new AnnLabel());
		labels.put("SecondRulerLength", new AnnLabel());
		angularUnit = AnnAngularUnit.RADIAN;
	}

	@Override
	public String getFriendlyName() {
		return "Protractor";
	}

	@Override
	public AnnObject clone() {
		// The cast assumes the base clone is a protractor. The arc radius is cloned so that the
		// copy and this object do not share one LeadLengthD.
		AnnProtractorObject protractor = (AnnProtractorObject) super.clone();

		if (protractor != null) {
			protractor.setAcute(getAcute());
			protractor.setAngularUnit(getAngularUnit());
			protractor.setAnglePrecision(getAnglePrecision());
			protractor.setArcRadius(getArcRadius().clone());
			protractor.setShowArc(getShowArc());
		}

		return protractor;
	}

	@Override
	public boolean getSupportsBorderStyle() {
		// Border styles and fill are both refused here, whatever the point count.
		return false;
	}

	@Override
	public boolean getSupportsFill() {
		return false;
	}

	@Override
	public AnnObject create() {
		return new AnnProtractorObject();
	}

	@Override
	public void deserialize(AnnDeserializeOptions serializeOptions, Node node, Document document) {
		super.deserialize(serializeOptions, node, document);

		// angularUnit must be read before the abbreviation, because the deserialized unit is the
		// key the abbreviation is stored under.
		acute = AnnXmlHelper.readBooleanElement(document, "Acute", node, acute);
		angularUnit = AnnAngularUnit.forValue(
				Utils.enumParse(AnnAngularUnit.class, 
						AnnXmlHelper.readStringElement(document, "AngularUnit", node, Utils.enumToString(AnnAngularUnit.class, angularUnit.getValue()))));

		// The numeric value is cast to int, which truncates, e.g. a stored 2.9 becomes precision
		// 2.
		anglePrecision = (int) AnnXmlHelper.readNumericElement(document, "AnglePrecision", node, anglePrecision);
		arcRadius = AnnXmlHelper.readLengthElement(document, "ArcRadius", node, arcRadius);

		// The abbreviation element is read twice. The second read, passed through
		// abbreviationFromXml, overwrites the first, so the stored value is the decoded form that
		// mirrors abbreviationToXml in serialize.
		angularUnitsAbbreviation.put(angularUnit,
				AnnXmlHelper.readStringElement(document, "AngularUnitAbbreviation", node, angularUnitsAbbreviation.get(angularUnit)));

		String s1 = AnnXmlHelper.abbreviationFromXml(AnnXmlHelper.readStringElement(document, "AngularUnitAbbreviation", node,
				angularUnitsAbbreviation.get(angularUnit)));

		angularUnitsAbbreviation.put(angularUnit, s1);
		showArc = AnnXmlHelper.readBooleanElement(document, "ShowArc", node, showArc);
	}

	@Override
	public void serialize(AnnSerializeOptions serializeOptions, Node node, Document document) {
		super.serialize(serializeOptions, node, document);

		AnnXmlHelper.writeBooleanElement(document, "Acute", node, acute);
		AnnXmlHelper.writeStringElement(document, "AngularUnit", node, Utils.enumToString(AnnAngularUnit.class, angularUnit.getValue()));
		// Only the abbreviation of the current unit is written; the map's other entry is not
		// saved.
		AnnXmlHelper.writeStringElement(document, "AngularUnitAbbreviation", node,
				AnnXmlHelper.abbreviationToXml(angularUnitsAbbreviation.get(angularUnit)));

		AnnXmlHelper.writeNumericElement(document, "AnglePrecision", node, anglePrecision);
		AnnXmlHelper.writeLengthElement(document, "ArcRadius", node, arcRadius);
		AnnXmlHelper.writeBooleanElement(document, "ShowArc", node, showArc);
	}

	public String getRulerLengthAsStringFromPoints(LeadPointD startPoint, LeadPointD endPoint, double convert) {
		double finalConvert;
		// Pixel measurements ignore the conversion factor. With convert 2.54 and unit PIXEL the
		// length is multiplied by 1; with any other unit it is multiplied by 2.54.
		if (getMeasurementUnit() == AnnUnit.PIXEL) {
			finalConvert = 1;
		} else {
			finalConvert = convert;
		}

		LeadLengthD r = getRulerLengthFromPoints(startPoint, endPoint, finalConvert);

		return RulerHelper.getLengthString(getMapper(), r, getPrecision(), getMeasurementUnit(), getUnitsAbbreviation());
	}

	public LeadLengthD getRulerLengthFromPoints(LeadPointD startPoint, LeadPointD endPoint, double convert) {
		double dpiX = getDpiX();
		double dpiY = getDpiY();
		// The base helper measures the point distance using the mapper and both DPI values, then
		// the result is scaled, e.g. 10 * 2.54 = 25.4.
		double length = RulerHelper.getRulerLengthFromTwoPoints(startPoint, endPoint, getMapper(), dpiX, dpiY);
		return new LeadLengthD(length * convert);
	}

	/**
	 * Calculates the area that must be redrawn for the object.
	 *
	 * @param mapper : The AnnContainerMapper that maps renderer coordinates to container coordinates
	 * @param renderer : The renderer interface which allows for rendering of the object. See IAnnObjectRenderer
	 * @return : Returns the invalidate rectangle to redraw the object. If the base rectangle is empty it is returned as is.
	 */
	@Override
	public LeadRectD getInvalidateRect(AnnContainerMapper mapper, IAnnObjectRenderer renderer) {
		LeadRectD rc = super.getInvalidateRect(mapper, renderer);

		// An empty base rectangle stays empty, so an object with nothing to redraw is not turned
		// into a 140-wide area.
		if (rc.isEmpty()) {
			return rc;
		}

		// A fixed 70 is added on each side without passing through the mapper, e.g. a 100 by 50
		// rectangle grows to 240 by 190.
		double radius = 70;
		return LeadRectD.inflateRect(rc, radius, radius);
	}

	public int getAnglePrecision() {
		return anglePrecision;
	}

	public void setAnglePrecision(int value) {
		if (anglePrecision != value) {
			AnnPropertyChangedEvent args = new AnnPropertyChangedEvent(this, "AnglePrecision",
					PropertyChangedStatus.BEFORE, anglePrecision, value);
			onPropertyChanged(args);

			if (!args.getCancel()) {
				args.setStatus(PropertyChangedStatus.AFTER);
				anglePrecision = value;
				onPropertyChanged(args);
			}
		}
	}

	public LeadLengthD getArcRadius() {
		return arcRadius;
	}

	public void setArcRadius(LeadLengthD value) {
		// Compared by reference, so an equal-valued but distinct LeadLengthD still raises both
		// events; clone relies on this to install its own copy.
		if (arcRadius != value) {
			AnnPropertyChangedEvent args = new AnnPropertyChangedEvent(this, "ArcRadius",
					PropertyChangedStatus.BEFORE, arcRadius, value);
			onPropertyChanged(args);

			if (!args.getCancel()) {
				args.setStatus(PropertyChangedStatus.AFTER);
				arcRadius = value;
				onPropertyChanged(args);
			}
		}
	}

	public boolean getAcute() {
		return acute;
	}

	public void setAcute(boolean value) {
		if (acute != value) {
			AnnPropertyChangedEvent args = new AnnPropertyChangedEvent(this, "Acute",
					PropertyChangedStatus.BEFORE, acute, value);
			onPropertyChanged(args);

			if (!args.getCancel()) {
				args.setStatus(PropertyChangedStatus.AFTER);
				acute = value;
				onPropertyChanged(args);
			}
		}
	}

	public HashMap<AnnAngularUnit, String> getAngularUnitsAbbreviation() {
		// Returns the live map, so a caller's edits change what serialize later writes.
		return angularUnitsAbbreviation;
	}

	/**
	 * Gets the angular unit to be used when the angle is calculated.
	 */
	public AnnAngularUnit getAngularUnit() {
		return angularUnit;
	}

	public void setAngularUnit(AnnAngularUnit value) {
		if (angularUnit != value) {
			AnnPropertyChangedEvent args = new AnnPropertyChangedEvent(this, "AngularUnit",
					PropertyChangedStatus.BEFORE, angularUnit, value);
			onPropertyChanged(args);

			if (!args.getCancel()) {
				args.setStatus(PropertyChangedStatus.AFTER);
				angularUnit = value;
				onPropertyChanged(args);
			}
		}
	}

	public boolean getShowArc() {
		return showArc;
	}

	public void setShowArc(boolean value) {
		if (showArc != value) {
			AnnPropertyChangedEvent args = new AnnPropertyChangedEvent(this, "ShowArc",
					PropertyChangedStatus.BEFORE, showArc, value);
			onPropertyChanged(args);

			if (!args.getCancel()) {
				args.setStatus(PropertyChangedStatus.AFTER);
				showArc = value;
				onPropertyChanged(args);
			}
		}
	}

	/**
	 * Returns the first point
	 */
	public LeadPointD getFirstPoint() {
		return getPoints().get(0);
	}

	/**
	 * Sets the first point
	 */
	public void setFirstPoint(LeadPointD value) {
		// Relies on index 0 existing, which both constructors ensure. Points are compared with
		// equals, and a change that is not cancelled replaces the entry in place.
		LeadPointCollection pts = getPoints();
		LeadPointD oldPoint = pts.get(0);

		if (!oldPoint.equals(value)) {
			AnnPropertyChangedEvent args = new AnnPropertyChangedEvent(this, "FirstPoint",
					PropertyChangedStatus.BEFORE, oldPoint, value);
			onPropertyChanged(args);

			if (!args.getCancel()) {
				args.setStatus(PropertyChangedStatus.AFTER);
				pts.set(0, value);
				onPropertyChanged(args);
			}
		}
	}

	/**
	 * Returns the center point of the angle (#2)
	 */
	public LeadPointD getCenterPoint() {
		return getPoints().get(1);
	}

	/**
	 * Sets the center point of the angle (#2)
	 */
	public void setCenterPoint(LeadPointD value) {
		LeadPointCollection pts = getPoints();
		// Index 1 is the vertex the angle is measured at; it follows the same cancelable sequence
		// as setFirstPoint.
		LeadPointD oldPoint = pts.get(1);

		if (!oldPoint.equals(value)) {
			AnnPropertyChangedEvent args = new AnnPropertyChangedEvent(this, "CenterPoint",
					PropertyChangedStatus.BEFORE, oldPoint, value);
			onPropertyChanged(args);

			if (!args.getCancel()) {
				args.setStatus(PropertyChangedStatus.AFTER);
				pts.set(1, value);
				onPropertyChanged(args);
			}
		}
	}

	/**
	 * Returns the second point.
	 */
	public LeadPointD getSecondPoint() {
		return getPoints().get(2);
	}

	/**
	 * Sets the second point.
	 */
	public void setSecondPoint(LeadPointD value) {
		LeadPointD oldPoint;

		// Index 2 is the end of the second arm; it is compared and replaced like the other two
		// points.
		oldPoint = getPoints().get(2);

		if (!oldPoint.equals(value)) {
			AnnPropertyChangedEvent args = new AnnPropertyChangedEvent(this, "SecondPoint",
					PropertyChangedStatus.BEFORE, oldPoint, value);
			onPropertyChanged(args);

			if (!args.getCancel()) {
				args.setStatus(PropertyChangedStatus.AFTER);
				getPoints().set(2, value);
				onPropertyChanged(args);
			}
		}
	}
}
