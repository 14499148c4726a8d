package belvira;

import java.io.Serializable;

/**
 * A rectangle with integer location and size. The empty rectangle has location and size 0.
 */
public class LeadRect implements Serializable {
    private static final long serialVersionUID = 1L;

    int _x;
    int _y;
    int _width;
    int _height;

    /**
     * Constructs an empty rectangle.
     */
    public LeadRect() {
    }

    /**
     * Constructs a rectangle from its location and size.
     */
    public LeadRect(int x, int y, int width, int height) {
        _x = x;
        _y = y;
        _width = width;
        _height = height;
    }

    /**
     * Convenience method to create a new LeadRect object from its location and size.
     */
    public static LeadRect create(int x, int y, int width, int height) {
        return new LeadRect(x, y, width, height);
    }

    /**
     * Creates a rectangle from its left, top, right and bottom edges.
     */
    public static LeadRect fromLTRB(int left, int top, int right, int bottom) {
        return new LeadRect(left, top, right - left, bottom - top);
    }

    /**
     * Gets a new empty rectangle.
     */
    public static LeadRect getEmpty() {
        return new LeadRect();
    }

    /**
     * Gets a value that indicates whether location and size are all 0.
     */
    public boolean isEmpty() {
        return _x == 0 && _y == 0 && _width == 0 && _height == 0;
    }

    public int getX() {
        return _x;
    }

    public void setX(int value) {
        _x = value;
    }

    public int getY() {
        return _y;
    }

    public void setY(int value) {
        _y = value;
    }

    public int getWidth() {
        return _width;
    }

    public void setWidth(int value) {
        _width = value;
    }

    public int getHeight() {
        return _height;
    }

    public void setHeight(int value) {
        _height = value;
    }

    public int getLeft() {
        return _x;
    }

    /**
     * Moves the left edge and keeps the right edge where it is.
     */
    public void setLeft(int value) {
        int right = getRight();
        _x = value;
        _width = right - value;
    }

    public int getTop() {
        return _y;
    }

    /**
     * Moves the top edge and keeps the bottom edge where it is.
     */
    public void setTop(int value) {
        int bottom = getBottom();
        _y = value;
        _height = bottom - value;
    }

    public int getRight() {
        return _x + _width;
    }

    /**
     * Moves the right edge and keeps the left edge where it is.
     */
    public void setRight(int value) {
        _width = value - _x;
    }

    public int getBottom() {
        return _y + _height;
    }

    /**
     * Moves the bottom edge and keeps the top edge where it is.
     */
    public void setBottom(int value) {
        _height = value - _y;
    }

    /**
     * Gets the top-left corner.
     */
    public LeadPoint getLocation() {
        return new LeadPoint(_x, _y);
    }

    /**
     * Gets the size.
     */
    public LeadSize getSize() {
        return new LeadSize(_width, _height);
    }

    /**
     * Determines whether the point (x,y) lies inside this rectangle (right and bottom edges excluded).
     */
    public boolean contains(int x, int y) {
        return _x <= x && x < _x + _width && _y <= y && y < _y + _height;
    }

    /**
     * Determines whether the point lies inside this rectangle.
     */
    public boolean contains(LeadPoint point) {
        return contains(point._x, point._y);
    }

    /**
     * Determines whether the rectangle lies entirely inside this rectangle.
     */
    public boolean contains(LeadRect rect) {
        return _x <= rect._x && rect._x + rect._width <= _x + _width
                && _y <= rect._y && rect._y + rect._height <= _y + _height;
    }

    /**
     * Determines whether this rectangle and the other one overlap.
     */
    public boolean intersectsWith(LeadRect rect) {
        return rect._x < _x + _width && _x < rect._x + rect._width
                && rect._y < _y + _height && _y < rect._y + rect._height;
    }

    /**
     * Returns the intersection of two rectangles, or the empty rectangle when they do not overlap.
     */
    public static LeadRect intersect(LeadRect a, LeadRect b) {
        int left = Math.max(a._x, b._x);
        int right = Math.min(a._x + a._width, b._x + b._width);
        int top = Math.max(a._y, b._y);
        int bottom = Math.min(a._y + a._height, b._y + b._height);
        if (right >= left && bottom >= top) {
            return new LeadRect(left, top, right - left, bottom - top);
        }
        return getEmpty();
    }

    /**
     * Replaces this rectangle with its intersection with another one.
     */
    public void intersect(LeadRect rect) {
        LeadRect result = intersect(this, rect);
        _x = result._x;
        _y = result._y;
        _width = result._width;
        _height = result._height;
    }

    /**
     * Returns the smallest rectangle that contains both rectangles.
     */
    public static LeadRect union(LeadRect a, LeadRect b) {
        int left = Math.min(a._x, b._x);
        int right = Math.max(a._x + a._width, b._x + b._width);
        int top = Math.min(a._y, b._y);
        int bottom = Math.max(a._y + a._height, b._y + b._height);
        return new LeadRect(left, top, right - left, bottom - top);
    }

    /**
     * Grows the rectangle by width on the left and right and by height on the top and bottom.
     */
    public void inflate(int width, int height) {
        _x -= width;
        _y -= height;
        _width += 2 * width;
        _height += 2 * height;
    }

    /**
     * Moves the rectangle by (dx,dy).
     */
    public void offset(int dx, int dy) {
        _x += dx;
        _y += dy;
    }

    @Override
    public LeadRect clone() {
        return new LeadRect(_x, _y, _width, _height);
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof LeadRect)) {
            return false;
        }
        LeadRect r = (LeadRect) other;
        return r._x == _x && r._y == _y && r._width == _width && r._height == _height;
    }

    @Override
    public int hashCode() {
        return ((_x * 31 + _y) * 31 + _width) * 31 + _height;
    }

    @Override
    public String toString() {
        return _x + "," + _y + "," + _width + "," + _height;
    }
}
