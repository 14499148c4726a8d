package belvira.annotations.engine;

import java.util.HashMap;

import belvira.LeadLengthD;
import belvira.LeadPointD;
import belvira.LeadRectD;

import org.w3c.dom.Document;
import org.w3c.dom.Node;

/** Polyline object that behaves like a polyruler */
public class AnnPolyRulerObject extends AnnPolylineObject
{
	private boolean showTickValue;
	
	private HashMap<AnnUnit, String> unitsAbbreviation = null;
	
	/** Horizontal resolution on which the measurement is calculated */
	private double dpiX = 0.0;
	/** Vertical resolution on which the measurement is calculated */
	private double dpiY = 0.0;
	/** The factor used for measurement calibration */
	public double _calibrationScale = 1.0;
	private double customUnitPerInch = 1.0;
	
	private String customUnitAbbreviation = "In";
	
	private AnnUnit measurementUnit;
	private int precision;
	private boolean showGauge;
	private boolean showTickMarks;
	private LeadLengthD gaugeLength;
	private LeadLengthD tickMarksLength;
	private AnnStroke tickMarksStroke;

	/** Creates a new instance of the Poly Ruler object */
	public AnnPolyRulerObject()
	{
		super();

		setId(-24);
		unitsAbbreviation = new HashMap<AnnUnit, String>();
	
		this.measurementUnit = AnnUnit.SMART_ENGLISH;
		this.precision = 2;
		this.showGauge = false;
		this.showTickMarks = true;
		this.gaugeLength = new LeadLengthD(360.0);
		this.tickMarksLength = new LeadLengthD(240.0);

		// The tick marks stroke starts as the same instance returned by getStroke(), not a
		// separate one.
		this.tickMarksStroke = getStroke();
		this.unitsAbbreviation = AnnUnitConverter.getUnits();

		// getInvalidateRect looks up this "RulerLength" label by key to show the measured length.
		getLabels().put("RulerLength", new AnnLabel());
		getLabels().get("RulerLength").setOffsetHeight(true);
		// Combines the two flags as a bit mask.
		setFixedStateOperations(AnnFixedStateOperations.LENGTH_VALUE.getValue() | AnnFixedStateOperations.FONT_SIZE.getValue());
	}

	/**
	 * Makes the given polyruler object a calibrated one
	 * @param polyRulerLength the polyruler length in the given units
	 * @param polyRulerUnits the units the polyruler length given in
	 * @param referenceRulerLength the reference ruler length in the given units
	 * @param referenceRulerUnits the units the reference ruler length given in
	 */
	public void calibrate(LeadLengthD polyRulerLength, AnnUnit polyRulerUnits, LeadLengthD referenceRulerLength, AnnUnit referenceRulerUnits)
	{
		AnnUnit pixelUnit = AnnUnit.PIXEL;

		// PIXEL values are relabelled as UNIT, so they enter the ratio without conversion.
		polyRulerUnits = polyRulerUnits == pixelUnit ? AnnUnit.UNIT : polyRulerUnits;
		referenceRulerUnits = referenceRulerUnits == pixelUnit ? AnnUnit.UNIT : referenceRulerUnits;

		double lengthInPixels = AnnUnitConverter.convert(polyRulerLength.getValue(), polyRulerUnits, AnnUnit.UNIT);
		// The scale is reference length over polyruler length, both converted to UNIT so that the
		// ratio has no unit. For example, a polyruler of 2 and a reference of 3 in the same unit
		// give 1.5. A polyruler length of zero makes the quotient infinite, or NaN when the
		// reference is also zero.
		_calibrationScale = AnnUnitConverter.convert(referenceRulerLength.getValue(), referenceRulerUnits, AnnUnit.UNIT) / lengthInPixels;
	}

