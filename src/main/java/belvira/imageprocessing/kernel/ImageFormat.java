package belvira.imageprocessing.kernel;

import java.util.HashMap;

/**
 * Specifies image formats.
 */
public enum ImageFormat {

    /**
     * Kernel image format RGB888.
     */
    RGB888(DefineConstants.L_ImgKrnImageFormat_RGB888),

    /**
     * Kernel image format BGR888.
     */
    BGR888(DefineConstants.L_ImgKrnImageFormat_BGR888),

    /**
     * Kernel image format RGB8888.
     */
    RGB8888(DefineConstants.L_ImgKrnImageFormat_RGB8888),

    /**
     * Kernel image format BGR8888.
     */
    BGR8888(DefineConstants.L_ImgKrnImageFormat_BGR8888),

    /**
     * Kernel image format YV12.
     */
    YV12(DefineConstants.L_ImgKrnImageFormat_YV12),

    /**
     * Kernel image format NV12.
     */
    NV12(DefineConstants.L_ImgKrnImageFormat_NV12),

    /**
     * Kernel image format NV21.
     */
    NV21(DefineConstants.L_ImgKrnImageFormat_NV21),

    /**
     * Kernel image format YUY2.
     */
    YUY2(DefineConstants.L_ImgKrnImageFormat_YUY2);

    /**
     * This has no initializer on purpose to avoid a Java ordering trap. Enum constants are
     * constructed before later static initializers run, so an initializer here would replace the
     * map the constructors filled with an empty one.
     */
    private static HashMap<Integer, ImageFormat> mappings;
    private int intValue;

    /**
     * Creates a new kernel image format.
     *
     * @param value The value of kernel image format.
     */
    ImageFormat(int value) {
        intValue = value;
        // Java forbids an enum constructor from touching a non-constant static field directly, so
        // the map is reached through getMappings.
        getMappings().put(value, this);
    }

    /**
     * Gets the kernel image {@link ImageFormat format} for an integer.
     *
     * @param value The value.
     * @return The image format.
     */
    public static ImageFormat forValue(int value) {
        // This returns null for a value that no constant uses.
        return getMappings().get(value);
    }

    private static HashMap<Integer, ImageFormat> getMappings() {
        if (mappings == null) {
            // The map is created lazily with a double check, because the first constructor call
            // runs before any static initializer could create it.
            synchronized (ImageFormat.class) {
                if (mappings == null) {
                    mappings = new HashMap<Integer, ImageFormat>();
                }
            }
        }
        return mappings;
    }

    /**
     * Gets the integer value for the image format.
     *
     * @return The integer value.
     */
    public int getValue() {
        return intValue;
    }
}
