package belvira.svg;

/**
 * Define the options to enumerate the elements of a document.
 * Supported only through BELVIRA SVG toolkit support.
 */
public class SvgEnumerateOptions {
    private SvgEnumerateDirection _EnumerateDirection = SvgEnumerateDirection.TOP_TO_BOTTOM;

    /**
     * The direction the elements are enumerated in; top to bottom by default.
     * @return The direction.
     */
    public SvgEnumerateDirection getEnumerateDirection() {
        return _EnumerateDirection;
    }

    /**
     * The direction the elements are enumerated in.
     * @param value The direction.
     */
    public void setEnumerateDirection(SvgEnumerateDirection value) {
        _EnumerateDirection = value;
    }
}
