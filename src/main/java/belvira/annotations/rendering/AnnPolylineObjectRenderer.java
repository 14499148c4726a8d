/*
 * Draws a polyline annotation on the Android canvas. Points are mapped out of container
 * coordinates and joined into one Path, with an extra last-to-first edge when the object is
 * closed; the path is then filled, stroked and capped with start and end line endings. The canvas
 * is saved before drawing but restored only when clip mode is off, so in clip mode the clip and
 * the save stay in effect after the call. Spline mode applies only to objects whose id is -10,
 * which get a curve through the points instead of the path.
 */
package belvira.annotations.rendering;

import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Region;

import belvira.LeadCollection;
import belvira.LeadPointD;
import belvira.annotations.engine.AnnContainerMapper;
import belvira.annotations.engine.AnnFillRule;
import belvira.annotations.engine.AnnFixedStateOperations;
import belvira.annotations.engine.AnnLineEnding;
import belvira.annotations.engine.AnnObject;
import belvira.annotations.engine.AnnPolylineObject;
import belvira.annotations.engine.AnnRenderingEngine;
import belvira.annotations.engine.AnnStroke;
import belvira.annotations.engine.ExceptionHelper;
import belvira.annotations.engine.LeadPointCollection;

/**
 * The AnnPolylineObjectRenderer class renders an AnnPolylineObject on a platform-specific object using the current ContainerMapper and AnnElementRenderer objects.
 * 
 */
public class AnnPolylineObjectRenderer extends AnnObjectRenderer {

	/* ** Fields ** */
	private boolean _useSplineMode = false;

	public AnnPolylineObjectRenderer()

	{
		super();
	}

	public boolean getUseSplineMode()

	{
		return _useSplineMode;
	}

	@Override
	public void render(AnnContainerMapper mapper, AnnObject annObject)

	{
		if (mapper == null)
			ExceptionHelper.argumentNullException("mapper");
		if (annObject == null)
			ExceptionHelper.argumentNullException("annObject");

		AnnRenderingEngine renderingEngine = getRenderingEngine();
		AnnAndroidRenderingEngine renderingEngineAndroid = (renderingEngine instanceof AnnAndroidRenderingEngine) ? (AnnAndroidRenderingEngine)renderingEngine : null;

		if (renderingEngineAndroid == null || renderingEngineAndroid.getContext() == null)
			return;

		// Callers must pass an AnnPolylineObject; the result is used below without a null check.
		AnnPolylineObject annPolyLineObject = annObject instanceof AnnPolylineObject ? (AnnPolylineObject)annObject : null;

		int fixedStateOperations = annPolyLineObject.getFixedStateOperations();
		LeadPointCollection pts = annPolyLineObject.getPoints();

		// Returns before save(), so an early exit leaves no unmatched save on the canvas.
		if (pts.size() < 2)
			return;

		renderingEngineAndroid.getContext().save();

		LeadPointD[] containerPoints = mapper.pointsFromContainerCoordinates(
				pts.toArray(new LeadPointD[pts.size()]), fixedStateOperations);

		if (containerPoints.length > 1)
		{
			Path path = new Path();
			// Nonzero winding is the default; even-odd applies only when the object's fill rule
			// asks for it.
			path.setFillType(Path.FillType.WINDING);

			if (annPolyLineObject.getFillRule() == AnnFillRule.EVEN_ODD)
				path.setFillType(Path.FillType.EVEN_ODD);

			path.moveTo((float)containerPoints[0].getX(), (float)containerPoints[0].getY());

			for (int i = 1; i < containerPoints.length; i++)
				path.lineTo((float)containerPoints[i].getX(), (float)containerPoints[i].getY());

			// The closing edge is added as its own subpath with moveTo and lineTo rather than
			// close(), so the stroke pass draws the last-to-first segment.
			if (annPolyLineObject.isClosed())
			{
				path.moveTo((float)containerPoints[containerPoints.length - 1].getX(),
						(float)containerPoints[containerPoints.length - 1].getY());
				path.lineTo((float)containerPoints[0].getX(), (float)containerPoints[0].getY());
			}

			// Intersecting the clip with the shape limits later drawing on this canvas to the
			// polyline's area; because restore is skipped in this mode, the clip outlives the
			// call.
			if (this.getClipPath())
			{
				renderingEngineAndroid.getContext().clipPath(path, Region.Op.INTERSECT);
			}

			if (annPolyLineObject.getSupportsFill() && annPolyLineObject.getFill() != null)
			{
				// The fill paint receives the object's bounds mapped out of container coordinates
				// with no fixed-state operations, along with its opacity.
				Paint fillPaint = AnnAndroidRenderingEngine.toPaint(annPolyLineObject.getFill(),
						annPolyLineObject.getOpacity(), mapper.rectFromContainerCoordinates(annPolyLineObject.getBounds(), AnnFixedStateOperations.NONE.getValue()));

				if (_useSplineMode && annPolyLineObject.getId() == -10)
					AnnAndroidRenderingEngine.drawCurve(renderingEngineAndroid.getContext(), containerPoints, 1.0, fillPaint);
				else
					renderingEngineAndroid.getContext().drawPath(path, fillPaint);
			}

			// A zero or negative stroke thickness skips the outline pass but not the line endings.
			if (annPolyLineObject.getSupportsStroke() && annPolyLineObject.getStroke() != null
					&& annPolyLineObject.getStroke().getStrokeThickness().getValue() > 0.0)
			{
				AnnStroke strokeCopy = mapper.strokeFromContainerCoordinates(annPolyLineObject.getStroke(), fixedStateOperations);
				Paint strokePaint = AnnAndroidRenderingEngine.toPaint(strokeCopy, annPolyLineObject.getOpacity());

				if (_useSplineMode && annPolyLineObject.getId() == -10)
					AnnAndroidRenderingEngine.drawCurve(renderingEngineAndroid.getContext(), containerPoints, 1.0, strokePaint);
				else
					renderingEngineAndroid.getContext().drawPath(path, strokePaint);
			}

			// Runs whenever the mapped path has at least two points, whether or not fill or stroke
			// were drawn.
			renderEndingStyles(mapper, annPolyLineObject);
		}

		if (!this.getClipPath())
			renderingEngineAndroid.getContext().restore();
	}

