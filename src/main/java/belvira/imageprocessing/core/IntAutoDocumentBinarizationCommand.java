/*
 * Runs the native automatic document binarization call on a bitmap, passing a fixed 0 and the
 * favor-graphics flag, and returns the call's status code unchanged.
 */
package belvira.imageprocessing.core;

import belvira.RasterImage;
import belvira.RasterImageChangedFlags;
import belvira.imageprocessing.RasterCommand;

public class IntAutoDocumentBinarizationCommand extends RasterCommand {
	/**
	 * set to true if the image is graphics
	 */
	private boolean _favorgraphics;

	public IntAutoDocumentBinarizationCommand(){
	}

	public boolean getFavorGraphicsDoc() {
		return _favorgraphics;
	}

	public void setFavorGraphicsDoc(boolean value) {
		_favorgraphics = value;
	}
	public String toString() {
		return "Int Auto Document Binarization";
	}

	@Override
	public int runCommand(RasterImage image, long bitmapHandle, int[] changedFlags){
		try {
			return ltimgcor.IntModAutoDocumentBinarization(bitmapHandle, 0, _favorgraphics);
		} finally {
			// The DATA change flag is OR-ed in within finally, so it is set whatever the call
			// returns or throws.
			changedFlags[0] |= RasterImageChangedFlags.DATA;
		}
	}

}
