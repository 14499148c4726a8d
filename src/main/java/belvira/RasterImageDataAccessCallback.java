package belvira;

/**
 * Called when the engine starts to access the image data that the callbacks hold.
 */
public interface RasterImageDataAccessCallback {
    RasterExceptionCode onImageDataAccess(Object userState);
}