	/**
	 * Creates a copy of this object.
	 * @return a copy of the Poly Ruler object
	 */
	public AnnObject clone()
	{
		Object result = super.clone();
		// Returns null when the base clone is not an AnnPolyRulerObject.
		AnnPolyRulerObject newRuler = (result instanceof AnnPolyRulerObject) ? (AnnPolyRulerObject)result : null;

		if (newRuler != null)
		{
			// Stroke and lengths go through clone(), while the remaining values are passed
			// directly. Each setter fires its property events on the new object.
			newRuler.setTickMarksStroke(this.getTickMarksStroke().clone());
			newRuler.setMeasurementUnit(this.getMeasurementUnit());
			newRuler.setTickMarksLength(this.getTickMarksLength().clone());
			newRuler.setShowTickMarks(this.getShowTickMarks());
			newRuler.setShowTickValue(this.getShowTickValue());
			newRuler.setGaugeLength(this.getGaugeLength().clone());
			newRuler.setShowGauge(this.getShowGauge());
			newRuler.setPrecision(this.getPrecision());
			newRuler.setCalibrationScale(this.getCalibrationScale());
			newRuler.setDpiX(this.dpiX);
			newRuler.setDpiY(this.dpiY);
			newRuler.setCustomUnitPerInch(this.customUnitPerInch);
			newRuler.setCustomUnitAbbreviation(this.customUnitAbbreviation);
		}

		return newRuler;
	}

	/**
	 * Creates a new instance of the AnnPolyRulerObject.
	 * @return a new instance of the Poly Ruler object
	 */
	public AnnObject create()
	{
		return new AnnPolyRulerObject();
	}

	/**
	 * Returns the friendly name of the AnnPolyRulerObject.
	 * @return The friendly name of the AnnPolyRulerObject object.
	 */
	public String getFriendlyName()
	{
		return "Poly Ruler";
	}

	/**
	 * Loads the object from the given document and node.
	 * @param options Options used for deserialization.
	 * @param parentNode A parent node to load this object from.
	 * @param document The document containing the object.
	 */
	public void deserialize(AnnDeserializeOptions options, Node parentNode, Document document)
	{
		super.deserialize(options, parentNode, document);

		this.tickMarksStroke = AnnXmlHelper.readStrokeElement(document, "TickMarksStroke", parentNode, this.tickMarksStroke);
		// Every read passes the current value as fallback, so an element missing from the XML
		// leaves the constructor default in place.
		this.measurementUnit = AnnUnit.forValue(Utils.enumParse(AnnUnit.class, AnnXmlHelper.readStringElement(document, "MeasurementUnit", parentNode, Utils.enumToString(AnnUnit.class, this.measurementUnit.getValue()))));
		this.tickMarksLength = AnnXmlHelper.readLengthElement(document, "TickMarksLength", parentNode, this.tickMarksLength);
		this.showTickMarks = AnnXmlHelper.readBooleanElement(document, "ShowTickMarks", parentNode, this.showTickMarks);
		this.showTickValue = AnnXmlHelper.readBooleanElement(document, "ShowTickValue", parentNode, this.showTickValue);
		this.gaugeLength = AnnXmlHelper.readLengthElement(document, "GaugeLength", parentNode, this.gaugeLength);
		this.showGauge = AnnXmlHelper.readBooleanElement(document, "ShowGauge", parentNode, this.showGauge);
		// The numeric value is cast to int, which drops any fractional part.
		this.precision = (int)AnnXmlHelper.readNumericElement(document, "Precision", parentNode, this.precision);
		// Read after MeasurementUnit because the abbreviation is stored under the unit just
		// loaded. If the element is absent, the unit's current abbreviation is kept.
		this.unitsAbbreviation.put(this.measurementUnit, AnnXmlHelper.readStringElement(document, "UnitAbbreviation", parentNode, this.unitsAbbreviation.get(this.measurementUnit)));
		this._calibrationScale = AnnXmlHelper.readNumericElement(document, "CalibrationScale", parentNode, this._calibrationScale);
		this.dpiX = AnnXmlHelper.readNumericElement(document, "DpiX", parentNode, this.dpiX);
		this.dpiY = AnnXmlHelper.readNumericElement(document, "DpiY", parentNode, this.dpiY);
		this.customUnitPerInch = AnnXmlHelper.readNumericElement(document, "CustomUnitPerInch", parentNode, this.customUnitPerInch);
		this.customUnitAbbreviation = AnnXmlHelper.readStringElement(document, "CustomUnitAbbreviation", parentNode, this.customUnitAbbreviation);
	}

