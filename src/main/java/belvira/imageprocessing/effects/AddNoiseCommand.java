package belvira.imageprocessing.effects;

import belvira.L_ERROR;
import belvira.RasterImage;
import belvira.RasterImageChangedFlags;
import belvira.imageprocessing.RasterColorChannel;
import belvira.imageprocessing.RasterCommand;

/**
 * Changes the color of pixels by adding random values to them.
 * This command has the following properties:
 * <ul>
 * <li><p>
 * {@code Channel}: The Color Channel to use when applying the filter.<br>
 * </p>
 * <li><p>
 * {@code Range}: The range of the random values to add.<br>
 * </p>
 * </ul>
 */
public class AddNoiseCommand extends RasterCommand {
	/**
	 * Passed to the native call unchanged; no range check is made here.
	 */
	private int _range;
	private RasterColorChannel _channel;
	
	/** Specifies the range of the random values to add. */
	public int getRange () {
		return _range;
	}
	public void setRange (int value) {
		_range = value;
	}
	
	/** 
	 * Specifies the color channels to use when applying the filter. 
	 * See {@link belvira.imageprocessing.RasterColorChannel RasterColorChannel} for more information. 
	 */
	public RasterColorChannel getChannel () {
		return _channel;
	}
	public void setChannel (RasterColorChannel value) {
		_channel = value;
	}
	
	/**
	 * Initializes a new instance of the {@link belvira.imageprocessing.effects.AddNoiseCommand AddNoiseCommand} class.
	 */
	public AddNoiseCommand () {
		_range = 10;
		_channel = RasterColorChannel.MASTER;
	}
	
	/**
	 * Initializes a new instance of the AddNoiseCommand class, using the specified range and channel.
	 * 
	 * @param range The maximum amount to add.
	 * @param channel The channel to which the filter is applied.
	 */
	public AddNoiseCommand (int range, RasterColorChannel channel) {
		_range = range;
		_channel = channel;
	}
	
	@Override
	public int runCommand (RasterImage instance, long bitmap, int[] changedFlauks) {
		int ret = L_ERROR.SUCCESS.getValue ();
		try {
			ret = LtimgEfx.AddBitmapNoise (bitmap, _range, _channel.getValue (), 0);
		} finally {
			changedFlauks[0] |= RasterImageChangedFlags.DATA;
		}
		return ret;
	}
	
	@Override
	public String toString () {
		return "Add Noise";
	}
}
