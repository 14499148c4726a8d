package belvira;

/**
 * Provides a wrapper for a memory buffer and its length
 */
public final class RasterNativeBuffer {
    private byte[] _data;
    /**
     * The length is stored as given and never checked against the array's length, so the two can
     * differ.
     */
    private long _length;

    /**
     * Creates a new RasterNativeBuffer initialized with the data and length
     *
     * @param data   The data buffer
     * @param length The length of the data buffer
     */
    public RasterNativeBuffer(byte[] data, long length) {
        _data = data;
        _length = length;
    }

    /**
     * Gets a RasterNativeBuffer object that has no data and whose length is 0
     *
     * @return the RasterNativeBuffer object
     */
    public static RasterNativeBuffer getEmpty() {
        // Each call returns a new instance with a null array, so changing one empty buffer never
        // affects another.
        return new RasterNativeBuffer(null, 0);
    }

    /**
     * Gets the data in the RasterNativeBuffer
     */
    public byte[] getData() {
        return _data;
    }

    /**
     * Gets the length of the data in the RasterNativeBuffer
     */
    public long getLength() {
        return _length;
    }

    /**
     * Sets the data in the RasterNativeBuffer
     */
    public void setData(byte[] data) {
        _data = data;
    }

    /**
     * Sets the length of the data in the RasterNativeBuffer
     */
    public void setLength(long length) {
        _length = length;
    }

    /**
     * Clones the RasterNativeBuffer
     *
     * @return a new  RasterNativeBuffer
     */
    @Override
    public RasterNativeBuffer clone() {
        // The array is copied, so the clone shares no bytes with this buffer. A null array stays
        // null.
        return new RasterNativeBuffer(_data != null ? _data.clone() : null, _length);
    }

    /**
     * Copies count bytes starting at srcOffset of this buffer into destination
     */
    public void getData(int srcOffset, byte[] destination, int destinationOffset, int count) {
        // System.arraycopy checks bounds against the array sizes, not the stored length. A null
        // array throws NullPointerException.
        System.arraycopy(_data, srcOffset, destination, destinationOffset, count);
    }

    /**
     * Copies count bytes from source into this buffer starting at destinationOffset
     */
    public void setData(int destinationOffset, byte[] source, int sourceOffset, int count) {
        System.arraycopy(source, sourceOffset, _data, destinationOffset, count);
    }
}
