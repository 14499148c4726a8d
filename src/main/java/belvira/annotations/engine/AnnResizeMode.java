package belvira.annotations.engine;

/**
 * Specifies how the objects of a container are scaled when the container is resized.
 */
public enum AnnResizeMode {
    /**
     * Each direction is scaled by its own ratio.
     */
    STRETCH,

    /**
     * Scaled by the width ratio.
     */
    FIT,

    /**
     * Like FIT; when the new size is larger in both directions, both are scaled by one ratio.
     */
    FIT_ALWAYS,

    /**
     * Both directions are scaled by the width ratio.
     */
    FIT_WIDTH,

    /**
     * Both directions are scaled by the height ratio.
     */
    FIT_HEIGHT
}
