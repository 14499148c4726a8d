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
 * Finds the OMR marks (bubbles) of a form image; {@link #getOmrMarks} returns their bounds after
 * the run.
 */
public class DetectOmrMarksCommand extends RasterCommand {

    private boolean _master;

    private boolean _useMinFilter;

    private List<LeadRect> _omrMarks;

    /**
     * Creates a new DetectOmrMarksCommand for a filled form, without the minimum filter.
     */
    public DetectOmrMarksCommand() {
        _master = false;
        _useMinFilter = false;
        _omrMarks = new ArrayList<LeadRect>();
    }

    /**
     * Sets whether the image is a master (blank) form.
     *
     * @param value True for a master form.
     */
    public void setMaster(boolean value) {
        _master = value;
    }

    /**
     * Sets whether a minimum filter is run on the image before the marks are searched, which helps
     * with light gray marks.
     *
     * @param value True to use the minimum filter.
     */
    public void setUseMinFilter(boolean value) {
        _useMinFilter = value;
    }

    /**
     * Gets the bounds of the marks found by the last run.
     *
     * @return The mark bounds; empty before a successful run.
     */
    public List<LeadRect> getOmrMarks() {
        return _omrMarks;
    }

    @Override
    public int runCommand(RasterImage image, long bitmap, int[] changedFlags) {
        // Cleared first, so the marks of an earlier run never survive a failed one.
        _omrMarks = new ArrayList<LeadRect>();
        try {
            int[] errorCode = new int[] { L_ERROR.SUCCESS.getValue() };
            LeadRect[] marks = ltimgcor.DetectOmrMarks(bitmap, _master, _useMinFilter, errorCode);
            if (errorCode[0] == L_ERROR.SUCCESS.getValue() && marks != null) {
                _omrMarks.addAll(Arrays.asList(marks));
            }
            return errorCode[0];
        } finally {
            changedFlags[0] |= RasterImageChangedFlags.DATA;
        }
    }

    @Override
    public String toString() {
        return "Detect OMR Marks";
    }
}
