package belvira.imageprocessing.core;

import java.util.ArrayList;

import belvira.LeadRect;
import belvira.RasterImage;
import belvira.RasterImageChangedFlags;
import belvira.RasterRegion;
import belvira.imageprocessing.RasterCommand;

/**
 * Finds areas of inverted text (light text on a dark background) in a 1-bit image. Each area found
 * is reported to the listeners, which decide whether it is inverted back.
 */
public class InvertedTextCommand extends RasterCommand {

    private int _flags;

    private int _minimumInvertWidth;

    private int _minimumInvertHeight;

    private int _minimumBlackPercent;

    private int _maximumBlackPercent;

    private RasterImage _image;

    private ArrayList<InvertedTextCommandListener> _invertedText;

    /**
     * Creates a new InvertedTextCommand; flags and sizes start at 0.
     */
    public InvertedTextCommand() {
        _flags = 0;
        _invertedText = new ArrayList<InvertedTextCommandListener>();
    }

    /**
     * Adds a listener that is told about each area found.
     *
     * @param listener The listener.
     */
    public void addInvertedTextCommandListener(InvertedTextCommandListener listener) {
        _invertedText.add(listener);
    }

    /**
     * Sets the flags.
     *
     * @param value One or more {@link InvertedTextCommandFlags} values ORed together.
     */
    public void setFlags(int value) {
        _flags = value;
    }

    /**
     * Sets the minimum width of an area.
     *
     * @param value The minimum width.
     */
    public void setMinimumInvertWidth(int value) {
        _minimumInvertWidth = value;
    }

    /**
     * Sets the minimum height of an area.
     *
     * @param value The minimum height.
     */
    public void setMinimumInvertHeight(int value) {
        _minimumInvertHeight = value;
    }

    /**
     * Sets the minimum percent of black pixels in an area.
     *
     * @param value The minimum percent.
     */
    public void setMinimumBlackPercent(int value) {
        _minimumBlackPercent = value;
    }

    /**
     * Sets the maximum percent of black pixels in an area.
     *
     * @param value The maximum percent.
     */
    public void setMaximumBlackPercent(int value) {
        _maximumBlackPercent = value;
    }

    // Invoked from native code for every area found
    private int DoCallback(long pRegion, int left, int top, int right, int bottom, int whiteCount, int blackCount) {
        RasterRegion region = null;
        if (pRegion != 0) {
            region = new RasterRegion(pRegion, false);
        }

        InvertedTextCommandEvent event = new InvertedTextCommandEvent(this, _image, region,
                LeadRect.fromLTRB(left, top, right, bottom), whiteCount, blackCount);

        // The first listener to set CANCEL stops the others.
        for (InvertedTextCommandListener listener : _invertedText) {
            listener.onInvertedTextEvent(event);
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
            InvertedTextStruct data = new InvertedTextStruct();
            data._uFlags = _flags;
            data._iMinInvertWidth = _minimumInvertWidth;
            data._iMinInvertHeight = _minimumInvertHeight;
            data._iMinBlackPercent = _minimumBlackPercent;
            data._iMaxBlackPercent = _maximumBlackPercent;

            return ltimgcor.InvertedTextBitmap(bitmap, data, _invertedText.size() > 0 ? this : null, 0);
        } finally {
            changedFlags[0] |= RasterImageChangedFlags.DATA;
            _image = null;
        }
    }

    @Override
    public String toString() {
        return "Inverted Text";
    }
}
