package belvira.imageprocessing.effects;

import belvira.L_ERROR;
import belvira.LeadPoint;
import belvira.RasterImage;
import belvira.RasterImageChangedFlags;
import belvira.imageprocessing.RasterCommand;

/**
 * Selectively enhances or blurs an image using a convolution calculation to change the pixel values.
 *
 * <p>
 * Use this command to selectively enhance or blur your image.
 * </p>
 *
 * <p>
 * Run the command by calling the command's run method:
 * </p>
 *
 * <pre>
 * {@code
 * UserFilterCommand command = new UserFilterCommand(3, 3, new LeadPoint(1, 1), 9, 0, UserFilterCommandType.SUM, new int[] {...} );
 * command.run(rasterImage, null);
 * }
 * </pre>
 */
public class UserFilterCommand extends RasterCommand {

    /**
     * Each setter stores its value on its own, so width, height, center and matrix length can
     * disagree until runCommand passes them all to the native filter together.
     */
    private int _filterWidth;
    private int _filterHeight;
    private LeadPoint _centerPoint;
    private int _divisor;
    private int _offset;
    private UserFilterCommandType _type;
    private int[] _matrix;

    /**
     * Creates a new UserFilterCommand instance.
     */
    public UserFilterCommand() {
        _filterWidth = 3;
        _filterHeight = 3;
        _centerPoint = new LeadPoint(1, 1);
        // A 3 × 3 filter gives a divisor of 9, so the nine 1's below sum to 9 and divide back to
        // 1. Each output is then the plain mean of its 3 × 3 neighbourhood.
        _divisor = _filterWidth * _filterHeight;
        _offset = 0;
        _type = UserFilterCommandType.SUM;
        _matrix = new int[_filterWidth * _filterHeight];
        for (int i = 0; i < _matrix.length; i++) {
            _matrix[i] = 1;
        }
    }

    /**
     * Gets the center of the filter as a {@link LeadPoint}.
     * <p>
     * The value are expressed with zero-based indexes.
     * </p>
     * <p>
     * The default value is a LeadPoint with (1, 1).
     * </p>
     *
     * @return A {@link LeadPoint} specifying the center of the filter.
     */
    public LeadPoint getCenterPoint() {
        // This returns the stored reference, not a copy, unlike CropCommand, which clones its
        // rectangle.
        return _centerPoint;
    }

    /**
     * Gets the divisor value.
     *
     * <p>
     * The divisor for the filter matrix. Each factor is divided by this value before convolution.
     * The default value is 9.
     * </p>
     *
     * @return The divisor value.
     */
    public int getDivisor() {
        return _divisor;
    }

    /**
     * Gets the height of the filter matrix.
     * <p>
     * The default value is 3.
     * </p>
     *
     * @return The filter height.
     */
    public int getFilterHeight() {
        return _filterHeight;
    }

    /**
     * Gets the width of the filter matrix.
     * <p>
     * The default value is 3.
     * </p>
     *
     * @return The filter width.
     */
    public int getFilterWidth() {
        return _filterWidth;
    }

    /**
     * Gets an array of multipliers that represents the filter matrix.
     * <p>
     * The default value is an array that contains nine 1's.
     * </p>
     *
     * @return The matrix of multipliers.
     */
    public int[] getMatrix() {
        // This is the live array, so edits made by the caller reach the next run.
        return _matrix;
    }

    /**
     * Gets the offset value.
     *
     * <p>
     * The default value is 0.
     * </p>
     *
     * @return The offset value.
     */
    public int getOffset() {
        return _offset;
    }

    /**
     * Gets the desired processing method.
     * <p>
     * The default value is {@link UserFilterCommandType#SUM sum}.
     * </p>
     *
     * @return The type of the command.
     */
    public UserFilterCommandType getType() {
        return _type;
    }

    /**
     * A fresh UserFilter is built on every run, so setter changes made between runs always take
     * effect. The type's integer value becomes the filter flag.
     */
    @Override
    public int runCommand(RasterImage image, long bitmap, int[] changedFlags) {
        int result = L_ERROR.SUCCESS.getValue();
        try {
            UserFilter userFilter = new UserFilter();
            userFilter._ufltWidth = _filterWidth;
            userFilter._ufltHeight = _filterHeight;
            // A null center point or type throws here inside the try, and the finally block still
            // runs.
            userFilter._ufltCenterX = _centerPoint.getX();
            userFilter._ufltCenterY = _centerPoint.getY();
            userFilter._ufltDivisor = _divisor;
            userFilter._nfltOffset = _offset;
            userFilter._ufltFlag = _type.getValue();
            result = LtimgEfx.UserFilterBitmap(bitmap, userFilter, _matrix, 0);
            return result;
        } finally {
            image.updateCurrentBitmapHandle();
            changedFlags[0] |= RasterImageChangedFlags.DATA;
        }
    }

    /**
     * Sets the center of the filter as a {@link LeadPoint}.
     * <p>
     * The value are expressed with zero-based indexes.
     * </p>
     * <p>
     * The default value is a LeadPoint with (1, 1).
     * </p>
     *
     * @param value A {@link LeadPoint} specifying the center of the filter.
     */
    public void setCenterPoint(LeadPoint value) {
        // The point is stored without a copy or null check.
        _centerPoint = value;
    }

    /**
     * Sets the divisor value. Each factor is divided by this value before convolution.
     *
     * <p>
     * The default value is 9.
     * </p>
     *
     * @param value The divisor value.
     */
    public void setDivisor(int value) {
        _divisor = value;
    }

    /**
     * Sets the filter matrix height.
     * <p>
     * The default value is 3.
     * </p>
     *
     * @param value The height of the filter matrix.
     */
    public void setFilterHeight(int value) {
        _filterHeight = value;
    }

    /**
     * Sets the filter matrix width.
     * <p>
     * The default value is 3.
     * </p>
     *
     * @param value The width of the filter matrix.
     */
    public void setFilterWidth(int value) {
        _filterWidth = value;
    }

    /**
     * Sets the array of multipliers that represent the filter matrix.
     *
     * @param value The array of multipliers that represent the filter matrix.
     */
    public void setMatrix(int[] value) {
        // The array is stored by reference and is not checked against width × height.
        _matrix = value;
    }

    /**
     * Sets the offset value.
     * The default value is 0.
     *
     * @param value The offset value.
     */
    public void setOffset(int value) {
        _offset = value;
    }

    /**
     * Sets the desired processing method.
     * <p>
     * The default value is {@link UserFilterCommandType#SUM sum}.
     * </p>
     *
     * @param value The command type.
     */
    public void setType(UserFilterCommandType value) {
        _type = value;
    }

    /**
     * Creates a new UserFilterCommand instance.
     *
     * @param filterWidth  The width of the filter matrix.
     * @param filterHeight The height of the filter matrix.
     * @param centerPoint  The center point of the filter matrix.
     * @param divisor      The divisor of the filter matrix.
     * @param offset       The offset value.
     * @param type         The command type.
     * @param matrix       The matrix of multipliers.
     */
    public UserFilterCommand(int filterWidth, int filterHeight,
                             LeadPoint centerPoint, int divisor, int offset,
                             UserFilterCommandType type, int[] matrix) {
        // The constructor validates nothing; the values reach the native filter as given.
        _filterWidth = filterWidth;
        _filterHeight = filterHeight;
        _centerPoint = centerPoint;
        _divisor = divisor;
        _offset = offset;
        _type = type;
        _matrix = matrix;
    }

    @Override
    public String toString() {
        return "User Filter";
    }
}
