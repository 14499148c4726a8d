package belvira.imageprocessing.effects;

import belvira.L_ERROR;
import belvira.LeadPoint;
import belvira.LeadRect;
import belvira.RasterImage;
import belvira.RasterImageChangedFlags;
import belvira.imageprocessing.RasterCommand;

/**
 * Works with a source image in a similar way as masking. This command
 * tries to blend the edges of an image with the destination.
 */
public class FeatherAlphaBlendCommand extends RasterCommand{
    /**
     * The source image is optional; when it is null, handle 0 is passed to the native blend.
     */
    private RasterImage _sourceImage;
    /**
     * The mask image is optional in the same way; null becomes handle 0.
     */
    private RasterImage _maskImage;
    /**
     * The constructors store a clone of the caller's rectangle, but setDestinationRectangle stores
     * the given reference.
     */
    private LeadRect _destinationRectangle;
    /**
     * The constructors clone this point; setSourcePoint keeps the caller's instance.
     */
    private LeadPoint _sourcePoint;
    private LeadPoint _maskSourcePoint;

   /**
    * Destination rectangle for the extended alpha blend effect.
    * Default is (0, 0, 100, 100).
    */
    public LeadRect getDestinationRectangle() {
        // Returns the stored instance, so changing it changes what the next runCommand passes to
        // native code.
        return _destinationRectangle;
    }
    
	/**
	 * Image that will be used as a mask.
     * Default is null.
	 */
	public RasterImage getMaskImage() {
		return _maskImage;
	}

	/**
	 * Source point for the mask image.
     * Default is (0,0).
	 */	
	public LeadPoint getMaskSourcePoint() {
		return _maskSourcePoint;
	}
	
    /**
     * Image that will be used as the source image or one to blend with the destination image.
     * Default is null.
     */
    public RasterImage getSourceImage() {
        return _sourceImage;
    }
    
    /**
     * Source point for the source image.
     * Default is (0,100).
     */    
    public LeadPoint getSourcePoint() {
        return _sourcePoint;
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
            // Zero tells the native call there is no source image; it is replaced only when a
            // source image is set.
            long srcHandle = 0;
            
            if (_sourceImage != null)
                srcHandle = _sourceImage.getCurrentBitmapHandle();
            
            long maskHandle = 0;
            
            // The mask handle is read at run time, so it follows whatever bitmap is current in the
            // mask image at that moment.
            if (_maskImage != null)
                maskHandle = _maskImage.getCurrentBitmapHandle();
            
            // The rectangle is passed as left, top, width and height, and flags are always 0. A
            // null rectangle or point fails here with a NullPointerException.
            status = LtimgEfx.FeatherAlphaBlendBitmap (currentImageHandle,
                    _destinationRectangle.getLeft(), _destinationRectangle.getTop(), _destinationRectangle.getWidth(), _destinationRectangle.getHeight(),
                    srcHandle, _sourcePoint.getX(), _sourcePoint.getY(),
                    maskHandle, _maskSourcePoint.getX(), _maskSourcePoint.getY(),
                    0);
        }
        finally {
            // In the finally block, so the DATA flag is raised even when the native call fails or
            // an exception escapes.
            changedFlags[0] |= RasterImageChangedFlags.DATA;
        }        
        
        return status;
    }

    /**
     * Destination rectangle for the extended alpha blend effect.
     * Default is (0, 0, 100, 100).
     * @param value Destination rectangle for the extended alpha blend effect.
     */
    public void setDestinationRectangle(LeadRect value) {
          _destinationRectangle = value; 
    }
    
    /**
     * Image that will be used as a mask.
     * Default is null.
     * @param value Image that will be used as a mask.
     */    
    public void setMaskImage(RasterImage value) { 
        _maskImage = value; 
    } 
    
    /**
     * Source point for the mask image.
     * Default is (0,0).
     * @param value Source point for the mask image.
     */    
    public void setMaskSourcePoint(LeadPoint value) { 
        _maskSourcePoint = value; 
    }
    
    /**
     * Image that will be used as the source image or one to blend with the destination image.
     * Default is null.
     * @param value Image that will be used as the source image or one to blend with the destination image.
     */    
    public void setSourceImage(RasterImage value) { 
        _sourceImage = value; 
    } 
    
    /**
     * Source point for the source image.
     * Default is (0,100).
     * @param value Source point for the source image.
     */    
    public void setSourcePoint(LeadPoint value) { 
        _sourcePoint = value; 
    }   
    
    /**
     * Constructs a default instance.
     */    
    public FeatherAlphaBlendCommand() {
        _sourceImage = null;
        _maskImage = null;
        _destinationRectangle = new LeadRect(0, 0, 100, 100);
        // The default source point is (0, 100), not the origin.
        _sourcePoint = new LeadPoint(0, 100);
        _maskSourcePoint = new LeadPoint(0, 0);
    }
    
    /**
     * Constructs a new instance of this command.
     * @param sourceImage Image that will be used as the source image or one to blend with the destination image.
     * @param sourcePoint Source point for the source image.
     * @param destinationRectangle Region on the image to perform the command on.
     * @param maskImage Image that will be used as a mask.
     */
    public FeatherAlphaBlendCommand(RasterImage sourceImage,
            LeadPoint sourcePoint,
            LeadRect destinationRectangle,
            RasterImage maskImage) {
        
        _sourceImage = sourceImage;
        _maskImage = maskImage;
        // A clone keeps later edits to the caller's rectangle or point out of this command. A null
        // argument throws a NullPointerException here.
        _destinationRectangle = destinationRectangle.clone();
        _sourcePoint = sourcePoint.clone();
        // This overload has no mask point parameter, so the mask offset is always (0, 0).
        _maskSourcePoint = new LeadPoint(0, 0); 
    }
    
    /**
     * Constructs a new instance of this command.
     * @param sourceImage Image that will be used as the source image or one to blend with the destination image.
     * @param sourcePoint Source point for the source image.
     * @param destinationRectangle Region on the image to perform the command on.
     * @param maskImage Image that will be used as a mask.
     * @param maskSourcePoint Source point for the mask image.
     */    
    public FeatherAlphaBlendCommand(RasterImage sourceImage,
            LeadPoint sourcePoint,
            LeadRect destinationRectangle,
            RasterImage maskImage,
            LeadPoint maskSourcePoint) {
        
        _sourceImage = sourceImage;
        _maskImage = maskImage;
        _destinationRectangle = destinationRectangle.clone();
        _sourcePoint = sourcePoint.clone();
        // Unlike the four-argument overload, the mask offset comes from the caller and must not be
        // null.
        _maskSourcePoint = maskSourcePoint.clone();
    }
    
    /**
     * The name of the command.
     */    
    @Override
    public String toString() {
        return "Feather Alpha Blend Extended";
    }
}
