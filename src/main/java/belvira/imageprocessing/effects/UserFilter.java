package belvira.imageprocessing.effects;

/**
 * Describes the user filter to be used in filtering the image.
 */
public class UserFilter {

    /**
     * The width of the user filter.
     */
    public int _ufltWidth = 0;

    /**
     * The height of the user filter.
     */
    public int _ufltHeight = 0;

    /**
     * The center x-coordinate of the user filter.
     */
    public int _ufltCenterX = 0;

    /**
     * The center y-coordinate of the user filter.
     */
    public int _ufltCenterY = 0;

    /**
     * The divisor of the user filter.
     */
    public int _ufltDivisor = 0;

    /**
     * The offset of the user filter.
     */
    public int _nfltOffset = 0;

    /**
     * The user filter flags.
     */
    public int _ufltFlag = 0;


    /**
     * Creates a new UserFilter instance.
     */
    public UserFilter() {
    }
}
