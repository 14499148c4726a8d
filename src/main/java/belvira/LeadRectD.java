package belvira;

import java.io.Serializable;

/**
 * A rectangle with double-precision location and size. The empty rectangle (from {@link #getEmpty()}) has
 * positive infinite location and negative infinite size; it contains nothing and adds nothing to a union.
 */
public class LeadRectD implements Serializable {
    private static final long serialVersionUID = 1L;

    double _x;
    double _y;
    double _width;
    double _height;

    /**
     * Constructs a rectangle at (0,0) with size 0.
     */
    public LeadRectD() {
    }

    /**
     * Constructs a rectangle from its location and size.
     */
    public LeadRectD(double x, double y, double width, double height) {
        _x = x;
        _y = y;
        _width = width;
        _height = height;
    }

    /**
     * Convenience method to create a new LeadRectD object from its location and size.
     */
    public static LeadRectD create(double x, double y, double width, double height) {
        return new LeadRectD(x, y, width, height);
    }

    /**
     * Creates the rectangle spanned by two opposite edges, in any order.
     */
    public static LeadRectD fromLTRB(double left, double top, double right, double bottom) {
        return new LeadRectD(Math.min(left, right), Math.min(top, bottom), Math.abs(right - left),
                Math.abs(bottom - top));
    }

    /**
     * Gets a new empty rectangle.
     */
    public static LeadRectD getEmpty() {
        return new LeadRectD(Double.POSITIVE_INFINITY, Double.POSITIVE_INFINITY, Double.NEGATIVE_INFINITY,
                Double.NEGATIVE_INFINITY);
    }

    /**
     * Gets a value that indicates whether this is the empty rectangle.
     */
    public boolean isEmpty() {
        return _width < 0;
    }

    public double getX() {
        return _x;
    }

    public void setX(double value) {
        _x = value;
    }

    public double getY() {
        return _y;
    }

    public void setY(double value) {
        _y = value;
    }

    public double getWidth() {
        return _width;
    }

    public void setWidth(double value) {
        _width = value;
    }

    public double getHeight() {
        return _height;
    }

    public void setHeight(double value) {
        _height = value;
    }

    public double getLeft() {
        return _x;
    }

    public double getTop() {
        return _y;
    }

    public double getRight() {
        return isEmpty() ? Double.NEGATIVE_INFINITY : _x + _width;
    }

    public double getBottom() {
        return isEmpty() ? Double.NEGATIVE_INFINITY : _y + _height;
    }

    public LeadPointD getTopLeft() {
        return new LeadPointD(getLeft(), getTop());
    }

    public LeadPointD getTopRight() {
        return new LeadPointD(getRight(), getTop());
    }

    public LeadPointD getBottomLeft() {
        return new LeadPointD(getLeft(), getBottom());
    }

    public LeadPointD getBottomRight() {
        return new LeadPointD(getRight(), getBottom());
    }

    public LeadSizeD getSize() {
        return isEmpty() ? LeadSizeD.getEmpty() : new LeadSizeD(_width, _height);
    }

    /**
     * Converts to an integer rectangle whose edges are the rounded edges of this one.
     */
    public LeadRect toLeadRect() {
        if (isEmpty()) {
            return LeadRect.getEmpty();
        }
        return LeadRect.fromLTRB((int) Math.round(getLeft()), (int) Math.round(getTop()),
                (int) Math.round(getRight()), (int) Math.round(getBottom()));
    }

    /**
     * Determines whether the point lies inside this rectangle or on its edges.
     */
    public boolean containsPoint(LeadPointD point) {
        if (isEmpty()) {
            return false;
        }
        return point._x >= _x && point._x - _width <= _x && point._y >= _y && point._y - _height <= _y;
    }

    /**
     * Determines whether the rectangle lies entirely inside this one.
     */
    public boolean containsRect(LeadRectD rect) {
        if (isEmpty() || rect.isEmpty()) {
            return false;
        }
        return _x <= rect._x && _y <= rect._y && _x + _width >= rect._x + rect._width
                && _y + _height >= rect._y + rect._height;
    }