	/**
	 * Returns whether this annotation object supports line endings.
	 * @return always false.
	 */
	public boolean getSupportsLineEndings()
	{
		return false;
	}

	/**
	 * Returns whether this annotation object supports setting the BorderStyle property.
	 * @return always false.
	 */
	public boolean getSupportsBorderStyle()
	{
		return false;
	}

	/**
	 * The factor used for measurement calibration.
	 * @return the calibration scale
	 */
	public double getCalibrationScale()
	{
		return _calibrationScale;
	}

	/**
	 * Gets the custom measurement unit abbreviation.
	 * @return the abbreviation of the custom measurement unit the user can select to present the measurement, default value is "In"
	 */
	public String getCustomUnitAbbreviation()
	{
		return customUnitAbbreviation;
	}

	/**
	 * Specifies the custom measurement unit abbreviation.
	 * @param value the value of the abbreviation of the custom measurement unit the user can select to present the measurement
	 */
	public void setCustomUnitAbbreviation(String value)
	{
		customUnitAbbreviation = value;
	}

	/**
	 * Gets the custom number of measurement units per inch.
	 * @return the number of custom measurement units per inch, default value is 1.0
	 */
	public double getCustomUnitPerInch()
	{
		return customUnitPerInch;
	}

	/**
	 * Specifies the custom number of measurement units per inch.
	 * @param value the value of the number of the custom measurement units per inch
	 */
	public void setCustomUnitPerInch(double value)
	{
		customUnitPerInch = value;
	}

	/**
	 * The horizontal resolution, in units per inch, on which the ruler measurement is calculated.
	 * @return the horizontal resolution, in units per inch, on which the ruler measurement is calculated
	 */
	public double getDpiX()
	{
		return dpiX;
	}

	/**
	 * Specifies the horizontal resolution, in units per inch, on which the ruler measurement is calculated.
	 * @param value the horizontal resolution, in units per inch, on which the ruler measurement is calculated
	 */
	public void setDpiX(double value)
	{
		// Doubles are compared by value, so setting the same resolution fires no events.
		if (dpiX != value)
		{
			AnnPropertyChangedEvent e = new AnnPropertyChangedEvent(this, "DpiX", PropertyChangedStatus.BEFORE, dpiX, value);
			// Listeners get a BEFORE event and may cancel it. The value changes, and the same
			// event object is sent again as AFTER, only if no listener cancelled.
			onPropertyChanged(e);
			if (!e.getCancel())
			{
				e.setStatus(PropertyChangedStatus.AFTER);
				dpiX = value;
				onPropertyChanged(e);
			}
		}
	}

	/**
	 * The vertical resolution, in units per inch, on which the ruler measurement is calculated.
	 * @return the vertical resolution, in units per inch, on which the ruler measurement is calculated
	 */
	public double getDpiY()
	{
		return dpiY;
	}

	/**
	 * Specifies the vertical resolution, in units per inch, on which the ruler measurement is calculated.
	 * @param value the vertical resolution, in units per inch, on which the ruler measurement is calculated
	 */
	public void setDpiY(double value)
	{
		if (dpiY != value)
		{
			AnnPropertyChangedEvent e = new AnnPropertyChangedEvent(this, "DpiY", PropertyChangedStatus.BEFORE, dpiY, value);
			onPropertyChanged(e);
			if (!e.getCancel())
			{
				e.setStatus(PropertyChangedStatus.AFTER);
				dpiY = value;
				onPropertyChanged(e);
			}
		}
	}

	/**
	 * Specifies the length of a special marker (referred to as the gauge) that you can put on the polyruler.
	 * @return the special marker length.
	 */
	public LeadLengthD getGaugeLength()
	{
		return gaugeLength;
	}

