package belvira.imageprocessing;

import belvira.ArgumentNullException;
import belvira.RasterException;
import belvira.RasterImage;
import belvira.RasterImageChangedEvent;
import belvira.RasterImageChangedFlags;

/**
 * Base of the image commands. {@link #run} hands the current bitmap handle of the image to
 * {@link #runCommand}, which calls the engine and returns its error code; a code other than
 * success is thrown as a {@link RasterException}.
 */
public abstract class RasterCommand implements IRasterCommand {

    /**
     * Creates a new command.
     */
    protected RasterCommand() {
    }

    /**
     * Runs the command on the image. When the command reports a change, the image takes its current
     * bitmap handle again and raises its changed event, also when the engine call fails or throws.
     *
     * @param image The image to process.
     * @return The {@link RasterImageChangedFlags} the command reported, {@code NONE} if it changed
     *         nothing.
     * @throws RasterException When the engine answers with an error code.
     */
    @Override
    public int run(RasterImage image) {
        if (image == null) {
            throw new ArgumentNullException("image");
        }

        int[] changedFlags = new int[] { RasterImageChangedFlags.NONE };
        try {
            int ret = runCommand(image, image.getCurrentBitmapHandle(), changedFlags);
            RasterException.checkErrorCode(ret);
        } finally {
            if (changedFlags[0] != RasterImageChangedFlags.NONE) {
                image.updateCurrentBitmapHandle();
                image.onChanged(new RasterImageChangedEvent(image, changedFlags[0]));
            }
        }
        return changedFlags[0];
    }

    /**
     * Calls the engine on the bitmap of the image.
     *
     * @param image        The image the command runs on.
     * @param bitmap       The current bitmap handle of the image.
     * @param changedFlags One element that receives the {@link RasterImageChangedFlags} of the run.
     * @return The engine's error code.
     */
    public abstract int runCommand(RasterImage image, long bitmap, int[] changedFlags);

    /**
     * Gets the name of the command.
     *
     * @return The name of the command.
     */
    @Override
    public abstract String toString();
}
