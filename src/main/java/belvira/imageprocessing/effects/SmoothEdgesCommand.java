package belvira.imageprocessing.effects;

import belvira.L_ERROR;
import belvira.RasterImage;
import belvira.RasterImageChangedFlags;
import belvira.imageprocessing.RasterCommand;

/**
 * Smooths the edges of an image. This applies anti-aliasing to the edges of images. Anti-aliasing is a process that smoothes the sharp edges between colors 
 * in an image by averaging the colors along the edge with those surrounding it. It can reduce the jagged, or stair-stepped, appearance.
 */
public class SmoothEdgesCommand extends RasterCommand{
    private int _amount;
    private int _threshold; 
    
    /**
     * Amount of smoothing in percentage.
     */
    public int getAmount() {
        return _amount;
    }

    /**
     * Threshold of smoothing.
     */
    public int getThreshold() {
        return _threshold;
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
    @Override
    public int runCommand(RasterImage image, long currentImageHandle, int[] changedFlags) {
        int status = L_ERROR.SUCCESS.getValue();
        
        try {
            // Amount goes to the native quality argument and threshold to the clearEdges argument,
            // in that order. Flags are always 0.
            status = LtimgEfx.SmoothEdgesBitmap(currentImageHandle,
                    _amount,
                    _threshold,
                    0);
        }
        finally {
            // Runs on every outcome, so the image refreshes its handle and raises the DATA flag.
            image.updateCurrentBitmapHandle();
            changedFlags[0] |= RasterImageChangedFlags.DATA;
        }
        
        return status;
    }   
    
    /**
     * Amount of smoothing in percentage.
      * @param value Amount of smoothing in percentage.
     */    
    public void setAmount(int value) {
        _amount = value;
    }

    /**
     * Threshold of smoothing.
     * @param value Threshold of smoothing.
     */    
    public void setThreshold(int value) {
        _threshold = value;
    }   
   
    /**
     * Constructs a default instance of this command.
     */     
    public SmoothEdgesCommand() {
        // The defaults are 50 percent smoothing with a zero threshold.
        _amount = 50;
        _threshold = 0;        
    }

    /**
     * Constructs a new instance of this command.
      * @param amount Amount of smoothing in percentage.
      * @param threshold Threshold of smoothing.
     */    
    public SmoothEdgesCommand(int amount, int threshold) {
        // Neither value is range-checked here; both go straight to native code.
        _amount = amount;
        _threshold = threshold;
    }
    
   /**
    *  The name of the command.
    */     
    @Override
    public String toString() {
        return "Smooth Edges";
    }
}
