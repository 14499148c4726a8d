package belvira;

import java.io.Serializable;

/**
 * Stores an ordered pair of double-precision values, the width and height of a rectangle. The empty size
 * has negative infinite width and height and stands for "no size".
 */
public class LeadSizeD implements Serializable {
    private static final long serialVersionUID = 1L;

    double _width;
    double _height;

    /**
     * Constructs a size of 0 by 0.
     */
    public LeadSizeD() {
    }

    public LeadSizeD(double width, double height) {
        _width = width;
        _height = height;
    }

    /**
     * Convenience method to create a new LeadSizeD object.
     */
    public static LeadSizeD create(double width, double height) {
        return new LeadSizeD(width, height);
    }

    /**
     * Gets a new empty size (negative infinite width and height).
     */
    public static LeadSizeD getEmpty() {
        return new LeadSizeD(Double.NEGATIVE_INFINITY, Double.NEGATIVE_INFINITY);
    }

    /**
     * Gets a value that indicates whether this is the empty size.
     */
    public boolean isEmpty() {
        return _width < 0;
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

    @Override
    public LeadSizeD clone() {
        return new LeadSizeD(_width, _height);
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof LeadSizeD)) {
            return false;
        }
        LeadSizeD s = (LeadSizeD) other;
        return s._width == _width && s._height == _height;
    }

    @Override
    public int hashCode() {
        return Double.hashCode(_width) * 31 + Double.hashCode(_height);
    }

    @Override
    public String toString() {
        return _width + "," + _height;
    }
}
