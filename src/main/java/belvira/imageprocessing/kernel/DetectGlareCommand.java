package belvira.imageprocessing.kernel;

import belvira.L_ERROR;
import belvira.LeadRect;
import belvira.RasterImage;
import belvira.RasterImageChangedFlags;
import belvira.imageprocessing.RasterCommand;

/**
 * Detects glare in an image.
 *
 * <p>
 * Run the command by calling the command's run method:
 * </p>
 *
 * <pre>
 * {@code
 * DetectGlareCommand command = new DetectGlareCommand();
 * command.run(rasterImage, null);
 * }
 * </pre>
 *
 */
public class DetectGlareCommand extends RasterCommand implements IInformationCommand {

    private LeadRect _glareArea;


    /**
     * Creates a new DetectGlareCommand instance.
     */
    public DetectGlareCommand() {
        // This starts as an empty rectangle rather than null, so callers test it for emptiness.
        _glareArea = LeadRect.getEmpty();
    }

    /**
     * Gets the glare area once the command is ran; if none is found an empty rectangle is returned.
     *
     * @return The glare area to retrieve.
     */
    public LeadRect getGlareArea() {
        return _glareArea;
    }

    @Override
    public int runCommand(RasterImage image, long bitmap, int[] changedFlags) {
        int result;

        // The area is reset first, so a failed run never leaves an earlier glare area in place.
        _glareArea = LeadRect.getEmpty();

        // The native call fills this rectangle in place, so a new instance is used on each run.
        LeadRect glareRect = new LeadRect();

        try {
            result = Ltimgkrn.ImgKrnDetectGlare(bitmap, glareRect);
            if (result == L_ERROR.SUCCESS.getValue()) {
                _glareArea = glareRect;
            }

            // Unlike the document and business card commands, a native error code is returned to
            // the caller here.
            return result;
        } finally {
            changedFlags[0] |= RasterImageChangedFlags.DATA;
        }
    }

    @Override
    public String toString() {
        return "Detect Glare";
    }
}
