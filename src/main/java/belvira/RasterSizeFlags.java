package belvira;

/**
 * Flags that select how an image is resized.
 */
public enum RasterSizeFlags {
    /** Nearest-neighbour resizing. */
    NONE(0),
    /** Resampling with bilinear interpolation. */
    RESAMPLE(1),
    /** Resampling with bicubic interpolation. */
    BICUBIC(2),
    /** Resizes a 1-bit image to a grayscale one. */
    SCALE_TO_GRAY(4);

    private final int _value;

    RasterSizeFlags(int value) {
        _value = value;
    }

    /**
     * Gets the flag bits.
     */
    public int getValue() {
        return _value;
    }
}
