/*
 * Static helpers for points and rectangles: the bounding rectangle of a point set, rectangle
 * centers and corners, and transforming a rectangle by a matrix by moving its four corners and
 * taking their bounds.
 */
package belvira;

public final class GeometryTools {

    private GeometryTools() {
    }

    /**
     * Needs at least one point, since an empty array fails at index 0. Example: points (1,5) and
     * (3,2) give left 1, top 2, right 3, bottom 5.
     */
    public static LeadRectD getBoundingRect(LeadPointD[] leadPointDs) {
        double minx = leadPointDs[0]._x;
        double miny = leadPointDs[0]._y;
        double maxx = minx;
        double maxy = miny;

        for (int i = 1; i < leadPointDs.length; i++) {
            if (leadPointDs[i]._x < minx) {
                minx = leadPointDs[i]._x;
            }

            if (leadPointDs[i]._x > maxx) {
                maxx = leadPointDs[i]._x;
            }

            if (leadPointDs[i]._y < miny) {
                miny = leadPointDs[i]._y;
            }

            if (leadPointDs[i]._y > maxy) {
                maxy = leadPointDs[i]._y;
            }
        }

        return LeadRectD.fromLTRB(minx, miny, maxx, maxy);
    }

    /**
     * The center is the origin plus half the size; for example, x 10 with width 4 gives a center x
     * of 12.
     */
    public static LeadPointD getCenterPoint(LeadRectD leadRectD) {
        LeadPointD leadPointD = LeadPointD.create(
                leadRectD._x + (leadRectD._width / 2.0),
                leadRectD._y + (leadRectD._height / 2.0));
        return leadPointD;
    }

    public static LeadPointD[] getCornerPoints(LeadRectD leadRectD) {
        boolean isEmpty = leadRectD.isEmpty();
        // The corners run top-left, top-right, bottom-right, bottom-left, and an empty rectangle
        // yields four (0,0) points.
        return new LeadPointD[]{!isEmpty ? LeadPointD.create(leadRectD.getLeft(), leadRectD.getTop()) : LeadPointD.create(0.0D, 0.0D), !isEmpty ? LeadPointD.create(leadRectD.getRight(), leadRectD.getTop()) : LeadPointD.create(0.0D, 0.0D), !isEmpty ? LeadPointD.create(leadRectD.getRight(), leadRectD.getBottom()) : LeadPointD.create(0.0D, 0.0D), !isEmpty ? LeadPointD.create(leadRectD.getLeft(), leadRectD.getBottom()) : LeadPointD.create(0.0D, 0.0D)};
    }

    /**
     * The bounds are read from the same array after transformPoints, so a rotated rectangle comes
     * back as a larger axis-aligned box.
     */
    public static LeadRectD transformRect(LeadRectD leadRectD, LeadMatrix matrix) {
        LeadPointD[] cornerPoints = getCornerPoints(leadRectD);
        matrix.transformPoints(cornerPoints);
        return getBoundingRect(cornerPoints);
    }

    /**
     * Integer division truncates, so x 0 with width 5 gives a center x of 2.
     */
    public static LeadPoint getCenterPoint(LeadRect leadRect) {
        return LeadPoint.create(leadRect._x + leadRect._width / 2, leadRect._y
                + leadRect._height / 2);
    }
}
