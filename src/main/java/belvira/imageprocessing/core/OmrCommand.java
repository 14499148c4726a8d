package belvira.imageprocessing.core;

import java.util.ArrayList;
import java.util.List;

import belvira.L_ERROR;
import belvira.LeadRect;
import belvira.RasterImage;
import belvira.RasterImageChangedFlags;
import belvira.imageprocessing.RasterCommand;

/**
 * Recognizes OMR bubbles: for each zone in {@link #getZones} the run sets whether it is filled and
 * how sure the engine is.
 */
public class OmrCommand extends RasterCommand {

    private List<OmrZone> _zones;

    /**
     * Creates a new OmrCommand with no zones.
     */
    public OmrCommand() {
        _zones = new ArrayList<OmrZone>();
    }

    /**
     * Gets the zones to recognize; add zones to this list before the run.
     *
     * @return The zones.
     */
    public List<OmrZone> getZones() {
        return _zones;
    }

    @Override
    public int runCommand(RasterImage image, long bitmap, int[] changedFlags) {
        int count = _zones.size();
        LeadRect[] bounds = new LeadRect[count];
        int[] sensitivities = new int[count];
        int[] frameDetectionMethods = new int[count];
        int[] states = new int[count];
        int[] confidences = new int[count];
        for (int i = 0; i < count; i++) {
            OmrZone zone = _zones.get(i);
            bounds[i] = zone.getBounds();
            sensitivities[i] = zone.getSensitivity().getValue();
            frameDetectionMethods[i] = zone.getFrameDetectionMethod().getValue();
        }

        try {
            int ret = ltimgcor.OmrBitmap(bitmap, bounds, sensitivities, frameDetectionMethods, states, confidences, count);
            // The zones are changed only on success, in the order they were added.
            if (ret == L_ERROR.SUCCESS.getValue()) {
                for (int i = 0; i < count; i++) {
                    _zones.get(i).setState(states[i] == OmrZoneState.FILLED.getValue() ? OmrZoneState.FILLED : OmrZoneState.UNFILLED);
                    _zones.get(i).setConfidence(confidences[i]);
                }
            }
            return ret;
        } finally {
            changedFlags[0] |= RasterImageChangedFlags.DATA;
        }
    }

    @Override
    public String toString() {
        return "OMR";
    }
}
