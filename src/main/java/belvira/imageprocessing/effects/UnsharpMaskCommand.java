package belvira.imageprocessing.effects;

import belvira.L_ERROR;
import belvira.RasterImage;
import belvira.RasterImageChangedFlags;
import belvira.imageprocessing.RasterCommand;

/**
 * Applies an Unsharp Mask effect to the selected image.
 *
 * <p>
 * Run the command by calling the command's run method:
 * </p>
 *
 * <pre>
 * {@code
 * UnsharpMaskCommand command = new UnsharpMaskCommand(25, 10, 5, UnsharpMaskCommandColorType.RGB);
 * command.run(rasterImage, null);
 * }
 * </pre>
 *
 */
public class UnsharpMaskCommand extends RasterCommand {

    /**
     * These values go to the native call in runCommand as they are; the setters and constructors
     * do no range or null checks.
     */
    private int _amount;
    private int _radius;
    private int _threshold;
    private UnsharpMaskCommandColorType _colorType;

    /**
     * Creates a new UnsharpMaskCommand instance.
     */
    public UnsharpMaskCommand() {
        // These defaults match the ones stated in the getter docs: amount 10, radius 100,
        // threshold 0, RGB.
        _amount = 10;
        _radius = 100;
        _threshold = 0;
        _colorType = UnsharpMaskCommandColorType.RGB;
    }

    /**
     * Gets the unsharp mask amount.
     * <p>
     * The default value is 10.
     * </p>
     *
     * @return The unsharp mask amount.
     */
    public int getAmount() {
        return _amount;
    }

    /**
     * Gets the color type.
     * <p>
     * The default value is {@link UnsharpMaskCommandColorType#RGB RGB}.
     * </p>
     *
     * @return The color type.
     */
    public UnsharpMaskCommandColorType getColorType() {
        return _colorType;
    }

    /**
     * Gets the unsharp mask radius.
     * <p>
     * The default value is 100.
     * </p>
     *
     * @return The unsharp mask radius.
     */
    public int getRadius() {
        return _radius;
    }

    /**
     * Gets the unsharp mask threshold.
     * <p>
     * The default value is 0.
     * </p>
     *
     * @return The unsharp mask threshold.
     */
    public int getThreshold() {
        return _threshold;
    }

    /**
     * The native error code is returned unchanged and is not turned into an exception here.
     */
    @Override
    public int runCommand(RasterImage image, long bitmap, int[] changedFlags) {
        int result = L_ERROR.SUCCESS.getValue();
        try {
            // NONE is passed to the native code as RGB
            result = LtimgEfx.UnsharpMaskBitmap(
                    bitmap, _amount, _radius, _threshold,
                    (_colorType == UnsharpMaskCommandColorType.NONE ? UnsharpMaskCommandColorType.RGB : _colorType).getValue());
        } finally {
            // This runs in finally so the image refreshes its bitmap handle and the DATA flag is
            // set even when the native call throws.
            image.updateCurrentBitmapHandle();
            changedFlags[0] |= RasterImageChangedFlags.DATA;
        }
        return result;
    }

    /**
     * Sets the unsharp mask amount.
     * <p>
     * The default value is 10.
     * </p>
     *
     * @param value The unsharp mask amount.
     */
    public void setAmount(int value) {
        _amount = value;
    }

    /**
     * Sets the color type.
     * <p>
     * The default value is {@link UnsharpMaskCommandColorType#RGB RGB}.
     * </p>
     *
     * @param value The color type.
     */
    public void setColorType(UnsharpMaskCommandColorType value) {
        _colorType = value;
    }

    /**
     * Sets the unsharp mask radius.
     * <p>
     * The default value is 100.
     * </p>
     *
     * @param value The unsharp mask radius.
     */
    public void setRadius(int value) {
        _radius = value;
    }

    /**
     * Sets the unsharp mask threshold.
     * <p>
     * The default value is 0.
     * </p>
     *
     * @param value The unsharp mask threshold.
     */
    public void setThreshold(int value) {
        _threshold = value;
    }

    /**
     * Creates a new UnsharpMaskCommand instance.
     *
     * @param amount    The unsharp mask amount.
     * @param radius    The unsharp mask radius.
     * @param threshold The unsharp mask threshold.
     * @param colorType The color type.
     */
    public UnsharpMaskCommand(int amount, int radius,
                              int threshold, UnsharpMaskCommandColorType colorType) {
        // There is no null check, so a null color type is only detected when runCommand calls
        // getValue on it.
        _amount = amount;
        _radius = radius;
        _threshold = threshold;
        _colorType = colorType;
    }

    @Override
    public String toString() {
        return "Unsharp Mask";
    }
}
