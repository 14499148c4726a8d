package belvira.imageprocessing.effects;

import belvira.L_ERROR;
import belvira.RasterColor;
import belvira.RasterImage;
import belvira.RasterImageChangedFlags;
import belvira.imageprocessing.RasterCommand;

/**
 * Offsets an image.
 */
public class OffsetCommand extends RasterCommand{
    private int _horizontalShift;
    private int _verticalShift;
    /**
     * Native code only uses the color for the COLOR type, yet it must be non-null for every type,
     * because toRgb is always called.
     */
    private RasterColor _backColor;
    private OffsetCommandType _type;  
    
    /**
     * Color that should be filled during offset operation. This is only needed for the type OffsetCommandType.COLOR.
     */
    public RasterColor getBackColor() {
        return _backColor;
    }
    
    /**
     * Horizontal offset.
     */
    public int getHorizontalShift() {
        return _horizontalShift;
    }
    
    /**
     * Type of the command.
     */
    public OffsetCommandType getType() {
        return _type;
    }
    
    /**
     * Vertical offset.
     */
    public int getVerticalShift() {
        return _verticalShift;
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
            // Shifts go through unchanged; the back color is converted to an RGB int and the type
            // to its numeric value. A null color or type throws here, and the finally block still
            // runs.
            status = LtimgEfx.OffsetBitmap(currentImageHandle,
                    _horizontalShift,
                    _verticalShift,
                    _backColor.toRgb(),
                    _type.getValue());
        }
        finally {
            // Runs on success, failure or exception, so the DATA flag is always raised.
            image.updateCurrentBitmapHandle();
            changedFlags[0] |= RasterImageChangedFlags.DATA;
        }
        
        return status;
    }  
    
    /**
     * Color that should be filled during offset operation. This is only needed for the type OffsetCommandType.COLOR.
     * @param value Color that should be filled during offset operation.
     */    
    public void setBackColor(RasterColor value) {
        // Stores the caller's instance, not a copy.
        _backColor = value;
    }
    
    /**
     * Horizontal offset.
     * @param value Horizontal offset.
     */    
    public void setHorizontalShift(int value) {
        _horizontalShift = value;    
    }
    
    /**
     * Type of the command.
     * @param value Type of the command.
     */    
    public void setType(OffsetCommandType value) {
        _type = value;
    }
    
    /**
     * Vertical offset.
     * @param value Vertical offset.
     */    
    public void setVerticalShift(int value) {
        _verticalShift = value;
     }
    
    /**
     * Constructs a default instance of this command.
     */    
    public OffsetCommand() {
        _horizontalShift = 0;
        _verticalShift = 0;
        // The defaults fill with black and use the COLOR type, with no shift.
        _backColor = new RasterColor(0, 0, 0);
        _type = OffsetCommandType.COLOR;
     }

    /**
     * Constructs a new instance of this command.
     * @param horizontalShift Horizontal offset.
     * @param verticalShift Vertical offset.
     * @param backColor Color that should be filled during offset operation. This is only needed for the type OffsetCommandType.COLOR.
     * @param type Type of the command.
     */    
    public OffsetCommand(int horizontalShift, int verticalShift, RasterColor backColor, OffsetCommandType type ) {
        _horizontalShift = horizontalShift;
        _verticalShift = verticalShift;
        // Stored by reference and not validated; a null value fails only when the command runs.
        _backColor = backColor;
        _type = type;
    }
    
    /**
     * The name of the command.
     */     
    @Override
    public String toString() {
        return "Offset";
    }
}
