package belvira;

/**
 * Called when the engine frees the image data; the last call for a set of callbacks.
 */
public interface RasterImageDataFreeCallback {
    RasterExceptionCode onImageDataFree(Object userState);
}
