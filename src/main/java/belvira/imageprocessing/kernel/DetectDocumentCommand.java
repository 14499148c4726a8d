package belvira.imageprocessing.kernel;

import belvira.L_ERROR;
import belvira.LeadPoint;
import belvira.RasterImage;
import belvira.RasterImageChangedFlags;
import belvira.imageprocessing.RasterCommand;

/**
 * Detects a document in an image.
 *
 * <p>
 * Run the command by calling the command's run method:
 * </p>
 *
 * <pre>
 * {@code
 * DetectDocumentCommand command = new DetectDocumentCommand();
 * command.run(rasterImage, null);
 * }
 * </pre>
 *
 */
public class DetectDocumentCommand extends RasterCommand implements IInformationCommand {

    private LeadPoint[] _documentArea;

    /**
     * This returns true only for a non-empty array whose every point is non-empty. A null or
     * zero-length array counts as not found.
     */
    private static boolean documentFound(LeadPoint[] documentArea) {
        if (documentArea == null || documentArea.length == 0) {
            return false;
        }
        for (LeadPoint documentPoint : documentArea) {
            if (documentPoint.isEmpty()) {
                return false;
            }
        }
        return true;
    }


    /**
     * Creates a new DetectDocumentCommand instance.
     */
    public DetectDocumentCommand() {
        _documentArea = null;
    }

    /**
     * Gets the document area once the command is ran; if none is found null is returned. Points are ordered by Top-Left, Top-Right, Bottom-Right, Bottom-Left.
     *
     * @return The documentArea to retrieve.
     */
    public LeadPoint[] getDocumentArea() {
        return _documentArea;
    }

    @Override
    public int runCommand(RasterImage image, long bitmap, int[] changedFlags) {
        int result;

        // The area is reset first, so a result from an earlier run never survives a failed one.
        _documentArea = null;

        // The native call fills four corners in the order Top-Left, Top-Right, Bottom-Right,
        // Bottom-Left.
        LeadPoint[] points = new LeadPoint[4];

        try {
            result = Ltimgkrn.ImgKrnDetectDocument(bitmap, points);
            // The area is set only on success with all points non-empty. The native error code is
            // then replaced by SUCCESS, so callers must test for null.
            if (result == L_ERROR.SUCCESS.getValue()) {
                if (documentFound(points)) {
                    _documentArea = points;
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
        return "Detect Document";
    }
}
