/*
 * Draws a poly-ruler annotation on the Android rendering context. The base polyline pass draws the
 * line itself, then each pair of consecutive points gets a gauge (two bars) and tick marks, and
 * finally a length label is placed near one end of the ruler. render stores the object in a field
 * that drawGauge and drawTickMarks read, so those helpers depend on render having set it first;
 * drawTickMarks also casts that field to AnnPolyRulerObject. Strokes are cloned before opacity is
 * folded into their alpha, and the label itself is handed to drawLengthText, whose body here is
 * empty.
 */
package belvira.annotations.rendering;

import android.graphics.Color;
import android.graphics.Paint;

import belvira.LeadLengthD;
import belvira.LeadPointD;
import belvira.LeadRectD;
import belvira.annotations.engine.AnnContainerMapper;
import belvira.annotations.engine.AnnFixedStateOperations;
import belvira.annotations.engine.AnnFont;
import belvira.annotations.engine.AnnLabel;
import belvira.annotations.engine.AnnLabelRestriction;
import belvira.annotations.engine.AnnObject;
import belvira.annotations.engine.AnnPolyRulerObject;
import belvira.annotations.engine.AnnRenderingEngine;
import belvira.annotations.engine.AnnSolidColorBrush;
import belvira.annotations.engine.AnnStroke;
import belvira.annotations.engine.AnnUnit;
import belvira.annotations.engine.ExceptionHelper;
import belvira.annotations.engine.RulerHelper;
import belvira.annotations.engine.Utils;

/**
 * The AnnPolyRulerObjectRenderer class renders an AnnPolyRulerObject on a platform-specific object using the current ContainerMapper and AnnElementRenderer objects.
 * 
 */
public class AnnPolyRulerObjectRenderer extends AnnPolylineObjectRenderer {

	/* ** Fields ** */
	private AnnObject _annObject = null;

	private boolean _fixedTickMarksLength = true;
	private boolean _fixedGaugeLength = true;

	public AnnPolyRulerObjectRenderer()

	{
		super();
	}

	/**
	 * Multiplies the stroke colour's alpha by opacity and swaps the stroke's brush for a solid
	 * brush of the result, keeping red, green and blue; it does nothing unless the engine is the
	 * Android one.
	 */
	public void addOpacityToStroke(AnnStroke stroke, double opacity)

	{
		AnnRenderingEngine renderingEngine = getRenderingEngine();
		AnnAndroidRenderingEngine renderingEngineAndroid = renderingEngine instanceof AnnAndroidRenderingEngine ? (AnnAndroidRenderingEngine)renderingEngine : null;

		if (renderingEngineAndroid == null)
			return;

		Paint fillPaint = AnnAndroidRenderingEngine.toPaint(stroke);

		int fillColor = fillPaint.getColor();

		// The int cast truncates: alpha 255 at opacity 0.3 gives 76.5, stored as 76; alpha 200 at
		// 0.5 gives exactly 100.
		int newColor = Color.argb((int)(Color.alpha(fillColor) * opacity), Color.red(fillColor), Color.green(fillColor), Color.blue(fillColor));
		stroke.setStroke(new AnnSolidColorBrush(Utils.toColorString(newColor)));
	}

	public boolean canDrawLength() {

		return true;
	}

	/**
	 * Draws the two gauge bars of one segment as the lines endPoints[0]-[1] and endPoints[2]-[3],
	 * with coordinates truncated to int pixels and the stroke converted from container coordinates
	 * first.
	 */
	public void drawGauge(AnnContainerMapper mapper, LeadPointD startPoint, LeadPointD endpoint,
			LeadLengthD rulerLength, AnnStroke stroke, int fixedStateOperations)

	{
		AnnRenderingEngine renderingEngine = getRenderingEngine();
		AnnAndroidRenderingEngine renderingEngineAndroid = renderingEngine instanceof AnnAndroidRenderingEngine ? (AnnAndroidRenderingEngine)renderingEngine : null;

		// Getting ruler render object
		if (renderingEngineAndroid == null || renderingEngineAndroid.getContext() == null)
		{
			// Without a drawing context the rendered bounds are still reset, passing null points,
			// before returning.
			updateRenderedObjectBounds(null, mapper, _annObject);
			return;
		}

		// Coincident start and end points return here without updating the rendered bounds at all.
		if (startPoint.getX() == endpoint.getX() && startPoint.getY() == endpoint.getY())
		{
			return;
		}

		// Getting the gauge ending points
		LeadPointD[] endPoints = RulerHelper.getGaugePoints(mapper, startPoint, endpoint, rulerLength,
				fixedStateOperations, true);

		if (endPoints != null && stroke != null)
		{
			stroke = mapper.strokeFromContainerCoordinates(stroke, fixedStateOperations);

			Paint paint = AnnAndroidRenderingEngine.toPaint(stroke);

			renderingEngineAndroid.getContext().drawLine((int)endPoints[0].getX(), (int)endPoints[0].getY(),
					(int)endPoints[1].getX(), (int)endPoints[1].getY(), paint);

			renderingEngineAndroid.getContext().drawLine((int)endPoints[2].getX(), (int)endPoints[2].getY(),
					(int)endPoints[3].getX(), (int)endPoints[3].getY(), paint);
		}

		// Runs even when nothing was drawn because the stroke or the gauge points were null.
		updateRenderedObjectBounds(endPoints, mapper, _annObject);
	}

