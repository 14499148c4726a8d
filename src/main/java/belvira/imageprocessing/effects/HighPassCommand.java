package belvira.imageprocessing.effects;

import belvira.L_ERROR;
import belvira.RasterImage;
import belvira.RasterImageChangedFlags;
import belvira.imageprocessing.RasterCommand;

/**
 * Applies high pass filter to an image.
 */
public class HighPassCommand extends RasterCommand{
    /**
     * Both values are sent unchanged to the native high-pass filter.
     */
    private int _radius;
    private int _opacity;

    /**
     * Opacity for the effect.
     */    
    public int getOpacity() {
        return _opacity;
    }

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
            // The arguments are radius first, then opacity, and flags are always 0.
            status = LtimgEfx.HighPassFilterBitmap(currentImageHandle,
                    _radius,
                    _opacity,
                    0);
        }
        finally {
            // Runs even on failure or exception, so the image always refreshes its handle and
            // raises the DATA flag.
            image.updateCurrentBitmapHandle();
            changedFlags[0] |= RasterImageChangedFlags.DATA;
        }
        
        return status;
    }
   
    /**
     * Opacity for the effect.
     * @param value Opacity for the effect.
     */
    public void setOpacity(int value) {
        _opacity = value;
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
    public HighPassCommand() {
        // Both values start at zero in the default instance.
        _radius = 0;
        _opacity = 0;        
    }

    /**
     * Constructs a new instance of this command.
     * @param radius Radius of the blur.
     * @param opacity Opacity for the effect.
     */  
    public HighPassCommand(int radius, int opacity) {
        _radius = radius;
        _opacity = opacity;
    }
    
    /**
     * The name of the command.
     */       
    @Override
    public String toString() {
        return "HighPass";
    }
}
