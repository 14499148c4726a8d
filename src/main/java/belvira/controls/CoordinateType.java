package belvira.controls;

/**
 * The coordinate systems of a viewer: the control's pixels or the image's pixels.
 */
public enum CoordinateType {
    /** Coordinates in the control (view) pixels. */
    CONTROL,
    /** Coordinates in the image pixels. */
    IMAGE
}
