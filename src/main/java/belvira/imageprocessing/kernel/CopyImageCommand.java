package belvira.imageprocessing.kernel;

import belvira.L_ERROR;
import belvira.RasterException;
import belvira.RasterImage;
import belvira.RasterImageChangedFlags;
import belvira.imageprocessing.RasterCommand;
import belvira.ltkrn_2;

/**
 * Creates a copy of the image.
 */
public class CopyImageCommand extends RasterCommand implements IDestDataCommand {

    private RasterImage _destinationImage = null;

    /**
     * Creates a new CopyImageCommand instance.
     */
    public CopyImageCommand() {
    }

    /**
     * Gets the destination image after {@link #runCommand(RasterImage, long, int[]) runCommand}
     * is called.
     *
     * @return The destination image after
     * {@link #runCommand(RasterImage, long, int[]) runCommand} is called.
     */
    @Override
    public RasterImage getDestinationImage() {
        return _destinationImage;
    }

    @Override
    public int runCommand(RasterImage image, long bitmap, int[] changedFlags) {
        // The result starts as the no-memory code, so a failed handle allocation returns it
        // without throwing.
        int result = L_ERROR.ERROR_NO_MEMORY.getValue();

        long destinationBitmap = ltkrn_2.AllocBitmapHandle();
        if (destinationBitmap == 0) {
            return result;
        }

        // This is cleared first, so a failed or throwing run leaves getDestinationImage returning
        // null instead of an older result.
        _destinationImage = null;
        try {
            result = Ltimgkrn.ImgKrnCopyImage(bitmap, destinationBitmap, ltkrn_2.BITMAPHANDLE_getSizeOf());
            if (result == L_ERROR.SUCCESS.getValue()) {
                _destinationImage = RasterImage.createFromBitmapHandle(destinationBitmap);
            }
        } catch (Throwable ex) {
            // If an exception is thrown, the bitmap data is freed before rethrowing. The finally
            // block then frees the handle structure itself.
            ltkrn_2.FreeBitmap(destinationBitmap);
            throw RasterException.fromThrowable(ex);
        } finally {
            changedFlags[0] |= RasterImageChangedFlags.DATA;
            // The handle structure is freed on every path, including success, after
            // createFromBitmapHandle has been given it.
            ltkrn_2.FreeBitmapHandle(destinationBitmap);
        }
        return result;
    }

    @Override
    public String toString() {
        return "Copy Image";
    }
}
