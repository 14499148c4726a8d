package belvira.annotations.rendering;

import android.graphics.Canvas;
import android.graphics.Matrix;

import belvira.LeadPointD;
import belvira.LeadRectD;
import belvira.annotations.engine.AnnContainerMapper;
import belvira.annotations.engine.AnnObject;
import belvira.annotations.engine.AnnPicture;
import belvira.annotations.engine.AnnStampObject;
import belvira.annotations.engine.ExceptionHelper;
import belvira.annotations.engine.Utils;

/**
 * The AnnStampObjectRenderer class renders AnnStampObject objects: the stamp picture stretched over
 * the object, then the fill, border and text as for a text object. A fill is drawn over the
 * picture, so a stamp that shows a picture is given no fill or a translucent one.
 */
public class AnnStampObjectRenderer extends AnnTextObjectRenderer {

	/**
	 * Draws a picture stretched over the four corners of an object, so that it turns with the
	 * object and with the view.
	 * 
	 * @param engine
	 *            The engine whose canvas is drawn on.
	 * @param picture
	 *            The picture; null draws nothing.
	 * @param corners
	 *            The four corners in display coordinates, in the order of the rectangle points.
	 * @param annObject
	 *            The object the picture belongs to.
	 */
	public static void drawPicture(AnnAndroidRenderingEngine engine, AnnPicture picture, LeadPointD[] corners, AnnObject annObject) {
		Canvas canvas = engine.getContext();
		if (picture == null || canvas == null || corners == null || corners.length < 4)
			return;

		double width = Utils.distance(corners[0], corners[1]);
		double height = Utils.distance(corners[0], corners[3]);
		if (width <= 0 || height <= 0)
			return;

		// The picture is drawn into a rectangle of the object's display size at the origin, and
		// the canvas maps that rectangle onto the corners.
		Matrix matrix = new Matrix();
		float[] src = { 0, 0, (float)width, 0, 0, (float)height };
		float[] dst = { (float)corners[0].getX(), (float)corners[0].getY(), (float)corners[1].getX(), (float)corners[1].getY(), (float)corners[3].getX(), (float)corners[3].getY() };
		matrix.setPolyToPoly(src, 0, dst, 0, 3);

		int state = canvas.save();
		canvas.concat(matrix);
		engine.drawPicture(picture, new LeadRectD(0, 0, width, height), annObject);
		canvas.restoreToCount(state);
	}

	@Override
	public void render(AnnContainerMapper mapper, AnnObject annObject) {
		if (mapper == null)
			ExceptionHelper.argumentNullException("mapper");
		if (annObject == null)
			ExceptionHelper.argumentNullException("annObject");

		AnnAndroidRenderingEngine renderEngine = (getRenderingEngine() instanceof AnnAndroidRenderingEngine) ? (AnnAndroidRenderingEngine)getRenderingEngine() : null;
		AnnStampObject stampObject = (annObject instanceof AnnStampObject) ? (AnnStampObject)annObject : null;

		if (renderEngine != null && stampObject != null && stampObject.getPicture() != null) {
			LeadPointD[] corners = mapper.pointsFromContainerCoordinates(getRenderPoints(mapper, stampObject), stampObject.getFixedStateOperations());
			drawPicture(renderEngine, stampObject.getPicture(), corners, stampObject);
		}

		super.render(mapper, annObject);
	}
}
