package belvira.imageprocessing.core;

import belvira.LeadEvent;
import belvira.LeadRect;
import belvira.RasterImage;
import belvira.RasterRegion;

/**
 * One event per inverted text area found by {@link InvertedTextCommand}. A listener answers by
 * setting the status, which goes back to the engine.
 */
public class InvertedTextCommandEvent extends LeadEvent {

    private static final long serialVersionUID = 1L;

    private RasterImage _image;

    private RasterRegion _region;

    private LeadRect _boundingRectangle;

    private int _whiteCount;

    private int _blackCount;

    private RemoveStatus _status;

    /**
     * Creates a new event; the status starts as REMOVE.
     *
     * @param source            Object that fired the event.
     * @param image             Image the command runs on.
     * @param region            Region of the area, or null.
     * @param boundingRectangle Bounding rectangle of the area.
     * @param whiteCount        Number of white pixels in the area.
     * @param blackCount        Number of black pixels in the area.
     */
    public InvertedTextCommandEvent(Object source, RasterImage image, RasterRegion region, LeadRect boundingRectangle,
            int whiteCount, int blackCount) {
        super(source);
        _image = image;
        _region = region;
        _boundingRectangle = boundingRectangle;
        _whiteCount = whiteCount;
        _blackCount = blackCount;
        _status = RemoveStatus.REMOVE;
    }

    /**
     * Gets the image the command runs on.
     *
     * @return The image.
     */
    public RasterImage getImage() {
        return _image;
    }

    /**
     * Gets the region of the area, or null.
     *
     * @return The region.
     */
    public RasterRegion getRegion() {
        return _region;
    }

    /**
     * Gets the bounding rectangle of the area.
     *
     * @return The bounding rectangle.
     */
    public LeadRect getBoundingRectangle() {
        return _boundingRectangle;
    }

    /**
     * Gets the number of white pixels in the area.
     *
     * @return The white count.
     */
    public int getWhiteCount() {
        return _whiteCount;
    }

    /**
     * Gets the number of black pixels in the area.
     *
     * @return The black count.
     */
    public int getBlackCount() {
        return _blackCount;
    }

    /**
     * Gets what is done with the area; REMOVE unless a listener set another status.
     *
     * @return The status.
     */
    public RemoveStatus getStatus() {
        return _status;
    }

    /**
     * Sets what is done with the area.
     *
     * @param value The status.
     */
    public void setStatus(RemoveStatus value) {
        _status = value;
    }
}
