package belvira.imageprocessing.effects;

import belvira.L_ERROR;
import belvira.RasterImage;
import belvira.RasterImageChangedFlags;
import belvira.imageprocessing.RasterCommand;

/**
 * Sharpens an image.
 */
public class SharpenCommand extends RasterCommand{
    private int _sharpness;
   
    /**
     * Value that defines the level of sharpness.
     */
    public int getSharpness() {
        return _sharpness;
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
            // Sharpness is passed unchanged, with flags always 0.
            status = LtimgEfx.SharpenBitmap(currentImageHandle,
                    _sharpness,
                    0);
        }
        finally {
            // Runs even when sharpening fails or throws, so the image refreshes its handle and
            // raises DATA.
            image.updateCurrentBitmapHandle();
            changedFlags[0] |= RasterImageChangedFlags.DATA;
        }
        
        return status;
    }  
          
    /**
     * Value that defines the level of sharpness.
     * @param value Value that defines the level of sharpness.
     */
    public void setSharpness(int value) {
        _sharpness = value;
    }  
   
    /**
     * Constructs a default instance of this command.
     */     
    public SharpenCommand() {
        // The default sharpness is 1, not 0.
        _sharpness = 1;       
    }

    /**
     * Constructs a new instance of this command.
     * @param sharpness Value that defines the level of sharpness.
     */    
    public SharpenCommand(int sharpness) {
        _sharpness = sharpness;
    }
    
    /**
     * The name of the command.
     */    
    @Override
    public String toString() {
        return "Sharpen";
    }
}
