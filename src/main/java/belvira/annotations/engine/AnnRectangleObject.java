package belvira.annotations.engine;

import belvira.ArgumentNullException;
import belvira.LeadLengthD;
import belvira.LeadPointD;
import belvira.LeadRectD;

/**
 * Provides a rectangle object.
 */
public class AnnRectangleObject extends AnnObject {

    /**
     * Stores the rectangle as four corners in the order (x, y), (x + w, y), (x + w, y + h), (x, y
     * + h). For example, (10, 20, 30, 40) gives (10, 20), (40, 20), (40, 60), (10, 60). An empty
     * rectangle still yields four empty points, so code that indexes points 0 to 3 keeps working.
     */
    private void setPointsFromRect(LeadRectD newValue) {
        LeadPointCollection points = getPoints();
        points.clear();

        if (!newValue.isEmpty()) {
            points.add(new LeadPointD(newValue.getX(), newValue.getY()));
            points.add(new LeadPointD(newValue.getX() + newValue.getWidth(), newValue.getY()));
            points.add(new LeadPointD(newValue.getX() + newValue.getWidth(), newValue.getY() + newValue.getHeight()));
            points.add(new LeadPointD(newValue.getX(), newValue.getY() + newValue.getHeight()));
        } else {
            for (int i = 0; i < 4; i++) {
                points.add(LeadPointD.getEmpty());
            }
        }
    }

    /**
     * Returns the unrotated rectangle. It takes corners 0 and 2 as a diagonal, rotates them back
     * by the current angle about their midpoint, and spans the result. Fewer than three points, or
     * any NaN coordinate, gives an empty rectangle.
     */
    private LeadRectD computeBounds() {
        LeadRectD rect = LeadRectD.getEmpty();
        if (getPoints().size() >= 3) {

            LeadPointD[] points = getPoints().toArray(new LeadPointD[0]);

            double angle = getAngle();

            // Two diagonal corners represent the rectangle.

            LeadPointD[] leadPoints = new LeadPointD[2];

            leadPoints[0] = new LeadPointD(points[0].getX(), points[0].getY());
            leadPoints[1] = new LeadPointD(points[2].getX(), points[2].getY());

            // Compute the center point of the rectangle, which will be the center of rotation.

            LeadPointD centerPoint = new LeadPointD((leadPoints[0].getX() + leadPoints[1].getX()) / 2,
                    (leadPoints[0].getY() + leadPoints[1].getY()) / 2);

            // Rotate the representative points of the rectangle by -angle degrees.

            leadPoints = AnnTransformer.rotateAtPoints(leadPoints, -angle, centerPoint.getX(), centerPoint.getY());

            // Min and max keep width and height non-negative when the stored corners are reversed
            // or flipped.
            double left = Math.min(leadPoints[0].getX(), leadPoints[1].getX());
            double top = Math.min(leadPoints[0].getY(), leadPoints[1].getY());
            double right = Math.max(leadPoints[0].getX(), leadPoints[1].getX());
            double bottom = Math.max(leadPoints[0].getY(), leadPoints[1].getY());

            // A NaN from the rotation yields an empty rectangle instead of one with NaN size.
            rect = !Double.isNaN(left) && !Double.isNaN(top) && !Double.isNaN(right) && !Double.isNaN(bottom) ? new LeadRectD(left, top, right - left, bottom - top) : LeadRectD.getEmpty();
        }

        return rect;
    }

    /**
     * Creates a new AnnRectangleObject.
     */
    public AnnRectangleObject() {
        super();

        // The id is the key the rendering engine uses to look up this type's renderer.
        setId(-3);
    }

    /**
     * Creates a new AnnRectangleObject.
     *
     * @param rect The rectangle of the object.
     */
    public AnnRectangleObject(LeadRectD rect) {
        super();

        setId(-3);

        setPointsFromRect(rect);
    }

    /**
     * The angle comes from the edge between points 0 and 1. The direction is swapped when point 0
     * lies to the right of point 1. With fewer than three points the angle is 0.
     */
    private double computeAngle() {
        double angle = 0;

        if (getPoints().size() >= 3) {
            if (isReversed()) {
                angle = Utils.findAngle(getPoints().get(1), getPoints().get(0));
            } else {
                angle = Utils.findAngle(getPoints().get(0), getPoints().get(1));
            }
        }

        return angle;
    }

