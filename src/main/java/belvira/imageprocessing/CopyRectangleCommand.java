package belvira.imageprocessing;

import belvira.L_ERROR;
import belvira.LeadRect;
import belvira.RasterException;
import belvira.RasterImage;
import belvira.ltkrn_2;

/**
 * Copies a rectangle of the image into a new image, which {@link #getDestinationImage} returns
 * after the run. The source image is left unchanged.
 */
public class CopyRectangleCommand extends RasterCommand {

    private LeadRect _rectangle;

    private RasterImage _destinationImage;

    /**
     * Creates a new CopyRectangleCommand with an empty rectangle.
     */
    public CopyRectangleCommand() {
        _rectangle = LeadRect.getEmpty();
        _destinationImage = null;
    }

    /**
     * Sets the rectangle to copy, in image pixels.
     *
     * @param value The rectangle to copy.
     */
    public void setRectangle(LeadRect value) {
        _rectangle = value;
    }

    /**
     * Gets the image made by the last successful run, or null.
     *
     * @return The copied image.
     */
    public RasterImage getDestinationImage() {
        return _destinationImage;
    }

    @Override
    public int runCommand(RasterImage image, long bitmap, int[] changedFlags) {
        int result = L_ERROR.ERROR_NO_MEMORY.getValue();

        long destinationBitmap = ltkrn_2.AllocBitmapHandle();
        if (destinationBitmap == 0) {
            return result;
        }

        // Cleared first, so a failed run never leaves an older copy behind.
        _destinationImage = null;
        try {
            result = ltkrn_2.CopyBitmapRect(destinationBitmap, bitmap, ltkrn_2.BITMAPHANDLE_getSizeOf(),
                    _rectangle.getLeft(), _rectangle.getTop(), _rectangle.getWidth(), _rectangle.getHeight());
            if (result == L_ERROR.SUCCESS.getValue()) {
                _destinationImage = RasterImage.createFromBitmapHandle(destinationBitmap);
            }
        } catch (Throwable ex) {
            ltkrn_2.FreeBitmap(destinationBitmap);
            throw RasterException.fromThrowable(ex);
        } finally {
            // The source image is not changed, so no changed flag is set.
            ltkrn_2.FreeBitmapHandle(destinationBitmap);
        }
        return result;
    }

    @Override
    public String toString() {
        return "Copy Rectangle";
    }
}
