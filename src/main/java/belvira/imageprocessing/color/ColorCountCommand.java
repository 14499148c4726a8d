package belvira.imageprocessing.color;

import belvira.L_ERROR;
import belvira.RasterImage;
import belvira.RasterImageChangedFlags;
import belvira.imageprocessing.RasterCommand;

public class ColorCountCommand extends RasterCommand {
	/**
	 * Stays 0 until the first successful run.
	 */
	private int _colorCount = 0;

	/**
	 * Gets the number of colors in the source image.<p>
	 * Running the command updates this value.
	 * @return
	 *        Number of colors in the source image.
	 */
	public int getColorCount() {
		return _colorCount;
	}

	@Override
	public int runCommand(RasterImage image, long bitmap, int[] listPaintChangedFlags) {
		int result = L_ERROR.SUCCESS.getValue();

		try {
			int[] retCount = new int[1];

			result = LtimgColor.GetBitmapColorCount(bitmap, retCount, 0);
			if (result == L_ERROR.SUCCESS.getValue()) {
				// Updated only on success, so a failed run leaves the previous count in place.
				_colorCount = retCount[0];
			}
		} finally {
			// Set in finally even though this command only reads the bitmap.
			listPaintChangedFlags[0] |= RasterImageChangedFlags.DATA;
		}
		return result;
	}

	@Override
	public String toString() {
		return "Color Count";
	}
}
