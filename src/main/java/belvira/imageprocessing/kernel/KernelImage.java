package belvira.imageprocessing.kernel;

import java.nio.ByteBuffer;

/**
 * Represents a LEAD Image Kernel image.
 *
 */
public class KernelImage {

    /**
     * Each create overload fills exactly one data source and leaves the others at 0 or null.
     */
    private int _width;
    private int _height;
    private ImageFormat _format;
    private ByteBuffer _byteBuffer;
    private byte[] _data;
    private long _dataPointer;

    /**
     * Creates a new KernelImage instance.
     *
     * @param dataPointer The image pointer.
     * @param data        The byte array of the image data.
     * @param image       The byte buffer of the image data.
     * @param width       The image width.
     * @param height      The image height.
     * @param format      The image format.
     */
    private KernelImage(long dataPointer, byte[] data, ByteBuffer image,
                        int width, int height, ImageFormat format) {
        _width = width;
        _height = height;
        _format = format;
        _dataPointer = dataPointer;
        _data = data;
        _byteBuffer = image;
    }

    /**
     * Creates a new KernelImage instance.
     *
     * @param data   The byte array of the image data.
     * @param width  The image width.
     * @param height The image height.
     * @param format The image format.
     * @return KernelImage instance.
     */
    public static KernelImage create(byte[] data, int width, int height,
                                     ImageFormat format) {
        // The array is stored, not copied, so changes the caller makes before the image is handed
        // to the native code are visible there.
        return new KernelImage(0, data, null, width, height, format);
    }

    /**
     * Creates a new KernelImage instance.
     *
     * @param image  The byte buffer of the image data.
     * @param width  The image width.
     * @param height The image height.
     * @param format The image format.
     * @return KernelImage instance.
     */
    public static KernelImage create(ByteBuffer image, int width, int height,
                                     ImageFormat format) {
        // The buffer is stored by reference; its position and contents are whatever the caller
        // left.
        return new KernelImage(0, null, image, width, height, format);
    }

    /**
     * Creates a new KernelImage instance.
     *
     * @param dataPointer The image pointer.
     * @param width       The image width.
     * @param height      The image height.
     * @param format      The image format.
     * @return KernelImage instance.
     */
    public static KernelImage create(long dataPointer, int width,
                                     int height, ImageFormat format) {
        // This is a raw native address held as a long. The class never reads or frees it.
        return new KernelImage(dataPointer, null, null, width, height, format);
    }

    /**
     * Gets the {@link ByteBuffer} image data.
     *
     * @return image data.
     */
    public ByteBuffer getByteBuffer() {
        return _byteBuffer;
    }

    /**
     * Gets the byte array image data.
     *
     * @return image data.
     */
    public byte[] getData() {
        return _data;
    }

    /**
     * Gets the image pointer.
     *
     * @return image pointer.
     */
    public long getDataPointer() {
        return _dataPointer;
    }

    /**
     * Gets the image {@link ImageFormat format}.
     *
     * @return image format.
     */
    public ImageFormat getFormat() {
        return _format;
    }

    /**
     * Gets the image height.
     *
     * @return image height.
     */
    public int getHeight() {
        return _height;
    }

    /**
     * Gets the image width.
     *
     * @return image width.
     */
    public int getWidth() {
        return _width;
    }
}
