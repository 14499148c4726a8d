package belvira;

/**
 * An SVG document held by the native engine.
 */
public interface ISvgDocument {
    /**
     * Gets the native handle of the document.
     */
    long getHandle();

    /**
     * Gets a value that indicates whether the document holds no native handle.
     */
    boolean isNull();

    /**
     * Frees the native document.
     */
    void dispose();

    /**
     * Creates a copy of the document.
     */
    ISvgDocument clone();
}
