/*
 * Draws an encrypt annotation as a picture stretched over the object's corners. The encryptor flag
 * picks both the picture (primary or secondary) and the default index to fall back on. An unset
 * picture is replaced by the engine resource image at that index. The corners and the picture then
 * go to the stamp renderer's static helper, which draws them onto the engine's canvas.
 */
package belvira.annotations.rendering;

import belvira.LeadPointD;
import belvira.annotations.engine.AnnContainerMapper;
import belvira.annotations.engine.AnnEncryptObject;
import belvira.annotations.engine.AnnObject;
import belvira.annotations.engine.AnnPicture;
import belvira.annotations.engine.AnnResources;
import belvira.annotations.engine.ExceptionHelper;

/**
 * The AnnEncryptObjectRenderer class renders AnnEncryptObject objects: an encryptor shows its
 * primary picture and a decryptor its secondary picture, or the engine resource image at the
 * object's default index when the picture is not set.
 */
public class AnnEncryptObjectRenderer extends AnnRectangleObjectRenderer {

	@Override
	public void render(AnnContainerMapper mapper, AnnObject annObject) {
		if (mapper == null)
			ExceptionHelper.argumentNullException("mapper");
		if (annObject == null)
			ExceptionHelper.argumentNullException("annObject");

		AnnAndroidRenderingEngine renderEngine = (getRenderingEngine() instanceof AnnAndroidRenderingEngine) ? (AnnAndroidRenderingEngine)getRenderingEngine() : null;
		// Without the Android engine or a canvas to draw on, rendering stops quietly.
		if (renderEngine == null || renderEngine.getContext() == null)
			return;

		AnnEncryptObject encryptObject = (annObject instanceof AnnEncryptObject) ? (AnnEncryptObject)annObject : null;
		if (encryptObject == null)
			return;

		AnnPicture picture = encryptObject.getEncryptor() ? encryptObject.getPrimaryPicture() : encryptObject.getSecondaryPicture();
		int defaultPicture = encryptObject.getEncryptor() ? encryptObject.getDefaultPrimaryPicture() : encryptObject.getDefaultSecondaryPicture();
		AnnResources resources = renderEngine.getResources();
		// The index check keeps a default of, say, 5 with three resource images from reaching get.
		// The picture then stays null, and the helper returns without drawing.
		if (picture == null && resources != null && defaultPicture > -1 && defaultPicture < resources.getImages().size())
			picture = resources.getImages().get(defaultPicture);

		LeadPointD[] corners = mapper.pointsFromContainerCoordinates(getRenderPoints(mapper, encryptObject), encryptObject.getFixedStateOperations());
		AnnStampObjectRenderer.drawPicture(renderEngine, picture, corners, encryptObject);
	}
}
