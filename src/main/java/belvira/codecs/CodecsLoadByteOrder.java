package belvira.codecs;

/**
 * The byte order of the images a load makes.
 */
public enum CodecsLoadByteOrder {
    /** Color images in blue-green-red order, grayscale images as gray. */
    BGR_OR_GRAY
}
