package ltkrn;

/**
 * Stand-in proxy of the engine structure L_POINT: a point of two 32-bit integers x, y.
 */
public class L_POINT extends NativeStruct {

    public L_POINT() {
        super(8);
    }

    public L_POINT(long cPtr, boolean cMemoryOwn) {
        super(cPtr, cMemoryOwn);
    }

    public static long getCPtr(L_POINT obj) {
        return NativeStruct.getCPtr(obj);
    }

    public int getX() {
        return getInt(0);
    }

    public void setX(int value) {
        setInt(0, value);
    }

    public int getY() {
        return getInt(4);
    }

    public void setY(int value) {
        setInt(4, value);
    }
}