	/**
	 * Specifies the length of a special marker (referred to as the gauge) that you can put on the polyruler.
	 * @param value the special marker length.
	 */
	public void setGaugeLength(LeadLengthD value)
	{
		// LeadLengthD is compared by reference, so passing a new instance with an equal value
		// still fires both events.
		if (gaugeLength != value)
		{
			AnnPropertyChangedEvent e = new AnnPropertyChangedEvent(this, "GaugeLength", PropertyChangedStatus.BEFORE, gaugeLength, value);
			onPropertyChanged(e);
			if (!e.getCancel())
			{
				e.setStatus(PropertyChangedStatus.AFTER);
				gaugeLength = value;
				onPropertyChanged(e);
			}
		}
	}
	public LeadRectD getInvalidateRect(AnnContainerMapper mapper, IAnnObjectRenderer renderer)
	{
		LeadRectD invalidateRect = super.getInvalidateRect(mapper, renderer);

		// Nothing else is added when the base area is empty.
		if (invalidateRect.isEmpty())
			return invalidateRect;

		invalidateRect = LeadRectD.unionRects(invalidateRect, mapper.rectFromContainerCoordinates(getRenderedObjectBounds(), AnnFixedStateOperations.NONE.getValue()));

		// Calculate gauge points
		LeadRectD gaugesRect = LeadRectD.getEmpty();
		// Walks consecutive point pairs. With fewer than two points no gauge area is gathered.
		for (int i = 0; i < getPoints().size() - 1; i++)
		{
			// Figure out our 2 segment points
			LeadPointD ptOrigin = getPoints().get(i);
			LeadPointD ptEnd = getPoints().get(i + 1);

			if (this.getSupportsStroke() && this.getStroke() != null)
			{
				// Calculate gauge points invalidated rectangle
				LeadPointD[] ptGauges = RulerHelper.getGaugePoints(mapper, ptOrigin, ptEnd, this.getGaugeLength(), this.getFixedStateOperations(), false);
				if (ptGauges != null)
				{
					for (int gaugeIndex = 0; gaugeIndex < ptGauges.length; gaugeIndex ++)
					{
						// Each gauge point becomes a tiny rectangle, so that the union with the
						// empty starting rectangle takes in the point itself.
						gaugesRect = LeadRectD.unionRects(gaugesRect, new LeadRectD(ptGauges[gaugeIndex].getX(), ptGauges[gaugeIndex].getY(), 0.00001, 0.00001));
					}
				}

				// Take the border pen into consideration
				if (!gaugesRect.isEmpty())
				{
					AnnStroke newStroke = mapper.strokeFromContainerCoordinates(this.getStroke(), this.getFixedStateOperations());
					double lineThickness = newStroke.getStrokeThickness().getValue() + 1;
					// Grows the gauge area by the mapped stroke thickness plus one on each side,
					// so the full line width falls inside the invalidated region.
					gaugesRect.inflate(lineThickness, lineThickness);
				}
			}
		}

		// Calculate label rendered rectangle
		IAnnLabelRenderer labelRenderer = renderer.getLabelRenderer();
		if ((this.getLabels().containsKey("RulerLength") && labelRenderer != null) )
		{
			AnnLabel label = this.getLabels().get("RulerLength");
			if (label != null)
			{
				// Needs at least two points, because the label direction comes from the first
				// segment only.
				LeadPointD ptOrigin = getPoints().get(0);
				LeadPointD ptEnd = getPoints().get(1);
				LeadPointD outer = Utils.getUnitVector(ptOrigin, ptEnd);
				LeadPointD inner = getPoints().get(getPoints().size() - 1);
				// When the first segment points leftward, the direction is reversed and the label
				// is anchored at the first point. Otherwise it is anchored at the last point.
				// Either way the direction vector has a non-negative X.
				if (outer.getX() < 0)
				{
					outer = Utils.getUnitVector(ptEnd, ptOrigin);
					inner = ptOrigin;
				}

				// For the pixel measurement unit, the length is converted from container coordinates
				// and shown with the pixel abbreviation
				AnnUnit pixelUnit = AnnUnit.PIXEL;
				if (this.getMeasurementUnit() == pixelUnit)
				{
					// In pixel mode the ruler length is converted out of container coordinates
					// with scrolling and zooming held fixed. The text is then built here rather
					// than through getRulerLengthAsString.
					double length = mapper.lengthFromContainerCoordinates(getRulerLength(mapper.getCalibrationScale()), AnnFixedStateOperations.SCROLLING.getValue() | AnnFixedStateOperations.ZOOMING.getValue());
					label.setText(String.format("%1s %2s",Utils.precisionFormat(this.getPrecision(), length), this.getUnitsAbbreviation().get(pixelUnit)));

					// Places the label one font height, converted to container units, along the
					// segment direction from the anchor point.
					label.setOriginalPosition(Utils.transformPoint(outer, mapper.lengthToContainerCoordinates(label.getFont().getFontHeight()), inner));

					if (labelRenderer.getRenderingEngine() != null)
					{
						invalidateRect = LeadRectD.unionRects(labelRenderer.getBounds(mapper, label, this.getFixedStateOperations()), invalidateRect);
					}
				}
				else
				{
					// The mapper is stored before the length string is built, because
					// getRulerLength reads it back through getMapper().
					this.setMapper(mapper);
					label.setText(getRulerLengthAsString(mapper.getCalibrationScale()));
					label.setOriginalPosition(Utils.transformPoint(outer, mapper.lengthToContainerCoordinates(label.getFont().getFontHeight()), inner));

					if (labelRenderer.getRenderingEngine() != null)
					{
						invalidateRect = LeadRectD.unionRects(labelRenderer.getBounds(mapper, label, this.getFixedStateOperations()), invalidateRect);
					}
				}
			}
		}

		invalidateRect = LeadRectD.unionRects(gaugesRect, invalidateRect);

		return invalidateRect;
	}

