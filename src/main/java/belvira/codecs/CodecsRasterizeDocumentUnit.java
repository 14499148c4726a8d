package belvira.codecs;

/**
 * The unit of a document's page size.
 */
public enum CodecsRasterizeDocumentUnit {
    PIXEL,
    INCH,
    MILLIMETER;

    public int getValue() {
        return ordinal();
    }

    /**
     * Returns the unit with the value; values outside the units throw ArrayIndexOutOfBoundsException.
     */
    public static CodecsRasterizeDocumentUnit forValue(int value) {
        return values()[value];
    }
}
