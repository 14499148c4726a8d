package belvira.imageprocessing.core;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import belvira.L_ERROR;
import belvira.LeadRect;
import belvira.RasterImage;
import belvira.RasterImageChangedFlags;
import belvira.imageprocessing.RasterCommand;

/**
 * Finds the timing patterns (the rows of marks along the left and right edges) of an OMR form.
 */
public class DetectTimingPatternCommand extends RasterCommand {

    private List<LeadRect> _leftPattern;

    private List<LeadRect> _rightPattern;

    /**
     * Creates a new DetectTimingPatternCommand.
     */
    public DetectTimingPatternCommand() {
        _leftPattern = null;
        _rightPattern = null;
    }

    /**
     * Gets the marks of the left timing pattern.
     *
     * @return The marks, or null when none was found.
     */
    public List<LeadRect> getLeftPattern() {
        return _leftPattern;
    }

    /**
     * Gets the marks of the right timing pattern.
     *
     * @return The marks, or null when none was found.
     */
    public List<LeadRect> getRightPattern() {
        return _rightPattern;
    }

    @Override
    public int runCommand(RasterImage image, long bitmap, int[] changedFlags) {
        _leftPattern = null;
        _rightPattern = null;

        // The engine fills element 0 with the left pattern and element 1 with the right one; an
        // element left null means no pattern on that side.
        LeadRect[][] patterns = new LeadRect[2][];
        try {
            int ret = ltimgcor.DetectTimingPattern(bitmap, patterns);
            if (ret == L_ERROR.SUCCESS.getValue()) {
                if (patterns[0] != null) {
                    _leftPattern = new ArrayList<LeadRect>(Arrays.asList(patterns[0]));
                }
                if (patterns[1] != null) {
                    _rightPattern = new ArrayList<LeadRect>(Arrays.asList(patterns[1]));
                }
            }
            return ret;
        } finally {
            changedFlags[0] |= RasterImageChangedFlags.DATA;
        }
    }

    @Override
    public String toString() {
        return "Detect Timing Pattern";
    }
}
