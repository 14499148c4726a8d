package belvira.imageprocessing.effects;

import belvira.L_ERROR;
import belvira.RasterColor;
import belvira.RasterImage;
import belvira.RasterImageChangedFlags;
import belvira.imageprocessing.RasterCommand;

/**
 * A displacement map operation.
 * Original bitmap gets "punched" from the area corresponding to the gray level in displacement pattern
 */
public class DisplacementCommand extends RasterCommand {

	private RasterImage _displacementMapImage;
	private int _horizontalFactor;
	private int _verticalFactor;
	private RasterColor _fillColor;
	private int _flags;
    
	/**
	 * A displacement map operation.
	 * Original image gets "punched" from the area corresponding to the gray level in displacement pattern
	 */
	public DisplacementCommand() {
		_displacementMapImage = null;
		// Factors are percentages of the 255 maximum. 100 uses the full range; 50 caps it near
		// 127.
		_horizontalFactor = 100;
		_verticalFactor = 100;
		_fillColor = new RasterColor(0,0,0);
		// Default ORs COLOR and TILE. setFlags replaces the whole mask.
		_flags = DisplacementCommandFlags.COLOR.getValue() | DisplacementCommandFlags.TILE.getValue();
	}
	
	public RasterImage getDisplacementMapImage() {
		return _displacementMapImage;
	}


	public RasterColor getFillColor() {
		return _fillColor;
	}


	/** Flags which control the behavior of the displacement mapping. */
	public int getFlags() {
		return _flags;
	}

	/** Horizontal displacement (in percents of maximum displacement value 255) */
	public int getHorizontalFactor() {
		return _horizontalFactor;
	}

	/** Vertical displacement (in percents of maximum displacement value 255) */
	public int getVerticalFactor() {
		return _verticalFactor;
	}

	@Override
	public int runCommand(RasterImage image, long bitmapHandle, int[] changedFlags) {
		int ret = L_ERROR.SUCCESS.getValue();

		try {
			// No null check: the default constructor leaves the map image null, so it must be set
			// before running or this throws NullPointerException. The finally block still marks
			// the data changed.
			long displacementMapHandle = _displacementMapImage.getCurrentBitmapHandle();

			// A null fill color throws here in the same way.
			int fillColor = _fillColor.toRgb();

			ret = LtimgEfx.DisplaceMapBitmap(
					bitmapHandle,
					displacementMapHandle,
					_horizontalFactor,
					_verticalFactor,
					fillColor,
					_flags);
		} finally {
			changedFlags[0] |= RasterImageChangedFlags.DATA;			
		}
		return ret;
	}

	public void setDisplacementMapImage (RasterImage displacementMapImage) {
		_displacementMapImage = displacementMapImage;
	}

	public void setFillColor(RasterColor fillColor) {
		_fillColor = fillColor;
	}

	public void setFlags(int flags) {
		_flags = flags;
	}

	public void setHorizontalFactor(int horizontalFactor) {
		_horizontalFactor = horizontalFactor;
	}

	public void setVerticalFactor(int verticalFactor) {
		_verticalFactor = verticalFactor;
	}

	/**
	 * Creates a Displacement operation.
	 * @param displacementMapImage Gray scale image used for displacement map
	 * @param horizontalFactor Horizontal displacement (in percents of maximum displacement value 255)
	 * @param verticalFactor Vertical displacement (in percents of maximum displacement value 255)
	 * @param fillColor Color to fill the removed area
	 * @param flags Flags which control the behavior of the displacement mapping
	 */
	public DisplacementCommand(
			RasterImage displacementMapImage,
			int horizontalFactor,
			int verticalFactor,
			RasterColor fillColor,
			int flags) {
		// Map image kept by reference; its current bitmap handle is read only when the command
		// runs.
		_displacementMapImage = displacementMapImage;
		_horizontalFactor = horizontalFactor;
		_verticalFactor = verticalFactor;
		_fillColor = fillColor;
		_flags = flags;
	}


	@Override
	public String toString() {
		return "Displacement";
	}
}
