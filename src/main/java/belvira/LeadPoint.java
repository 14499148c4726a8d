package belvira;

import java.io.Serializable;

/**
 * An ordered pair of integer x- and y-coordinates that defines a point in a two-dimensional plane.
 */
public class LeadPoint implements Serializable {
    private static final long serialVersionUID = 1L;

    int _x;
    int _y;

    /**
     * Constructs a point at (0,0), the empty point.
     */
    public LeadPoint() {
    }

    /**
     * Constructs a point at (x,y).
     */
    public LeadPoint(int x, int y) {
        _x = x;
        _y = y;
    }

    /**
     * Convenience method to create a new LeadPoint object.
     */
    public static LeadPoint create(int x, int y) {
        return new LeadPoint(x, y);
    }

    /**
     * Gets a new empty point, (0,0).
     */
    public static LeadPoint getEmpty() {
        return new LeadPoint();
    }

    /**
     * Gets a value that indicates whether both coordinates are 0.
     */
    public boolean isEmpty() {
        return _x == 0 && _y == 0;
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

    /**
     * Creates and returns a copy of this object.
     */
    @Override
    public LeadPoint clone() {
        return new LeadPoint(_x, _y);
    }

    /**
     * Compares two points for equality of their coordinates.
     */
    @Override
    public boolean equals(Object other) {
        if (!(other instanceof LeadPoint)) {
            return false;
        }
        LeadPoint p = (LeadPoint) other;
        return p._x == _x && p._y == _y;
    }

    @Override
    public int hashCode() {
        return 31 * _x + _y;
    }

    @Override
    public String toString() {
        return _x + "," + _y;
    }
}
