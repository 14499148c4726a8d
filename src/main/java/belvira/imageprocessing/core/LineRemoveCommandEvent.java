package belvira.imageprocessing.core;

import belvira.LeadEvent;
import belvira.RasterImage;
import belvira.RasterRegion;

/**
 * One event per line found by {@link LineRemoveCommand}. A listener answers by setting the status,
 * which goes back to the engine.
 */
public class LineRemoveCommandEvent extends LeadEvent {

    private static final long serialVersionUID = 1L;

    private RasterImage _image;

    private RasterRegion _region;

    private int _startRow;

    private int _startColumn;

    private int _length;

    private RemoveStatus _status;

    /**
     * Creates a new event; the status starts as REMOVE.
     *
     * @param source      Object that fired the event.
     * @param image       Image the command runs on.
     * @param region      Region of the line, or null.
     * @param startRow    Row where the line starts.
     * @param startColumn Column where the line starts.
     * @param length      Length of the line in pixels.
     */
    public LineRemoveCommandEvent(Object source, RasterImage image, RasterRegion region, int startRow, int startColumn,
            int length) {
        super(source);
        _image = image;
        _region = region;
        _startRow = startRow;
        _startColumn = startColumn;
        _length = length;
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
     * Gets the region of the line, or null.
     *
     * @return The region.
     */
    public RasterRegion getRegion() {
        return _region;
    }

    /**
     * Gets the row where the line starts.
     *
     * @return The row.
     */
    public int getStartRow() {
        return _startRow;
    }

    /**
     * Gets the column where the line starts.
     *
     * @return The column.
     */
    public int getStartColumn() {
        return _startColumn;
    }

    /**
     * Gets the length of the line in pixels.
     *
     * @return The length.
     */
    public int getLength() {
        return _length;
    }

    /**
     * Gets what is done with the line; REMOVE unless a listener set another status.
     *
     * @return The status.
     */
    public RemoveStatus getStatus() {
        return _status;
    }

    /**
     * Sets what is done with the line.
     *
     * @param value The status.
     */
    public void setStatus(RemoveStatus value) {
        _status = value;
    }
}
