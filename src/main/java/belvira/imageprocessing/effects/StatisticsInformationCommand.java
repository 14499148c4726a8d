package belvira.imageprocessing.effects;

import belvira.L_ERROR;
import belvira.RasterImage;
import belvira.RasterImageChangedFlags;
import belvira.imageprocessing.RasterColorChannel;
import belvira.imageprocessing.RasterCommand;

/**
 * Retrieves statistical infromation from an image.
 */
public class StatisticsInformationCommand extends RasterCommand{
    /**
     * The channel must be non-null when running, because its getValue is passed to native code.
     */
    private RasterColorChannel _channel;
    /**
     * The result fields hold zeros until the first run, since the constructors leave them at their
     * defaults.
     */
    private double _standardDeviation;
    private double _mean;

    private int _median;
    private int _maximum;
    private int _minimum;
    
    private long _pixelCount;
    private long _totalPixelCount;
    private double _percent;
    
    /**
     * The range bounds are passed unchanged, and neither constructor nor setters check that start
     * is at most end.
     */
    private int _start;
    private int _end;
    
    /**
     * Color component from the image.
     */
    public RasterColorChannel getChannel() {
        return _channel;
    }
    
    /**
     * End range.
     */
    public int getEnd() {
        return _end;
    } 
    
    /**
     * Maximum intensity value.
     */
    public int getMaximum() {
        return _maximum;
    }
    
    /**
     * Mean value.
     */
    public double getMean() {
        return _mean;
    }
    
    /**
     * Median value.
     */
    public int getMedian() {
        return _median;
    }
    
    /**
     * MInimum intensity value.
     */
    public int getMinimum() {
        return _minimum;
    }
    
    /**
     * Percent of total pixel count vs. pixel count.
     */
    public double getPercent() {
        return _percent;
    }
    
    /**
     * Current pixel count.
     */
    public long getPixelCount() {
        return _pixelCount;
    }
    
    /**
     * Standard deviation.
     */
    public double getStandardDeviation() {
        return _standardDeviation;
    }
    
    /**
     * Start range.
     */
    public int getStart() {
        return _start;
    }
    
    /**
     * Total pixel count.
     */
    public long getTotalPixelCount() {
        return _totalPixelCount;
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
            StatisticsInfo info = new StatisticsInfo();
            
            // Flags are always 0. A null channel throws here, before any result field is touched.
            status = LtimgEfx.GetBitmapStatisticsInfo(currentImageHandle, info, _channel.getValue(), _start, _end, 0);
            
            // The results are copied whatever the status is, unlike ObjectInformationCommand.
            // Check the returned status before trusting these values.
            _standardDeviation = info._dStdDev;
            _mean = info._dMean;
            
            _median = info._nMedian;
            _maximum = info._nMax;
            _minimum = info._nMin;
            
            _pixelCount = info._uPixelCnt;
            _totalPixelCount = info._uTotalPixelCnt;
            _percent = info._dPercent;
        }
        finally {
            // Raises DATA although only statistics are read; this runs on every outcome.
            image.updateCurrentBitmapHandle();
            changedFlags[0] |= RasterImageChangedFlags.DATA;
        }
        
        return status;
    }
   
    /**
     * Color component from the image.
     * @param value Color component from the image.
     */
    public void setChannel(RasterColorChannel value) {
        _channel = value;
    }

    /**
     * End range.
     * @param value End range.
     */
    public void setEnd(int value) {
        _end = value;
    }
    
    /**
     * Start range.
     * @param value Start range.
     */
    public void setStart(int value) {
        _start = value;
    }
        
    /**
     * Constructs a default instance of this command.
     */    
    public StatisticsInformationCommand() {
        // The defaults cover the master channel over the full range from 0 to 255.
        _channel = RasterColorChannel.MASTER;
        _start = 0;
        _end = 255;
    }
    
    /**
     * Constructs a new instance of this command.
     * @param channel Color component from the image.
     * @param start Start range.
     * @param end End range.
     */
    public StatisticsInformationCommand(RasterColorChannel channel, int start, int end) {
        // The values are stored as given, and a null channel fails only when the command runs.
        _channel = channel;
        _start = start;
        _end = end;
    }
    
    /**
     * The name of the command.
     */      
    @Override
    public String toString() {
        return "Statistical Information";
    }
}
