package belvira.codecs;

/**
 * Bit flag helpers of the codec options.
 */
public final class Tools {

    private Tools() {
    }

    /**
     * Gets a value that indicates whether all bits of flag are set in flags.
     */
    public static boolean isFlagged(int flags, int flag) {
        return (flags & flag) == flag;
    }

    /**
     * Returns flags with the bits of flag set (value true) or cleared.
     */
    public static int setFlag1(int flags, int flag, boolean value) {
        return value ? flags | flag : flags & ~flag;
    }
}
