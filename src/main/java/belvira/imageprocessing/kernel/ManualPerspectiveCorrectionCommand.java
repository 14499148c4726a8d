/*
 * Performs a native manual perspective correction whose output goes into a newly allocated bitmap
 * handle. Callers fill the four input points and four mapping points by editing the arrays the
 * getters return, since those getters hand back the fields themselves and no setters exist. After
 * a successful runCommand, getDestinationImage returns the new image.
 */
package belvira.imageprocessing.kernel;

import belvira.L_ERROR;
import belvira.LeadPoint;
import belvira.RasterException;
import belvira.RasterImage;
import belvira.RasterImageChangedFlags;
import belvira.imageprocessing.RasterCommand;
import belvira.ltkrn_2;

public class ManualPerspectiveCorrectionCommand extends RasterCommand implements IDestDataCommand
{
	private RasterImage _destinationImage = null;
	private LeadPoint[] _inputPoints = Tools.createLeadPointsArray(4);
	private LeadPoint[] _mappingPoints = Tools.createLeadPointsArray(4);

	@Override
	public RasterImage getDestinationImage()
	{
		return _destinationImage;
	}

	public LeadPoint[] getInputPoints()
	{
		return _inputPoints;
	}

	public LeadPoint[] getMappingPoints()
	{
		return _mappingPoints;
	}

	@Override
	public int runCommand(RasterImage image, long bitmap, int[] changedFlags)
	{
		long destinationHandle = ltkrn_2.AllocBitmapHandle();
		if (destinationHandle == 0)
		{
			return L_ERROR.ERROR_NO_MEMORY.getValue();
		}

		// Cleared before the native call so a failed run leaves null rather than the result of an
		// earlier run.
		_destinationImage = null;
		int status;
		try
		{
			status = Ltimgkrn.ImgKrnManualPerspectiveCorrection(bitmap, _inputPoints, _mappingPoints, destinationHandle, ltkrn_2.BITMAPHANDLE_getSizeOf());
			if (status == L_ERROR.SUCCESS.getValue())
			{
				_destinationImage = RasterImage.createFromBitmapHandle(destinationHandle);
			}
		}
		catch (Throwable ex)
		{
			ltkrn_2.FreeBitmap(destinationHandle);
			throw RasterException.fromThrowable(ex);
		}
		finally
		{
			changedFlags[0] |= RasterImageChangedFlags.DATA;
			ltkrn_2.FreeBitmapHandle(destinationHandle);
		}
		return status;
	}

	@Override
	public String toString()
	{
		return "Manual Perspective Correction";
	}
}
