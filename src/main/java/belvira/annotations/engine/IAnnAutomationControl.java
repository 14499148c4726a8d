package belvira.annotations.engine;

import belvira.LeadMatrix;
import belvira.LeadPoint;
import belvira.LeadRectD;

/**
 * The view that hosts annotation automation: it shows the image and the containers, hands the automation its pointer events, transform and resolutions, and repaints on request.
 */
public interface IAnnAutomationControl {
    /**
     * Attaches the active container of the automation to the control.
     *
     * @param container The active container.
     */
    void automationAttach(AnnContainer container);

    /**
     * Detaches the automation's container from the control.
     */
    void automationDetach();

    /**
     * Repaints an area of the control.
     *
     * @param rect The area in display coordinates, or an empty rectangle for the whole control.
     */
    void automationInvalidate(LeadRectD rect);

    /**
     * Gets whether the control passes pointer events to the automation.
     *
     * @return true when automation is enabled.
     */
    boolean getAutomationEnabled();

    /**
     * Gets the provider of the image data under the containers, used by redaction and encryption.
     *
     * @return The data provider, or null.
     */
    AnnDataProvider getAutomationDataProvider();

    /**
     * Gets the transform from image to display coordinates: zoom, scroll and rotation of the view.
     *
     * @return The transform.
     */
    LeadMatrix getAutomationTransform();

    /**
     * Gets the scroll offset of the view.
     *
     * @return The scroll offset in display coordinates.
     */
    LeadPoint getAutomationScrollOffset();

    /**
     * Gets whether the view maps the image at its own resolution rather than pixel for pixel.
     *
     * @return true when the image DPI is used.
     */
    boolean getAutomationUseDpi();

    /**
     * Gets the horizontal resolution of the image.
     *
     * @return Dots per inch.
     */
    double getAutomationXResolution();

    /**
     * Gets the vertical resolution of the image.
     *
     * @return Dots per inch.
     */
    double getAutomationYResolution();

    /**
     * Gets the horizontal resolution of the screen.
     *
     * @return Dots per inch.
     */
    double getAutomationDpiX();

    /**
     * Gets the vertical resolution of the screen.
     *
     * @return Dots per inch.
     */
    double getAutomationDpiY();

    /**
     * Gets the automation bound to the control.
     *
     * @return The automation, or null.
     */
    Object getAutomationObject();

    /**
     * Binds an automation to the control.
     *
     * @param value The automation.
     */
    void setAutomationObject(Object value);

    /**
     * Tells the control which container the following queries are for.
     *
     * @param index The container index, or -1 for none.
     */
    void setAutomationContainerIndex(int index);

    /**
     * Gets the callback that hands the control the containers of the automation.
     *
     * @return The callback, or null when detached.
     */
    AnnAutomationControlGetContainersCallback getAutomationGetContainersCallback();

    /**
     * Sets the callback that hands the control the containers of the automation.
     *
     * @param value The callback, or null.
     */
    void setAutomationGetContainersCallback(AnnAutomationControlGetContainersCallback value);

    /**
     * Gets the engine that renders the containers on the control.
     *
     * @return The engine.
     */
    AnnRenderingEngine getRenderingEngine();

    /**
     * Sets the engine that renders the containers on the control.
     *
     * @param value The engine.
     */
    void setRenderingEngine(AnnRenderingEngine value);

    /**
     * Adds a listener of the pointer events of the control.
     *
     * @param listener The listener.
     */
    void addAutomationTouchListener(AnnPointerListener listener);

    /**
     * Removes a listener of the pointer events.
     *
     * @param listener The listener.
     */
    void removeAutomationTouchListener(AnnPointerListener listener);

    /**
     * Adds a listener called when the size of the control or image changes.
     *
     * @param listener The listener.
     */
    void addAutomationSizeChangedListener(AnnEventListener listener);

    /**
     * Removes a size changed listener.
     *
     * @param listener The listener.
     */
    void removeAutomationSizeChangedListener(AnnEventListener listener);

    /**
     * Adds a listener called when the transform of the view changes.
     *
     * @param listener The listener.
     */
    void addAutomationTransformChangedListener(AnnEventListener listener);

    /**
     * Removes a transform changed listener.
     *
     * @param listener The listener.
     */
    void removeAutomationTransformChangedListener(AnnEventListener listener);

    /**
     * Adds a listener called when the use of DPI changes.
     *
     * @param listener The listener.
     */
    void addAutomationUseDpiChangedListener(AnnEventListener listener);

    /**
     * Removes a use DPI changed listener.
     *
     * @param listener The listener.
     */
    void removeAutomationUseDpiChangedListener(AnnEventListener listener);
}
