package belvira.imageprocessing.core;

/**
 * Options of the background removal, filled by {@link BackGroundRemovalCommand}.
 */
public class REMOVEBACKGROUNDINFO {
    /** How strongly the background is removed. */
    public int uBGRemovaleFactor;
}
