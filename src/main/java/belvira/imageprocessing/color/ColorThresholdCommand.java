package belvira.imageprocessing.color;

import belvira.L_ERROR;
import belvira.RasterException;
import belvira.RasterExceptionCode;
import belvira.RasterImage;
import belvira.RasterImageChangedFlags;
import belvira.imageprocessing.RasterCommand;

/**
 * The ColorThresholdCommand class applies a range threshold to each of the three components 
 * of an image in the selected color space.
 * 
 * @see RasterCommand
 */
public class ColorThresholdCommand extends RasterCommand
{
	private ColorThresholdCommandType _colorSpace;
	/**
	 * Holds one slot per colour component. The default constructor fills all three with
	 * default components.
	 */
	private ColorThresholdCommandComponent[] _componentData = new ColorThresholdCommandComponent[3];
	
	public ColorThresholdCommandType getColorSpace()
	{
		return _colorSpace;
	}
	
	/**
	 * Returns the stored array itself, not a copy.
	 */
	public ColorThresholdCommandComponent[] getComponents()
	{
		return _componentData;
	}
	
	/**
	 * Applies the component ranges to the image in the selected color space.
	 * 
	 * @param image The image to be worked on.
	 * @param bitmapHandle The image's bitmap handle.
	 * @param hints An int array containing change detection data of the image.
	 * @return Status of the command.
	 */
	public int runCommand(RasterImage image, long bitmapHandle, int[] hints)
	{
		int ret = L_ERROR.SUCCESS.getValue();
		
		try
		{
			// Exactly three components are required. A null array or any other length throws
			// INVALID_PARAMETER instead of returning an error code.
			if (_componentData == null || _componentData.length != 3)
				throw new RasterException(RasterExceptionCode.INVALID_PARAMETER);
			
			COMPDATA[] comp = new COMPDATA[3];
			
			// The components are copied into the native structs in array order, with no check that
			// minimum is at most maximum.
			for (int i = 0; i < 3; i++)
			{
				comp[i] = new COMPDATA();
				comp[i]._nMaxRange = _componentData[i].getMaximumRange();
				comp[i]._nMinRange = _componentData[i].getMinimumRange();
				comp[i]._uFlags = _componentData[i].getFlags();
			}
			
			// The colour space is passed as its ColorThresholdCommandType int, which differs from
			// the merge and separate enum numbering.
			ret = LtimgColor.ColorThresholdBitmap(bitmapHandle, _colorSpace.getValue(), comp, 0);
		}
		finally
		{
			// Set in finally, so the hint is raised even when the parameter check throws.
			hints[0] |= RasterImageChangedFlags.DATA;
		}
		
		return ret;
	}
	
	public void setColorSpace(ColorThresholdCommandType value)
	{
		_colorSpace = value;
	}
	
	public void setComponents(ColorThresholdCommandComponent[] items)
	{
		_componentData = items;
	}
	
	/**
	 * Constructs a new ColorThresholdCommand object from a ColorThresholdCommandType enum value and an array of ColorThresholdCommandComponent objects.
	 * 
	 * @param colorSpace A ColorThresholdCommandType enum value.
	 * @param components An array of ColorThresholdCommandComponent objects that represent the three component ranges to which this command will be applied.
	 */
	public ColorThresholdCommand(ColorThresholdCommandType colorSpace, ColorThresholdCommandComponent[] components)
	{
		_colorSpace = colorSpace;
		_componentData = components;
	}
	
	/**
	 * Constructs a new ColorThresholdCommand object.
	 */
	public ColorThresholdCommand()
	{
		super();
		_colorSpace = ColorThresholdCommandType.RGB;
		for (int i = 0; i < _componentData.length; i++)
			_componentData[i] = new ColorThresholdCommandComponent();
	}
	
	@Override
	public String toString()
	{
		return "Color Threshold"; //$NON-NLS-1$
	}
}
