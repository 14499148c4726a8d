/*
 * Draws a rubber stamp annotation from the picture that the engine resources hold for its stamp
 * type; the object itself supplies no picture or default index. The stamp renderer's static helper
 * stretches the picture over the object's four display corners, so it turns with the object.
 */
package belvira.annotations.rendering;

import belvira.LeadPointD;
import belvira.annotations.engine.AnnContainerMapper;
import belvira.annotations.engine.AnnObject;
import belvira.annotations.engine.AnnPicture;
import belvira.annotations.engine.AnnResources;
import belvira.annotations.engine.AnnRubberStampObject;
import belvira.annotations.engine.ExceptionHelper;

/**
 * The AnnRubberStampObjectRenderer class renders AnnRubberStampObject objects: the picture that
 * the engine resources hold for the stamp's type, stretched over the object. Without such a
 * picture nothing is drawn.
 */
public class AnnRubberStampObjectRenderer extends AnnRectangleObjectRenderer {

	@Override
	public void render(AnnContainerMapper mapper, AnnObject annObject) {
		if (mapper == null)
			ExceptionHelper.argumentNullException("mapper");
		if (annObject == null)
			ExceptionHelper.argumentNullException("annObject");

		AnnAndroidRenderingEngine renderEngine = (getRenderingEngine() instanceof AnnAndroidRenderingEngine) ? (AnnAndroidRenderingEngine)getRenderingEngine() : null;
		if (renderEngine == null || renderEngine.getContext() == null)
			return;

		AnnRubberStampObject stampObject = (annObject instanceof AnnRubberStampObject) ? (AnnRubberStampObject)annObject : null;
		AnnResources resources = renderEngine.getResources();
		// Without resources there is nothing to look the stamp type up in, so rendering stops
		// here.
		if (stampObject == null || resources == null)
			return;

		// If this lookup yields null, the helper returns without drawing.
		AnnPicture picture = resources.getRubberStamps().get(stampObject.getRubberStampType());
		LeadPointD[] corners = mapper.pointsFromContainerCoordinates(getRenderPoints(mapper, stampObject), stampObject.getFixedStateOperations());
		AnnStampObjectRenderer.drawPicture(renderEngine, picture, corners, stampObject);
	}
}