	/**
	 * Specifies the current measurement unit.
	 * @return the current measurement unit
	 */
	public AnnUnit getMeasurementUnit()
	{
		return this.measurementUnit;
	}

	/**
	 * Specifies the current measurement unit.
	 * @param value the measurement unit
	 */
	public void setMeasurementUnit(AnnUnit value)
	{
		if (this.measurementUnit != value)
		{
			AnnPropertyChangedEvent e = new AnnPropertyChangedEvent(this, "MeasurementUnit", PropertyChangedStatus.BEFORE, this.measurementUnit, value);
			onPropertyChanged(e);
			if (!e.getCancel())
			{
				e.setStatus(PropertyChangedStatus.AFTER);
				this.measurementUnit = value;
				onPropertyChanged(e);
			}
		}
	}

	/**
	 * Specifies the number of digits to the right of the decimal point used to print the ruler length.
	 * @return the number of digits to the right of the decimal point used to print the ruler length
	 */
	public int getPrecision()
	{
		return this.precision;
	}

	/**
	 * Specifies the number of digits to the right of the decimal point used to print the ruler length.
	 * @param value the number of digits to the right of the decimal point used to print the ruler length
	 */
	public void setPrecision(int value)
	{
		if (this.precision != value)
		{
			AnnPropertyChangedEvent e = new AnnPropertyChangedEvent(this, "Precision", PropertyChangedStatus.BEFORE, this.precision, value);
			onPropertyChanged(e);
			if (!e.getCancel())
			{
				e.setStatus(PropertyChangedStatus.AFTER);
				this.precision = value;
				onPropertyChanged(e);
			}
		}
	}

	/**
	 * Specifies the length of the PolyRuler object in AnnUnit measurement units.
	 * @param calibrationFactor the factor the ruler length is multiplied by; values not above zero count as 1
	 * @return the length of the PolyRuler object in AnnUnit measurement units
	 */
	public LeadLengthD getRulerLength(double calibrationFactor)
	{
		// A calibration factor at or below zero counts as 1. A stored _calibrationScale at or
		// below zero is reset to 1 in the field itself, so this getter can change the object's
		// state. For example, a base length of 100 with factor 2 and scale 1.5 gives 100 * 2 * 1.5
		// = 300.
		double calibration = calibrationFactor;
		if (calibration <= 0)
			calibration = 1;

		if (this._calibrationScale <= 0)
			this._calibrationScale = 1;

		// Compute the ruler length from the points and the current resolution, scaled by the calibration factor and scale
		return new LeadLengthD(RulerHelper.getRulerLength(getPoints().toArray(new LeadPointD[] {}), this.getMapper(), this.getDpiX(), this.getDpiY()) * calibration * this._calibrationScale);
	}

