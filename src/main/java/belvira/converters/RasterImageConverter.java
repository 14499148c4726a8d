/*
 * Turns the current page of a RasterImage into an ARGB_8888 Bitmap, one row at a time, and can
 * rescale the result; it also builds a new 24- or 32-bit image from a Bitmap. On the
 * image-to-bitmap path, palette images (1, 4 or 8 bits) look up each pixel in a precomputed ARGB
 * table, while other depths are unpacked from 3 or 4 bytes per pixel. Each conversion reuses one
 * byte buffer for a line and one int array of width pixels for every row.
 */
package belvira.converters;

import android.graphics.Bitmap;

import belvira.ArgumentNullException;
import belvira.ArgumentOutOfRangeException;
import belvira.RasterByteOrder;
import belvira.RasterColor;
import belvira.RasterImage;

/**
 * Converts between {@link RasterImage} and Android {@link Bitmap}.
 */
public final class RasterImageConverter {

    private RasterImageConverter() {
    }

    /**
     * Converts the current page of an image to an ARGB_8888 bitmap.
     *
     * @param image The image.
     * @param scalePercent The size of the bitmap in percent of the image's size (100: the same size).
     */
    public static Bitmap convertToBitmap(RasterImage image, int scalePercent) {
        if (image == null) {
            throw new ArgumentNullException("image");
        }
        if (scalePercent <= 0) {
            throw new ArgumentOutOfRangeException("scalePercent", scalePercent, "Must be greater than 0");
        }
        int width = image.getImageWidth();
        int height = image.getImageHeight();
        int bitsPerPixel = image.getBitsPerPixel();
        boolean rgb = image.getOrder() == RasterByteOrder.RGB;
        RasterColor[] palette = image.getPalette();
        int[] colors = null;
        if (palette != null) {
            colors = new int[palette.length];
            for (int i = 0; i < palette.length; i++) {
                // Alpha is forced to 0xFF, so palette colors are opaque; r=0x12, g=0x34, b=0x56
                // gives 0xFF123456.
                colors[i] = 0xFF000000 | (palette[i].r() << 16) | (palette[i].g() << 8) | palette[i].b();
            }
        }
        byte[] line = new byte[image.getBytesPerLine()];
        int[] pixels = new int[width];
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        for (int row = 0; row < height; row++) {
            image.getRow(row, line, 0, line.length);
            for (int column = 0; column < width; column++) {
                int pixel;
                if (bitsPerPixel == 1) {
                    // Eight pixels share a byte, most significant bit first; column 10 reads byte
                    // 1 shifted right by 5.
                    pixel = colors[(line[column >> 3] >> (7 - (column & 7))) & 1];
                } else if (bitsPerPixel == 4) {
                    // An even column takes the high nibble; column 3 reads the low nibble of byte
                    // 1.
                    pixel = colors[(line[column >> 1] >> ((column & 1) == 0 ? 4 : 0)) & 0x0F];
                } else if (bitsPerPixel == 8) {
                    // The mask stops indices 128 to 255 from turning negative through byte sign
                    // extension.
                    pixel = colors[line[column] & 0xFF];
                } else {
                    // Any other depth is read as 3 or 4 bytes per pixel; at 24 bits, column 2
                    // starts at byte 6.
                    int p = column * (bitsPerPixel / 8);
                    int first = line[p] & 0xFF;
                    int second = line[p + 1] & 0xFF;
                    int third = line[p + 2] & 0xFF;
                    // Only 32-bit data carries alpha; 24-bit pixels come out opaque.
                    int alpha = bitsPerPixel == 32 ? line[p + 3] & 0xFF : 0xFF;
                    // With RGB order the first byte is red; otherwise the first byte is blue and
                    // the third is red.
                    pixel = rgb ? (alpha << 24) | (first << 16) | (second << 8) | third
                            : (alpha << 24) | (third << 16) | (second << 8) | first;
                }
                pixels[column] = pixel;
            }
            bitmap.setPixels(pixels, 0, width, 0, row, width, 1);
        }
        if (scalePercent == 100) {
            return bitmap;
        }
        // The percentage uses integer math, so a width of 250 at 33% gives 82; Math.max keeps each
        // side at least 1 pixel.
        Bitmap scaled = Bitmap.createScaledBitmap(bitmap, Math.max(1, width * scalePercent / 100),
                Math.max(1, height * scalePercent / 100), true);
        // The full-size bitmap is recycled only on this path, because at 100% it is the returned
        // object.
        bitmap.recycle();
        return scaled;
    }

    /**
     * Converts a bitmap to a one-page image of 24 (BGR) or 32 (BGRA) bits per pixel.
     *
     * @param bitmap The bitmap.
     * @param bitsPerPixel 24 or 32.
     * @param resolution The resolution of the image in dots per inch.
     */
    public static RasterImage convertFromBitmap(Bitmap bitmap, int bitsPerPixel, int resolution) {
        if (bitmap == null) {
            throw new ArgumentNullException("bitmap");
        }
        if (bitsPerPixel != 24 && bitsPerPixel != 32) {
            throw new ArgumentOutOfRangeException("bitsPerPixel", bitsPerPixel, "Must be 24 or 32");
        }
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        RasterImage image = RasterImage.create(width, height, bitsPerPixel, resolution, null);
        try {
            int bytes = bitsPerPixel / 8;
            byte[] line = new byte[image.getBytesPerLine()];
            int[] pixels = new int[width];
            for (int row = 0; row < height; row++) {
                bitmap.getPixels(pixels, 0, width, 0, row, width, 1);
                for (int column = 0; column < width; column++) {
                    int pixel = pixels[column];
                    int p = column * bytes;
                    // The low byte of an ARGB int is blue, so 0x80112233 is stored as 33 22 11,
                    // then 80 when 4 bytes are written.
                    line[p] = (byte) pixel;
                    line[p + 1] = (byte) (pixel >> 8);
                    line[p + 2] = (byte) (pixel >> 16);
                    if (bytes == 4) {
                        line[p + 3] = (byte) (pixel >>> 24);
                    }
                }
                image.setRow(row, line, 0, line.length);
            }
        } catch (RuntimeException ex) {
            // A failure disposes the new image before rethrowing, so no half-filled image leaks;
            // on success the caller owns it.
            image.dispose();
            throw ex;
        }
        return image;
    }
}
