package belvira.imageprocessing.color;

import belvira.L_ERROR;
import belvira.LeadPoint;
import belvira.RasterImage;
import belvira.RasterImageChangedFlags;
import belvira.imageprocessing.RasterCommand;

/**
 * Reads red, green and blue intensities along the line between two points into three buffers owned
 * by this command.
 */
public class LineProfileCommand extends RasterCommand {

	private int[] _blueBuffer;
	private int[] _greenBuffer;
	private int[] _redBuffer;
	private LeadPoint _firstPoint;
	private LeadPoint _secondPoint;

	/**
	 * Creates a new Line Profile command instance.
	 * <p>
	 * To implement the algorithm, use the {@link #runCommand(RasterImage, long, int[])} method.
	 * </p>
	 */
	public LineProfileCommand() {
		// The buffers stay null until the first run, so the getters return null before then.
		_firstPoint = new LeadPoint();
		_secondPoint = new LeadPoint();
	}

	/**
	 * Gets the blue intensity array returned by the algorithm.
	 * 
	 * @return the blue intensity array filled by the algorithm.
	 */
	public int[] getBlueBuffer() {
		return _blueBuffer;
	}

	/**
	 * Gets a <c>Point</c> that specifies the first coordinate of the line.
	 * 
	 * @return a <c>Point</c> that specifies the first coordinate of the line.
	 */
	public LeadPoint getFirstPoint() {
		return _firstPoint;
	}

	/**
	 * Gets the green intensity array returned by the algorithm.
	 * 
	 * @return the green intensity array filled by the algorithm
	 */
	public int[] getGreenBuffer() {
		return _greenBuffer;
	}

	/**
	 * Gets the red intensity array returned by the algorithm.
	 * 
	 * @return the red intensity array filled by the algorithm
	 */
	public int[] getRedBuffer() {
		return _redBuffer;
	}

	/**
	 * Gets a <c>Point</c> that specifies the second coordinate of the line.
	 * 
	 * @return a <c>Point</c> that specifies the second coordinate of the line.
	 */
	public LeadPoint getSecondPoint() {
		return _secondPoint;
	}

	@Override
	public int runCommand(RasterImage image, long handle, int[] changes) {
		int status = L_ERROR.SUCCESS.getValue();
		try {
			int lineWidth;

			// Sorting the coordinates makes the buffer length independent of which point comes
			// first.
			int xMin = Math.min(_secondPoint.getX(), _firstPoint.getX());
			int xMax = Math.max(_secondPoint.getX(), _firstPoint.getX());
			int yMin = Math.min(_secondPoint.getY(), _firstPoint.getY());
			int yMax = Math.max(_secondPoint.getY(), _firstPoint.getY());
			// Example: points (10,5) and (2,9) give width 8 and height 4, so each buffer gets 9
			// entries.
			int widthProfile = xMax - xMin;
			int heightProfile = yMax - yMin;

			// The buffers hold one entry per pixel along the longer axis of the line
			if (widthProfile > heightProfile) {
				lineWidth = widthProfile + 1;
				// New arrays are allocated on every run, so arrays obtained from the getters
				// earlier are not refilled.
				_redBuffer = new int[lineWidth];
				_greenBuffer = new int[lineWidth];
				_blueBuffer = new int[lineWidth];
			} else {
				// On a tie between width and height this branch is taken, giving the same length
				// either way.
				lineWidth = heightProfile + 1;
				_redBuffer = new int[lineWidth];
				_greenBuffer = new int[lineWidth];
				_blueBuffer = new int[lineWidth];
			}
			// A null point throws earlier in this method, before any buffer is replaced, and DATA
			// is still flagged.
			status = LtimgColor.LineProfile(handle, _firstPoint, _secondPoint, _redBuffer, _greenBuffer, _blueBuffer, 0);
			return status;
		} finally {
			changes[0] |= RasterImageChangedFlags.DATA;
		}

	}

	/**
	 * Sets a <c>Point</c> that specifies the first coordinate of the line.
	 * 
	 * @param point
	 *            a <c>Point</c> that specifies the first coordinate of the
	 *            line.
	 */
	public void setFirstPoint(LeadPoint point) {
		// Stored by reference. Moving the point object afterwards changes the next run.
		_firstPoint = point;
	}

	/**
	 * Sets a <c>Point</c> that specifies the second coordinate of the line.
	 * 
	 * @param point
	 *            a <c>Point</c> that specifies the second coordinate of the
	 *            line.
	 */
	public void setSecondPoint(LeadPoint point) {
		_secondPoint = point;
	}

	/**
	 * Creates a new Line Profile command instance with the specified
	 * parameters.
	 * <p>
	 * To implement the algorithm, use the {@link #runCommand(RasterImage, long, int[])} method.
	 * </p>
	 * 
	 * @param firstPoint
	 *            a <c>Point</c> that specifies the first coordinate of the line
	 * @param secondPoint
	 *            a <c>Point</c> that specifies the second coordinate of the line
	 */
	public LineProfileCommand(LeadPoint firstPoint, LeadPoint secondPoint) {
		_firstPoint = firstPoint;
		_secondPoint = secondPoint;
	}

	/**
	 * Gets the command's text representation
	 */
	public String toString() {
		return "Line Profile";
	}
}
