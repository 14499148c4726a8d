package belvira.imageprocessing.effects;

import belvira.L_ERROR;
import belvira.RasterImage;
import belvira.RasterImageChangedFlags;
import belvira.imageprocessing.RasterCommand;

/** A command that deinterlaces the given image. */
public class DeinterlaceCommand extends RasterCommand {

	private int _flags;
    
    /**
     * A command that deinterlaces the given image.
     */
	public DeinterlaceCommand() {
		// Default ORs EVEN and SMOOTH. setFlags replaces the whole mask.
		_flags = DeinterlaceCommandFlags.EVEN.getValue() | DeinterlaceCommandFlags.SMOOTH.getValue();
	}
	
	public int getFlags() {
		return _flags;
	}

	@Override
	public int runCommand(RasterImage image, long bitmapHandle, int[] changedFlags) {
		int ret = L_ERROR.SUCCESS.getValue();
		try {
			ret = LtimgEfx.DeinterlaceBitmap(
					bitmapHandle,
					_flags);
		} finally {
			// In finally, so the data is marked changed even if the native call fails or throws.
			changedFlags[0] |= RasterImageChangedFlags.DATA;		
		}
		return ret;
	}

	public void setFlags(int flags) {
		_flags = flags;
	}

	/**
	 * Creates a deinterlace effect section.
	 * @param flags Combination of flags
	 */
	public DeinterlaceCommand(int flags) {
		_flags = flags;
	}

	@Override
	public String toString() {
		return "Deinterlace";
	}
	
}
