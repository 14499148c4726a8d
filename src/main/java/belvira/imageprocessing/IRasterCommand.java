package belvira.imageprocessing;

import belvira.RasterImage;

/**
 * An image command that can be run on a {@link RasterImage}; {@code RasterCommandsList} runs
 * commands through this interface one after another.
 */
public interface IRasterCommand {

    /**
     * Runs the command on the image.
     *
     * @param image The image to process.
     * @return The {@link belvira.RasterImageChangedFlags} the command reports for the image.
     */
    int run(RasterImage image);
}
