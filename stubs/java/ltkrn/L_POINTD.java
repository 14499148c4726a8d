package ltkrn;

/**
 * Stand-in proxy of the engine structure L_POINTD: a point of two doubles x, y.
 */
public class L_POINTD extends NativeStruct {

    public L_POINTD() {
        super(16);
    }

    public L_POINTD(long cPtr, boolean cMemoryOwn) {
        super(cPtr, cMemoryOwn);
    }

    public static long getCPtr(L_POINTD obj) {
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
}
