package belvira.imageprocessing.effects;

import belvira.L_ERROR;
import belvira.RasterImage;
import belvira.RasterImageChangedFlags;
import belvira.imageprocessing.RasterCommand;

/**
 * Converts a image to emboss effect image.
 */
public class MaskConvolutionCommand extends RasterCommand{
    /**
     * The type must be set before running, because getValue is called on it in runCommand.
     */
    private MaskConvolutionCommandType _type;
    private int _angle;
    private int _depth;
    private int _height;
    
    /**
     * Rotation angle in degrees.
     */
    public int getAngle() {
        return _angle;
    }
    
    /**
     * Depth of the effect.
     */
    public int getDepth() {
        return _depth;
    }  
    
    /**
     * Height of the effect.
     */
    public int getHeight() {
        return _height;
    }   
    
    /**
     * Effect type.
     */
    public MaskConvolutionCommandType getType() {
        return _type;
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
            // Order matters: depth goes to the native level argument and height to the threshold
            // argument. A null type throws here, but the finally block still runs.
            status = LtimgEfx.MaskConvolutionBitmap(currentImageHandle, _angle, _depth, _height, _type.getValue());
        }
        finally {
            // Runs even on failure, so the image always refreshes its handle and raises the DATA
            // flag.
            image.updateCurrentBitmapHandle();
            changedFlags[0] |= RasterImageChangedFlags.DATA;
        }
       
        return status;
    }
    
    /**
     * Rotation angle in degrees.
     * @param value Rotation angle in degrees.
     */
    public void setAngle(int value) {
        _angle = value;
    }
     
    /**
     * Depth of the effect.
     * @param value Depth of the effect.
     */
    public void setDepth(int value) {
        _depth = value;
    }
    
    /**
     * Height of the effect.
     * @param value Height of the effect.
     */    
    public void setHeight(int value) {
        _height = value;
    }
    
    /**
     * Effect type.
     * @param value Effect type.
     */    
    public void setType(MaskConvolutionCommandType value) {
        _type = value;
    }
    
    /**
     * Constructs a default instance of this command.
     */    
    public MaskConvolutionCommand() {
        // The defaults are EMBOSS, angle 0, depth 150 and height 3.
        _type = MaskConvolutionCommandType.EMBOSS;
        _angle = 0;
        _depth = 150;
        _height = 3;
    }
    
    /**
     * Constructs a new instance of this command.
     * @param angle Rotation angle in degrees.
     * @param depth Depth of the effect.
     * @param height Height of the effect.
     * @param type Effect type.
     */
    public MaskConvolutionCommand(int angle, int depth, int height, MaskConvolutionCommandType type) {
        // The values are stored without checks; a null type fails only when the command runs.
        _type = type;
        _angle = angle;
        _depth = depth;
        _height = height;
    }
    
    /**
     * The name of the command.
     */      
    @Override
    public String toString() {
        return "Mask Convolution";
    }
}
