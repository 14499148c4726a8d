package belvira.imageprocessing.kernel;

import belvira.RasterImage;

/**
 * This interface is implemented by image kernel commands that return new images during execution.
 */
public interface IDestDataCommand {

    /**
     * Gets the destination image after the command is run.
     *
     * @return The destination image after the command is run.
     */
    RasterImage getDestinationImage();
}
