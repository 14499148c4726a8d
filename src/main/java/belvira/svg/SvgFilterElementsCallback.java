package belvira.svg;

/**
 * Decides which elements of an SVG document the flat methods and the converters go through.
 * Set with {@link SvgDocument#setFilterElementsCallback(SvgFilterElementsCallback, Object)}.
 * Supported only through BELVIRA SVG toolkit support.
 */
public interface SvgFilterElementsCallback {
    /**
     * Called for each element.
     * @param document The document that holds the element.
     * @param nodeHandle The element.
     * @param userData The user data given with the callback.
     * @return true to filter the element out, false to keep it.
     */
    boolean onFilter(SvgDocument document, SvgNodeHandle nodeHandle, Object userData);
}
