package belvira;

/**
 * Palettes for images of 8 or fewer bits per pixel.
 */
public final class RasterPalette {

    private RasterPalette() {
    }

    /**
     * Gets a fixed palette: 2 colors are black and white; 256 colors are the 6 x 6 x 6 color cube followed by 40
     * grays.
     *
     * @throws ArgumentOutOfRangeException for any other number of colors.
     */
    public static RasterColor[] fixed(int colors) {
        if (colors == 2) {
            return new RasterColor[] { new RasterColor(0, 0, 0), new RasterColor(255, 255, 255) };
        }
        if (colors == 256) {
            RasterColor[] palette = new RasterColor[256];
            int index = 0;
            for (int r = 0; r < 6; r++) {
                for (int g = 0; g < 6; g++) {
                    for (int b = 0; b < 6; b++) {
                        palette[index++] = new RasterColor(r * 51, g * 51, b * 51);
                    }
                }
            }
            for (int i = 0; index < 256; i++) {
                int gray = 5 + i * 250 / 39;
                palette[index++] = new RasterColor(gray, gray, gray);
            }
            return palette;
        }
        throw new ArgumentOutOfRangeException("colors", colors, "Must be 2 or 256");
    }
}
