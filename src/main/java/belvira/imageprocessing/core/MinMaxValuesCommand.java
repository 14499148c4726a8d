package belvira.imageprocessing.core;

import belvira.L_ERROR;
import belvira.RasterImage;
import belvira.imageprocessing.RasterCommand;

/**
 * Finds the lowest and highest gray values of the image, or of its region when it has one. The
 * image is not changed.
 */
public class MinMaxValuesCommand extends RasterCommand {

    private int _minimumValue;
    private int _maximumValue;

    /**
     * Creates a new MinMaxValuesCommand.
     */
    public MinMaxValuesCommand() {
        _minimumValue = 0;
        _maximumValue = 0;
    }

    /**
     * Gets the lowest value found by the last successful run.
     *
     * @return The lowest value.
     */
    public int getMinimumValue() {
        return _minimumValue;
    }

    /**
     * Gets the highest value found by the last successful run.
     *
     * @return The highest value.
     */
    public int getMaximumValue() {
        return _maximumValue;
    }

    @Override
    public int runCommand(RasterImage image, long bitmap, int[] changedFlags) {
        // Element 0 receives the lowest value and element 1 the highest.
        int[] values = new int[2];
        int ret = ltimgcor.MinMaxValues(bitmap, values);
        if (ret == L_ERROR.SUCCESS.getValue()) {
            _minimumValue = values[0];
            _maximumValue = values[1];
        }
        return ret;
    }

    @Override
    public String toString() {
        return "Min Max Values";
    }
}
