package belvira.imageprocessing.core;

import belvira.L_ERROR;
import belvira.RasterImage;
import belvira.RasterImageChangedFlags;
import belvira.imageprocessing.RasterCommand;

/**
 * This command performs binarization on pages containing dirty paper, back-to-front noise, and other artifacts. 
 * The function will look for these problems and adjust the binarization accordingly in the different regions of the page. 
 * <p>
 * It runs the BELVIRA native function <b>AutoDocumentBinarization</b>.
 * 
 * 
 * @see RasterCommand
 */
public class AutoDocumentBinarizationCommand extends RasterCommand {
	
	
	/*
	 * This command performs binarization on pages.
	 * 
	 * @param image   RasterImage object.
	 * @param bitmapHandle   Bitmap handle to process.
	 * @param changedFlags   Identify whether the image size or data has changed.
	 * 
	 * @return 	SUCCESS or failure code.
	 */
	@Override
	public int runCommand(RasterImage image, long bitmapHandle, int[] changedFlags) {
		
//  Init
		
		int ret = L_ERROR.SUCCESS.getValue();

		try {
			// The native result is returned unchanged. Unlike AutoCrop, no code is mapped to
			// success here.
			ret = ltimgcor.AutoDocumentBinarization(bitmapHandle);

//  Return to caller
			
			return ret;
		} 
		
		finally {
			// This runs after the return value is fixed, so the DATA flag is set on success,
			// failure and exception alike.
			changedFlags[0] |= RasterImageChangedFlags.DATA;
		}// end finally
		
	}// runCommand()

	
	/*
	 * Returns the name of this command: "AutoDocumentBinarization"
	 */
	@Override
	public String toString() {
		return "AutoDocumentBinarization";
	}

}// end class()
