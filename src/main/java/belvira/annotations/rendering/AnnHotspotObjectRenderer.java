/*
 * Draws a hotspot annotation through the Android rendering engine, using the object's own picture
 * or, failing that, an image from the engine resources picked by its default-picture index;
 * nothing is drawn while the container is in run mode. render clones the mapper's transforms,
 * strips rotation from the mapper, and maps the hotspot's center and rect to screen space. It then
 * applies a flip and rotation matrix pivoting on that center to the drawing context. A saved
 * context and the cloned transform are restored at the end, so later objects see the mapper
 * unchanged.
 */
package belvira.annotations.rendering;

import belvira.LeadMatrix;
import belvira.LeadPointD;
import belvira.LeadRectD;
import belvira.annotations.engine.AnnContainerMapper;
import belvira.annotations.engine.AnnHotspotObject;
import belvira.annotations.engine.AnnObject;
import belvira.annotations.engine.AnnPicture;
import belvira.annotations.engine.AnnResources;
import belvira.annotations.engine.AnnUserMode;
import belvira.annotations.engine.ExceptionHelper;
import belvira.annotations.engine.Utils;

/**
 * This class renders a hotspot object using its picture, or the default picture
 * from the rendering engine resources.
 */
public class AnnHotspotObjectRenderer extends AnnRectangleObjectRenderer {
	/**
	 * Depth of nested render calls; the rotation matrix is applied only at depth zero, so a
	 * re-entrant render does not stack a second rotation on the outer one.
	 */
	private int transformCounter = 0;
	
	/// <summary>
	/// Gets if the hotspot should be rendered; it is hidden when the container is in run mode
	/// </summary>
	/// <returns><b>true</b> if it should be rendered</returns>
	public boolean getShowAtRunMode() {
		return (getRenderingEngine() != null) && (getRenderingEngine().getContainer().getUserMode() != AnnUserMode.RUN);
	}
	
	/**
	 * Renders the current annotation object, using the specified mapper.
	 * @param mapper the mapper to render
	 * @param annObject the obect to render
	 */
	@Override
	public void render(AnnContainerMapper mapper, AnnObject annObject){		
		if (mapper == null)
			ExceptionHelper.argumentNullException("mapper"); //$NON-NLS-1$

		if (annObject == null)
			ExceptionHelper.argumentNullException("annObject"); //$NON-NLS-1$

		AnnHotspotObject hotspot;
		AnnResources resources;
		LeadRectD rectangle;
		
		LeadMatrix transform;
		LeadMatrix rotationTransform;
		LeadPointD center, pt0;
		int xReverse, yReverse;
		double angle;
		Object data;
		
		boolean isAboveJellyBean;
		
		isAboveJellyBean = getRenderingEngine() instanceof AnnAndroidRenderingEngine;
		
		AnnAndroidRenderingEngine engine = isAboveJellyBean ? (AnnAndroidRenderingEngine)getRenderingEngine() : null;
		// Only an AnnAndroidRenderingEngine with a live context can draw; any other engine makes
		// this a silent no-op.
		if (engine == null || engine.getContext() == null) return ;

		hotspot = annObject instanceof AnnHotspotObject ? (AnnHotspotObject)annObject : null;
		if (hotspot == null || !getShowAtRunMode()) return;

		transform = mapper.getTransform().clone();
		rotationTransform = mapper.getRotateTransform().clone();
		
		if (!rotationTransform.isIdentity())
		{
			// The rect is mapped without rotation, and the rotation is then re-applied about the
			// center by the context matrix below.
			mapper.updateTransform(mapper.getTransformWithoutRotate());
		}

		pt0 = new LeadPointD(hotspot.getBounds().getLeft() + hotspot.getBounds().getWidth() / 2.0, hotspot.getBounds().getTop() + hotspot.getBounds().getHeight() / 2.0);
		center = mapper.pointFromContainerCoordinates(pt0, hotspot.getFixedStateOperations());

		data = saveContext();
		rectangle = mapper.rectFromContainerCoordinates(hotspot.getRect(), hotspot.getFixedStateOperations());

		xReverse = hotspot.isFlipped() ? -1 : 1;
		yReverse = hotspot.isReversed() ? -1 : 1;

		if (transformCounter == 0)
		{
			rotationTransform.translatePrepend(center.getX(), center.getY());
			angle = Utils.isFlipedReveresd(mapper) * Math.abs(hotspot.getAngle());

			if ((yReverse < 0) || (xReverse < 0))
			{
				rotationTransform.scalePrepend(yReverse, xReverse);
			}

			if (!Double.isNaN(hotspot.getAngle()))
				rotationTransform.rotatePrepend(angle * yReverse * xReverse);

			// The translate pair around the scale and rotation makes them pivot on the hotspot
			// center instead of the origin.
			rotationTransform.translatePrepend(-center.getX(), -center.getY());

			multiplyTransform(rotationTransform);
		}

		transformCounter++;
		
		if (hotspot.getPicture() != null)
		{
			engine.drawPicture(hotspot.getPicture(), rectangle, annObject);
		}
		else
		{
			resources = getRenderingEngine().getResources();
			// An index of -1 or one past the image list draws nothing.
			if (resources != null && hotspot.getDefaultPicture() > -1 && hotspot.getDefaultPicture() < resources.getImages().size())
			{
				AnnPicture defaultPic = resources.getImages().get(hotspot.getDefaultPicture());
				engine.drawPicture(defaultPic, rectangle, annObject);
			}
		}

		restoreContext(data);

		transformCounter--;

		// Restores the pre-render transform, undoing the rotation stripped above.
		mapper.updateTransform(transform);
	}
}