    @Override
    public String getFriendlyName() {
        return "Rectangle";
    }

    /**
     * Creates a new instance of the object.
     *
     * @return The new instance.
     */
    @Override
    public AnnObject create() {
        return new AnnRectangleObject();
    }

    /**
     * Returns the angle of the object in degrees.
     *
     * @return The angle of the object in degrees.
     */
    public double getAngle() {
        return computeAngle();
    }

    @Override
    public boolean getSupportsFill() {
        return true;
    }

    @Override
    public boolean getSupportsStroke() {
        return true;
    }

    @Override
    public boolean getSupportsBorderStyle() {
        return true;
    }

    /**
     * Returns the container coordinates area of the object.
     *
     * @return The container coordinates area of the object.
     */
    @Override
    public double getArea() {
        // Uses the unrotated bounds, so rotating the object does not change its area.
        LeadRectD rect = getRect();
        return rect.getWidth() * rect.getHeight();
    }

    /**
     * Returns the pixel area of the object.
     *
     * @param mapper The mapper used to convert the rectangle to pixels.
     * @return The pixel area of the object.
     */
    @Override
    public double getAreaInPixels(AnnContainerMapper mapper) {
        if (mapper == null)
            throw new ArgumentNullException("mapper");

        // The result is in pixels because the rectangle goes through the mapper before width and
        // height are multiplied.
        LeadRectD rect = mapper.rectFromContainerCoordinates(getRect(), getFixedStateOperations());

        return rect.getWidth() * rect.getHeight();
    }

    /**
     * Returns the invalidate rectangle.
     *
     * @param mapper   The container mapper.
     * @param renderer The object renderer.
     * @return The invalidate rectangle.
     */
    @Override
    public LeadRectD getInvalidateRect(AnnContainerMapper mapper, IAnnObjectRenderer renderer) {
        LeadRectD rect = super.getInvalidateRect(mapper, renderer);
        if (getBorderStyle() != AnnBorderStyle.NORMAL) {
            // Non-normal border styles widen the invalidate area by 7.5 times a per-style width.
            // That is 4.6 * 7.5 = 34.5 for cloud and 8.66 * 7.5 = 64.95 otherwise. The width is in
            // container units and is converted by the mapper.
            double borderWidth = getBorderStyle() == AnnBorderStyle.CLOUD ? 4.6 : 8.66;
            double val = (borderWidth * 7.5);
            val = mapper.lengthFromContainerCoordinates(LeadLengthD.create(val), getFixedStateOperations());
            rect = LeadRectD.inflateRect(rect, val, val);
        }

        return rect;
    }

    /**
     * Returns the rectangle of the object.
     *
     * @return The rectangle of the object.
     */
    public LeadRectD getRect() {
        return computeBounds();
    }

    /**
     * Sets the rectangle of the object.
     *
     * @param newValue The new rectangle value.
     */
    public void setRect(LeadRectD newValue) {
        setPointsFromRect(newValue);
    }

    /**
     * Determines whether the object is hit in a specified point within the specified threshold.
     *
     * @param hitPoint  The point to test.
     * @param threshold The threshold distance to test if the object is hit.
     * @return true if the object is hit; otherwise, false.
     */
    @Override
    public boolean hitTest(LeadPointD hitPoint, double threshold) {
        boolean res = super.hitTest(hitPoint, threshold);

        // The interior is tested only when the base test already passed. A miss inside still falls
        // through to the edge test.
        if (res && getHitTestInterior()) {
            if (Utils.hitTestPolygon(getPoints(), hitPoint))
                return true;
        }
        if (res) {
            res = false;

            // The (i + 1) % 4 index closes the outline from corner 3 back to corner 0. This needs
            // at least four points.
            for (int i = 0; !res && i < 4; i++) {
                if (Utils.hitTestLine(getPoints().get(i), getPoints().get((i + 1) % 4), hitPoint, threshold, false))
                    res = true;
            }
        }
        return res;
    }

    public boolean isFlipped() {
        // Coordinates are rounded first, so sub-unit differences do not count as flipped.
        return ((Math.round(getPoints().get(0).getY()) > Math.round(getPoints().get(3).getY())));
    }

    public boolean isReversed() {
        // Coordinates are rounded first, so sub-unit differences do not count as reversed.
        return ((Math.round(getPoints().get(0).getX()) > Math.round(getPoints().get(1).getX())));
    }
}