	/**
	 * Specifies the length of the ruler object in a string specified by the MeasurementUnit, Precision and UnitsAbbreviation properties.
	 * @param calibrationFactor the calibration factor, ignored for the pixel measurement unit
	 * @return the length of the ruler object in meaningful string specified by the MeasurementUnit, Precision and UnitsAbbreviation properties
	 */
	public String getRulerLengthAsString(double calibrationFactor)
	{
		// For PIXEL the caller's factor is replaced by 1, but getRulerLength still multiplies by
		// _calibrationScale.
		double calibrationScale = this.getMeasurementUnit() == AnnUnit.PIXEL ? 1 : calibrationFactor;

		return RulerHelper.getLengthString(this.getMapper(), this.getRulerLength(calibrationScale), this.getPrecision(), this.getMeasurementUnit(), this.getUnitsAbbreviation());
	}

	/**
	 * Specifies whether the PolyRuler object has a special marker (referred to as the gauge).
	 * @return whether the object has a special marker (referred to as the gauge)
	 */
	public boolean getShowGauge()
	{
		return this.showGauge;
	}

	/**
	 * Specifies whether the PolyRuler object has a special marker (referred to as the gauge).
	 * @param value true specifying the object has a special marker (referred to as the gauge)
	 */
	public void setShowGauge(boolean value)
	{
		if (this.showGauge != value)
		{
			AnnPropertyChangedEvent e = new AnnPropertyChangedEvent(this, "ShowGauge", PropertyChangedStatus.BEFORE, this.showGauge, value);
			onPropertyChanged(e);
			if (!e.getCancel())
			{
				e.setStatus(PropertyChangedStatus.AFTER);
				this.showGauge = value;
				onPropertyChanged(e);
			}
		}
	}

	/**
	 * Specifies whether tick marks are shown for the AnnPolyRulerObject.
	 * @return whether tick marks are shown for the AnnPolyRulerObject
	 */
	public boolean getShowTickMarks()
	{
		return this.showTickMarks;
	}

	/**
	 * Specifies whether tick marks are shown for the AnnPolyRulerObject.
	 * @param value whether tick marks are shown for the AnnPolyRulerObject
	 */
	public void setShowTickMarks(boolean value)
	{
		if (this.showTickMarks != value)
		{
			AnnPropertyChangedEvent e = new AnnPropertyChangedEvent(this, "ShowTickMarks", PropertyChangedStatus.BEFORE, this.showTickMarks, value);
			onPropertyChanged(e);
			if (!e.getCancel())
			{
				e.setStatus(PropertyChangedStatus.AFTER);
				this.showTickMarks = value;
				onPropertyChanged(e);
			}
		}
	}

	/**
	 * Specifies whether tick values of marks are shown or not.
	 * @return Specifies whether tick values of marks are shown or not
	 */
	public boolean getShowTickValue()
	{
		return this.showTickValue;
	}

	/**
	 * Specifies whether tick values of marks are shown or not.
	 * @param value specifying whether tick values of marks are shown or not
	 */
	public void setShowTickValue(boolean value)
	{
		if (this.showTickValue != value)
		{
			AnnPropertyChangedEvent e = new AnnPropertyChangedEvent(this, "ShowTickValue", PropertyChangedStatus.BEFORE, this.showTickValue, value);
			onPropertyChanged(e);
			if (!e.getCancel())
			{
				e.setStatus(PropertyChangedStatus.AFTER);
				this.showTickValue = value;
				onPropertyChanged(e);
			}
		}
	}

	/**
	 * Specifies the length of tick mark.
	 * @return the length of tick mark
	 */
	public LeadLengthD getTickMarksLength()
	{
		return this.tickMarksLength;
	}

	/**
	 * Specifies the length of tick mark.
	 * @param value the length of tick mark
	 */
	public void setTickMarksLength(LeadLengthD value)
	{
		if (this.tickMarksLength != value)
		{
			AnnPropertyChangedEvent e = new AnnPropertyChangedEvent(this, "TickMarksLength", PropertyChangedStatus.BEFORE, this.tickMarksLength, value);
			onPropertyChanged(e);
			if (!e.getCancel())
			{
				e.setStatus(PropertyChangedStatus.AFTER);
				this.tickMarksLength = value;
				onPropertyChanged(e);
			}
		}
	}

