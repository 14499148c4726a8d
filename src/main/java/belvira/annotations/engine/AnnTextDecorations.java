package belvira.annotations.engine;

/**
 * Specifies the lines drawn with the text of an annotation font. Members are flags that may be combined.
 */
public enum AnnTextDecorations {
    /**
     * No decoration.
     */
    NONE(0),

    /**
     * A line on the baseline of the text.
     */
    BASELINE(1),

    /**
     * A line above the text.
     */
    OVER_LINE(2),

    /**
     * A line through the middle of the text.
     */
    STRIKETHROUGH(4),

    /**
     * A line below the text.
     */
    UNDERLINE(8);

    private final int intValue;

    private AnnTextDecorations(int value) {
        intValue = value;
    }

    /**
     * Gets the flag value of this member.
     *
     * @return The flag value.
     */
    public int getValue() {
        return intValue;
    }
}
