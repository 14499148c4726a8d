package belvira.imageprocessing.color;

import belvira.L_ERROR;
import belvira.RasterImage;
import belvira.RasterImageChangedFlags;
import belvira.imageprocessing.RasterCommand;

/**
 * Wraps LocalHistoEqualizeBitmap, which equalizes using a local window of width by height plus the
 * two extension bands.
 */
public class LocalHistogramEqualizeCommand extends RasterCommand {
	private int _width;
	private int _height;
	private int _widthExtension;
	private int _heightExtension;
	private int _smooth;
	/**
	 * The default type is NONE.
	 */
	private HistogramEqualizeType _type;

	/**
	 * Creates a new Local Histogram Equalize command instance
	 * <p>
	 * To implement the algorithm, use the {@link #runCommand(RasterImage, long, int[])} method.
	 * </p>
	 */
	public LocalHistogramEqualizeCommand() {
		// Every numeric setting defaults to 0 and the type defaults to NONE, so a default instance
		// must be configured before it is useful.
		_width = 0;
		_height = 0;
		_widthExtension = 0;
		_heightExtension = 0;
		_smooth = 0;
		_type = HistogramEqualizeType.NONE;
	}

	/**
	 * Gets the height of the local filter.
	 * 
	 * @return An integer that specifies the value of the height of the local
	 *         filter.
	 */
	public int getHeight() {
		return _height;
	}

	/**
	 * Gets the band height of the filter.
	 * 
	 * @return An integer that specifies the band height value. The band height
	 *         value is used to create a rectangle with <i>width</i> and
	 *         <i>height</i> plus <i>extHeight</i>.
	 */
	public int getHeightExtension() {
		return _heightExtension;
	}

	/**
	 * Gets an appropriate factor for the smoothing function.
	 * 
	 * @return An integer that specifies the value of an appropriate factor for
	 *         the smoothing function.
	 */
	public int getSmooth() {
		return _smooth;
	}

	/**
	 * Gets the type used by the command. (See {@link HistogramEqualizeType}).
	 * 
	 * @return The type used by the command. (See {@link HistogramEqualizeType}).
	 */
	public HistogramEqualizeType getType() {
		return _type;
	}

	/**
	 * Gets the width of the local filter.
	 * 
	 * @return An integer that specifies the value of the width of the local
	 *         filter.
	 */
	public int getWidth() {
		return _width;
	}

	/**
	 * Gets the band width of the filter.
	 * 
	 * @return An integer that specifies the band width value. The band width
	 *         value is used to create a rectangle with <i>width</i> and
	 *         <i>height</i> plus <i>extWidth</i>.
	 */
	public int getWidthExtension() {
		return _widthExtension;
	}

	/**
	 * The native call takes the type before smooth, the opposite of the constructor order. Both
	 * are ints, so swapping them would compile and pass the wrong value.
	 */
	@Override
	public int runCommand(RasterImage image, long handle, int[] changes) {
		int status = L_ERROR.SUCCESS.getValue();
		try {

			// A null type throws before the call, and DATA is still flagged in finally.
			status = LtimgColor.LocalHistoEqualizeBitmap(handle, _width, _height, _widthExtension, _heightExtension, _type.getValue(),
					_smooth, 0);

			return status;
		} finally {
			changes[0] |= RasterImageChangedFlags.DATA;
		}
	}

	/**
	 * Sets the height of the local filter.
	 * 
	 * @param height
	 *            An integer that specifies the value of the height of the local
	 *            filter. The default value is 0.
	 */
	public void setHeight(int height) {
		// No range check is made; zero and negative values go to the native call unchanged.
		_height = height;
	}

	/**
	 * Sets the band height of the filter.
	 * <p>
	 * The band height value is used to create a rectangle with <i>width</i> and
	 * <i>height</i> plus <i>extHeight</i>.
	 * </p>
	 * 
	 * @param heightExtension
	 *            An integer that specifies the band height value. Default value
	 *            is 0.
	 */
	public void setHeightExtension(int heightExtension) {
		// The extension is added to the height of the window, and it is also unchecked.
		_heightExtension = heightExtension;
	}

	/**
	 * Sets an appropriate factor for the smoothing function.
	 * 
	 * @param smooth
	 *            An integer that specifies the value of an appropriate factor
	 *            for the smoothing function. Default value is 0.
	 */
	public void setSmooth(int smooth) {
		_smooth = smooth;
	}

	/**
	 * Sets the type used by the command. (See {@link HistogramEqualizeType}).
	 * 
	 * @param type
	 *            The type used by the command. (See {@link HistogramEqualizeType}).
	 */
	public void setType(HistogramEqualizeType type) {
		// Null is accepted here but makes runCommand throw.
		_type = type;
	}

	/**
	 * Sets the width of the local filter.
	 * 
	 * @param width
	 *            An integer that specifies the value of the width of the local
	 *            filter. The default value is 0.
	 */
	public void setWidth(int width) {
		_width = width;
	}

	/**
	 * Sets the band width of the filter.
	 * <p>
	 * The band width value is used to create a rectangle with <i>width</i> and
	 * <i>height</i> plus <i>extWidth</i>.
	 * </p>
	 * 
	 * @param widthExtension
	 *            An integer that specifies the band width value. Default value
	 *            is 0.
	 */
	public void setWidthExtension(int widthExtension) {
		_widthExtension = widthExtension;
	}

	/**
	 * Creates a new Local Histogram Equalize command instance with the
	 * specified parameters.
	 * <p>
	 * To implement the algorithm, use the {@link #runCommand(RasterImage, long, int[])} method.
	 * </p>
	 * 
	 * @param width
	 *            An integer that specifies the value of the width of the local
	 *            filter.
	 * @param height
	 *            An integer that specifies the value of the height of the local
	 *            filter.
	 * @param widthExtension
	 *            An integer that specifies the band width value. The band width
	 *            value is used to create a rectangle with <i>width</i> and
	 *            <i>height</i> plus <i>extWidth</i>.
	 * @param heightExtension
	 *            An integer that specifies the band height value. The band
	 *            height value is used to create a rectangle with <i>width</i>
	 *            and <i>height</i> plus <i>extHeight</i>.
	 * @param smooth
	 *            An integer that specifies the value of an appropriate factor
	 *            for the smoothing function.
	 * @param type
	 *            <c>HistogramEqualizeType</c> that specifies the type used by
	 *            the command.
	 */
	public LocalHistogramEqualizeCommand(int width, int height, int widthExtension, int heightExtension, int smooth,
			HistogramEqualizeType type) {

		// All arguments are stored without validation.
		_width = width;
		_height = height;
		_widthExtension = widthExtension;
		_heightExtension = heightExtension;
		_smooth = smooth;
		_type = type;
	}

	/**
	 * Gets the command's text representation
	 */
	public String toString() {
		return "Local Histogram Equalize";
	}

}