	/**
	 * Specifies the tick marks stroke attribute.
	 * @return the tick marks stroke attribute
	 */
	public AnnStroke getTickMarksStroke()
	{
		return this.tickMarksStroke;
	}

	/**
	 * Specifies the tick marks stroke attribute.
	 * @param value the tick marks stroke attribute
	 */
	public void setTickMarksStroke(AnnStroke value)
	{
		// AnnStroke is compared by reference, so only passing the same instance skips the events.
		if (this.tickMarksStroke != value)
		{
			AnnPropertyChangedEvent e = new AnnPropertyChangedEvent(this, "TickMarksStroke", PropertyChangedStatus.BEFORE, this.tickMarksStroke, value);
			onPropertyChanged(e);
			if (!e.getCancel())
			{
				e.setStatus(PropertyChangedStatus.AFTER);
				this.tickMarksStroke = value;
				onPropertyChanged(e);
			}
		}
	}

	/**
	 * A collection of the abbreviations used for different measurement units. 
	 * @return a collection of the abbreviations used for different measurement units
	 */
	public HashMap<AnnUnit, String> getUnitsAbbreviation()
	{
		return this.unitsAbbreviation;
	}

	/**
	 * Returns the hit test that checks whether the specified point is near to the 'poly ruler object'.
	 * @param point specifies a point.
	 * @param tolerance A double value to be used for hit test tolerance.
	 * @return A Boolean that will be set to True if the point is near enough, and False otherwise.
	 */
	public boolean hitTest(LeadPointD point, double tolerance)
	{
		return super.hitTest(point, tolerance);
	}

	/**
	 * Modifies the showGauge member.
	 * @param value new value of showGauge member.
	 */
	public void internalShowTickMarks(boolean value)
	{
		// Assigns showGauge directly, without property events.
		this.showGauge = value;
	}

	/**
	 * Saves this object to the given document and node.
	 * @param options options used for serialization.
	 * @param parentNode node to save this object to.
	 * @param document document containing the object. 
	 */
	public void serialize(AnnSerializeOptions options, Node parentNode, Document document)
	{
		super.serialize(options, parentNode, document);

		AnnXmlHelper.writeStrokeElement(document, "TickMarksStroke", parentNode, this.tickMarksStroke);
		AnnXmlHelper.writeStringElement(document, "MeasurementUnit", parentNode, Utils.enumToString(AnnUnit.class, this.measurementUnit.getValue()));
		// Only the abbreviation of the current measurement unit is written; entries for other
		// units are not saved.
		AnnXmlHelper.writeStringElement(document, "UnitAbbreviation", parentNode, this.unitsAbbreviation.get(this.measurementUnit));
		AnnXmlHelper.writeLengthElement(document, "TickMarksLength", parentNode, this.tickMarksLength);
		AnnXmlHelper.writeBooleanElement(document, "ShowTickMarks", parentNode, this.showTickMarks);
		AnnXmlHelper.writeBooleanElement(document, "ShowTickValue", parentNode, this.showTickValue);
		AnnXmlHelper.writeLengthElement(document, "GaugeLength", parentNode, this.gaugeLength);
		AnnXmlHelper.writeBooleanElement(document, "ShowGauge", parentNode, this.showGauge);
		AnnXmlHelper.writeNumericElement(document, "Precision", parentNode, this.precision);
		AnnXmlHelper.writeNumericElement(document, "CalibrationScale", parentNode, this._calibrationScale);
		AnnXmlHelper.writeNumericElement(document, "DpiX", parentNode, this.dpiX);
		AnnXmlHelper.writeNumericElement(document, "DpiY", parentNode, this.dpiY);
		AnnXmlHelper.writeNumericElement(document, "CustomUnitPerInch", parentNode, this.customUnitPerInch);
		AnnXmlHelper.writeStringElement(document, "CustomUnitAbbreviation", parentNode, this.customUnitAbbreviation);
	}

	/**
	 * Modifies the CalibrationScale member.
	 * @param value new calibration scale.
	 */
	public void setCalibrationScale(double value)
	{
		// Unlike the other setters, this one fires no property events and accepts any value.
		// getRulerLength resets values at or below zero to 1 when the length is next computed.
		this._calibrationScale = value;
	}
}
