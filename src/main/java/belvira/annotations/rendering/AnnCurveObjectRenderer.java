/*
 * Draws a curve object on the Android canvas of the rendering engine. Its points are mapped to
 * display coordinates once, then shared by an optional fill pass and a stroke pass, both using the
 * object's tension. A closed curve uses drawClosedCurve with its fill rule for both passes; an
 * open one is only stroked, with drawCurve.
 */
package belvira.annotations.rendering;

import android.graphics.Paint;

import belvira.LeadPointD;
import belvira.annotations.engine.AnnContainerMapper;
import belvira.annotations.engine.AnnCurveObject;
import belvira.annotations.engine.AnnFixedStateOperations;
import belvira.annotations.engine.AnnObject;
import belvira.annotations.engine.ExceptionHelper;

/**
 * The AnnCurveObjectRenderer class renders AnnCurveObject objects as a spline through their points
 * with the object's tension: an open curve is stroked, a closed curve is filled and stroked.
 */
public class AnnCurveObjectRenderer extends AnnPolylineObjectRenderer {

	@Override
	public void render(AnnContainerMapper mapper, AnnObject annObject) {
		if (mapper == null)
			ExceptionHelper.argumentNullException("mapper");
		if (annObject == null)
			ExceptionHelper.argumentNullException("annObject");

		// Without an Android engine that has a canvas, nothing is drawn.
		AnnAndroidRenderingEngine renderEngine = (getRenderingEngine() instanceof AnnAndroidRenderingEngine) ? (AnnAndroidRenderingEngine)getRenderingEngine() : null;
		if (renderEngine == null || renderEngine.getContext() == null)
			return;

		AnnCurveObject curveObject = (annObject instanceof AnnCurveObject) ? (AnnCurveObject)annObject : null;
		// A curve needs at least two points; with fewer, nothing is drawn.
		if (curveObject == null || curveObject.getPoints().size() < 2)
			return;

		int fixedStateOperations = curveObject.getFixedStateOperations();
		LeadPointD[] points = mapper.pointsFromContainerCoordinates(curveObject.getPoints().toArray(new LeadPointD[0]), fixedStateOperations);

		if (curveObject.isClosed() && curveObject.getSupportsFill() && curveObject.getFill() != null) {
			// The fill's paint area comes from the bounds mapped with no fixed-state operations,
			// while the points use the object's own.
			Paint fillPaint = AnnAndroidRenderingEngine.toPaint(curveObject.getFill(), curveObject.getOpacity(), mapper.rectFromContainerCoordinates(curveObject.getBounds(), AnnFixedStateOperations.NONE.getValue()));
			AnnAndroidRenderingEngine.drawClosedCurve(renderEngine.getContext(), points, curveObject.getTension(), curveObject.getFillRule(), fillPaint);
		}

		// The stroke is drawn after the fill so it lies on top; a zero thickness skips it.
		if (curveObject.getSupportsStroke() && curveObject.getStroke() != null && curveObject.getStroke().getStrokeThickness().getValue() > 0) {
			Paint strokePaint = AnnAndroidRenderingEngine.toPaint(mapper.strokeFromContainerCoordinates(curveObject.getStroke(), fixedStateOperations), curveObject.getOpacity());
			if (curveObject.isClosed())
				AnnAndroidRenderingEngine.drawClosedCurve(renderEngine.getContext(), points, curveObject.getTension(), curveObject.getFillRule(), strokePaint);
			else
				AnnAndroidRenderingEngine.drawCurve(renderEngine.getContext(), points, curveObject.getTension(), strokePaint);
		}
	}
}