	/**
	 * Tick marks use the calibration scale of the object stored by render, so _annObject must be
	 * an AnnPolyRulerObject or the cast throws ClassCastException.
	 */
	public void drawTickMarks(AnnContainerMapper mapper, LeadPointD startPoint, LeadPointD endPoint,
			LeadLengthD tickMarkLength, AnnUnit tickMarkUnit, AnnStroke stroke, int fixedStateOperations, double dpiX,
			double dpiY)

	{
		AnnRenderingEngine renderingEngine = getRenderingEngine();
		AnnAndroidRenderingEngine renderingEngineAndroid = (renderingEngine instanceof AnnAndroidRenderingEngine) ? (AnnAndroidRenderingEngine)renderingEngine : null;

		// Getting ruler render object
		if (renderingEngineAndroid == null || renderingEngineAndroid.getContext() == null)
		{
			updateRenderedObjectBounds(null, mapper, _annObject);
			return;
		}

		// Getting tick marks endpoints
		LeadPointD[] tickMarkPoints = RulerHelper.getTickMarks(mapper, startPoint, endPoint, tickMarkLength,
				tickMarkUnit, fixedStateOperations, 0.0, 0.0, true, ((AnnPolyRulerObject)_annObject).getCalibrationScale());

		if (tickMarkPoints != null && stroke != null)
		{
			stroke = mapper.strokeFromContainerCoordinates(stroke, fixedStateOperations);

			Paint paint = AnnAndroidRenderingEngine.toPaint(stroke);

			// Points come in pairs, each pair one tick line: six points give three lines (0-1,
			// 2-3, 4-5).
			for (int i = 0; i < tickMarkPoints.length; i += 2)
			{

				renderingEngineAndroid.getContext().drawLine((int)tickMarkPoints[i].getX(),
						(int)tickMarkPoints[i].getY(), (int)tickMarkPoints[i + 1].getX(),
						(int)tickMarkPoints[i + 1].getY(), paint);
			}
		}

		updateRenderedObjectBounds(tickMarkPoints, mapper, _annObject);
	}

	public boolean getFixedGaugeLength()

	{
		return _fixedGaugeLength;
	}

	public boolean getFixedTickMarksLength()

	{
		return _fixedTickMarksLength;
	}

	/**
	 * Validates both arguments and stores the object; only AnnPolyRulerObject instances are drawn,
	 * first through the polyline base, then gauges and tick marks per segment, then the length
	 * label.
	 */
	@Override
	public void render(AnnContainerMapper mapper, AnnObject annObject)

