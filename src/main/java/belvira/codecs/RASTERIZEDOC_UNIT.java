package belvira.codecs;

/**
 * The unit of the document page size in {@link FILEINFO}; the numbering is that of
 * {@link CodecsRasterizeDocumentUnit}.
 */
public enum RASTERIZEDOC_UNIT {
    RASTERIZEDOC_UNIT_PIXEL,
    RASTERIZEDOC_UNIT_INCH,
    RASTERIZEDOC_UNIT_MILLIMETER;

    public int getValue() {
        return ordinal();
    }
}
