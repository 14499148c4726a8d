package belvira.imageprocessing;

/**
 * Bit values for {@link ColorResolutionCommand#setPaletteFlags}.
 */
public enum ColorResolutionCommandPaletteFlags {
    /** Map the pixels onto the palette given with setPalette. */
    USE_PALETTE(0x0001);

    private final int intValue;

    private ColorResolutionCommandPaletteFlags(int value) {
        intValue = value;
    }

    /**
     * Gets the flag value.
     *
     * @return The flag value.
     */
    public int getValue() {
        return intValue;
    }
}
