package belvira.imageprocessing.effects;

import belvira.L_ERROR;
import belvira.RasterImage;
import belvira.RasterImageChangedFlags;
import belvira.imageprocessing.RasterCommand;

/**
 * Applies a spatial filter to an image.
 */
public class SpatialFilterCommand extends RasterCommand{
    private int _divisor;
    private int _bias;
    private int _dimension;
    private int[] _matrix;
    
    /**
     * Set only by the constructors; -1 means no predefined filter.
     */
    private int _predefined;
    
    private void SetMatrix(int[] matrixIn) {
        // Null or empty input clears the matrix and sets the dimension to 0.
        if (matrixIn == null || matrixIn.length == 0) {
            _dimension = 0;
            _matrix = null;
        }
        else {
            // The dimension is the truncated square root of the length. For example, 9 entries
            // give 3, and 10 entries also give 3, so the last entry is dropped.
            _dimension = (int)Math.sqrt(matrixIn.length);
            
            _matrix = new int[_dimension * _dimension];
            // Copies only the first dimension-squared entries into a new array, so later edits to
            // the caller's array have no effect.
            System.arraycopy(matrixIn, 0, _matrix, 0, _dimension * _dimension);
        }
    }
    
    /**
     * Value to substract from the result.
     */
    public int getBias() {
        return _bias;
    }
    
    /**
     * Matrix dimension.
     */
    public int getDimension() {
        return _dimension;
    }
    
    /**
     * Divisor.
     */
    public int getDivisor() {
        return _divisor;
    }
    
    /**
     * Matrix of values used for injecting the source values.
     */
    public int[] getMatrix() {
        // Returns the internal array; editing it changes the next run but not the stored
        // dimension.
        return _matrix;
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
            // A fresh filter is built on every run, so setter changes to divisor and bias take
            // effect without rebuilding the command.
            SpatialFilter filter = new SpatialFilter();
            filter._fltDivisor = _divisor;
            filter._fltBias = _bias;
            filter._fltDim = _dimension;
            
            // The matrix may be null, with dimension 0, when none was set.
            status = LtimgEfx.SpatialFilterBitmap(currentImageHandle,
                    filter,
                    _matrix,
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
     * Value to substract from the result.
     * @param value Value to substract from the result.
     */
    public void setBias(int value) {
        _bias = value;
    }
     
    /**
     * Divisor.
     * @param value Divisor.
     */
    public void setDivisor(int value) {
        _divisor = value;
    }
    
    /**
     * Matrix of values used for injecting the source values.
     * @param value Matrix of values used for injecting the source values.
     */
    public void setMatrix(int[] value) {
        SetMatrix(value); 
    }
    
    /**
     * Constructs a default instance of this command.
     */     
    public SpatialFilterCommand() {
        _divisor = 0;
        _bias = 0;
        _dimension = 0;
        _matrix = null;
        _predefined = -1;
    }
    
    /**
     * Constructs a new instance of this command.
     * @param divisor Divisor.
     * @param bias Value to substract from the result.
     * @param matrix Matrix of values used for injecting the source values.
     */    
    public SpatialFilterCommand(int divisor, int bias, int[] matrix) {
        _predefined = -1;
        _divisor = divisor;
        _bias = bias;
        // The dimension is derived from the matrix length, not passed in.
        SetMatrix(matrix);
    }
    
    /**
     * Constructs a new instance of this command, based on a predefined spatial filter.
     * This values of all other properties will be determined by pridefined value.
     * @param predefined Predefined matrix.
     */
    public SpatialFilterCommand(SpatialFilterCommandPredefined predefined) {
        // A null predefined value throws here.
        _predefined = predefined.getValue();

        _divisor = 0;
        _bias = 0;
        _dimension = 0;
        // Preallocated as 3x3 so native code can write the predefined kernel into it. If the value
        // is -1, the command keeps nine zeros with dimension 0.
        _matrix = new int[3 * 3];
        
        if (_predefined != -1) {
            SpatialFilter filter = new SpatialFilter();
            
            // The native call fills both the matrix and the filter fields, which are then copied
            // into this command.
            LtimgEfx.GetPredefinedSpatialFilter(_predefined, filter, _matrix);
            
            _divisor = filter._fltDivisor;
            _bias = filter._fltBias;
            _dimension = filter._fltDim;
        }
    }
    
    /**
     * The name of the command.
     */       
    @Override
    public String toString() {
        return "Spatial Filter";
    }
}