	{
		if (mapper == null)
			ExceptionHelper.argumentNullException("mapper");
		if (annObject == null)
			ExceptionHelper.argumentNullException("annObject");

		// Must be set before the draw helpers run, since they read it instead of taking the object
		// as an argument.
		_annObject = annObject;
		AnnPolyRulerObject annPolyLineRulerObject = (annObject instanceof AnnPolyRulerObject) ? (AnnPolyRulerObject)annObject : null;

		if (annPolyLineRulerObject != null)
		{
			super.render(mapper, annObject);

			AnnStroke drawStroke = annPolyLineRulerObject.getStroke() != null ? annPolyLineRulerObject.getStroke().clone() : null;
			if (drawStroke != null)
				addOpacityToStroke(drawStroke, annPolyLineRulerObject.getOpacity());

			AnnStroke tickMarkStroke = annPolyLineRulerObject.getTickMarksStroke() != null ? annPolyLineRulerObject.getTickMarksStroke().clone() : null;
			if (tickMarkStroke != null)
				addOpacityToStroke(tickMarkStroke, annPolyLineRulerObject.getOpacity());

			// n points give n-1 segments; with three points, segments 0-1 and 1-2 each get their
			// own gauge and tick marks.
			for (int i = 0; i < _annObject.getPoints().size() - 1; i++)
			{
				LeadPointD startPoint = _annObject.getPoints().get(i);
				LeadPointD endPoint = _annObject.getPoints().get(i + 1);

				// A missing main stroke also suppresses the tick marks, even when a tick-mark
				// stroke is set.
				if (annPolyLineRulerObject.getSupportsStroke() == false || annPolyLineRulerObject.getStroke() == null)
					continue;

				// Drawing gauge
				if (annPolyLineRulerObject.getShowGauge() == true)
					drawGauge(mapper, startPoint, endPoint, annPolyLineRulerObject.getGaugeLength(), drawStroke,
							annPolyLineRulerObject.getFixedStateOperations());

				// Drawing Tick Marks
				if (annPolyLineRulerObject.getShowTickMarks() == true && annPolyLineRulerObject.getTickMarksStroke() != null)
					drawTickMarks(mapper, startPoint, endPoint, annPolyLineRulerObject.getTickMarksLength(),
							annPolyLineRulerObject.getMeasurementUnit(), tickMarkStroke,
							annPolyLineRulerObject.getFixedStateOperations(), annPolyLineRulerObject.getDpiX(),
							annPolyLineRulerObject.getDpiY());
			}

			// Drawing Length
			if (annPolyLineRulerObject.getLabels().containsKey("RulerLength"))
			{
				AnnLabel lengthLabel = annPolyLineRulerObject.getLabels().get("RulerLength");

				if (lengthLabel != null)
				{
					// Calculate the label text
					LeadPointD[] points = annPolyLineRulerObject.getPoints().toArray(new LeadPointD[0]);

					// Indexing points[1] requires at least two points. If the first segment points
					// leftwards, direction and anchor flip: points (10,0),(0,0) give (-1,0), so
					// the vector becomes (1,0) and the label anchors at the first point instead of
					// the last.
					LeadPointD originPoint = Utils.getUnitVector(points[0], points[1]);

					LeadPointD topPoint = annPolyLineRulerObject.getPoints().get(
							annPolyLineRulerObject.getPoints().size() - 1);

					if (originPoint.getX() < 0)
					{
						originPoint = Utils.getUnitVector(points[1], points[0]);
						topPoint = annPolyLineRulerObject.getPoints().get(0);
					}

					// set the label text
					if (annPolyLineRulerObject.getMeasurementUnit() == AnnUnit.PIXEL)
					{
						// In pixel mode the text is the length, formatted to the object's
						// precision, followed by a space and the abbreviation stored for PIXEL.
						double rulerLength = mapper.lengthFromContainerCoordinates(annPolyLineRulerObject.getRulerLength(1), AnnFixedStateOperations.SCROLLING.getValue() | AnnFixedStateOperations.ZOOMING.getValue());
						lengthLabel.setText(String.format("%s %s", Utils.precisionFormat(annPolyLineRulerObject.getPrecision(), rulerLength), annPolyLineRulerObject.getUnitsAbbreviation().get(AnnUnit.PIXEL)));
					}
					else
					{
						// Other units let the object format the length using the mapper's
						// calibration scale.
						lengthLabel.setText(annPolyLineRulerObject.getRulerLengthAsString(mapper.getCalibrationScale()));
					}

					AnnFont annFont = lengthLabel.getFont().clone();

					double size = annFont.getFontHeight();
					// Moves topPoint along the chosen direction by the font height, so the label
					// sits one text height beyond the anchored end.
					LeadPointD centerPoint = Utils.transformPoint(originPoint, new LeadLengthD(size), topPoint);

					// A non-empty result is turned into an offset from topPoint, so the position
					// set below equals that transformed point; an empty result is added to
					// topPoint as it stands.
					if (centerPoint.isEmpty() == false)
					{
						centerPoint = new LeadPointD(centerPoint.getX() - topPoint.getX(), centerPoint.getY()
								- topPoint.getY());
					}

					lengthLabel
							.setOriginalPosition(new LeadPointD(topPoint.getX() + centerPoint.getX(), topPoint.getY()
									+ centerPoint.getY()));

					// Restriction mode is a bit set; only when the object-bounds bit is on is the
					// label confined to the object's bounds.
					if ((lengthLabel.getRestrictionMode() & AnnLabelRestriction.RESTRICT_TO_OBJECT_BOUNDS.getValue()) == AnnLabelRestriction.RESTRICT_TO_OBJECT_BOUNDS
							.getValue())
						lengthLabel.setRestrictionRectangle(annPolyLineRulerObject.getBounds());

					drawLengthText(mapper, lengthLabel, annPolyLineRulerObject.getFixedStateOperations());
					// Unions the label's bounds into the object's rendered bounds after
					// drawLengthText, so those bounds cover gauges, ticks and label together.
					annPolyLineRulerObject.setRenderedObjectBounds(LeadRectD.unionRects(
							annPolyLineRulerObject.getRenderedObjectBounds(), lengthLabel.getRenderedLabelBounds()));
				}
			}
		}
	}

	public void setFixedGaugeLength(boolean newValue)

	{
		_fixedGaugeLength = newValue;
	}

	public void setFixedTickMarksLength(boolean newValue)

	{
		_fixedTickMarksLength = newValue;
	}

    /**
     * Called by render once the label's text and position are set; its body is empty in this
     * class.
     */
    public void drawLengthText(AnnContainerMapper mapper, AnnLabel lengthLabel, int fixedStateOperations) {
	}
}
