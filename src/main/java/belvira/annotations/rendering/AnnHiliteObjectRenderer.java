package belvira.annotations.rendering;

import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;

import belvira.LeadPointD;
import belvira.annotations.engine.AnnContainerMapper;
import belvira.annotations.engine.AnnHiliteObject;
import belvira.annotations.engine.AnnObject;
import belvira.annotations.engine.AnnSolidColorBrush;
import belvira.annotations.engine.ExceptionHelper;

/**
 * The AnnHiliteObjectRenderer class renders AnnHiliteObject objects: the rectangle is filled with
 * the highlight color, multiplied with what lies under it so that the text stays readable.
 */
public class AnnHiliteObjectRenderer extends AnnRectangleObjectRenderer {

	/**
	 * Renders the object using the specified mapper.
	 * 
	 * @param mapper
	 *            The mapper used for rendering.
	 * @param annObject
	 *            The object to be rendered.
	 */
	@Override
	public void render(AnnContainerMapper mapper, AnnObject annObject) {
		if (mapper == null)
			ExceptionHelper.argumentNullException("mapper");
		if (annObject == null)
			ExceptionHelper.argumentNullException("annObject");

		AnnAndroidRenderingEngine renderEngine = (getRenderingEngine() instanceof AnnAndroidRenderingEngine) ? (AnnAndroidRenderingEngine)getRenderingEngine() : null;
		if (renderEngine == null || renderEngine.getContext() == null)
			return;

		AnnHiliteObject hiliteObject = (annObject instanceof AnnHiliteObject) ? (AnnHiliteObject)annObject : null;
		if (hiliteObject == null || hiliteObject.getHiliteColor() == null)
			return;

		LeadPointD[] points = mapper.pointsFromContainerCoordinates(getRenderPoints(mapper, hiliteObject), hiliteObject.getFixedStateOperations());
		if (points.length < 2)
			return;

		Path shapePath = new Path();
		shapePath.moveTo((float)points[0].getX(), (float)points[0].getY());
		for (int i = 1; i < points.length; i++)
			shapePath.lineTo((float)points[i].getX(), (float)points[i].getY());
		shapePath.close();

		Paint paint = AnnAndroidRenderingEngine.toPaint(new AnnSolidColorBrush(hiliteObject.getHiliteColor()), hiliteObject.getOpacity());
		paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.MULTIPLY));
		renderEngine.getContext().drawPath(shapePath, paint);
	}
}
