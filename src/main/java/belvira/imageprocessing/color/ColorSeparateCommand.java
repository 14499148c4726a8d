package belvira.imageprocessing.color;

import belvira.L_ERROR;
import belvira.RasterImage;
import belvira.imageprocessing.RasterCommand;
import belvira.ltkrn_2;

/**
 * The ColorSeparateCommand class takes a true color image and separates it into its color components.
 * 
 * @see RasterCommand
 */
public class ColorSeparateCommand extends RasterCommand
{   
	private RasterImage _destinationImage;
	private ColorSeparateCommandType _type;
	
	public RasterImage getDestinationImage()
	{
		return _destinationImage;
	}
	
	public ColorSeparateCommandType getType()
	{
		return _type;
	}
	
	/**
	 * Converts an image into its separate gray scale component images. 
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
		
		// CMYK produces four output handles and every other type produces three.
		int nPageCount = _type == ColorSeparateCommandType.CMYK ? 4 : 3;
		long[] out = new long[nPageCount];
		
		try
		{
			for (int i = 0; i < nPageCount; i++)
			{
				out[i] = ltkrn_2.AllocBitmapHandle();
			}
			
			ret = LtimgColor.ColorSeparateBitmap(bitmapHandle, out, _type.getValue());
			if (ret == L_ERROR.SUCCESS.getValue())
			{
				// The first component becomes the destination image. The remaining components are
				// appended as pages in output order.
				_destinationImage = RasterImage.createFromBitmapHandle(out[0]);
				
				for (int i = 1; i < nPageCount; i++)
				{
					RasterImage page = null;
					try
					{
						page = RasterImage.createFromBitmapHandle(out[i]);
						_destinationImage.addPage(page);
					}
					finally
					{
						// The temporary page wrapper is disposed right after it is added, and also
						// when creating or adding it throws.
						if (page != null)
							page.dispose();
					}
				}
			}
		}
		finally
		{
			// Every output handle is freed on every path. After a failed separation
			// _destinationImage stays null.
			for (int i = 0; i < nPageCount; i++)
			{
				ltkrn_2.FreeBitmapHandle(out[i]);
			}
		}
		
		return ret;
	}
	
	public void setType(ColorSeparateCommandType value)
	{
		_type = value;
	}
	
	/**
	 * Constructs a new ColorSeparateCommand object from a ColorSeparateCommandType enum value.
	 *  
	 * @param type A ColorSeparateCommandType enum value.
	 */
	public ColorSeparateCommand(ColorSeparateCommandType type)
	{
		_type = type;
	}
	
	/**
	 * Constructs a new ColorSeparateCommand object.
	 */
	public ColorSeparateCommand()
	{
		super();
		_type = ColorSeparateCommandType.RGB;
	}
	
	@Override
	public String toString()
	{
		return "Color Separate"; //$NON-NLS-1$
	}
}
