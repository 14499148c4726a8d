package belvira.imageprocessing.core;

import belvira.RasterImage;
import belvira.RasterImageChangedFlags;
import belvira.imageprocessing.RasterCommand;

/**
 * Resizes the image in place to a new width and height with the given interpolation.
 */
public class ResizeInterpolateCommand extends RasterCommand {

    private int _width;

    private int _height;

    private ResizeInterpolateCommandType _resizeType;

    /**
     * Creates a new ResizeInterpolateCommand.
     *
     * @param width      The new width in pixels.
     * @param height     The new height in pixels.
     * @param resizeType The interpolation.
     */
    public ResizeInterpolateCommand(int width, int height, ResizeInterpolateCommandType resizeType) {
        _width = width;
        _height = height;
        _resizeType = resizeType;
    }

    @Override
    public int runCommand(RasterImage image, long bitmap, int[] changedFlags) {
        try {
            return ltimgcor.ResizeInterpolate(bitmap, _width, _height, _resizeType.getValue());
        } finally {
            changedFlags[0] |= RasterImageChangedFlags.DATA | RasterImageChangedFlags.SIZE;
        }
    }

    @Override
    public String toString() {
        return "Resize Interpolate";
    }
}
