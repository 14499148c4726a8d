package belvira;

import java.nio.ByteBuffer;

/**
 * A class which holds YUV image data.
 */
public class YUVImage {

    /**
     * A class that holds image data for the {@link YUVImage} class.
     * <ul>
     *     <li>{@link ByteBuffer} if the data is direct.</li>
     *     <li>byte array if the data is indirect.</li>
     *</ul>
     */
    public static class Plane {
        private ByteBuffer _byteBuffer;
        private int _bytesPerLine;
        private byte[] _data;
        private int _pixelStride;

        public Plane() { }

        public ByteBuffer getByteBuffer() { return this._byteBuffer; }

        public int getBytesPerLine() { return this._bytesPerLine; }

        public byte[] getData() { return this._data; }

        public int getPixelStride() { return this._pixelStride; }

        public void setByteBuffer(ByteBuffer byteBuffer) { this._byteBuffer = byteBuffer; }

        public void setBytesPerLine(int bytesPerLine) { this._bytesPerLine = bytesPerLine; }

        public void setData(byte[] data) { this._data = data; }

        public void setPixelStride(int pixelStride) { this._pixelStride = pixelStride; }

        /**
         * A plane holds either a ByteBuffer for a direct image or a byte array for an indirect
         * one.
         */
        public Plane(ByteBuffer byteBuffer, int bytesPerLine, int pixelStride) {
            this._byteBuffer = byteBuffer;
            this._bytesPerLine = bytesPerLine;
            this._pixelStride = pixelStride;
        }

        public Plane(byte[] data, int bytesPerLine, int pixelStride) {
            this._data = data;
            this._bytesPerLine = bytesPerLine;
            this._pixelStride = pixelStride;
        }
    }

    /**
     * An interface for callback to be used with direct image data.
     * A direct YUVImage requires an object to hold its data, which is passed as an Object to onDispose.
     */
    public interface Callback {
        /**
         * A method that will be called when the direct YUVImage is disposed.
         *
         * @param imageRef This is an Object reference to the {@link Plane} data.
         */
        void onDispose(Object imageRef);
    }

    /**
     * Use {@link YUVImage.Builder} to build an instance of YUVImage.
     */
    public static class Builder {

        public YUVImage build() {
            // Returns the same instance every time, so setter calls made after build() still
            // change an image already handed out.
            return _image;
        }

        /**
         * Sets whether or not the YUVImage should be direct.
         *
         * <p><b>Note:</b> An exception will be thrown if this is set to true
         * and <i>callback</i> or <i>imageRef</i> are null.</p>
         * @param isDirect     True if YUVImage is direct.
         * @param callback     The callback that will be used when the YUVImage is disposed.  Parameter may be null if <i>isDirect</i> is false.
         * @param planeDataRef The reference that will be passed to <i>callback</i>. Parameter may be null if <i>isDirect</i> is false.
         */
        public Builder setDirect(boolean isDirect, Callback callback, Object planeDataRef) {
            _image.setDirect(isDirect, callback, planeDataRef);
            return this;
        }

        /**
         * Sets the data format.
         *
         * @param rasterYUVFormat The format.
         */
        public Builder setFormat(RasterYUVFormat rasterYUVFormat) {
            _image.setFormat(rasterYUVFormat);
            return this;
        }

        /**
         * Sets the image's height.
         *
         * @param height The image's height.
         */
        public Builder setHeight(int height) {
            _image.setHeight(height);
            return this;
        }

        /**
         * Sets the byte buffer of the {@link Plane} at {@code index}.
         *
         * @param index      The index of the {@link Plane}
         * @param byteBuffer The ByteBuffer that holds the {@link Plane} data.
         */
        public Builder setPlaneByteBuffer(int index, ByteBuffer byteBuffer) {
            // index must be 0 to 2, because the image always has three plane slots. An empty slot
            // gets a new Plane, and an existing one keeps its other fields.
            Plane plane = _image.getPlanes()[index];
            if (plane != null)
                plane.setByteBuffer(byteBuffer);
            else {
                plane = new Plane();
                plane.setByteBuffer(byteBuffer);
                _image.getPlanes()[index] = plane;
            }
            return this;
        }

        /**
         * Sets the bytes per line of the {@link Plane} at {@code index}.
         *
         * @param index        The index of the {@link Plane}
         * @param bytesPerLine The number of bytes stored per line in the data array.
         */
        public Builder setPlaneBytesPerLine(int index, int bytesPerLine) {
            Plane plane = _image.getPlanes()[index];
            if (plane != null)
                plane.setBytesPerLine(bytesPerLine);
            else {
                plane = new Plane();
                plane.setBytesPerLine(bytesPerLine);
                _image.getPlanes()[index] = plane;
            }
            return this;
        }

        /**
         * Sets the data of the {@link Plane} at {@code index}.
         *
         * @param index The index of the {@link Plane}
         * @param data  The data for this {@link Plane}.
         */
        public Builder setPlaneData(int index, byte[] data) {
            Plane plane = _image.getPlanes()[index];
            if (plane != null)
                plane.setData(data);
            else {
                plane = new Plane();
                plane.setData(data);
                _image.getPlanes()[index] = plane;
            }
            return this;
        }