	/**
	 * Works from the object's own points, not the mapped ones, and hands the mapper and
	 * fixed-state flags to AnnLineEndingRenderer. The start ending sits at point 0 aimed from
	 * point 1, and the end ending at the last point aimed from the second-to-last.
	 */
	public void renderEndingStyles(AnnContainerMapper mapper, AnnPolylineObject annPolyLineObject)

	{
		if (mapper == null)
			ExceptionHelper.argumentNullException("mapper");
		if (annPolyLineObject == null)
			ExceptionHelper.argumentNullException("annPolyLineObject");

		AnnRenderingEngine renderingEngine = getRenderingEngine();
		AnnAndroidRenderingEngine renderingEngineAndroid = (renderingEngine instanceof AnnAndroidRenderingEngine) ? (AnnAndroidRenderingEngine)renderingEngine : null;

		if (renderingEngineAndroid == null || renderingEngineAndroid.getContext() == null)
			return;

		int fixedStateOperations = annPolyLineObject.getFixedStateOperations();
		LeadCollection containerPoints = annPolyLineObject.getPoints();
		int pointsCount = containerPoints.size();

		if (pointsCount < 2)
			return;

		if (annPolyLineObject.getSupportsLineEndings())
		{
			LeadPointD startPoint = (LeadPointD)containerPoints.get(0);

			// Rendering the start style if existing
			AnnLineEnding lineEnding = annPolyLineObject.getStartStyle();

			if (lineEnding != null)
			{
				// Each render overwrites the ending's stroke with the polyline's stroke, so the
				// caps always match the line.
				lineEnding.setStroke(annPolyLineObject.getStroke());

				AnnLineEndingRenderer endingRenderer = new AnnLineEndingRenderer();
				endingRenderer.setLineEnding(lineEnding);
				endingRenderer.render(renderingEngineAndroid, mapper, startPoint, startPoint,
						(LeadPointD)containerPoints.get(1),
						fixedStateOperations);
			}

			// Rendering the end style if existing
			lineEnding = annPolyLineObject.getEndStyle();

			if (lineEnding != null)
			{
				lineEnding.setStroke(annPolyLineObject.getStroke());
				AnnLineEndingRenderer endingRenderer = new AnnLineEndingRenderer();
				endingRenderer.setLineEnding(lineEnding);
				endingRenderer.render(renderingEngineAndroid, mapper, startPoint, (LeadPointD)containerPoints
						.get(pointsCount - 1),
						(LeadPointD)containerPoints.get(pointsCount - 2), fixedStateOperations);
			}
		}
	}

	public void setUseSplineMode(boolean newValue)

	{
		_useSplineMode = newValue;
	}
}
