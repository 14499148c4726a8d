package belvira.imageprocessing.core;

import belvira.L_ERROR;
import belvira.RasterImage;
import belvira.RasterImageChangedFlags;
import belvira.imageprocessing.RasterCommand;

/**
 * This command automatically crops image according to a specified max allowed difference.<br>
 * <p>
 * It runs the BELVIRA native function <b>AutoTrimBitmap</b>.
 * 
 * 
 * @see RasterCommand
 */
public class AutoCropCommand extends RasterCommand {

	/**
	 * The no-argument constructor leaves this at 0.
	 */
	private int _threshold;

	/**
	 * The maximum allowed difference when searching for black pixels.
	 * 
	 * @return The maximum allowed difference when searching for black pixels.
	 */
	public int getThreshold() {
		return _threshold;
	}// end getThreshold()


	/*
	 * Automatically crops image according to a specified max allowed difference
	 * 
	 * @param image  The object represents RasterImage.
	 * @param bitmapHandle   The handle to the bitmap created or loaded previously.
	 * @param changedFlags  Identify whether the image size or data has changed.
	 * 
	 * @return  SUCCESS or failure code.
	 */
	@Override
	public int runCommand(RasterImage image, long bitmapHandle, int[] changedFlags) {
		// init
		int ret = L_ERROR.SUCCESS.getValue();

		try {
			ret = ltimgcor.AutoTrimBitmap(bitmapHandle, _threshold, 0);
			// No change or an empty image is not treated as a failure
			if (ret == L_ERROR.ERROR_NO_CHANGE.getValue() || ret == L_ERROR.ERROR_IMAGE_EMPTY.getValue()) {
				// The caller cannot tell a real crop from an unchanged or empty image, since all
				// three report SUCCESS.
				ret = L_ERROR.SUCCESS.getValue();
			}// end if
		} finally {
			// The DATA flag is set on every path, including failures and exceptions from the
			// native call.
			changedFlags[0] |= RasterImageChangedFlags.DATA;
		}// end finally
		return ret;
	}// end runCommand()


	/**
	 * Defines the max allowed difference when searching for black pixels.
	 * 
	 * @param value The max allowed difference when searching for black pixels. 
	 */
	public void setThreshold(int value) {
		this._threshold = value;
	}

	/**
	 * Builds a new RasterCommand calls the Auto Crop algorithm.
	 * 
	 * @param threshold The max allowed difference when searching for black pixels.
	 */
	public AutoCropCommand(int threshold) {
		_threshold = threshold;
	}// end constructor

	/**
	 * Builds a new RasterCommand calls the Auto Crop algorithm.
	 */
	public AutoCropCommand() {
		_threshold = 0;
	}// end constructor

	
	/*
	 * Returns the name of this command: "Auto Crop"
	 */
	@Override
	public String toString() {
		return "Auto Crop";
	}

}// end class
