package belvira;

import java.io.Serializable;

/**
 * A 3x3 affine transformation matrix for two-dimensional space. Points are row vectors, so
 * x' = x * M11 + y * M21 + OffsetX and y' = x * M12 + y * M22 + OffsetY; the non-prepend operations
 * append their transform (apply it after this one).
 */
public class LeadMatrix implements Serializable {
    private static final long serialVersionUID = 1L;

    private double _m11;
    private double _m12;
    private double _m21;
    private double _m22;
    private double _offsetX;
    private double _offsetY;

    /**
     * Constructs the identity matrix.
     */
    public LeadMatrix() {
        _m11 = 1;
        _m22 = 1;
    }

    /**
     * Constructs a matrix from its six values.
     */
    public LeadMatrix(double m11, double m12, double m21, double m22, double offsetX, double offsetY) {
        _m11 = m11;
        _m12 = m12;
        _m21 = m21;
        _m22 = m22;
        _offsetX = offsetX;
        _offsetY = offsetY;
    }

    /**
     * Gets a new identity matrix.
     */
    public static LeadMatrix getIdentity() {
        return new LeadMatrix();
    }

    public double getM11() {
        return _m11;
    }

    public void setM11(double value) {
        _m11 = value;
    }

    public double getM12() {
        return _m12;
    }

    public void setM12(double value) {
        _m12 = value;
    }

    public double getM21() {
        return _m21;
    }

    public void setM21(double value) {
        _m21 = value;
    }

    public double getM22() {
        return _m22;
    }

    public void setM22(double value) {
        _m22 = value;
    }

    public double getOffsetX() {
        return _offsetX;
    }

    public void setOffsetX(double value) {
        _offsetX = value;
    }

    public double getOffsetY() {
        return _offsetY;
    }

    public void setOffsetY(double value) {
        _offsetY = value;
    }

    /**
     * Gets a value that indicates whether this is the identity matrix.
     */
    public boolean isIdentity() {
        return _m11 == 1 && _m12 == 0 && _m21 == 0 && _m22 == 1 && _offsetX == 0 && _offsetY == 0;
    }

    /**
     * Gets the determinant of the matrix.
     */
    public double getDeterminant() {
        return _m11 * _m22 - _m12 * _m21;
    }

    /**
     * Gets a value that indicates whether the matrix can be inverted.
     */
    public boolean hasInverse() {
        return !LeadDoubleTools.isZero(getDeterminant());
    }

    /**
     * Returns the product a * b: the transform of a followed by the transform of b.
     */
    public static LeadMatrix multiply(LeadMatrix a, LeadMatrix b) {
        return new LeadMatrix(
                a._m11 * b._m11 + a._m12 * b._m21,
                a._m11 * b._m12 + a._m12 * b._m22,
                a._m21 * b._m11 + a._m22 * b._m21,
                a._m21 * b._m12 + a._m22 * b._m22,
                a._offsetX * b._m11 + a._offsetY * b._m21 + b._offsetX,
                a._offsetX * b._m12 + a._offsetY * b._m22 + b._offsetY);
    }

    private void set(LeadMatrix m) {
        _m11 = m._m11;
        _m12 = m._m12;
        _m21 = m._m21;
        _m22 = m._m22;
        _offsetX = m._offsetX;
        _offsetY = m._offsetY;
    }

    private void append(LeadMatrix m) {
        set(multiply(this, m));
    }

    private void prepend(LeadMatrix m) {
        set(multiply(m, this));
    }

    /**
     * Inverts this matrix.
     *
     * @throws InvalidOperationException if the matrix has no inverse.
     */
    public void invert() {
        double det = getDeterminant();
        if (LeadDoubleTools.isZero(det)) {
            throw new InvalidOperationException("invert");
        }
        LeadMatrix inv = new LeadMatrix(
                _m22 / det,
                -_m12 / det,
                -_m21 / det,
                _m11 / det,
                (_m21 * _offsetY - _offsetX * _m22) / det,
                (_offsetX * _m12 - _m11 * _offsetY) / det);
        set(inv);
    }

