/*
 * Removes the image background by passing a removal factor to ltimgcor.RemoveBackground and
 * returning its status code unchanged. The factor is 700 when the no-argument constructor is used.
 */
package belvira.imageprocessing.core;

import belvira.RasterImage;
import belvira.RasterImageChangedFlags;
import belvira.imageprocessing.RasterCommand;

public class BackGroundRemovalCommand extends RasterCommand {

	private int _bGRemovalFactor;

	public int getBGRemovalFactor() {
		return _bGRemovalFactor;
	}
	public void setBGRemovalFactor(int value) {
		_bGRemovalFactor = value;
	}

	public BackGroundRemovalCommand() {
		_bGRemovalFactor = 700;
	}
	public BackGroundRemovalCommand(int removalFactor) {
		_bGRemovalFactor = removalFactor;
	}	
	
	@Override
	public String toString(){
		return "BackGround Removal Command";
	}

	@Override
	public int runCommand(RasterImage image, long hBitmap, int[] pChanged) {
		try {
			REMOVEBACKGROUNDINFO rbinfo = new REMOVEBACKGROUNDINFO();
			rbinfo.uBGRemovaleFactor = _bGRemovalFactor;
			return ltimgcor.RemoveBackground(hBitmap, rbinfo, 0);
		} finally {
			// Because this is in a finally block, the DATA flag is set even when the native call
			// reports an error or throws.
			pChanged[0] |= RasterImageChangedFlags.DATA;
		}
	}
}
