package belvira;

import java.io.Serializable;

/**
 * An ordered pair of double-precision x- and y-coordinates that defines a point in a two-dimensional plane.
 */
public class LeadPointD implements Serializable {
    private static final long serialVersionUID = 1L;

    double _x;
    double _y;

    /**
     * Constructs a point at (0,0), the empty point.
     */
    public LeadPointD() {
    }

    /**
     * Constructs a point at (x,y).
     */
    public LeadPointD(double x, double y) {
        _x = x;
        _y = y;
    }

    /**
     * Convenience method to create a new LeadPointD object.
     */
    public static LeadPointD create(double x, double y) {
        return new LeadPointD(x, y);
    }

    /**
     * Gets a new empty point, (0,0).
     */
    public static LeadPointD getEmpty() {
        return new LeadPointD();
    }

    /**
     * Gets a value that indicates whether both coordinates are 0.
     */
    public boolean isEmpty() {
        return _x == 0 && _y == 0;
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

    /**
     * Converts this point to an integer point, truncating each coordinate.
     */
    public LeadPoint toLeadPoint() {
        return new LeadPoint((int) _x, (int) _y);
    }

    /**
     * Creates and returns a copy of this object.
     */
    @Override
    public LeadPointD clone() {
        return new LeadPointD(_x, _y);
    }

    /**
     * Compares two points for equality of their coordinates.
     */
    @Override
    public boolean equals(Object other) {
        if (!(other instanceof LeadPointD)) {
            return false;
        }
        LeadPointD p = (LeadPointD) other;
        return p._x == _x && p._y == _y;
    }

    @Override
    public int hashCode() {
        return Double.hashCode(_x) * 31 + Double.hashCode(_y);
    }

    @Override
    public String toString() {
        return _x + "," + _y;
    }
}
