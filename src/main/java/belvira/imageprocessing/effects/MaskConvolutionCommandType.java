package belvira.imageprocessing.effects;

/**
 * Effect of {@link MaskConvolutionCommand}.
 */
public enum MaskConvolutionCommandType {
    /** Emboss effect. */
    EMBOSS(DefineConstants.MSKC_EMBOSS);

    private final int intValue;

    private MaskConvolutionCommandType(int value) {
        intValue = value;
    }

    /**
     * Gets the value passed to the engine.
     *
     * @return The value.
     */
    public int getValue() {
        return intValue;
    }
}
