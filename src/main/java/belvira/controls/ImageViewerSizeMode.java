package belvira.controls;

/**
 * How a viewer sizes its image in the control.
 */
public enum ImageViewerSizeMode {
    /** The image keeps the scale set by the zoom. */
    NONE,
    /** The image shows at one image pixel per control pixel. */
    ACTUAL_SIZE,
    /** The whole image fits the control, keeping its aspect ratio. */
    FIT,
    /** The image width fits the control width, keeping the aspect ratio. */
    FIT_WIDTH
}
