package belvira.imageprocessing.effects;

import belvira.L_ERROR;
import belvira.LeadPoint;
import belvira.LeadRect;
import belvira.RasterImage;
import belvira.RasterImageChangedFlags;
import belvira.imageprocessing.RasterCommand;

/**
 * Transfers and blends two bitmaps into a single image.
 * 
 * This command has the following properties:
 * <ul>
 * <li>	 Opacity: The opacity of the source bitmap. The larger this value, the more the source bitmap becomes opaque.
 * <li>	 DestinationRectangle: The rectangle in the destination bitmap in which the source is drawn.
 * <li>	 SourcePoint: The top-left corner of the source bitmap.
 * <li>	 SourceImage: The image used as the source for the transfer operation.
 * </ul>
 */
public class AlphaBlendCommand extends RasterCommand {
	private RasterImage _sourceImage;
	private LeadRect _destinationRectangle;
	private LeadPoint _sourcePoint;
	private int _opacity;
	
	/** 
	 * This property specifies the image used as the source for the transfer operation.
	 */
	public RasterImage getSourceImage () {
		return _sourceImage;
	}
	public void setSourceImage (RasterImage value) {
		_sourceImage = value;
	}
	
	/**
	 * This property specifies the rectangle in the destination bitmap in which the source bitmap is drawn. 
	 */
	public LeadRect getDestinationRectangle () {
		return _destinationRectangle;
	}
	public void setDestinationRectangle (LeadRect value) {
		_destinationRectangle = value;
	}
	
	/**
	 * This property specifies the top-left corner of the source bitmap.
	 */
	public LeadPoint getSourcePoint () {
		return _sourcePoint;
	}
	public void setSourcePoint (LeadPoint value) {
		_sourcePoint = value;
	}
	
	/**
	 * This property specifies the opaque level of the source bitmap.
	 * The larger this value, the more the source bitmap becomes opaque.
	 */
	public int getOpacity () {
		return _opacity;
	}
	public void setOpacity (int value) {
		_opacity = value;
	}
	
	/**
	 * Initializes a new instance of the {@link belvira.imageprocessing.effects.AlphaBlendCommand AlphaBlendCommand} class.
	 */
	public AlphaBlendCommand () {
		_sourceImage = null;
		_destinationRectangle = new LeadRect (0, 0, 100, 100);
		// The default source point is the origin.
		_sourcePoint = new LeadPoint (0, 0);
		_opacity = 50;
	}
	
	/**
	 * Initializes a new instance of class using the values of <b>sourceImage</b>,
	 * <b>destinationRectangle</b>, <b>sourcePoint</b> and <b>opacity</b>.
	 * 
	 * @param sourceImage The image used as the source for the transfer operation.
	 * @param destinationRectangle The rectangle in the destination bitmap in which the source bitmap is drawn.
	 * @param sourcePoint The top-left corner of the source bitmap.
	 * @param opacity The level of the bitmap opacity.
	 */
	public AlphaBlendCommand (RasterImage sourceImage, LeadPoint sourcePoint, LeadRect destinationRectangle, 
			int opacity) {
		_sourceImage = sourceImage;
		_destinationRectangle = destinationRectangle;
		_sourcePoint = sourcePoint;
		_opacity = opacity;
	}
	
	@Override
	public int runCommand (RasterImage instance, long bitmap, int[] changedFlauks) {
		int ret = L_ERROR.SUCCESS.getValue ();
		// destImage is only an alias of _sourceImage. With no source image, 0 is passed as the
		// source bitmap handle.
		RasterImage destImage = null;
		
		try {
			if (_sourceImage != null) {
				destImage = _sourceImage;
			}
			// The destination rectangle is passed as left, top, width and height. Both it and the
			// source point must be non-null, or a NullPointerException is thrown after the finally
			// block has run.
			ret = LtimgEfx.AlphaBlendBitmap (bitmap, _destinationRectangle.getLeft (), 
					_destinationRectangle.getTop (), _destinationRectangle.getWidth (), 
					_destinationRectangle.getHeight (), destImage == null? 0: destImage.getCurrentBitmapHandle (), 
						_sourcePoint.getX (), _sourcePoint.getY (), _opacity, 0);
		} finally {
			// Refreshes the source image's handle whether or not the blend succeeded.
			if (_sourceImage != null) {
				_sourceImage.updateCurrentBitmapHandle ();
			}
			changedFlauks[0] |= RasterImageChangedFlags.DATA;
		}
		return ret;
	}
	
	@Override
	public String toString () {
		return "Alpha Blend";
	}
}
