package belvira.imageprocessing.kernel;

import belvira.RasterImage;
import belvira.RasterImageChangedFlags;
import belvira.imageprocessing.RasterCommand;

/**
 * Applies an Invert effect to the selected image.
 *
 * <p>
 * To execute this command, call the run method:
 * </p>
 *
 * <pre>
 * {@code
 * InvertCommand command = new InvertCommand();
 * RasterImage image = someImage;
 * ...
 * command.run(image, null);
 * }
 * </pre>
 *
 */
public class InvertCommand extends RasterCommand implements IInPlaceDataCommand {


    /**
     * The image is inverted in place. The native code is returned unchanged, and the DATA flag is
     * set even if the native call throws.
     */
    @Override
    public int runCommand(RasterImage image, long bitmap, int[] changedFlags) {
        try {
            return Ltimgkrn.ImgKrnInvertImage(bitmap);
        } finally {
            changedFlags[0] |= RasterImageChangedFlags.DATA;
        }
    }

    @Override
    public String toString() {
        return "Invert";
    }

}
