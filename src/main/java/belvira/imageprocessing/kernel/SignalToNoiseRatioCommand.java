/*
 * Computes the bitmap's signal-to-noise ratio through a native call and keeps it for getRatio,
 * producing no new image.
 */
package belvira.imageprocessing.kernel;

import belvira.L_ERROR;
import belvira.RasterImage;
import belvira.RasterImageChangedFlags;
import belvira.imageprocessing.RasterCommand;

public class SignalToNoiseRatioCommand extends RasterCommand implements IInformationCommand
{
	private double _ratio = 0;

	public double getRatio()
	{
		return _ratio;
	}

	@Override
	public int runCommand(RasterImage image, long bitmap, int[] changedFlags)
	{
		// Reset first and replaced only on success, so a failed run reads as 0; the one-element
		// array receives the native output.
		_ratio = 0;
		int status;
		double[] ratio = new double[1];
		try
		{
			status = Ltimgkrn.ImgKrnSignalToNoiseRatio(bitmap, ratio);

			if (status == L_ERROR.SUCCESS.getValue())
			{
				_ratio = ratio[0];
			}
		}

		finally
		{
			changedFlags[0] |= RasterImageChangedFlags.DATA;
		}
		return status;
	}

	@Override
	public String toString()
	{
		return "Signal To Noise Ratio";
	}
}
