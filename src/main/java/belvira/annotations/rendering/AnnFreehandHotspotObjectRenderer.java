/*
 * Draws a freehand hotspot only while the container is not in run mode: first the outline through
 * the polyline renderer, then the hotspot picture on top of it. An unset picture falls back to the
 * engine resource image at the object's default index. The picture is drawn into the object's
 * bounds mapped to one display rectangle, not stretched over corners as the stamp helper does.
 */
package belvira.annotations.rendering;

import belvira.LeadRectD;
import belvira.annotations.engine.AnnContainerMapper;
import belvira.annotations.engine.AnnFreehandHotspotObject;
import belvira.annotations.engine.AnnObject;
import belvira.annotations.engine.AnnPicture;
import belvira.annotations.engine.AnnResources;
import belvira.annotations.engine.AnnUserMode;
import belvira.annotations.engine.ExceptionHelper;

/**
 * The AnnFreehandHotspotObjectRenderer class renders AnnFreehandHotspotObject objects: the outline
 * as a polyline and the hotspot picture, or the engine's default picture, over its bounds. Like
 * other hotspots it is hidden while the container runs.
 */
public class AnnFreehandHotspotObjectRenderer extends AnnPolylineObjectRenderer {

	@Override
	public void render(AnnContainerMapper mapper, AnnObject annObject) {
		if (mapper == null)
			ExceptionHelper.argumentNullException("mapper");
		if (annObject == null)
			ExceptionHelper.argumentNullException("annObject");

		AnnAndroidRenderingEngine renderEngine = (getRenderingEngine() instanceof AnnAndroidRenderingEngine) ? (AnnAndroidRenderingEngine)getRenderingEngine() : null;
		if (renderEngine == null || renderEngine.getContext() == null)
			return;

		AnnFreehandHotspotObject hotspot = (annObject instanceof AnnFreehandHotspotObject) ? (AnnFreehandHotspotObject)annObject : null;
		// A missing container is treated like run mode, so the hotspot is hidden.
		if (hotspot == null || renderEngine.getContainer() == null || renderEngine.getContainer().getUserMode() == AnnUserMode.RUN)
			return;

		// Calling the base renderer first puts the outline under the picture drawn below.
		super.render(mapper, annObject);

		AnnPicture picture = hotspot.getPicture();
		AnnResources resources = renderEngine.getResources();
		if (picture == null && resources != null && hotspot.getDefaultPicture() > -1 && hotspot.getDefaultPicture() < resources.getImages().size())
			picture = resources.getImages().get(hotspot.getDefaultPicture());

		LeadRectD rect = mapper.rectFromContainerCoordinates(hotspot.getBounds(), hotspot.getFixedStateOperations());
		renderEngine.drawPicture(picture, rect, hotspot);
	}
}
