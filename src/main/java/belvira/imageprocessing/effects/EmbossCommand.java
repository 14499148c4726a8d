package belvira.imageprocessing.effects;

import belvira.L_ERROR;
import belvira.RasterImage;
import belvira.RasterImageChangedFlags;
import belvira.imageprocessing.RasterCommand;

/** 
	The Emboss command embosses the given image.
*/
public class EmbossCommand extends RasterCommand {

	private EmbossCommandDirection _direction;
	private int _depth;

	/** The Emboss command embosses the given image. */
	public EmbossCommand() {
		// Defaults to NORTH with depth 1.
		_direction = EmbossCommandDirection.NORTH;
		_depth = 1;
	}

	/** Gets emboss depth. */
	public int getDepth() {
		return _depth;
	}

	/** Gets the emboss direction. */
	public EmbossCommandDirection getDirection() {
		return _direction;
	}

	@Override
	public int runCommand(RasterImage image, long bitmapHandle, int[] changedFlags) {
		int ret = L_ERROR.SUCCESS.getValue();

		try {
			// A null direction throws NullPointerException here. Depth is passed without range
			// checks.
			ret = LtimgEfx.EmbossBitmap(bitmapHandle, _direction.getValue(), _depth, 0);
		} finally {
			// The data is marked changed even if the call fails.
			changedFlags[0] |= RasterImageChangedFlags.DATA;		
		}

		return ret;
	}

	/** Sets the emboss depth. */
	public void setDepth(int depth) {
		_depth = depth;
	}

	/** Sets the emboss direction. */
	public void setDirection(EmbossCommandDirection direction) {
		_direction = direction;
	}

	/**
	 * Creates an Emboss command with parameters.
	 * @param direction The emboss direction.
	 * @param depth The emboss depth.
	 */
	public EmbossCommand(EmbossCommandDirection direction, int depth) {
		_direction = direction;
		_depth = depth;
	}

	@Override
	public String toString() {
		return "Emboss";
	}
	
}
