package belvira;

/**
 * The native engine modules that {@link Platform#loadLibrary(LTLibrary)} loads.
 */
public enum LTLibrary {
    /** The kernel: images, memory, regions. */
    BELVIRA,
    /** Loading and saving image files. */
    CODECS,
    /** Core image processing. */
    IMAGE_PROCESSING_CORE,
    /** Color image processing. */
    IMAGE_PROCESSING_COLOR,
    /** Effects and filters. */
    IMAGE_PROCESSING_EFFECTS,
    /** Kernel image processing (document detection, perspective). */
    IMAGE_PROCESSING_KERNEL,
    /** Optical character recognition. */
    OCR
}
