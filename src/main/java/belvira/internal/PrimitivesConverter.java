/*
 * Copies geometry values field by field between the imaging classes' double-precision point, size,
 * rectangle and matrix types and the engine's structures. Sizes, rectangles and matrices convert
 * both ways; points convert only toward the engine. Each overload builds a fresh target from the
 * source's getters and keeps no state between calls.
 */
package belvira.internal;

import belvira.LeadMatrix;
import belvira.LeadPointD;
import belvira.LeadRectD;
import belvira.LeadSizeD;
import ltkrn.L_MATRIX;
import ltkrn.L_POINTD;
import ltkrn.L_RECTD;
import ltkrn.L_SIZED;

/**
 * Converts geometry values to and from the engine's structures. A structure returned here is new; the caller
 * deletes it.
 */
public final class PrimitivesConverter {

    private PrimitivesConverter() {
    }

    public static L_POINTD convert(LeadPointD point) {
        L_POINTD result = new L_POINTD();
        result.setX(point.getX());
        result.setY(point.getY());
        return result;
    }

    /**
     * The result has the same length and order as the input, and an empty array gives an empty
     * one. A null array or a null element throws NullPointerException.
     */
    public static L_POINTD[] convert(LeadPointD[] points) {
        L_POINTD[] result = new L_POINTD[points.length];
        for (int i = 0; i < points.length; i++) {
            result[i] = convert(points[i]);
        }
        return result;
    }

    public static L_SIZED convert(LeadSizeD size) {
        L_SIZED result = new L_SIZED();
        result.setWidth(size.getWidth());
        result.setHeight(size.getHeight());
        return result;
    }

    public static LeadSizeD convert(L_SIZED size) {
        return new LeadSizeD(size.getWidth(), size.getHeight());
    }

    public static L_RECTD convert(LeadRectD rect) {
        L_RECTD result = new L_RECTD();
        result.setX(rect.getX());
        result.setY(rect.getY());
        result.setWidth(rect.getWidth());
        result.setHeight(rect.getHeight());
        return result;
    }

    public static LeadRectD convert(L_RECTD rect) {
        return new LeadRectD(rect.getX(), rect.getY(), rect.getWidth(), rect.getHeight());
    }

    /**
     * The four linear terms and the two offsets are copied name to name with no transposition, so
     * M12 on one side lands in M12 on the other.
     */
    public static L_MATRIX convert(LeadMatrix matrix) {
        L_MATRIX result = new L_MATRIX();
        result.setM11(matrix.getM11());
        result.setM12(matrix.getM12());
        result.setM21(matrix.getM21());
        result.setM22(matrix.getM22());
        result.setOffsetX(matrix.getOffsetX());
        result.setOffsetY(matrix.getOffsetY());
        return result;
    }

    public static LeadMatrix convert(L_MATRIX matrix) {
        return new LeadMatrix(matrix.getM11(), matrix.getM12(), matrix.getM21(), matrix.getM22(),
                matrix.getOffsetX(), matrix.getOffsetY());
    }
}
