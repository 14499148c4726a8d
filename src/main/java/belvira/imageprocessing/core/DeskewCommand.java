package belvira.imageprocessing.core;

import belvira.L_ERROR;
import belvira.RasterImage;
import belvira.RasterImageChangedFlags;
import belvira.imageprocessing.RasterCommand;

/**
 * Finds the skew angle of a document image and, unless RETURN_ANGLE_ONLY is set, rotates the image
 * to straighten it.
 */
public class DeskewCommand extends RasterCommand {

    private int _flags;

    private int _angle;

    /**
     * Creates a new DeskewCommand that deskews the image.
     */
    public DeskewCommand() {
        _flags = DeskewCommandFlags.DESKEW_IMAGE.getValue();
        _angle = 0;
    }

    /**
     * Sets the flags.
     *
     * @param value One or more {@link DeskewCommandFlags} values ORed together.
     */
    public void setFlags(int value) {
        _flags = value;
    }

    /**
     * Gets the skew angle found by the last successful run, in hundredths of a degree.
     *
     * @return The angle.
     */
    public int getAngle() {
        return _angle;
    }

    @Override
    public int runCommand(RasterImage image, long bitmap, int[] changedFlags) {
        int[] angle = new int[1];
        int ret = ltimgcor.DeskewBitmap(bitmap, angle, _flags);
        if (ret == L_ERROR.SUCCESS.getValue()) {
            _angle = angle[0];
        }
        // Only a rotated image counts as changed.
        if ((_flags & DeskewCommandFlags.RETURN_ANGLE_ONLY.getValue()) == 0) {
            changedFlags[0] |= RasterImageChangedFlags.DATA | RasterImageChangedFlags.SIZE;
        }
        return ret;
    }

    @Override
    public String toString() {
        return "Deskew";
    }
}
