package ltkrn;

/**
 * Stand-in proxy of the engine structure L_SIZED: a size of two doubles width, height.
 */
public class L_SIZED extends NativeStruct {

    public L_SIZED() {
        super(16);
    }

    public L_SIZED(long cPtr, boolean cMemoryOwn) {
        super(cPtr, cMemoryOwn);
    }

    public static long getCPtr(L_SIZED obj) {
        return NativeStruct.getCPtr(obj);
    }

    public double getWidth() {
        return getDouble(0);
    }

    public void setWidth(double value) {
        setDouble(0, value);
    }

    public double getHeight() {
        return getDouble(8);
    }

    public void setHeight(double value) {
        setDouble(8, value);
    }
}
