package belvira.imageprocessing.core;

import java.util.ArrayList;
import java.util.List;

import belvira.L_ERROR;
import belvira.LeadRect;
import belvira.RasterImage;
import belvira.RasterImageChangedFlags;
import belvira.imageprocessing.RasterCommand;

/**
 * Checks which estimated OMR mark rectangles really hold a mark. After the run,
 * {@link #getValidZones} holds one Boolean per entry of {@link #getZones}, in the same order.
 */
public class CheckEstimatedOmrValidityCommand extends RasterCommand {

    private List<LeadRect> _zones;

    private List<Boolean> _validZones;

    /**
     * Creates a new CheckEstimatedOmrValidityCommand with no zones.
     */
    public CheckEstimatedOmrValidityCommand() {
        _zones = new ArrayList<LeadRect>();
        _validZones = new ArrayList<Boolean>();
    }

    /**
     * Gets the rectangles to check.
     *
     * @return The rectangles.
     */
    public List<LeadRect> getZones() {
        return _zones;
    }

    /**
     * Sets the rectangles to check.
     *
     * @param value The rectangles.
     */
    public void setZones(List<LeadRect> value) {
        _zones = value;
    }

    /**
     * Gets, for each rectangle, whether it holds a mark.
     *
     * @return One Boolean per rectangle; empty before a successful run.
     */
    public List<Boolean> getValidZones() {
        return _validZones;
    }

    @Override
    public int runCommand(RasterImage image, long bitmap, int[] changedFlags) {
        _validZones = new ArrayList<Boolean>();

        EstimatedOmr[] estimated = new EstimatedOmr[_zones.size()];
        for (int i = 0; i < estimated.length; i++) {
            estimated[i] = new EstimatedOmr();
            estimated[i]._rect = _zones.get(i);
        }

        try {
            int ret = ltimgcor.CheckEstimatedOmrValidity(bitmap, estimated, estimated.length);
            if (ret == L_ERROR.SUCCESS.getValue()) {
                for (EstimatedOmr omr : estimated) {
                    _validZones.add(omr._valid);
                }
            }
            return ret;
        } finally {
            changedFlags[0] |= RasterImageChangedFlags.DATA;
        }
    }

    @Override
    public String toString() {
        return "Check Estimated OMR Validity";
    }
}
