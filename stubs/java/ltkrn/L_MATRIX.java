/*
 * Each accessor reads or writes one eight-byte double at byte offsets 0 to 40 of a 48-byte block,
 * through NativeStruct.
 */
package ltkrn;

/**
 * Stand-in proxy of the engine structure L_MATRIX: an affine matrix of six doubles M11, M12, M21, M22, OffsetX, OffsetY.
 */
public class L_MATRIX extends NativeStruct {

    public L_MATRIX() {
        super(48);
    }

    public L_MATRIX(long cPtr, boolean cMemoryOwn) {
        super(cPtr, cMemoryOwn);
    }

    public static long getCPtr(L_MATRIX obj) {
        return NativeStruct.getCPtr(obj);
    }

    public double getM11() {
        return getDouble(0);
    }

    public void setM11(double value) {
        setDouble(0, value);
    }

    public double getM12() {
        return getDouble(8);
    }

    public void setM12(double value) {
        setDouble(8, value);
    }

    public double getM21() {
        return getDouble(16);
    }

    public void setM21(double value) {
        setDouble(16, value);
    }

    public double getM22() {
        return getDouble(24);
    }

    public void setM22(double value) {
        setDouble(24, value);
    }

    public double getOffsetX() {
        return getDouble(32);
    }

    public void setOffsetX(double value) {
        setDouble(32, value);
    }

    public double getOffsetY() {
        return getDouble(40);
    }

    public void setOffsetY(double value) {
        setDouble(40, value);
    }
}
