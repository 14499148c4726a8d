/*
 * Converts a gray-scale bitmap to a monotone, duotone, tritone or quadtone image. The tone count,
 * distribution, an optional color array, a two-dimensional gradient table and a mixing type are
 * held in fields. runCommand flattens the gradient row by row into new RasterColor objects and
 * passes everything, with the enums' int codes, to the native routine, returning its status.
 */
package belvira.imageprocessing.color;

import belvira.L_ERROR;
import belvira.RasterColor;
import belvira.RasterImage;
import belvira.RasterImageChangedFlags;
import belvira.imageprocessing.RasterCommand;

public class GrayScaleToMultitoneCommand extends RasterCommand {

    private GrayScaleToMultitoneCommandToneType _tone ;
    private GrayScaleToMultitoneCommandDistributionType _distribution ;
    private RasterColor[] _colors ;
    /**
     * Indexed as [row][entry]; getGradient returns this same array, so entries written through it
     * are what the next run sends.
     */
    private RasterColor[][] _gradient ;
    private GrayScaleToDuotoneCommandMixingType _type ;

    public GrayScaleToMultitoneCommand () {

        _tone = GrayScaleToMultitoneCommandToneType.MONOTONE;
        _distribution = GrayScaleToMultitoneCommandDistributionType.LINEAR;
        _colors = null;
        // The default table has 4 rows of 256 entries, all null until filled; null entries are
        // sent as newly constructed RasterColor objects.
        _gradient =  new RasterColor[4][256];
        _type = GrayScaleToDuotoneCommandMixingType.REPLACE_OLD_WITH_NEW ;
    }

    public RasterColor[] getColors() {
        return _colors;
    }

    public GrayScaleToMultitoneCommandDistributionType getDistribution() {
        return _distribution;
    }

    public RasterColor[][] getGradient() {
        return _gradient;
    }

    public GrayScaleToMultitoneCommandToneType getTone() {
        return _tone;
    }

    public GrayScaleToDuotoneCommandMixingType getType() {
        return _type;
    }

    public int runCommand(RasterImage image, long bitmap, int[] changedFlags) {
        @SuppressWarnings("unused")
        int status = L_ERROR.SUCCESS.getValue();
        try {

            // Flatten the two-dimensional gradient table into a single array for the native call
            RasterColor[] gradient = null;
            int size = 0;
            if ( _gradient != null)
            {
                // Every row is taken to be as long as row 0; an outer array of length zero makes
                // _gradient[0] throw ArrayIndexOutOfBoundsException, and a shorter later row
                // throws in the loop below.
                size = _gradient.length * _gradient[0].length;
            }

            // A null table, or rows of length zero, leave gradient null for the native call.
            if (size > 0) {
                gradient = new RasterColor[size];
                int index = 0;
                for (int channel = 0; channel < _gradient.length; channel++) {
                    for (int i = 0; i < _gradient[0].length; i++)
                    {
                        RasterColor source = _gradient[channel][i];
                        // Row-major order: entry i of row c lands at c times the row length plus
                        // i, so in the default 4 by 256 table, row 2 entry 5 goes to index 517.
                        gradient[index] = new RasterColor();
                        if (source != null) {
                            // Only r, g and b are copied, so the native side gets new objects
                            // rather than the caller's.
                            gradient[index].r(source.r());
                            gradient[index].g(source.g());
                            gradient[index].b(source.b());
                        }
                        index++;
                    }
                }
            }

            // _colors goes through as stored, possibly null; the default tone MONOTONE and
            // distribution LINEAR are both code 0.
            status = LtimgColor.GrayScaleToMultitone(bitmap, _tone.getValue(), _distribution.getValue(), _colors, gradient, _type.getValue());
        } finally {
            changedFlags[0] |= RasterImageChangedFlags.DATA;
        }
        return status;
    }

    public void setColors(RasterColor[] colors) {
        _colors = colors;
    }

    public void setDistribution(GrayScaleToMultitoneCommandDistributionType distribution) {
        _distribution = distribution;
    }

    public void setGradient(RasterColor[][] gradient) {
        _gradient = gradient;
    }

    public void setTone(GrayScaleToMultitoneCommandToneType tone) {
        _tone = tone;
    }

    public void setType(GrayScaleToDuotoneCommandMixingType type) {
        _type = type;
    }

    public String toString()
    {
        return "Grayscale To Multitone";
    }
}
