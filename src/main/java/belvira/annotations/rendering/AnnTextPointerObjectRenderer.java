/*
 * Draws a text annotation that has a pointer. The parent renderer draws the text part first, and
 * then the pointer is drawn over it on the engine's canvas. The pointer has either one segment, or
 * two when a knee is used, with a line ending at the tip. Pointer points stay in container
 * coordinates until the mapper converts them just before each segment is drawn.
 */
package belvira.annotations.rendering;

import belvira.LeadCollection;
import belvira.LeadPointD;
import belvira.annotations.engine.AnnContainerMapper;
import belvira.annotations.engine.AnnLineEnding;
import belvira.annotations.engine.AnnObject;
import belvira.annotations.engine.AnnStroke;
import belvira.annotations.engine.AnnTextPointerObject;
import belvira.annotations.engine.ExceptionHelper;

public class AnnTextPointerObjectRenderer extends AnnTextObjectRenderer {

	@Override
	public void render(AnnContainerMapper mapper, AnnObject annObject) {
		if (mapper == null) ExceptionHelper.argumentNullException("mapper");
		if (annObject == null) ExceptionHelper.argumentNullException("annObject");

		// Drawing the text body first lets the pointer lines that follow sit on top of it.
		super.render(mapper, annObject);

		// Only an Android engine with a canvas can draw the pointer. In any other case the method
		// returns with just the text part drawn.
		AnnAndroidRenderingEngine androidEngine = (getRenderingEngine() instanceof AnnAndroidRenderingEngine) ? (AnnAndroidRenderingEngine)getRenderingEngine() : null;
		if (androidEngine == null || androidEngine.getContext() == null)
			return;

		AnnTextPointerObject annTextPointerObject = (AnnTextPointerObject)annObject;
		if (androidEngine.getContext() == null || annTextPointerObject == null)
			return;

		LeadPointD pointerStart = annTextPointerObject.getPointerStart();
		LeadPointD p = annTextPointerObject.getPointerPosition();

		// An empty start means the pointer points have not been computed yet. updatePointerPoints
		// fills them in, and only the start is read again.
		if (pointerStart.isEmpty()) {
			// update the points and retry
			annTextPointerObject.updatePointerPoints();
			pointerStart = annTextPointerObject.getPointerStart();
		} 

		AnnStroke stroke = mapper.strokeFromContainerCoordinates(annTextPointerObject.getStroke(), annTextPointerObject.getFixedStateOperations());

		// This return comes before the shapes renderer is created, so there is nothing to dispose
		// on this path.
		if (stroke == null || !annTextPointerObject.getSupportsStroke())
			return;

		LeadCollection pts = (LeadCollection)annObject.getPoints();

		ShapesRenderer shapesRenderer = ShapesRenderer.createWithStroke(androidEngine, stroke);
		
		LeadPointD pointerKnee;

		// With a knee, the first segment runs from start to knee. Without one, the knee is set to
		// the start, so the tip segment below begins at the start.
		if (annTextPointerObject.getUseKnee()) {
			pointerKnee = annTextPointerObject.getPointerKnee();
			LeadPointD[] beginEnd = mapper.pointsFromContainerCoordinates(new LeadPointD[] { pointerStart, pointerKnee }, annTextPointerObject.getFixedStateOperations());
			shapesRenderer.drawLine(beginEnd[0], beginEnd[1]);
		} else {
			pointerKnee = pointerStart;
		}

		// The tip segment is drawn only when the object has more than three points and the tip is
		// not equal to the first or the third point.
		if (pts.size() > 3 && !((LeadPointD)pts.get(0)).equals(p) && !((LeadPointD)pts.get(2)).equals(p)) {
			LeadPointD[] beginEnd = mapper.pointsFromContainerCoordinates(new LeadPointD[] { pointerKnee, p }, annTextPointerObject.getFixedStateOperations());
			shapesRenderer.drawLine(beginEnd[0], beginEnd[1]);
			AnnLineEnding lineEnding = annTextPointerObject.getPointerStyle();

			if (lineEnding != null) {
				// The line ending gets the object's own stroke, not the mapped stroke that the
				// shapes renderer uses.
				lineEnding.setStroke(annTextPointerObject.getStroke());
				AnnLineEndingRenderer annLineEndingRenderer = new AnnLineEndingRenderer();
				annLineEndingRenderer.setLineEnding(lineEnding);
				// Unlike the segments above, these points are passed in container coordinates
				// together with the mapper and the fixed-state operations.
				annLineEndingRenderer.render(androidEngine, mapper, p, p, pointerKnee, annTextPointerObject.getFixedStateOperations());
			}
		}

		// This is reached on every path after the renderer is created at the top, including when
		// no tip segment was drawn.
		shapesRenderer.dispose();
	}

}
