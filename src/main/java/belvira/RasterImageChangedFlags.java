package belvira;

/**
 * Bit flags that tell what changed in a {@link RasterImage}; see {@link RasterImageChangedEvent}.
 */
public final class RasterImageChangedFlags {
    /** Nothing changed. */
    public static final int NONE = 0;
    /** The pixel data changed. */
    public static final int DATA = 0x0001;
    /** The size changed. */
    public static final int SIZE = 0x0002;
    /** The region changed. */
    public static final int REGION = 0x0004;

    private RasterImageChangedFlags() {
    }
}
