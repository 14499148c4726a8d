/*
 * Fields are doubles at byte offsets 0, 8, 16 and 24 of a 32-byte block.
 */
package ltkrn;

/**
 * Stand-in proxy of the engine structure L_RECTD: a rectangle of four doubles x, y, width, height.
 */
public class L_RECTD extends NativeStruct {

    public L_RECTD() {
        super(32);
    }

    public L_RECTD(long cPtr, boolean cMemoryOwn) {
        super(cPtr, cMemoryOwn);
    }

    public static long getCPtr(L_RECTD obj) {
        return NativeStruct.getCPtr(obj);
    }

    public double getX() {
        return getDouble(0);
    }

    public void setX(double value) {
        setDouble(0, value);
    }

    public double getY() {
        return getDouble(8);
    }

    public void setY(double value) {
        setDouble(8, value);
    }

    public double getWidth() {
        return getDouble(16);
    }

    public void setWidth(double value) {
        setDouble(16, value);
    }

    public double getHeight() {
        return getDouble(24);
    }

    public void setHeight(double value) {
        setDouble(24, value);
    }
}
