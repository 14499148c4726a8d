package belvira.annotations.engine;

import belvira.LeadRectD;

/**
 * Renders the labels of annotation objects through a rendering engine.
 */
public interface IAnnLabelRenderer {
    /**
     * Initializes the renderer for an engine before it renders.
     *
     * @param renderingEngine The engine.
     */
    void initialize(AnnRenderingEngine renderingEngine);

    /**
     * Gets the engine the renderer was initialized with.
     *
     * @return The engine.
     */
    AnnRenderingEngine getRenderingEngine();

    /**
     * Gets the bounds of a label in display coordinates.
     *
     * @param mapper The mapper between container and display coordinates.
     * @param annLabel The label.
     * @param fixedState The fixed state operations of the owner object.
     * @return The bounds, or an empty rectangle.
     */
    LeadRectD getBounds(AnnContainerMapper mapper, AnnLabel annLabel, int fixedState);

    /**
     * Renders a label.
     *
     * @param mapper The mapper between container and display coordinates.
     * @param annLabel The label.
     * @param fixedState The fixed state operations of the owner object.
     */
    void renderLabel(AnnContainerMapper mapper, AnnLabel annLabel, int fixedState);
}
