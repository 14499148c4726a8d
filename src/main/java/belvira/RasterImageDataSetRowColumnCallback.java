package belvira;

/**
 * Called when the engine writes pixels of a row or column; returns the number of bytes taken.
 */
public interface RasterImageDataSetRowColumnCallback {
    long onImageDataSetRowColumn(byte[] data, int length, int line, long index, Object userState);
}
