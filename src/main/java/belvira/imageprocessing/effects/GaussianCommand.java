package belvira.imageprocessing.effects;

import belvira.L_ERROR;
import belvira.RasterImage;
import belvira.RasterImageChangedFlags;
import belvira.RasterViewPerspective;
import belvira.imageprocessing.RasterCommand;
import belvira.ltkrn_2;

/**
 * Applies Gaussian blur to an image.
 */
public class GaussianCommand extends RasterCommand{
    private int _radius;   

    /**
     * Radius of the blur.
     */
    public int getRadius() {
        return _radius;
    }
    
    /**
     * Run the command on the image bitmap.
     * @param image Image to apply the command on.
     * @param currentImageHandle Handle of the image to apply the command on.
     * @param changedFlags Changes made to the image's data, ROI, and / or attributes from applying
     *                     the command. Data changes should occur inside the runCommand method,
     *                     but to notify the library that attributes may have changed, return the
     *                     flags from this method.
     * @return the value of L_ERROR.SUCCESS on success, otherwise an error code.
     */    
    @Override public int runCommand(RasterImage image, long currentImageHandle, int[] changedFlags) {
        int status = L_ERROR.SUCCESS.getValue();
        
        try {
            // Flags are always 0. The radius is passed as is, and the default is 0.
            status = LtimgEfx.GaussianFilterBitmap(currentImageHandle, _radius, 0);
            // Keep the image's view perspective in sync with the processed bitmap handle
            if (image != null && currentImageHandle != 0)
                if (ltkrn_2.BITMAPHANDLE_getViewPerspective(currentImageHandle) != image.getViewPerspective().getValue())
                    image.changeViewPerspective(RasterViewPerspective.forValue(ltkrn_2.BITMAPHANDLE_getViewPerspective(currentImageHandle)));
        }
        finally {
            // In the finally block, so the image re-reads its current bitmap handle and raises
            // DATA even when the filter fails or throws.
            image.updateCurrentBitmapHandle();
            changedFlags[0] |= RasterImageChangedFlags.DATA;
        }
        
        return status;
    }
    
    /**
     * Radius of the blur.
     * @param value Radius of the blur.
     */   
    public void setRadius(int value) {
        _radius = value;
    }
    
    /**
     * Constructs a default instance of this command.
     */    
    public GaussianCommand() {
        // A zero radius is the default and is passed through as is.
        _radius = 0;        
    }

    /**
     * Constructs a new instance of this command.
     * @param radius Radius of the blur.
     */    
    public GaussianCommand(int radius) {
        _radius = radius;
    }
    
    /**
     * The name of the command.
     */    
    @Override
    public String toString() {
        return "Gaussian";
    }
}