    private static LeadMatrix rotation(double angle, double centerX, double centerY) {
        double radians = Math.toRadians(angle % 360.0);
        double sin = Math.sin(radians);
        double cos = Math.cos(radians);
        return new LeadMatrix(cos, sin, -sin, cos, centerX * (1 - cos) + centerY * sin,
                centerY * (1 - cos) - centerX * sin);
    }

    private static LeadMatrix scaling(double scaleX, double scaleY, double centerX, double centerY) {
        return new LeadMatrix(scaleX, 0, 0, scaleY, centerX - scaleX * centerX, centerY - scaleY * centerY);
    }

    /**
     * Appends a rotation of angle degrees about the origin.
     */
    public void rotate(double angle) {
        append(rotation(angle, 0, 0));
    }

    /**
     * Prepends a rotation of angle degrees about the origin.
     */
    public void rotatePrepend(double angle) {
        prepend(rotation(angle, 0, 0));
    }

    /**
     * Appends a rotation of angle degrees about the point (centerX, centerY).
     */
    public void rotateAt(double angle, double centerX, double centerY) {
        append(rotation(angle, centerX, centerY));
    }

    /**
     * Appends a scale.
     */
    public void scale(double scaleX, double scaleY) {
        append(scaling(scaleX, scaleY, 0, 0));
    }

    /**
     * Prepends a scale.
     */
    public void scalePrepend(double scaleX, double scaleY) {
        prepend(scaling(scaleX, scaleY, 0, 0));
    }

    /**
     * Appends a scale about the point (centerX, centerY).
     */
    public void scaleAt(double scaleX, double scaleY, double centerX, double centerY) {
        append(scaling(scaleX, scaleY, centerX, centerY));
    }

    /**
     * Appends a translation.
     */
    public void translate(double offsetX, double offsetY) {
        _offsetX += offsetX;
        _offsetY += offsetY;
    }

    /**
     * Prepends a translation.
     */
    public void translatePrepend(double offsetX, double offsetY) {
        prepend(new LeadMatrix(1, 0, 0, 1, offsetX, offsetY));
    }

    /**
     * Returns the point transformed by this matrix.
     */
    public LeadPointD transformPoint(LeadPointD point) {
        return new LeadPointD(point._x * _m11 + point._y * _m21 + _offsetX,
                point._x * _m12 + point._y * _m22 + _offsetY);
    }

    /**
     * Transforms the points in place.
     */
    public void transformPoints(LeadPointD[] points) {
        if (points == null) {
            return;
        }
        for (LeadPointD point : points) {
            double x = point._x;
            double y = point._y;
            point._x = x * _m11 + y * _m21 + _offsetX;
            point._y = x * _m12 + y * _m22 + _offsetY;
        }
    }

    /**
     * Returns the axis-aligned bounding rectangle of the transformed rectangle.
     */
    public LeadRectD transformRect(LeadRectD rect) {
        if (rect.isEmpty()) {
            return rect.clone();
        }
        LeadPointD[] corners = new LeadPointD[] { rect.getTopLeft(), rect.getTopRight(), rect.getBottomRight(),
                rect.getBottomLeft() };
        transformPoints(corners);
        return GeometryTools.getBoundingRect(corners);
    }

    @Override
    public LeadMatrix clone() {
        return new LeadMatrix(_m11, _m12, _m21, _m22, _offsetX, _offsetY);
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof LeadMatrix)) {
            return false;
        }
        LeadMatrix m = (LeadMatrix) other;
        return m._m11 == _m11 && m._m12 == _m12 && m._m21 == _m21 && m._m22 == _m22 && m._offsetX == _offsetX
                && m._offsetY == _offsetY;
    }

    @Override
    public int hashCode() {
        return java.util.Arrays.hashCode(new double[] { _m11, _m12, _m21, _m22, _offsetX, _offsetY });
    }

    @Override
    public String toString() {
        return _m11 + "," + _m12 + "," + _m21 + "," + _m22 + "," + _offsetX + "," + _offsetY;
    }
}
