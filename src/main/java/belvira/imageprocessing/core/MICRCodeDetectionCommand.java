package belvira.imageprocessing.core;

import belvira.L_ERROR;
import belvira.LeadRect;
import belvira.RasterImage;
import belvira.RasterImageChangedFlags;
import belvira.imageprocessing.RasterCommand;

/**
 * Locates the MICR code line of a cheque. After the run, {@link #getMICRZone} returns the zone
 * found, or an empty rectangle.
 *
 * <pre>
 * {@code
 * MICRCodeDetectionCommand command = new MICRCodeDetectionCommand();
 * command.setSearchingZone(LeadRect.create(0, image.getHeight() * 3 / 4, image.getWidth(), image.getHeight() / 4));
 * command.run(image);
 * LeadRect zone = command.getMICRZone();
 * }
 * </pre>
 */
public class MICRCodeDetectionCommand extends RasterCommand {

    private LeadRect _micrZone = LeadRect.getEmpty();

    private LeadRect _roi = LeadRect.getEmpty();

    /**
     * Creates a new MICRCodeDetectionCommand that searches the whole image.
     */
    public MICRCodeDetectionCommand() {
    }

    /**
     * Gets the MICR zone found by the last successful run.
     *
     * @return The zone, empty when none was found.
     */
    public LeadRect getMICRZone() {
        return _micrZone;
    }

    /**
     * Sets the part of the image to search; an empty rectangle means the whole image.
     *
     * @param search The searching zone.
     */
    public void setSearchingZone(LeadRect search) {
        _roi = search;
    }

    @Override
    public int runCommand(RasterImage image, long bitmap, int[] changed) {
        int ret = L_ERROR.SUCCESS.getValue();
        try {
            // Right and bottom are inclusive, so a 640x480 image gives 0,0 to 639,479.
            LeadRect inRoi = LeadRect.fromLTRB(0, 0, image.getWidth() - 1, image.getHeight() - 1);
            if (!_roi.isEmpty()) {
                inRoi = LeadRect.fromLTRB(_roi.getLeft(), _roi.getTop(), _roi.getRight() - 1, _roi.getBottom() - 1);
            }

            MICRCODEDETECTOROPTIONS options = new MICRCODEDETECTOROPTIONS();
            options.rcInputROI = inRoi;
            ret = ltimgcor.MICRCodeDetection(bitmap, options, 0);

            // A zone found by an earlier run is cleared even when this run fails.
            _micrZone = LeadRect.getEmpty();
            if (ret == L_ERROR.SUCCESS.getValue() && options.rcMICRZone != null) {
                _micrZone = LeadRect.fromLTRB(options.rcMICRZone.getLeft(), options.rcMICRZone.getTop(),
                        options.rcMICRZone.getRight(), options.rcMICRZone.getBottom());
            }
        } finally {
            changed[0] |= RasterImageChangedFlags.DATA;
        }
        return ret;
    }

    @Override
    public String toString() {
        return "Detect MICR Code";
    }
}
