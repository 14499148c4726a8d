package belvira;

/**
 * Called when the engine reads pixels of a row or column; returns the number of bytes supplied.
 */
public interface RasterImageDataGetRowColumnCallback {
    long onImageDataGetRowColumn(byte[] data, int length, int line, long index, Object userState);
}
