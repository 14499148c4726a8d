package belvira.svg;

/**
 * Define the options to merge two SVGs.
 * Supported only through BELVIRA SVG toolkit support. 
 */
public class SvgMergeOptions {
    /**
     * Destination and source flags are kept apart, so each SVG can drop different elements.
     */
    private int _DstDropFlags;
    private int _SrcDropFlags;
    
    /**
     * Constructs an SvgMergeOptions object.
     */
    public SvgMergeOptions(){
        // Both sides start with no drop flags; the setters store any int without checking it
        // against SvgDropFlags.
        _DstDropFlags = SvgDropFlags.NONE.getValue();
        _SrcDropFlags = SvgDropFlags.NONE.getValue();
    }
    
    /**
     * Defines the drops flags used to drop elements from the SVG elements
     * of the destination SVG.
     * @return Drop Flags.
     */
    public int getDestinationDropFlags() {
        return _DstDropFlags;
    }

    /**
     * Defines the drops flags used to drop elements from the SVG elements
     * of the source SVG.
     * @return Drop Flags.
     */
    public int getSourceDropFlags() {
        return _SrcDropFlags;
    }

    /**
     * Defines the drops flags used to drop elements from the SVG elements
     * of the destination SVG.
     * @param value Drop Flags.
     */
    public void setDestinationDropFlags(int value) {
        _DstDropFlags = value;
    }

    /**
     * Defines the drops flags used to drop elements from the SVG elements
     * of the source SVG.
     * @param value Drop Flags.
     */
    public void setSourceDropFlags(int value) {
        _SrcDropFlags = value;
    }
}
