package belvira.imageprocessing.core;

import java.util.ArrayList;

import belvira.RasterImage;
import belvira.RasterImageChangedFlags;
import belvira.RasterRegion;
import belvira.imageprocessing.RasterCommand;

/**
 * Removes horizontal or vertical lines from a 1-bit image. Each line found is reported to the
 * listeners, which decide whether it is removed.
 */
public class LineRemoveCommand extends RasterCommand {

    private int _flags;

    private LineRemoveCommandType _type;

    private int _minimumLineLength;

    private int _maximumLineWidth;

    private int _wall;

    private int _maximumWallPercent;

    private int _gapLength;

    private int _variance;

    private RasterImage _image;

    private ArrayList<LineRemoveCommandListener> _lineRemove;

    /**
     * Creates a new LineRemoveCommand that removes horizontal lines; all sizes start at 0.
     */
    public LineRemoveCommand() {
        _flags = 0;
        _type = LineRemoveCommandType.HORIZONTAL;
        _lineRemove = new ArrayList<LineRemoveCommandListener>();
    }

    /**
     * Adds a listener that is told about each line found.
     *
     * @param listener The listener.
     */
    public void addLineRemoveCommandListener(LineRemoveCommandListener listener) {
        _lineRemove.add(listener);
    }

    /**
     * Sets the flags.
     *
     * @param value One or more {@link LineRemoveCommandFlags} values ORed together.
     */
    public void setFlags(int value) {
        _flags = value;
    }

    /**
     * Sets the direction of the lines to remove.
     *
     * @param value The direction.
     */
    public void setType(LineRemoveCommandType value) {
        _type = value;
    }

    /**
     * Sets the minimum length of a line.
     *
     * @param value The minimum length.
     */
    public void setMinimumLineLength(int value) {
        _minimumLineLength = value;
    }

    /**
     * Sets the maximum width of a line.
     *
     * @param value The maximum width.
     */
    public void setMaximumLineWidth(int value) {
        _maximumLineWidth = value;
    }

    /**
     * Sets the height of the wall (noise) around a line.
     *
     * @param value The wall height.
     */
    public void setWall(int value) {
        _wall = value;
    }

    /**
     * Sets the maximum percent of the line that may have a wall.
     *
     * @param value The maximum wall percent.
     */
    public void setMaximumWallPercent(int value) {
        _maximumWallPercent = value;
    }

    /**
     * Sets the maximum length of a gap in a line.
     *
     * @param value The gap length.
     */
    public void setGapLength(int value) {
        _gapLength = value;
    }

    /**
     * Sets the allowed variance of the line width, used with USE_VARIANCE.
     *
     * @param value The variance.
     */
    public void setVariance(int value) {
        _variance = value;
    }

    // Invoked from native code for every line found
    private int DoCallback(long pRegion, int startRow, int startColumn, int length) {
        RasterRegion region = null;
        if (pRegion != 0) {
            region = new RasterRegion(pRegion, false);
        }

        LineRemoveCommandEvent event = new LineRemoveCommandEvent(this, _image, region, startRow, startColumn, length);

        // The first listener to set CANCEL stops the others.
        for (LineRemoveCommandListener listener : _lineRemove) {
            listener.onLineRemoveEvent(event);
            if (event.getStatus() == RemoveStatus.CANCEL) {
                break;
            }
        }
        return event.getStatus().getValue();
    }

    @Override
    public int runCommand(RasterImage image, long bitmap, int[] changedFlags) {
        // Stored before the engine call so that DoCallback can put the image into each event.
        _image = image;

        try {
            LineRemoveStruct data = new LineRemoveStruct();
            data._uFlags = _flags;
            data._iMinLineLength = _minimumLineLength;
            data._iMaxLineWidth = _maximumLineWidth;
            data._iWall = _wall;
            data._iMaxWallPercent = _maximumWallPercent;
            data._iGapLength = _gapLength;
            data._iVariance = _variance;
            data._uRemoveFlags = _type.getValue();

            return ltimgcor.LineRemoveBitmap(bitmap, data, _lineRemove.size() > 0 ? this : null, 0);
        } finally {
            changedFlags[0] |= RasterImageChangedFlags.DATA;
            _image = null;
        }
    }

    @Override
    public String toString() {
        return "Line Remove";
    }
}
