package belvira.imageprocessing;

import belvira.RasterByteOrder;
import belvira.RasterColor;
import belvira.RasterDitheringMethod;
import belvira.RasterImage;
import belvira.RasterImageChangedFlags;
import belvira.ltkrn_2;

/**
 * Converts the image to another number of bits per pixel, optionally onto a given palette.
 */
public class ColorResolutionCommand extends RasterCommand {

    private ColorResolutionCommandMode _mode;

    private int _bitsPerPixel;

    private RasterByteOrder _order;

    private RasterDitheringMethod _ditheringMethod;

    private int _paletteFlags;

    private RasterColor[] _palette;

    /**
     * Creates a new ColorResolutionCommand that converts in place to 24 bits per pixel, RGB order,
     * without dithering or palette.
     */
    public ColorResolutionCommand() {
        _mode = ColorResolutionCommandMode.IN_PLACE;
        _bitsPerPixel = 24;
        _order = RasterByteOrder.RGB;
        _ditheringMethod = RasterDitheringMethod.NONE;
        _paletteFlags = 0;
        _palette = null;
    }

    /**
     * Sets where the converted image goes.
     *
     * @param value The mode.
     */
    public void setMode(ColorResolutionCommandMode value) {
        _mode = value;
    }

    /**
     * Sets the bits per pixel of the converted image.
     *
     * @param value The bits per pixel.
     */
    public void setBitsPerPixel(int value) {
        _bitsPerPixel = value;
    }

    /**
     * Sets the byte order of the converted image.
     *
     * @param value The byte order.
     */
    public void setOrder(RasterByteOrder value) {
        _order = value;
    }

    /**
     * Sets the dithering method used when colors are reduced.
     *
     * @param value The dithering method.
     */
    public void setDitheringMethod(RasterDitheringMethod value) {
        _ditheringMethod = value;
    }

    /**
     * Sets how the palette is used.
     *
     * @param value One or more {@link ColorResolutionCommandPaletteFlags} values ORed together.
     */
    public void setPaletteFlags(int value) {
        _paletteFlags = value;
    }

    /**
     * Sets the palette used with {@link ColorResolutionCommandPaletteFlags#USE_PALETTE}.
     *
     * @param value The palette colors.
     */
    public void setPalette(RasterColor[] value) {
        _palette = value;
    }

    @Override
    public int runCommand(RasterImage image, long bitmap, int[] changedFlags) {
        try {
            // IN_PLACE is the only mode: the image is both source and destination.
            return ltkrn_2.ColorResBitmap(bitmap, bitmap, ltkrn_2.BITMAPHANDLE_getSizeOf(), _bitsPerPixel,
                    _order.getValue(), _ditheringMethod.getValue(), _paletteFlags, _palette);
        } finally {
            changedFlags[0] |= RasterImageChangedFlags.DATA;
        }
    }

    @Override
    public String toString() {
        return "Color Resolution";
    }
}
