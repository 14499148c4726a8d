package belvira.imageprocessing.effects;

import belvira.L_ERROR;
import belvira.LeadPoint;
import belvira.RasterImage;
import belvira.RasterImageChangedFlags;
import belvira.imageprocessing.RasterCommand;

/**
 * Retrieves object information from an image.
 */
public class ObjectInformationCommand extends RasterCommand{
    /**
     * Replaced with a new point on each successful run, so references returned earlier keep their
     * old values.
     */
    private LeadPoint _centerOfMass;
    private boolean _weighted;
    private int _angle;
    private int _roundness;   
    
    /**
     * Angle of the object.
     */
    public int getAngle() {
        return _angle;
    }
    
    /**
     * Center of mass.
     */
    public LeadPoint getCenterOfMass() {
        // Returns the stored point itself; it reads (0, 0) until a run succeeds.
        return _centerOfMass;
    }
    
    /**
     * Roundness of the object.
     */
    public int getRoundness() {
        return _roundness;
    }
    
    /**
     * Whether to calculate the center of mass.
     */
    public boolean getWeighted() {
        return _weighted;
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
            // Each single-element array receives one output value from the native call.
            int[] nRoundness = new int[1];
            int[] nAngle = new int[1];
            
            int[] nCenterOfMassX = new int[1];
            int[] nCenterOfMassY = new int[1];            
            
            status = LtimgEfx.GetObjectInfo(currentImageHandle, 
                    nCenterOfMassX, 
                    nCenterOfMassY,
                    nAngle,
                    nRoundness,
                    _weighted,
                    0);
            
            // Results are updated only on SUCCESS. On failure, center of mass, angle and roundness
            // keep their previous values.
            if (status == L_ERROR.SUCCESS.getValue()) {
                _centerOfMass = new LeadPoint(nCenterOfMassX[0], nCenterOfMassY[0]);
                _angle = nAngle[0];
                _roundness = nRoundness[0];
            }
        }
        finally {
            // Raises DATA even though the command only reads information; this runs on every
            // outcome.
            image.updateCurrentBitmapHandle();
            changedFlags[0] |= RasterImageChangedFlags.DATA;
        }
        
        return status;
    }   
    
    /**
     * Whether to calculate the center of mass.
     * @param value Whether to calculate the center of mass.
     */
    public void setWeighted(boolean value) {
        _weighted = value;     
    }
    
    /**
     * Constructs a default instance of this command.
     */    
    public ObjectInformationCommand() {
        // Until the first successful run, the center of mass is (0, 0) and angle and roundness are
        // 0.
        _centerOfMass = new LeadPoint();
        _weighted = false;
        _angle = 0;
        _roundness = 0;
    }
     
    /**
     * Constructs a new instance of this command.
     * @param weighted Whether to calculate the center of mass.
     */    
    public ObjectInformationCommand(boolean weighted) {
        _weighted = weighted;
         _angle = 0;
         _roundness = 0;
         _centerOfMass = new LeadPoint(0, 0);
     }
     
    /**
     * The name of the command.
     */     
    @Override
    public String toString() {
        return "Object Information";
    }
}
