package belvira.svg;

/**
 * Receives the elements of an SVG document that
 * {@link SvgDocument#enumerateElements(SvgEnumerateOptions, SvgEnumerateElementsCallback, Object)}
 * goes through. Supported only through BELVIRA SVG toolkit support.
 */
public interface SvgEnumerateElementsCallback {
    /**
     * Called for each element.
     * @param document The document that holds the element.
     * @param nodeHandle The element.
     * @param userData The user data given to enumerateElements.
     * @return true to go on, false to stop the enumeration.
     */
    boolean onEnumerateElement(SvgDocument document, SvgNodeHandle nodeHandle, Object userData);
}