        /**
         * Sets the pixel stride of the {@link Plane} at {@code index}.
         *
         * @param index       The index of the {@link Plane}.
         * @param pixelStride Offset, in bytes, from one pixel in this data to another.
         */
        public Builder setPlanePixelStride(int index, int pixelStride) {
            Plane plane = _image.getPlanes()[index];
            if (plane != null)
                plane.setPixelStride(pixelStride);
            else {
                plane = new Plane();
                plane.setPixelStride(pixelStride);
                _image.getPlanes()[index] = plane;
            }
            return this;
        }

        /**
         * Sets the image's width.
         *
         * @param width The image's width.
         */
        public Builder setWidth(int width) {
            _image.setWidth(width);
            return this;
        }

        public YUVImage _image;

        public Builder() {
            this._image = new YUVImage();
        }
    }

    public YUVImage() {
        // Three slots are allocated even for single-plane NV21; only the slots a format uses get
        // filled.
        this._planes = new Plane[3];
        this._width = 0;
        this._height = 0;
        this._format = RasterYUVFormat.NV21;
    }

    /**
     * Determines whether or not this object has been disposed or not.
     */
    private boolean _isDisposed;

    /**
     * The object passed to the callback.
     * This can be used to reference the user's data.
     */
    private java.lang.Object _imageRef;

    /**
     * The callback that will be used when this object is disposed.
     * When {@link #dispose()} is called, _callback.onDispose(_imageRef) is called.
     */
    private Callback _callback;

    /**
     * The array of YUV planes.
     * <ul>
     *     <li>Three planes for YUV_420_888</li>
     *     <li>Single plane for NV21</li>
     * </ul>
     */
    private Plane[] _planes;

    /**
     * The width of the image in pixels.
     */
    private int _width;

    /**
     * The height of the image in pixels.
     */
    private int _height;

    /**
     * The RasterYUVFormat that this object is currently holding.
     */
    private RasterYUVFormat _format;

    /**
     * Determines whether or not this object is direct or indirect.
     */
    private boolean _isDirect;

    public Plane[] getPlanes() { return this._planes; }

    public RasterYUVFormat getFormat() { return this._format; }

    public int getWidth() { return this._width; }

    public int getHeight() { return this._height; }

    public boolean isDirect() { return this._isDirect; }

    /**
     * Disposes the {@link YUVImage} object.<br/>
     * <p><b>Note: </b>This has no effect if it is not a direct YUVImage.
     * Also, it will not dispose the object twice.</p>
     */
    public void dispose() {
        // Runs the callback at most once, and only for a direct image. The flag is set after the
        // callback, so if onDispose throws, a later call tries again.
        if (!_isDisposed && _isDirect && _callback != null && _imageRef != null) {
            _callback.onDispose(_imageRef);
            _isDisposed = true;
        }
    }

    /**
     * Returns the total number of planes.
     *
     * <p><b>Note:</b> YUV_420_888 is the only format that has more than one plane.</p>
     *
     * @return The total number of planes.
     */
    public int getPlaneCount() {
        // Reports 3 only when the format is YUV_420_888 and planes 1 and 2 are both set. Any other
        // combination reports 1, even if extra slots hold planes.
        return this._planes[1] != null && this._planes[2] != null && this._format == RasterYUVFormat.YUV_420_888 ? 3 : 1;
    }

    /**
     * Retrieves all data indirectly and then disposes the object.
     *
     * <p><b>Note: </b>This has no effect if it is not a direct YUVImage.</p>
     */
    public void makeIndirect() {
        if (!_isDirect)
            return;

        // Empty plane slots are skipped; every plane that exists must hold a ByteBuffer.
        // Each array takes the bytes from the buffer's position to its limit, and get() advances
        // that position.
        // The data is copied before dispose() runs, since the callback may release the memory
        // behind these buffers.
        for (Plane plane : this._planes) {
            if (plane == null)
                continue;
            byte[] arr = new byte[plane.getByteBuffer().remaining()];
            plane.getByteBuffer().get(arr);
            plane.setByteBuffer(null);
            plane.setData(arr);
        }

        // This must run before the direct state is cleared, because dispose() only calls back
        // while _isDirect, _callback and _imageRef are all set.
        this.dispose();

        this._isDirect = false;
        this._callback = null;
        this._imageRef = null;
    }

    /**
     * Sets whether or not this object will be direct.
     *
     * <p><b>Note:</b> An exception will be thrown if this is set to true and {@code callback} or {@code imageRef} are null.</p>
     *
     * @param isDirect True if this YUVImage is direct.
     * @param callback The callback that will be used when this object is disposed.
     * @param imageRef The callback object.
     */
    public void setDirect(boolean isDirect, Callback callback, java.lang.Object imageRef) {
        // The null check applies only when isDirect is true. With false, any callback and imageRef
        // are still stored, but dispose() ignores them. The disposed flag is not reset here.
        if ((isDirect && imageRef == null) || (isDirect && callback == null))
            throw new IllegalArgumentException("Callback and imageRef must not be null when image is direct.");

        this._isDirect = isDirect;
        this._imageRef = imageRef;
        this._callback = callback;
    }

    public void setFormat(RasterYUVFormat format) {
        this._format = format;
    }

    public void setHeight(int height) {
        this._height = height;
    }

    public void setWidth(int width) {
        this._width = width;
    }
}
