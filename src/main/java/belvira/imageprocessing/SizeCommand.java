package belvira.imageprocessing;

import belvira.RasterImage;
import belvira.RasterImageChangedFlags;
import belvira.ltkrn_2;

/**
 * Resizes the image in place to a new width and height.
 *
 * <pre>
 * {@code
 * SizeCommand command = new SizeCommand();
 * command.setWidth(800);
 * command.setHeight(600);
 * command.setFlags(RasterSizeFlags.RESAMPLE.getValue());
 * command.run(image);
 * }
 * </pre>
 */
public class SizeCommand extends RasterCommand {

    private int _width;

    private int _height;

    private int _flags;

    /**
     * Creates a new SizeCommand; width, height and flags start at 0.
     */
    public SizeCommand() {
        _width = 0;
        _height = 0;
        _flags = 0;
    }

    /**
     * Creates a new SizeCommand with the given size.
     *
     * @param width  The new width in pixels.
     * @param height The new height in pixels.
     * @param flags  One or more {@link belvira.RasterSizeFlags} values ORed together.
     */
    public SizeCommand(int width, int height, int flags) {
        _width = width;
        _height = height;
        _flags = flags;
    }

    /**
     * Sets the new width in pixels.
     *
     * @param value The new width.
     */
    public void setWidth(int value) {
        _width = value;
    }

    /**
     * Sets the new height in pixels.
     *
     * @param value The new height.
     */
    public void setHeight(int value) {
        _height = value;
    }

    /**
     * Sets how the image is resized.
     *
     * @param value One or more {@link belvira.RasterSizeFlags} values ORed together.
     */
    public void setFlags(int value) {
        _flags = value;
    }

    @Override
    public int runCommand(RasterImage image, long bitmap, int[] changedFlags) {
        try {
            return ltkrn_2.SizeBitmap(bitmap, _width, _height, _flags);
        } finally {
            // The size changes along with the data.
            changedFlags[0] |= RasterImageChangedFlags.DATA | RasterImageChangedFlags.SIZE;
        }
    }

    @Override
    public String toString() {
        return "Size";
    }
}
