package belvira.imageprocessing.core;

/**
 * Describes the lookup table of an {@link ApplyModalityLookupTableCommand}; copied into a {@link DicomLutDescriptor}.
 */
public class DicomLookupTableDescriptor {

    private int _firstStoredPixelValueMapped;

    private int _entryBits;

    /**
     * Gets the first stored pixel value that is mapped to the table.
     *
     * @return The first mapped value.
     */
    public int getFirstStoredPixelValueMapped() {
        return _firstStoredPixelValueMapped;
    }

    /**
     * Gets the size of a table entry in bits.
     *
     * @return The entry size in bits.
     */
    public int getEntryBits() {
        return _entryBits;
    }
}
