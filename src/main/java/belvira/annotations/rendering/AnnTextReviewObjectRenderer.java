/*
 * Base renderer for text-review annotations whose points come in pairs. Each pair is the left-top
 * and right-bottom corner of one text rectangle. getRectangles maps the pairs to canvas points and
 * widens each rectangle. render then hands every rectangle to the subclass's renderShape together
 * with the engine's canvas. renderSelection instead outlines all rectangles as one path with two
 * half-transparent strokes. renderContent is empty, so nothing extra is drawn in that pass.
 */
package belvira.annotations.rendering;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;

import belvira.LeadLengthD;
import belvira.LeadPointD;
import belvira.LeadRectD;
import belvira.annotations.engine.AnnContainerMapper;
import belvira.annotations.engine.AnnObject;
import belvira.annotations.engine.AnnSolidColorBrush;
import belvira.annotations.engine.AnnStroke;
import belvira.annotations.engine.AnnTextReviewObject;
import belvira.annotations.engine.ExceptionHelper;

public abstract class AnnTextReviewObjectRenderer extends AnnObjectRenderer {

	/**
	 * Returns null when there are no points. Because of the integer division, an odd last point is
	 * dropped. Each rectangle grows by 1 on every side: the mapped pair (10,20),(50,30) gives
	 * left-top-right-bottom (9,19,51,31).
	 */
	private static LeadRectD[] getRectangles(AnnContainerMapper mapper, AnnObject annObject){
		AnnTextReviewObject annTextReviewObject = (AnnTextReviewObject)((annObject instanceof AnnTextReviewObject) ? annObject : null);
		LeadPointD[] points =annTextReviewObject.getPoints().toArray(new LeadPointD[0]);  

		if (points.length == 0) 
			return null;

		points = mapper.pointsFromContainerCoordinates(points, annTextReviewObject.getFixedStateOperations());
		LeadRectD[] shapes = new LeadRectD[points.length / 2];

		for (int iRect = 0, k = 0; iRect < shapes.length; iRect++, k += 2) {
			LeadPointD location = points[k + 0];
			LeadPointD size = points[k + 1];
			shapes[iRect] = LeadRectD.fromLTRB((float)location.getX() - 1, (float)location.getY() - 1, (float)size.getX() + 1, (float)size.getY() + 1);

		}
		return shapes;
	}

	/**
	 * rect is already mapped to canvas coordinates and widened by getRectangles. The subclass
	 * decides what to fill inside it.
	 */
	public abstract void renderShape(AnnContainerMapper mapper, AnnTextReviewObject annTextReviewObject, Canvas canvas, LeadRectD rect);

	@Override
	public void renderContent(AnnContainerMapper mapper, AnnObject annObject, int timestamp) {
	}

	@Override
	public void render(AnnContainerMapper mapper, AnnObject annObject) {
		if (mapper == null) ExceptionHelper.argumentNullException("mapper");
		if (annObject == null) ExceptionHelper.argumentNullException("annObject");

		AnnAndroidRenderingEngine androidEngine = (getRenderingEngine() instanceof AnnAndroidRenderingEngine) ? (AnnAndroidRenderingEngine)getRenderingEngine() : null;
		if (androidEngine == null || androidEngine.getContext() == null)
			return;

		LeadRectD[] shapes = getRectangles(mapper, annObject);

		// Null means the object has no points, so nothing is drawn.
		if (shapes == null)
			return;

		for (final LeadRectD shape : shapes) {
			// Rectangles are drawn one at a time, in the order their point pairs appear.
			renderShape(mapper, (AnnTextReviewObject)((annObject instanceof AnnTextReviewObject) ? annObject : null), androidEngine.getContext(), shape);
		}
	}

	@Override
	public void renderSelection(AnnContainerMapper mapper, AnnObject annObject) {
		if (mapper == null) ExceptionHelper.argumentNullException("mapper");
		if (annObject == null) ExceptionHelper.argumentNullException("annObject");

		AnnAndroidRenderingEngine androidEngine = (getRenderingEngine() instanceof AnnAndroidRenderingEngine) ? (AnnAndroidRenderingEngine)getRenderingEngine() : null;
		if (androidEngine == null || androidEngine.getContext() == null)
			return;

		AnnTextReviewObject annTextReviewObject = (AnnTextReviewObject)((annObject instanceof AnnTextReviewObject) ? annObject : null);

		LeadRectD[] shapes = getRectangles(mapper, annObject);

		if (shapes == null)
			return;

		// All rectangles go into one path, so each selection stroke is drawn once over the whole
		// set.
		Path path = new Path();
		for (LeadRectD shape : shapes) {
			RectF rfRect = new RectF((float)shape.getX(), (float)shape.getY(), (float)shape.getRight(), (float)shape.getBottom());
			path.addRect(rfRect, Path.Direction.CCW);
		}

		Canvas gr = androidEngine.getContext();


		AnnStroke stroke = mapper.strokeFromContainerCoordinates(annTextReviewObject.getSelectionStroke(), annTextReviewObject.getFixedStateOperations());
		Paint p = AnnAndroidRenderingEngine.toPaint(stroke);

		double thickness = stroke.getStrokeThickness().getValue();
		// The second stroke is half-transparent white and 2 thinner than the mapped selection
		// stroke. A thickness of 6 gives 4, so a light line runs along the middle of the coloured
		// outline.
		AnnStroke stroke2 = new AnnStroke(new AnnSolidColorBrush("#80FFFFFF"), new LeadLengthD(thickness - 2));
		Paint borderPen = AnnAndroidRenderingEngine.toPaint(stroke2);
		// The selection colour keeps its red, green and blue, but its alpha is forced to 0x80.
		p.setColor(Color.argb(0x80, Color.red(p.getColor()), Color.green(p.getColor()), Color.blue(p.getColor())));
		// The coloured path is drawn first so that the white border stroke lies on top of it.
		gr.drawPath(path, p);
		gr.drawPath(path, borderPen);
	}
}
