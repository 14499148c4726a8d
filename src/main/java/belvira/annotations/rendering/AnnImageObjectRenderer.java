package belvira.annotations.rendering;

import android.graphics.Matrix;

import belvira.LeadMatrix;
import belvira.LeadPointD;
import belvira.LeadRectD;
import belvira.annotations.engine.AnnContainerMapper;
import belvira.annotations.engine.AnnImageObject;
import belvira.annotations.engine.AnnObject;
import belvira.annotations.engine.AnnTransformer;
import belvira.annotations.engine.ExceptionHelper;

/** 
 * This class represents an image object in the vector that you use to render
 * the image object.
 */
public class AnnImageObjectRenderer extends AnnRectangleObjectRenderer {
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
		
		LeadPointD pt0;		
		// View rotation in degrees. The image rectangle is turned by this angle before mapping,
		// and the canvas is turned back by its negative below.
		double angle = getRotationAngle(mapper.getTransform());
		
		boolean isAboveJellyBean = getRenderingEngine() instanceof AnnAndroidRenderingEngine;
		
		// We currently only support Android
		AnnAndroidRenderingEngine engine = isAboveJellyBean ? (AnnAndroidRenderingEngine)getRenderingEngine() : null;
		if (engine == null || engine.getContext() == null) return ;

		AnnImageObject image = (AnnImageObject)(annObject instanceof AnnImageObject ? annObject : null);
		if (image == null)
			return;
				
		pt0 = new LeadPointD(image.getBounds().getLeft() + image.getBounds().getWidth() / 2.0, image.getBounds().getTop() + image.getBounds().getHeight() / 2.0);
		pt0 = mapper.pointFromContainerCoordinates(pt0, image.getFixedStateOperations());

		// Every matrix concatenated below is undone by the matching restore after drawing.
		engine.getContext().save();
		
		LeadMatrix m = new LeadMatrix();
		
		// The center is truncated to whole pixels, so 10.7 becomes 10.
		LeadPointD pt = new LeadPointD((int)pt0.getX(), (int)pt0.getY());
		LeadRectD rect = AnnTransformer.rotateRect(image.getRect().clone(), angle);
		rect = mapper.rectFromContainerCoordinates(rect, image.getFixedStateOperations());

		boolean reverseX = (image.isFlipped());
		boolean reverseY = (image.isReversed());
		
		int xReverse = (reverseX) ? -1 : 1;
		int yReverse = (reverseY) ? -1 : 1;
		
		m.translatePrepend(-pt.getX(), -pt.getY());

		float imageAngle = Math.abs((float)image.getAngle());
		
		// Scale when flip or reverse is set. When both are set, the scale amounts to a half turn.
		if (reverseX || reverseY) {
			m.scale(yReverse, xReverse);
		}
		
		if (!Double.isNaN(angle)) {
			m.rotate((float)(-angle));
		}
		
		if (!Double.isNaN(image.getAngle())) {
			// The image's own angle is applied as an absolute value, so the sign of a negative
			// angle is dropped.
			m.rotate(imageAngle);
		}
		
		m.translate(pt.getX(), pt.getY());
		
		Matrix newm = new Matrix();
		float matrix[] = {
				(float)m.getM11(), (float)m.getM21(), (float)m.getOffsetX(), 
				(float)m.getM12(), (float)m.getM22(), (float)m.getOffsetY(),
				0f, 0f, 1f
		};

		newm.setValues(matrix);
		engine.getContext().concat(newm);
		
		if (image.getPicture() != null)
			engine.drawPicture(image.getPicture(), rect, annObject);
		
		engine.getContext().restore();
		
	}
		
}
