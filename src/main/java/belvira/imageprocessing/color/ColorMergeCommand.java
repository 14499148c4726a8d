package belvira.imageprocessing.color;

import belvira.L_ERROR;
import belvira.RasterImage;
import belvira.imageprocessing.RasterCommand;
import belvira.ltkrn_2;

/**
 * The ColorMergeCommand class converts separate gray scale component images to a true color image.
 * 
 * @see RasterCommand
 */
public class ColorMergeCommand extends RasterCommand
{
	private RasterImage _destinationImage;
	private ColorMergeCommandType _type;
	
	public RasterImage getDestinationImage()
	{
		return _destinationImage;
	}
	
	public ColorMergeCommandType getType()
	{
		return _type;
	}
	
	/**
	 * Converts from separate gray scale component images to a true color image.
	 * 
	 * @param image The image to be worked on.
	 * @param bitmapHandle The image's bitmap handle.
	 * @param hints An int array containing change detection data of the image.
	 * @return Status of the command
	 */
	public int runCommand(RasterImage image, long bitmapHandle, int[] hints)
	{
		int ret = L_ERROR.SUCCESS.getValue();
		_destinationImage = null;
		
		// CMYK needs four component pages and every other type needs three. A source with any
		// other page count returns INV_PARAMETER before anything is allocated.
		int nPageCount = _type == ColorMergeCommandType.CMYK ? 4 : 3;
		if (nPageCount != image.getPageCount())
			return L_ERROR.ERROR_INV_PARAMETER.getValue();
		
		long[] out = new long[1];
		long[] in = new long[nPageCount];
		
		long pBitmapList = image.getBitmapList();
		
		// Each page's bitmap is copied into its own newly allocated handle. The native merge then
		// gets one handle per component, in page order.
		for (int i = 0; i < nPageCount; i++)
		{
			in[i] = ltkrn_2.AllocBitmapHandle();
			ltkrn_2.GetBitmapListItem(pBitmapList, i, in[i], ltkrn_2.BITMAPHANDLE_getSizeOf());
		}
		
		try
		{
			out[0] = ltkrn_2.AllocBitmapHandle();
			ret = LtimgColor.ColorMergeBitmap(out, in, _type.getValue());
			// _destinationImage stays null when the merge fails.
			if (ret == L_ERROR.SUCCESS.getValue())
				_destinationImage = RasterImage.createFromBitmapHandle(out[0]);
		}
		finally
		{
			// Pages are 1-based, so page i + 1 is refreshed before the matching copied handle i is
			// freed.
			for (int i = 0; i < nPageCount; i++)
			{
				image.setPage(i + 1);
				image.updateCurrentBitmapHandle();
				ltkrn_2.FreeBitmapHandle(in[i]);
			}
			
			// out[0] is freed on every path, including success, after the destination image has
			// been created from it.
			ltkrn_2.FreeBitmapHandle(out[0]);
		}
		
		return ret;
	}
	
	public void setType(ColorMergeCommandType value)
	{
		_type = value;
	}

	/**
	 * Constructs a new ColorMergeCommand object from a ColorMergeCommandType enum value.
	 * 
	 * @param type A ColorMergeCommandType enum value.
	 */
	public ColorMergeCommand(ColorMergeCommandType type)
	{
		_type = type;
	}
	
	/**
	 * Constructs a new ColorMergeCommand object.
	 */
	public ColorMergeCommand()
	{
		super();
		_type = ColorMergeCommandType.RGB;
	}
	
	@Override
	public String toString()
	{
		return "Color Merge"; //$NON-NLS-1$
	}
}
