package belvira.imageprocessing;

/**
 * Where {@link ColorResolutionCommand} puts the converted image.
 */
public enum ColorResolutionCommandMode {
    /** The image itself is converted. */
    IN_PLACE
}
