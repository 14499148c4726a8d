package belvira.imageprocessing;

import belvira.RasterColor;
import belvira.RasterImage;
import belvira.RasterImageChangedFlags;
import belvira.ltkrn_2;

/**
 * Fills the image, or its region when it has one, with a color.
 */
public class FillCommand extends RasterCommand {

    private RasterColor _color;

    /**
     * Creates a new FillCommand that fills with black.
     */
    public FillCommand() {
        _color = new RasterColor(0, 0, 0);
    }

    /**
     * Creates a new FillCommand that fills with the given color.
     *
     * @param color The fill color.
     */
    public FillCommand(RasterColor color) {
        _color = color;
    }

    /**
     * Sets the fill color.
     *
     * @param value The fill color.
     */
    public void setColor(RasterColor value) {
        _color = value;
    }

    @Override
    public int runCommand(RasterImage image, long bitmap, int[] changedFlags) {
        try {
            return ltkrn_2.FillBitmap(bitmap, _color.getColorRef());
        } finally {
            changedFlags[0] |= RasterImageChangedFlags.DATA;
        }
    }

    @Override
    public String toString() {
        return "Fill";
    }
}
