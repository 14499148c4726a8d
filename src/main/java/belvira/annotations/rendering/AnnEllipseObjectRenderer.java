package belvira.annotations.rendering;

import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;

import belvira.LeadPointD;
import belvira.annotations.engine.AnnContainerMapper;
import belvira.annotations.engine.AnnEllipseObject;
import belvira.annotations.engine.AnnObject;
import belvira.annotations.engine.ExceptionHelper;

/**
 * The AnnEllipseObjectRenderer class renders AnnEllipseObject objects: the ellipse inscribed in the
 * object's four points, filled and then stroked.
 */
public class AnnEllipseObjectRenderer extends AnnRectangleObjectRenderer {

	/**
	 * Builds the ellipse inscribed in the parallelogram of three corners. A unit circle is mapped
	 * onto the corners, so a rotated or sheared view turns the ellipse with it.
	 * 
	 * @param points
	 *            The four corners in display coordinates, in the order of the rectangle points.
	 * @return The path of the ellipse.
	 */
	public static Path getEllipsePath(LeadPointD[] points) {
		Path path = new Path();
		path.addOval(new RectF(-1, -1, 1, 1), Path.Direction.CW);

		// Half of each side, from the center of the diagonal 0 to 2.
		double cx = (points[0].getX() + points[2].getX()) / 2;
		double cy = (points[0].getY() + points[2].getY()) / 2;
		double ux = (points[1].getX() - points[0].getX()) / 2;
		double uy = (points[1].getY() - points[0].getY()) / 2;
		double vx = (points[3].getX() - points[0].getX()) / 2;
		double vy = (points[3].getY() - points[0].getY()) / 2;

		Matrix matrix = new Matrix();
		matrix.setValues(new float[] { (float)ux, (float)vx, (float)cx, (float)uy, (float)vy, (float)cy, 0, 0, 1 });
		path.transform(matrix);
		return path;
	}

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
		// A canvas is required; without one nothing is drawn.
		if (renderEngine == null || renderEngine.getContext() == null)
			return;

		AnnEllipseObject ellipseObject = (annObject instanceof AnnEllipseObject) ? (AnnEllipseObject)annObject : null;
		if (ellipseObject == null)
			return;

		LeadPointD[] points = mapper.pointsFromContainerCoordinates(getRenderPoints(mapper, ellipseObject), ellipseObject.getFixedStateOperations());
		if (points.length < 4)
			return;

		Path shapePath = getEllipsePath(points);

		// The fill is drawn before the stroke, so the border sits on top.
		if (ellipseObject.getSupportsFill() && ellipseObject.getFill() != null) {
			Paint fill = AnnAndroidRenderingEngine.toPaint(ellipseObject.getFill(), ellipseObject.getOpacity(), mapper.rectFromContainerCoordinates(ellipseObject.getBounds(), ellipseObject.getFixedStateOperations()));
			renderEngine.getContext().drawPath(shapePath, fill);
		}

		if (ellipseObject.getSupportsStroke() && ellipseObject.getStroke() != null && ellipseObject.getStroke().getStrokeThickness().getValue() > 0) {
			Paint borderPen = AnnAndroidRenderingEngine.toPaint(mapper.strokeFromContainerCoordinates(ellipseObject.getStroke(), ellipseObject.getFixedStateOperations()), ellipseObject.getOpacity());
			renderEngine.getContext().drawPath(shapePath, borderPen);
		}
	}
}
