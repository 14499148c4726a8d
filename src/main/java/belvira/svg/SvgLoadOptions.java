package belvira.svg;

/**
 * Define the load options.
 * Supported only through BELVIRA SVG toolkit support.
 */
public class SvgLoadOptions {
    /**
     * A bitwise combination of SvgLoadFlags values, for example DROP_IMAGES | DROP_TEXT = 6; the
     * setter does not validate it.
     */
    private int _LoadFlags = SvgLoadFlags.DEFAULT.getValue();
    /**
     * Starts at 0; the setter rejects only negatives, so 0 is accepted.
     */
    private int _MaximumElements;
    
    /**
     * The load flags, a combination of SvgLoadFlags values.
     * @return Load flags.
     */
    public int getLoadFlags() {
        return _LoadFlags;
    }

    /**
     * Define the number of maximum elements allowed in the document.
     * @return Maximum number of elements
     */
    public int getMaximumElements() {
        return _MaximumElements;
    }

    /**
     * The load flags, a combination of SvgLoadFlags values.
     * @param flags Load flags. See SvgLoadFlags
     */
    public void setLoadFlags(int flags) {
        _LoadFlags = flags;
    }

    /**
     * Define the number of maximum elements allowed in the document.
     * @param maximumElements Maximum number of elements
     */
    public void setMaximumElements(int maximumElements) {
        if (maximumElements < 0)
        {
           throw new IllegalArgumentException("MaximumElements must be a value greater than or equal to 0");
        }
        
        _MaximumElements = maximumElements;
    }
}
