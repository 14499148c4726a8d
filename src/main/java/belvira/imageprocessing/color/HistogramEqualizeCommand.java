package belvira.imageprocessing.color;

import belvira.L_ERROR;
import belvira.RasterImage;
import belvira.RasterImageChangedFlags;
import belvira.imageprocessing.RasterCommand;

/**
 * Wraps HistoEqualizeBitmap. The type defaults to YUV.
 */
public class HistogramEqualizeCommand extends RasterCommand {

	private HistogramEqualizeType _type;

	/**
	 * Creates a new Histogram Equalize command instance
	 * <p>
	 * To implement the algorithm, use the {@link #runCommand(RasterImage, long, int[])} method.
	 * </p>
	 */
	public HistogramEqualizeCommand() {
		this(HistogramEqualizeType.YUV);
	}

	/**
	 * Gets the type used by the command. (See
	 * {@link HistogramEqualizeType}).
	 * 
	 * @return The type used by the command. (See
	 *         {@link HistogramEqualizeType}).
	 */
	public HistogramEqualizeType getType() {
		return _type;
	}

	/**
	 * A null type throws NullPointerException before the native call, and DATA is still flagged in
	 * finally. The changes array must have at least one element.
	 */
	@Override
	public int runCommand(RasterImage image, long handle, int[] changes) {
		int status = L_ERROR.SUCCESS.getValue();
		try {
			// This native entry takes no flags argument; only the type number is passed.
			status = LtimgColor.HistoEqualizeBitmap(handle, _type.getValue());
			return status;
		} finally {
			changes[0] |= RasterImageChangedFlags.DATA;
		}
	}

	/**
	 * Sets the type used by the command. (See
	 * {@link HistogramEqualizeType}).
	 * 
	 * @param type
	 *            The type used by the command. (See
	 *            {@link HistogramEqualizeType}).
	 */
	public void setType(HistogramEqualizeType type) {
		_type = type;
	}

	/**
	 * Creates a new Histogram Equalize command instance with the specified
	 * parameters.
	 * <p>
	 * To implement the algorithm, use the {@link #runCommand(RasterImage, long, int[])} method.
	 * </p>
	 * 
	 * @param type
	 *            <c>HistogramEqualizeType</c> that specifies the type used by
	 *            the command.
	 */
	public HistogramEqualizeCommand(HistogramEqualizeType type) {
		_type = type;
	}

	/**
	 * Gets the command's text representation
	 */
	public String toString() {
		return "Histogram Equalize";
	}
}