    /**
     * Determines whether this rectangle and the other one overlap or touch.
     */
    public boolean intersectsWith(LeadRectD rect) {
        if (isEmpty() || rect.isEmpty()) {
            return false;
        }
        return rect._x <= _x + _width && rect._x + rect._width >= _x && rect._y <= _y + _height
                && rect._y + rect._height >= _y;
    }

    /**
     * Replaces this rectangle with its intersection with another one; the empty rectangle when they do not overlap.
     */
    public void intersect(LeadRectD rect) {
        if (!intersectsWith(rect)) {
            set(getEmpty());
            return;
        }
        double left = Math.max(_x, rect._x);
        double top = Math.max(_y, rect._y);
        _width = Math.max(Math.min(_x + _width, rect._x + rect._width) - left, 0);
        _height = Math.max(Math.min(_y + _height, rect._y + rect._height) - top, 0);
        _x = left;
        _y = top;
    }

    /**
     * Returns the intersection of two rectangles.
     */
    public static LeadRectD intersectRects(LeadRectD rect1, LeadRectD rect2) {
        LeadRectD result = rect1.clone();
        result.intersect(rect2);
        return result;
    }

    /**
     * Grows this rectangle to contain another one.
     */
    public void union(LeadRectD rect) {
        if (isEmpty()) {
            set(rect);
            return;
        }
        if (rect.isEmpty()) {
            return;
        }
        double left = Math.min(_x, rect._x);
        double top = Math.min(_y, rect._y);
        double right = Math.max(getRight(), rect.getRight());
        double bottom = Math.max(getBottom(), rect.getBottom());
        _x = left;
        _y = top;
        _width = right - left;
        _height = bottom - top;
    }

    /**
     * Returns the smallest rectangle that contains both rectangles.
     */
    public static LeadRectD unionRects(LeadRectD rect1, LeadRectD rect2) {
        LeadRectD result = rect1.clone();
        result.union(rect2);
        return result;
    }

    /**
     * Returns the smallest rectangle that contains the rectangle and the point.
     */
    public static LeadRectD union(LeadRectD rect, LeadPointD point) {
        return unionRects(rect, new LeadRectD(point._x, point._y, 0, 0));
    }

    /**
     * Grows the rectangle by width on the left and right and by height on the top and bottom. Shrinking it
     * below zero size makes it the empty rectangle.
     */
    public void inflate(double width, double height) {
        if (isEmpty()) {
            return;
        }
        _x -= width;
        _y -= height;
        _width += 2 * width;
        _height += 2 * height;
        if (_width < 0 || _height < 0) {
            set(getEmpty());
        }
    }

    /**
     * Returns a copy of the rectangle grown as {@link #inflate(double, double)} does.
     */
    public static LeadRectD inflateRect(LeadRectD rect, double width, double height) {
        LeadRectD result = rect.clone();
        result.inflate(width, height);
        return result;
    }

    /**
     * Moves the rectangle by (dx,dy).
     */
    public void offset(double dx, double dy) {
        if (isEmpty()) {
            return;
        }
        _x += dx;
        _y += dy;
    }

    private void set(LeadRectD rect) {
        _x = rect._x;
        _y = rect._y;
        _width = rect._width;
        _height = rect._height;
    }

    @Override
    public LeadRectD clone() {
        return new LeadRectD(_x, _y, _width, _height);
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof LeadRectD)) {
            return false;
        }
        LeadRectD r = (LeadRectD) other;
        if (isEmpty()) {
            return r.isEmpty();
        }
        return r._x == _x && r._y == _y && r._width == _width && r._height == _height;
    }

    @Override
    public int hashCode() {
        if (isEmpty()) {
            return 0;
        }
        return ((Double.hashCode(_x) * 31 + Double.hashCode(_y)) * 31 + Double.hashCode(_width)) * 31
                + Double.hashCode(_height);
    }

    @Override
    public String toString() {
        return isEmpty() ? "Empty" : _x + "," + _y + "," + _width + "," + _height;
    }
}
