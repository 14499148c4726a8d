package belvira.imageprocessing.effects;

import belvira.L_ERROR;
import belvira.LeadPoint;
import belvira.LeadRect;
import belvira.RasterImage;
import belvira.RasterImageChangedFlags;
import belvira.imageprocessing.RasterCommand;

/** Combines 2 bitmaps into one. */
public class CombineCommand extends RasterCommand {

	/**
	 * Kept by reference, not copied; the image must stay usable until runCommand reads its current
	 * bitmap handle.
	 */
	private RasterImage _sourceImage;
	private LeadRect _destinationRectangle;
	private LeadPoint _sourcePoint;
	private int _flags;

	/**
	 * Combines 2 bitmaps into one.
	 */
	public CombineCommand() {
		_sourceImage = null;
		_destinationRectangle = new LeadRect(0,0,0,0);
		_sourcePoint = new LeadPoint();
		// Default is a plain source copy; setFlags replaces the whole mask rather than adding to
		// it.
		_flags = CombineCommandFlags.SOURCE_COPY.getValue();
	}
	
	public LeadRect getDestinationRectangle() {
		return _destinationRectangle;
	}

	public int getFlags() {
		return _flags;
	}
	
	/** Gets the source image as a combination source bitmap. */
	public RasterImage getSourceImage() {
		return _sourceImage;
	}

	/** Gets source point */
	public LeadPoint getSourcePoint() {
		return _sourcePoint;
	}

	@Override
	public int runCommand(RasterImage image, long bitmapHandle, int[] changedFlags) {
		int ret = L_ERROR.SUCCESS.getValue();

		try {
			long sourceHandle = 0;

			// With no source image, handle 0 is passed to the native combine call.
			if (_sourceImage != null)
				sourceHandle = _sourceImage.getCurrentBitmapHandle();

			// Rectangle and point are read only here, so a null from a setter throws
			// NullPointerException at run time, not when set.
			ret = LtimgEfx.CombineBitmap(
				bitmapHandle,
				_destinationRectangle.getLeft(),
				_destinationRectangle.getTop(),
				_destinationRectangle.getWidth(),
				_destinationRectangle.getHeight(),
				sourceHandle,
				_sourcePoint.getX(),
				_sourcePoint.getY(),
				_flags,
				0);
		} finally {
			// Set in finally, so the image is marked changed even when the native call fails or
			// throws.
			changedFlags[0] |= RasterImageChangedFlags.DATA;			
		}
		return ret;
	}

	public void setDestinationRectangle(LeadRect destinationRectangle) {
		_destinationRectangle = destinationRectangle;
	}
	
	public void setFlags(int flags) {
		_flags = flags;
	}

	public void setSourceImage (RasterImage sourceImage) {
		_sourceImage = sourceImage;
	}

	public void setSourcePoint(LeadPoint sourcePoint) {
		_sourcePoint = sourcePoint;
	}


	/**
	 * Creates a combine operation with parameters.
	 * @param sourceImage Source image used in the combination operation.
	 * @param destinationRectangle The rectangle to combine.
	 * @param sourcePoint The source point.
	 * @param flags Combination flags.
	 */
	public CombineCommand(
			RasterImage sourceImage,
			LeadRect destinationRectangle,
			LeadPoint sourcePoint,
			int flags) {
		_sourceImage = sourceImage;
		_destinationRectangle = destinationRectangle;
		_sourcePoint = sourcePoint;
		_flags = flags;
	}


	@Override
	public String toString() {
		return "Combine";
	}
}
