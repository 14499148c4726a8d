package belvira.imageprocessing.kernel;

import belvira.L_ERROR;
import belvira.LeadPoint;
import belvira.RasterImage;
import belvira.RasterImageChangedFlags;
import belvira.imageprocessing.RasterCommand;

/**
 * Detects a business card in an image.
 *
 * <p>
 * Run the command by calling the command's run method:
 * </p>
 *
 * <pre>
 * {@code
 * DetectBusinessCardCommand command = new DetectBusinessCardCommand();
 * command.run(rasterImage, null);
 * }
 * </pre>
 *
 */
public class DetectBusinessCardCommand extends RasterCommand implements IInformationCommand {

    private LeadPoint[] _businessCardArea;

    /**
     * This returns true only for a non-empty array whose every point is non-empty. A null or
     * zero-length array counts as not found.
     */
    private static boolean businessCardFound(LeadPoint[] businessCardArea) {
        if (businessCardArea == null || businessCardArea.length == 0) {
            return false;
        }
        for (LeadPoint businessCardPoint : businessCardArea) {
            if (businessCardPoint.isEmpty()) {
                return false;
            }
        }
        return true;
    }


    /**
     * Creates a new DetectBusinessCardCommand instance.
     */
    public DetectBusinessCardCommand() {
        _businessCardArea = null;
    }

    /**
     * Gets the business card area once the command is ran; if none is found null is returned. Points are ordered by Top-Left, Top-Right, Bottom-Right, Bottom-Left.
     *
     * @return The businessCardArea to retrieve.
     */
    public LeadPoint[] getBusinessCardArea() {
        return _businessCardArea;
    }

    @Override
    public int runCommand(RasterImage image, long bitmap, int[] changedFlags) {
        int result;

        // The area is reset first, so a result from an earlier run never survives a failed one.
        _businessCardArea = null;

        // The native call fills four corners in the order Top-Left, Top-Right, Bottom-Right,
        // Bottom-Left.
        LeadPoint[] points = new LeadPoint[4];

        try {
            result = Ltimgkrn.ImgKrnDetectBusinessCard(bitmap, points);
            // Only a successful call with four non-empty points sets the area. Any native error
            // code is discarded below, so a null area is the caller's only sign of failure.
            if (result == L_ERROR.SUCCESS.getValue()) {
                if (businessCardFound(points)) {
                    // The filled array itself is kept and later returned by the getter without a
                    // copy.
                    _businessCardArea = points;
                }
            }

            // A failed detection is not reported as an error
            result = L_ERROR.SUCCESS.getValue();
            return result;
        } finally {
            changedFlags[0] |= RasterImageChangedFlags.DATA;
        }
    }


    @Override
    public String toString() {
        return "Detect Business Card";
    }

}
