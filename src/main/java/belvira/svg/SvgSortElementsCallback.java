package belvira.svg;

/**
 * Receives the elements of an SVG document in the order that
 * {@link SvgDocument#sortElements(SvgSortOptions, SvgSortElementsCallback, Object)} sorts them.
 * Supported only through BELVIRA SVG toolkit support.
 */
public interface SvgSortElementsCallback {
    /**
     * Called for each sorted element.
     * @param document The document that holds the element.
     * @param info The element and its text data.
     * @param userData The user data given to sortElements.
     * @return true to go on, false to stop the sort.
     */
    boolean onSort(SvgDocument document, SvgElementInfo info, Object userData);
}
