package belvira;

import java.io.Serializable;

/**
 * Stores an ordered pair of integers, the width and height of a rectangle.
 */
public class LeadSize implements Serializable {
    private static final long serialVersionUID = 1L;

    int _width;
    int _height;

    /**
     * Constructs an empty size, 0 by 0.
     */
    public LeadSize() {
    }

    public LeadSize(int width, int height) {
        _width = width;
        _height = height;
    }

    /**
     * Convenience method to create a new LeadSize object.
     */
    public static LeadSize create(int width, int height) {
        return new LeadSize(width, height);
    }

    /**
     * Gets a new empty size, 0 by 0.
     */
    public static LeadSize getEmpty() {
        return new LeadSize();
    }

    /**
     * Gets a value that indicates whether the width and height are both 0.
     */
    public boolean isEmpty() {
        return _width == 0 && _height == 0;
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

    @Override
    public LeadSize clone() {
        return new LeadSize(_width, _height);
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof LeadSize)) {
            return false;
        }
        LeadSize s = (LeadSize) other;
        return s._width == _width && s._height == _height;
    }

    @Override
    public int hashCode() {
        return 31 * _width + _height;
    }

    @Override
    public String toString() {
        return _width + "," + _height;
    }
}
