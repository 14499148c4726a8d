/*
 * Reads a bitmap's histogram into a long array that runCommand allocates anew on each run, sized
 * from the channel flags and the bitmap's bit depth, and then has the native routine fill it for
 * the chosen channel. getHistogram returns that array, or null before any run.
 */
package belvira.imageprocessing.color;

import belvira.L_ERROR;
import belvira.RasterImage;
import belvira.RasterImageChangedFlags;
import belvira.imageprocessing.RasterCommand;
import belvira.ltkrn_2;

public class HistogramCommand extends RasterCommand{
	private long[] _histogram; 
	private int _channel;

	public HistogramCommand()
	{
		_histogram = null;
		_channel = HistogramCommandFlags.MASTER.getValue();
	}

	public int getChannel() {
		return _channel;
	}

	public long[] getHistogram() {
		return _histogram;
	}

	public int runCommand(RasterImage image, long bitmap, int[] changedFlags) {
		@SuppressWarnings("unused")
		int status = L_ERROR.SUCCESS.getValue();
		try {


			// FORCE256 is cleared with XOR from a copy of the channel passed to the engine, so the
			// stored channel keeps it for later runs.
			int channel = _channel;
			// FORCE256 takes priority over bit depth: the result always has 256 entries.
			if ((channel & HistogramCommandFlags.FORCE256.getValue())> 0) {
				channel = HistogramCommandFlags.FORCE256.getValue() ^ channel;
				_histogram = new long[256];
			} else if (ltkrn_2.BITMAPHANDLE_getBitsPerPixel(bitmap) >= 48) {
				// 48 or more bits per pixel gets 65536 (2 to the 16th) entries.
				_histogram = new long[65536];
			} else if ((ltkrn_2.BITMAPHANDLE_getBitsPerPixel(bitmap) == 12) ||
					((ltkrn_2.BITMAPHANDLE_getBitsPerPixel(bitmap) == 16) && (ltkrn_2.IsGrayScaleBitmap(bitmap) != 0))) {
				int nHistSize = 0;
				// Unless all ALL_BITS bits are set, the size comes from the valid bit range, e.g.
				// low bit 0 and high bit 11 give 12 bits and 4096 entries; with ALL_BITS, or a
				// one-bit range, the full depth is used, so 16-bit gray gives 65536.
				if (((_channel & HistogramCommandFlags.ALL_BITS.getValue()) != HistogramCommandFlags.ALL_BITS.getValue()) && (ltkrn_2.BITMAPHANDLE_getHighBit(bitmap) -
						ltkrn_2.BITMAPHANDLE_getLowBit(bitmap) > 0)) {
					nHistSize = ltkrn_2.BITMAPHANDLE_getHighBit(bitmap) - ltkrn_2.BITMAPHANDLE_getLowBit(bitmap) + 1;
				} else {
					nHistSize = ltkrn_2.BITMAPHANDLE_getBitsPerPixel(bitmap);
				}
				_histogram = new long[1 << nHistSize];
			} else
				_histogram = new long[256];

			// The array's length tells the native routine how many entries it may fill.
			status= LtimgColor.GetBitmapHistogram(bitmap, _histogram, _histogram.length, channel);

		} finally {
			changedFlags[0] |= RasterImageChangedFlags.DATA;
		}
		return status;
	}

	public void setChannel(int channel) {
		_channel = channel;
	}

	public HistogramCommand(int channel)
	{
		_channel = channel;
	}

	public String toString()
	{
		return "Histogram";
	}
}
