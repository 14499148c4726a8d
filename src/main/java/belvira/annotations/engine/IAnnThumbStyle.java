package belvira.annotations.engine;

import belvira.LeadPointD;
import belvira.LeadSizeD;

/**
 * Draws and hit-tests the thumbs of edited annotation objects.
 */
public interface IAnnThumbStyle {
    /**
     * Renders a thumb centred on a point.
     *
     * @param renderer The object renderer whose engine draws.
     * @param mapper The mapper between container and display coordinates.
     * @param point The thumb location in container coordinates.
     * @param fixedResizeMode The fixed state operations.
     */
    void render(IAnnObjectRenderer renderer, AnnContainerMapper mapper, LeadPointD point, int fixedResizeMode);

    /**
     * Tests whether a point hits a thumb centred on another point, in display coordinates.
     *
     * @param testPoint The tested point in container coordinates.
     * @param point The thumb centre in container coordinates.
     * @param tolerance The hit test buffer in container units.
     * @param mapper The mapper between container and display coordinates.
     * @return true when hit.
     */
    boolean renderHitTest(LeadPointD testPoint, LeadPointD point, double tolerance, AnnContainerMapper mapper);

    /**
     * Gets the size of the thumb in 1/720 inch.
     *
     * @return A copy of the size.
     */
    LeadSizeD getSize();

    /**
     * Gets the outline of the thumb.
     *
     * @return The stroke, or null.
     */
    AnnStroke getStroke();

    /**
     * Shows or hides the thumb.
     *
     * @param value true to show it.
     */
    void setVisible(boolean value);
}
