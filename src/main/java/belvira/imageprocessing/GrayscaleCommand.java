package belvira.imageprocessing;

import belvira.RasterImage;
import belvira.RasterImageChangedFlags;
import belvira.ltkrn_2;

/**
 * Converts the image in place to grayscale with the given bits per pixel.
 */
public class GrayscaleCommand extends RasterCommand {

    private int _bitsPerPixel;

    /**
     * Creates a new GrayscaleCommand that converts to 8 bits per pixel.
     */
    public GrayscaleCommand() {
        _bitsPerPixel = 8;
    }

    /**
     * Sets the bits per pixel of the grayscale image.
     *
     * @param value The bits per pixel, for example 8.
     */
    public void setBitsPerPixel(int value) {
        _bitsPerPixel = value;
    }

    @Override
    public int runCommand(RasterImage image, long bitmap, int[] changedFlags) {
        try {
            return ltkrn_2.GrayScaleBitmap(bitmap, _bitsPerPixel);
        } finally {
            changedFlags[0] |= RasterImageChangedFlags.DATA;
        }
    }

    @Override
    public String toString() {
        return "Grayscale";
    }
}
