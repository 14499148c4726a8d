package belvira.imageprocessing;

import belvira.RasterImage;
import belvira.RasterImageChangedFlags;
import belvira.ltkrn_2;

/**
 * Rotates the image in place by an angle given in hundredths of a degree.
 */
public class RotateCommand extends RasterCommand {

    private int _angle;

    private int _flags;

    /**
     * Creates a new RotateCommand with a zero angle and no flags.
     */
    public RotateCommand() {
        _angle = 0;
        _flags = RotateCommandFlags.NONE.getValue();
    }

    /**
     * Sets the angle in hundredths of a degree; 9000 is a quarter turn.
     *
     * @param value The angle.
     */
    public void setAngle(int value) {
        _angle = value;
    }

    /**
     * Sets how the image is rotated.
     *
     * @param value One or more {@link RotateCommandFlags} values ORed together.
     */
    public void setFlags(int value) {
        _flags = value;
    }

    @Override
    public int runCommand(RasterImage image, long bitmap, int[] changedFlags) {
        try {
            return ltkrn_2.RotateBitmap(bitmap, _angle, _flags);
        } finally {
            // RESIZE can change the image size.
            changedFlags[0] |= RasterImageChangedFlags.DATA | RasterImageChangedFlags.SIZE;
        }
    }

    @Override
    public String toString() {
        return "Rotate";
    }
}
