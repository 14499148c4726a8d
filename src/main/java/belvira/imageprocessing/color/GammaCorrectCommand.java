/*
 * Gamma-corrects a bitmap by passing one integer gamma, held in a field, to the native routine
 * with a flags value of 0, and returns that routine's status.
 */
package belvira.imageprocessing.color;

import belvira.L_ERROR;
import belvira.RasterImage;
import belvira.RasterImageChangedFlags;
import belvira.imageprocessing.RasterCommand;

public class GammaCorrectCommand extends RasterCommand {

    private int _gamma;

    public GammaCorrectCommand () {
        // Gamma is 1 when no value is given; the setter and the one-argument constructor store any
        // int unchecked.
        _gamma = 1;
    }

    public int getGamma() {
        return _gamma;
    }

    public int runCommand(RasterImage image, long bitmap, int[] changedFlags) {
        @SuppressWarnings("unused")
        int status = L_ERROR.SUCCESS.getValue();
        try {
            status = LtimgColor.GammaCorrectBitmap(bitmap, _gamma, 0);
        } finally {
            changedFlags[0] |= RasterImageChangedFlags.DATA;
        }
        return status;
    }

    public void setGamma(int gamma) {
        _gamma = gamma;
    }

    public GammaCorrectCommand(int gamma) {
        _gamma = gamma;
    }

    public String toString()
    {
        return "Gamma Correct";
    }
}
