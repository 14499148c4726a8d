package belvira.annotations.engine;

import belvira.LeadPointD;

/**
 * Renders one kind of annotation object, with its thumbs, selection and label, through a rendering engine.
 */
public interface IAnnObjectRenderer {
    /**
     * Initializes the renderer for an engine before it renders.
     *
     * @param renderingEngine The engine.
     */
    void initialize(AnnRenderingEngine renderingEngine);

    /**
     * Gets the engine the renderer was initialized with.
     *
     * @return The engine, or null before initialize.
     */
    AnnRenderingEngine getRenderingEngine();

    /**
     * Gets the renderer of the object labels.
     *
     * @return The label renderer.
     */
    IAnnLabelRenderer getLabelRenderer();

    /**
     * Sets the renderer of the object labels.
     *
     * @param value The label renderer.
     */
    void setLabelRenderer(IAnnLabelRenderer value);

    /**
     * Gets the style of the thumbs at the object points.
     *
     * @return The thumb style.
     */
    IAnnThumbStyle getLocationsThumbStyle();

    /**
     * Sets the style of the thumbs at the object points.
     *
     * @param value The thumb style.
     */
    void setLocationsThumbStyle(IAnnThumbStyle value);

    /**
     * Gets the style of the rotate center thumb.
     *
     * @return The thumb style.
     */
    IAnnThumbStyle getRotateCenterThumbStyle();

    /**
     * Sets the style of the rotate center thumb.
     *
     * @param value The thumb style.
     */
    void setRotateCenterThumbStyle(IAnnThumbStyle value);

    /**
     * Gets the style of the rotate gripper thumb.
     *
     * @return The thumb style.
     */
    IAnnThumbStyle getRotateGripperThumbStyle();

    /**
     * Sets the style of the rotate gripper thumb.
     *
     * @param value The thumb style.
     */
    void setRotateGripperThumbStyle(IAnnThumbStyle value);

    /**
     * Gets the points of the object used for rendering, in container coordinates.
     *
     * @param mapper The mapper between container and display coordinates.
     * @param annObject The object.
     * @return A new array of points.
     */
    LeadPointD[] getRenderPoints(AnnContainerMapper mapper, AnnObject annObject);

    /**
     * Tells a stateful renderer that an object was added.
     *
     * @param annObject The object.
     */
    void addObject(AnnObject annObject);

    /**
     * Tells a stateful renderer that an object was removed.
     *
     * @param annObject The object.
     */
    void removeObject(AnnObject annObject);

    /**
     * Renders the object.
     *
     * @param mapper The mapper between container and display coordinates.
     * @param annObject The object.
     */
    void render(AnnContainerMapper mapper, AnnObject annObject);

    /**
     * Renders the content picture of the object.
     *
     * @param mapper The mapper between container and display coordinates.
     * @param annObject The object.
     * @param versionIndex The rendered version index.
     */
    void renderContent(AnnContainerMapper mapper, AnnObject annObject, int versionIndex);

    /**
     * Renders the lock picture of a locked object.
     *
     * @param mapper The mapper between container and display coordinates.
     * @param annObject The object.
     * @param versionIndex The rendered version index.
     */
    void renderLocked(AnnContainerMapper mapper, AnnObject annObject, int versionIndex);

    /**
     * Renders the selection indicator of the object.
     *
     * @param mapper The mapper between container and display coordinates.
     * @param annObject The object.
     */
    void renderSelection(AnnContainerMapper mapper, AnnObject annObject);

    /**
     * Renders thumbs at the given points with the locations style.
     *
     * @param mapper The mapper between container and display coordinates.
     * @param points The thumb locations in container coordinates.
     * @param index The fixed state operations passed to the style.
     */
    void renderThumbs(AnnContainerMapper mapper, LeadPointD[] points, int index);

    /**
     * Renders the rotate center and rotate gripper thumbs.
     *
     * @param mapper The mapper between container and display coordinates.
     * @param rotateCenterPoint The rotate center.
     * @param rotateGripperPoint The rotate gripper.
     * @param index The fixed state operations passed to the styles.
     */
    void renderRotatePointThumbs(AnnContainerMapper mapper, LeadPointD rotateCenterPoint, LeadPointD rotateGripperPoint, int index);
}
