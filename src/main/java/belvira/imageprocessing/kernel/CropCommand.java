package belvira.imageprocessing.kernel;

import belvira.LeadRect;
import belvira.RasterImage;
import belvira.RasterImageChangedFlags;
import belvira.imageprocessing.RasterCommand;

/**
 * Crops an image to a specific rectangle.
 */
public class CropCommand extends RasterCommand implements IInPlaceDataCommand {

    /**
     * This is always a private copy. The setter, the constructor and the getter all clone, so no
     * outside edit reaches the stored rectangle.
     */
    private LeadRect _cropRect;

    /**
     * Creates a new CropCommand instance.
     */
    public CropCommand() {
        // The no-argument constructor leaves an empty rectangle, which setCropRect would reject.
        // Running without setting one passes that empty rectangle to the native crop.
        _cropRect = new LeadRect();
    }

    /**
     * Gets the region of the image to crop.
     *
     * @return The region of the image to crop.
     */
    public LeadRect getCropRect() {
        return _cropRect.clone();
    }

    @Override
    public int runCommand(RasterImage image, long bitmap, int[] changedFlags) {
        try {
            return Ltimgkrn.ImgKrnCropImage(bitmap, _cropRect);
        } finally {
            // SIZE is added because cropping changes the image dimensions, not just its pixels.
            changedFlags[0] |= RasterImageChangedFlags.DATA | RasterImageChangedFlags.SIZE;
        }
    }

    /**
     * Sets the region of the image to crop.
     *
     * @param value The region of the image to crop.
     */
    public void setCropRect(LeadRect value) {
        if (value == null || value.isEmpty()) {
            throw new IllegalArgumentException("rect");
        }
        _cropRect = value.clone();
    }

    /**
     * Creates a new CropCommand instance.
     *
     * @param cropRect The image region to crop.
     */
    public CropCommand(LeadRect cropRect) {
        if (cropRect == null || cropRect.isEmpty()) {
            throw new IllegalArgumentException("rect");
        }
        _cropRect = cropRect.clone();
    }

    @Override
    public String toString() {
        return "Crop";
    }
}
